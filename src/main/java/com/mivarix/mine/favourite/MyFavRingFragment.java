/*
 * Plain holder with only a factory and an unset ring presenter field; it extends no fragment
 * class.
 */
package com.mivarix.mine.favourite;

/**
 * 收藏彩铃
 */

public class MyFavRingFragment {

    private MyFavouriteSongContract.RingFavPresenter ringFavPresenter;



    public static MyFavRingFragment newInstance() {
        MyFavRingFragment myFavRingFragment = new MyFavRingFragment();

        return myFavRingFragment;
    }

}
