/*
 * Binds each DownloadInfo to a row showing its name, singer, progress bar and status text. A row
 * whose status is DOWNLOADING also subscribes to live progress from DownloadTask and to RxBus
 * events for finish and failure. Taps flip the row's status and hand the work to the page through
 * OnChangeDownloadStatusListener, so the listener must be set or taps do nothing. Bulk methods
 * change every row's status and then redraw.
 */
package com.mivarix.mine.adapter;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.download.DownloadCallback;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.woplayer.R;

import java.util.List;

import rx.Subscriber;

/**
 * The songs still downloading: name, singer, progress and state (downloading, waiting, paused,
 * failed). A tap pauses a running download or starts a stopped one, the cross takes it off; the
 * listener (the page) does the work and hears when a download ends or fails.
 */
public class MyDownloadingAdapter extends CommonRecycleAdapter<DownloadInfo> {
    /** Download states as DownloadTask keeps them. */
    public static final int WAITING = 0;
    /**
     * statusText shows 0, 1 and 3 with their own text; any other value shows as paused.
     */
    public static final int DOWNLOADING = 1;
    public static final int FAILED = 3;
    public static final int PAUSED = 4;

    /**
     * Progress callbacks are posted through this handler so that the bar is touched on the main
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnChangeDownloadStatusListener listener;

    public MyDownloadingAdapter(Context context, List<DownloadInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOnChangeDownloadStatusListener(OnChangeDownloadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convertView(final RecycleViewHolder holder, final DownloadInfo info, final int position) {
        String name = info.getFileName() == null ? "" : info.getFileName();
        // Drops the extension after the last dot: "a.b.mp3" shows as "a.b". A name without a dot
        // shows unchanged, and a null name shows as empty.
        holder.setText(R.id.item_download_name_tv, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        holder.setText(R.id.item_download_singer_tv, info.getSingerName() == null ? "" : info.getSingerName());
        final ProgressBar progress = holder.getView(R.id.item_download_pb);
        progress.setMax(100);
        progress.setTag(R.id.item_download_pb, info);
        progress.setProgress(percent(info.getDownloadedBytes(), info.getTotalBytes()));
        holder.setText(R.id.item_download_status_tv, statusText(info.getCurrentStatus()));
        if (info.getCurrentStatus() == DOWNLOADING) {
            DownloadTask.getInstance().subscribeLoadProgress(new DownloadCallback() {
                @Override
                public void downloadProgressCallback(final long bytesLoaded, final long total) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progress.getTag(R.id.item_download_pb) == info) {
                                progress.setProgress(percent(bytesLoaded, total));
                            }
                        }
                    });
                }
            }, info);
            // Removes any earlier observer for this key before adding one, so binding the same row
            // again does not stack handlers.
            RxBus.getInstance().removeObserverable(info.getId() + "finishDownload");
            RxBus.getInstance().toObserverableOnMainThread(info.getId() + "finishDownload", new RxBusResult() {
                @Override
                public void onRxBusResult(Object o) {
                    // One-shot: the observer removes itself before it tells the listener.
                    RxBus.getInstance().removeObserverable(info.getId() + "finishDownload");
                    if (listener != null) listener.finishDownload(info, position);
                }
            });
            // Failure events are keyed by the song id, whereas finish events are keyed by the info
            // id.
            RxBus.getInstance().removeObserverable(info.getSongId() + "fail");
            RxBus.getInstance().toObserverableOnMainThread(info.getSongId() + "fail", new RxBusResult() {
                @Override
                public void onRxBusResult(Object o) {
                    // Marking the row FAILED first means the next tap takes the restart branch.
                    info.setCurrentStatus(FAILED);
                    if (listener != null) listener.downloadFail(info, position);
                }
            });
        }
        // Status is changed before the listener is called. Any status other than DOWNLOADING
        // (waiting, paused or failed) restarts the download from the bytes already downloaded.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                if (info.getCurrentStatus() == DOWNLOADING) {
                    info.setCurrentStatus(PAUSED);
                    listener.stop(info);
                } else {
                    info.setCurrentStatus(DOWNLOADING);
                    listener.restart(info, info.getDownloadedBytes());
                    listener.startDownload();
                }
            }
        });
        holder.getView(R.id.item_download_delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.delete(info, position);
            }
        });
    }

    private static int percent(long loaded, long total) {
        // A total of zero or less gives 0 instead of dividing by zero. For example, 512 of 2048
        // bytes gives 51200 / 2048 = 25.
        return total <= 0 ? 0 : (int) (loaded * 100 / total);
    }

    /** A file size in binary units: "2.0 K", "146 K", "3.5 M", "500 B". */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) return String.format("%.1f G", (float) size / gb);
        if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f M" : "%.1f M", f);
        }
        if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f K" : "%.1f K", f);
        }
        return String.format("%d B", size);
    }

    private static String statusText(int status) {
        switch (status) {
            case DOWNLOADING:
                return "下载中";
            case WAITING:
                return "等待下载";
            case FAILED:
                return "下载失败，点击重试";
            default:
                return "已暂停";
        }
    }

    public void remove(DownloadInfo info) {
        mDatas.remove(info);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /** Pauses every download. */
    public void stopAllDownload() {
        // DownloadTask stops the running download. Every row, including waiting ones, is then
        // shown as paused.
        DownloadTask.getInstance().stopTopDownload();
        for (DownloadInfo info : mDatas) info.setCurrentStatus(PAUSED);
        notifyDataSetChanged();
    }

    /** Starts every download again (one runs, the rest wait their turn). */
    public void startAllDownload() {
        // Errors are ignored. When the result arrives, the top download is started and the rows
        // are redrawn.
        DownloadManger.getInstance().startAllDownload().subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean started) {
                DownloadTask.getInstance().startTopDownload();
                reloadData();
            }
        });
        // These marks run after subscribe returns. If the observable emits at once, they overwrite
        // what onNext's redraw showed.
        for (DownloadInfo info : mDatas) info.setCurrentStatus(WAITING);
        notifyDataSetChanged();
    }

    /** Shows the rows again (after the network changed). */
    public void reloadData() {
        notifyDataSetChanged();
    }

    /** What the page does when a row changes its download. */
    public interface OnChangeDownloadStatusListener {
        void stopAllDownload();

        void wifiChange();

        void finishDownload(DownloadInfo downloadInfo, int position);

        void startDownload();

        void stop(DownloadInfo data);

        void restart(DownloadInfo data, long startPoint);

        void finish(DownloadInfo data, int position);

        void delete(DownloadInfo data, int position);

        void downloadFail(DownloadInfo data, int position);
    }
}
