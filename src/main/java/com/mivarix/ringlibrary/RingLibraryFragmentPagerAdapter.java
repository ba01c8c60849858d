/*
 * Supplies the two pages of the ring library: a ring-back tone list and a ring list, each paired
 * with its presenter. Titles and fragments are added in the same order, so index 0 labels the
 * ring-back page and index 1 the ring page.
 */
package com.mivarix.ringlibrary;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.mivarix.common.BaseFragmentPagerAdapter;
import com.mivarix.ringlibrary.crbt.CrbtRingFragment;
import com.mivarix.ringlibrary.crbt.CrbtRingPresenter;
import com.mivarix.ringlibrary.ring.RingFragment;
import com.mivarix.ringlibrary.ring.RingPresenter;

public class RingLibraryFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    private CrbtRingFragment crbtRingFragment;
    private CrbtRingPresenter crbtRingPresenter;
    private RingFragment ringFragment;
    private RingPresenter ringPresenter;

    public RingLibraryFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    protected void initFragmentTitle() {
        mFragmentTitle.add("炫铃");
        mFragmentTitle.add("振铃");
    }

    @Override
    protected void initFragmentTab() {
        // Each presenter is built right after its fragment. The CrbtRingPresenter constructor
        // calls setPresenter on the fragment, and that must happen before the fragment's initView
        // uses it.
        crbtRingFragment = CrbtRingFragment.newInstance();
        crbtRingPresenter=new CrbtRingPresenter(crbtRingFragment,mContext);
        ringFragment = RingFragment.newInstance();
        ringPresenter=new RingPresenter(ringFragment,mContext);

        mFragmentTab.add(crbtRingFragment);
        mFragmentTab.add(ringFragment);
    }
}
