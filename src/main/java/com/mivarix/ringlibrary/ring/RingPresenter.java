/*
 * Loads the downloaded ring list, sets a ring as the phone's ringtone and deletes rings. All three
 * go through DownloadManger's observables and report back to the view. The constructor registers
 * the presenter with the view, so creating it is what wires the fragment. context must be an
 * Activity because changeRing casts it, and a BaseActivity whenever the write-settings grant is
 * missing.
 */
package com.mivarix.ringlibrary.ring;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.content.Context;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.util.RingToneUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * The rings downloaded to the phone (DownloadManger's ring rows): one is made the phone's
 * ringtone through RingToneUtil (asking for the settings grant first when it is missing; the
 * activity finishes the job when the grant returns) and marked as the default ring.
 */
public class RingPresenter implements RingContract.RingPresenter {
    private final RingContract.RingView view;
    private final Context context;

    public RingPresenter(RingContract.RingView view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getRingList() {
        DownloadManger.getInstance().getRingInfoListFromDao().subscribe(new Action1<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(List<AlreadyDownloadInfo> rings) {
                view.setRingList(rings);
            }
        });
    }

    @Override
    public void changeRing(final AlreadyDownloadInfo ring, final int position) {
        Activity activity = (Activity) context;
        // The directory and file name are joined as they stand, with no separator added between
        // them.
        String path = ring.getFilePath() + ring.getFileName();
        if (!RingToneUtil.haveWriteSettingsPermission(activity)) {
            ((BaseActivity) activity).addRingToneInfo(path, Long.parseLong(ring.getSongId()));
            RingToneUtil.setRingTone(activity, path, RingConstant.RINGTONE);
            return;
        }
        RingToneUtil.setRingTone(activity, path, RingConstant.RINGTONE);
        // With the grant, the ringtone is set first and then recorded as the default. The view
        // hears of success only when the store answers true.
        DownloadManger.getInstance().setDefaultRingSong(ring).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean done) {
                if (done) {
                    view.changeRingSuccess(ring, position);
                } else {
                    view.showMessage("设置来电铃声失败");
                }
            }
        });
    }

    @Override
    public void deleteRing(AlreadyDownloadInfo ring, final int position) {
        // The view gets the position only on success, so the fragment removes the row after the
        // store confirms.
        DownloadManger.getInstance().deleteRingSong(ring).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean done) {
                if (done) {
                    view.deleteRingSuccess(position);
                } else {
                    view.showMessage("删除失败");
                }
            }
        });
    }
}
