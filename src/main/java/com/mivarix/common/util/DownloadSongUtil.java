/*
 * Shows a bottom popup for downloading a song and dims the host activity window to 0.7 alpha while
 * the popup is open. It then requests the song's playable resources from SongDataSource by integer
 * song id.
 */
package com.mivarix.common.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.woplayer.R;

import java.util.List;

public class DownloadSongUtil {

    private BottomPopupWindow downloadPopupWindow;

    public void showDownloadList(final Activity activity,SongData songData){
        // Each call creates a new popup and overwrites the field with it.
        downloadPopupWindow = new BottomPopupWindow(activity, R.layout.pop_window_download_song_layout);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        // Restores full opacity on dismiss; without it the window stays dimmed after the popup
        // closes.
        downloadPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        downloadPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Reads songData.songidInt, so songData must not be null. The request is bound to the
        // activity through withContext.
        SongDataSource.getInstance()
                .withContext(activity)
                .getPlaySongRes(songData.songidInt, new ICallBack<List<SongRes>>() {
                    @Override
                    public void onStart(List<SongRes> songRes) {
                    }

                    @Override
                    public void onNext(List<SongRes> songRes) {

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                },true,false);
    }

}
