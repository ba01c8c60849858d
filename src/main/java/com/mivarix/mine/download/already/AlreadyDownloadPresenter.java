/*
 * Deletes a batch of downloaded songs through DownloadManger and reports the result to the view.
 * Listing the songs is left to BaseSongListPresenter. The songs are collected before the
 * asynchronous call, so the view receives exactly the list that was asked for, whether the
 * deletion succeeds or fails.
 */
package com.mivarix.mine.download.already;

import android.content.Context;
import android.util.SparseArray;

import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.data.bean.SongData;
import com.mivarix.mine.download.MyDownloadContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/** The songs already downloaded: listed from the database (by the base presenter) and deleted in a batch. */
public class AlreadyDownloadPresenter extends BaseSongListPresenter implements MyDownloadContract.AlreadyDownloadPresenter {
    private final MyDownloadContract.AlreadyDownloadView view;

    public AlreadyDownloadPresenter(MyDownloadContract.AlreadyDownloadView view, Context context) {
        super(view, context);
        this.view = view;
    }

    @Override
    public void deleteSongs(SparseArray<SongData> selectedItems) {
        // Builds two parallel lists in the SparseArray's index order: the songs to report back and
        // their ids to delete.
        final List<SongData> songs = new ArrayList<>();
        List<Long> keys = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            songs.add(selectedItems.valueAt(i));
            keys.add(selectedItems.valueAt(i).id);
        }
        DownloadManger.getInstance().deleteAlreadyDownloadSong(keys).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error is reported as a failure with the same songs, so the view can keep
                // them.
                view.deleteSongsStatus(false, songs);
            }

            @Override
            public void onNext(Boolean deleted) {
                // Boolean.TRUE.equals treats a null emission as failure.
                view.deleteSongsStatus(Boolean.TRUE.equals(deleted), songs);
            }
        });
    }
}
