/*
 * Drives the ringtone-change screen. The constructor stores the view and context and registers
 * itself as the view's presenter. A change request at a list position is passed straight back to
 * the view, which confirms it and refreshes the list. getRingBoard asks BoardDataSource for the
 * ring board through an ICallBack.
 */
package com.mivarix.mine.ring;

import android.content.Context;

import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;

public class ChangeRingPresenter implements ChangeRingContract.ChangeRingPresenter {

    private ChangeRingContract.ChangeRingView changeRingView;
    private Context context;

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    public ChangeRingPresenter(ChangeRingContract.ChangeRingView currentView,Context context) {
        changeRingView = currentView;
        this.context = context;
        changeRingView.setPresenter(this);
    }

    @Override
    public void getRingBoard() {
        BoardDataSource.getInstance(context).getRingBoard(new ICallBack<BoardInfo>() {
            @Override
            public void onStart(BoardInfo result) {

            }

            @Override
            public void onNext(BoardInfo result) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, true, true);
    }

    @Override
    public void changeRing(int position) {
        // No data call is made; the position goes straight back to the view.
        changeRingView.changeRing(position);
    }
}
