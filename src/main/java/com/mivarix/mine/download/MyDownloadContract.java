/*
 * Pairs the views and presenters of the two download lists. The downloading pair reads
 * DownloadInfo rows from the database and clears or deletes them, and the view receives each
 * result as a success flag. The downloaded pair extends the base song list contract with a batch
 * delete.
 */
package com.mivarix.mine.download;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.util.SparseArray;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;

import java.util.List;

/** My downloads: the songs still downloading and the songs already downloaded. */
public interface MyDownloadContract {
    interface DownloadingView extends BaseView<DownloadingPresenter> {
        void clearAllStatus(boolean isSuccess);

        void deleteSongStatus(boolean isSuccess, DownloadInfo downloadInfo, int position);

        /**
         * Receives the rows read by getDownloadInfoListFromDao.
         */
        void setDownloadInfoListFromDao(List<DownloadInfo> downloadInfos);

        void changeDownloadStatus(boolean isChange);
    }

    interface DownloadingPresenter extends BasePresenter {
        void getDownloadInfoListFromDao();

        void clearAll();

        /**
         * The result comes back through deleteSongStatus together with the same info and position.
         */
        void deleteSong(DownloadInfo downloadInfo, int position);
    }

    interface AlreadyDownloadView extends BaseSongListContract.BaseSongListView {
        void deleteSongsStatus(boolean isSuccess, List<SongData> songDatas);
    }

    interface AlreadyDownloadPresenter extends BaseSongListContract.BaseSongListPresenter {
        /**
         * Keys of the SparseArray are ignored by the presenter; only the values' ids are deleted.
         */
        void deleteSongs(SparseArray<SongData> selectedItems);
    }
}
