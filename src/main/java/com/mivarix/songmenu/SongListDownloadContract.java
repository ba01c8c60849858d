/*
 * Pairs the download screen's view, which receives outcome callbacks for download, like and
 * delete, with a presenter that takes the selected songs as a SparseArray and reports each result
 * back through those callbacks.
 */
package com.mivarix.songmenu;

import android.util.SparseArray;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.SongData;

import java.util.List;

/**
 * 下载合同类
 */
public interface SongListDownloadContract {
    interface SongListDownloadView extends BaseView<SongListDownloadPresenter> {
        void downloadSuccess();
        void downloadFail(String msg);
        void favsSuccess();
        void favsFail();
        void deleteSongSuccess(List<SongData> songDatas);
        void deleteSongFail();
    }

    interface SongListDownloadPresenter extends BasePresenter {

        void getSongResBatch(SparseArray<SongData> selectedItems);

        void favsSongList(SparseArray<SongData> selectedItems);

        void deleteSongList(SparseArray<SongData> selectedItems);
    }
}
