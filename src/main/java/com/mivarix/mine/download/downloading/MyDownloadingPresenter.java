/*
 * Presenter for the downloading list. It reads the stored download records through
 * DownloadManger's observable and hands them to the view, and it removes records through
 * DownloadTask, reporting each outcome through the view's status callbacks. The constructor
 * registers itself on the view, so the view has its presenter before any call arrives. No state is
 * kept beyond the view reference, and each list or clear call subscribes to a fresh read.
 */
package com.mivarix.mine.download.downloading;

import android.changker.com.commoncomponent.dao.DownloadInfo;

import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.mine.download.MyDownloadContract;

import java.util.List;

import rx.Subscriber;

/** The songs still downloading: listed from the database, taken off one by one or all at once. */
public class MyDownloadingPresenter implements MyDownloadContract.DownloadingPresenter {
    private final MyDownloadContract.DownloadingView view;

    public MyDownloadingPresenter(MyDownloadContract.DownloadingView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getDownloadInfoListFromDao() {
        DownloadManger.getInstance().getDownloadInfoListFromDao().subscribe(new Subscriber<List<DownloadInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed read hands the view null rather than an empty list, so the view has to
                // cope with null.
                view.setDownloadInfoListFromDao(null);
            }

            @Override
            public void onNext(List<DownloadInfo> downloadInfos) {
                view.setDownloadInfoListFromDao(downloadInfos);
            }
        });
    }

    @Override
    public void clearAll() {
        DownloadManger.getInstance().getDownloadInfoListFromDao()
                .subscribe(new Subscriber<List<DownloadInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.clearAllStatus(false);
                    }

                    @Override
                    public void onNext(List<DownloadInfo> downloadInfos) {
                        // Every record returned by the read is deleted one by one before success
                        // is reported; an empty list still reports true.
                        for (DownloadInfo info : downloadInfos) DownloadTask.getInstance().delete(info);
                        view.clearAllStatus(true);
                    }
                });
    }

    @Override
    public void deleteSong(final DownloadInfo downloadInfo, final int position) {
        // Deletes at once and always reports success with the same item and position, so the view
        // can drop exactly that row.
        DownloadTask.getInstance().delete(downloadInfo);
        view.deleteSongStatus(true, downloadInfo, position);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
