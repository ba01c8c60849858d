/*
 * Binds DownloadInfo rows for an in-progress download list. Each row shows either a text status
 * panel or a byte-progress panel, chosen from the stored status (0 waiting, 1 downloading, 2
 * paused, 3 failed). Tapping a row toggles between paused and waiting, persisting the change
 * through DownloadManger. When SongDownloadManager holds a task for the row, a
 * FileDownloadListener is attached that writes status changes back and reports completion. The
 * listener only updates views while the holder's layout position equals the shared
 * downloadPosition. Clicks, deletions and completions go to the OnDownloadingItemClickEvent
 * listener, which must be set before any of these events occur.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.download.DownloadManger;
import android.changker.com.commoncomponent.download.SongDownloadManager;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.mivarix.com.songcomponent.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class DownloadingAdapter extends CommonAdapter<DownloadInfo> {
    private OnDownloadingItemClickEvent onDownloadingItemClickEvent;
    /**
     * Shared by every row: it holds the layout position of the most recently bound row whose task
     * was running. Listener callbacks compare against it, so at most one row's views react to live
     * download events.
     */
    private int downloadPosition = 0;

    public DownloadingAdapter(Context context, Class<? extends DownloadInfo> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(final ViewHolder holder, final DownloadInfo downloadInfo, final int position) {
        holder.setText(R.id.mine_downloading_tv_song_name, downloadInfo.getFileName());
        holder.setImageByUrl(R.id.mine_downloading_iv_pic, downloadInfo.getPicUrl());
        // The progress bar id comes from a different R class than the other views in this row.
        ProgressBar downloadProgress = (ProgressBar) holder.itemView.findViewById(com.mivarix.seen.R.id.progressBar);
        LinearLayout mine_downloading_ll_status = (LinearLayout) holder.itemView.findViewById(R.id.mine_downloading_ll_status);
        TextView mine_downloading_tv_singer_name = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_singer_name);
        TextView mine_downloading_tv_status = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_status);
        ImageView mine_downloading_iv_status = (ImageView) holder.itemView.findViewById(R.id.mine_downloading_iv_status);
        TextView mine_downloading_tv_progress = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_progress);
        ConstraintLayout mine_downloading_cl_progress = (ConstraintLayout) holder.itemView.findViewById(R.id.mine_downloading_cl_progress);

        // status: 0 waiting, 1 downloading, 2 paused, 3 failed
        switch (downloadInfo.getCurrentStatus()) {
            case 0:
                mine_downloading_ll_status.setVisibility(View.VISIBLE);
                mine_downloading_cl_progress.setVisibility(View.GONE);
                mine_downloading_tv_status.setText("等待下载");
                break;
            case 1:
                mine_downloading_ll_status.setVisibility(View.GONE);
                // Downloading hides the status text and shows the progress panel, whose bar and
                // byte text are filled in by the listener callbacks.
                mine_downloading_cl_progress.setVisibility(View.VISIBLE);
                break;
            case 2:
                mine_downloading_ll_status.setVisibility(View.VISIBLE);
                mine_downloading_cl_progress.setVisibility(View.GONE);
                mine_downloading_tv_status.setText("已暂停，点击继续下载");
                break;
            case 3:
                mine_downloading_ll_status.setVisibility(View.VISIBLE);
                mine_downloading_cl_progress.setVisibility(View.GONE);
                mine_downloading_tv_status.setText("下载失败");
                break;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the tap happens, not when the row is bound, because the
                // captured DownloadInfo is mutated here and by the listener.
                switch (downloadInfo.getCurrentStatus()) {
                    case 3:
                    case 2:
                        // Failed or paused rows are only re-marked as waiting and saved; no
                        // download is started here, so resuming is left to the
                        // changeDownloadStatus handler.
                        downloadInfo.setCurrentStatus(0);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_tv_status.setText("等待下载");
                        break;
                    case 1:
                    case 0:
                        // Waiting or running rows are paused through FileDownloader by task id,
                        // then marked as status 2 and saved.
                        FileDownloader.getImpl().pause(downloadInfo.getTaskId());
                        downloadInfo.setCurrentStatus(2);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_tv_status.setText("已暂停，点击继续下载");
                        break;
                }
                // Called for both branches, with this row's bound position and the position of the
                // row last seen running.
                onDownloadingItemClickEvent.changeDownloadStatus(downloadInfo, position, downloadPosition);
            }
        });

        // Null when no task exists for this id; in that case no listener is attached and the
        // delete button only reports the deletion.
        final BaseDownloadTask baseDownloadTask = SongDownloadManager.getInstance().getTaskById(downloadInfo.getTaskId());
        if (baseDownloadTask != null) {
            // Claims downloadPosition for this row, so later callbacks update this holder's views.
            if (baseDownloadTask.isRunning()) {
                downloadPosition = holder.getLayoutPosition();
            }
            // Setting a listener on the task replaces the one attached by any earlier binding, so
            // only the latest holder for this task receives events.
            baseDownloadTask.setListener(new FileDownloadListener() {
                @Override
                protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (downloadPosition == holder.getLayoutPosition()) {
                        downloadProgress.setIndeterminate(true);
                        if (mine_downloading_cl_progress.getVisibility() == View.VISIBLE) {
                            mine_downloading_cl_progress.setVisibility(View.GONE);
                            mine_downloading_tv_singer_name.setVisibility(View.GONE);
                            mine_downloading_ll_status.setVisibility(View.VISIBLE);
                        }

                        mine_downloading_iv_status.setVisibility(View.GONE);
                        downloadInfo.setCurrentStatus(1);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_tv_status.setText("获取资源中");

                    }
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (downloadPosition == holder.getLayoutPosition()) {

                        downloadProgress.setIndeterminate(false);
                        //刷新
                        if (mine_downloading_cl_progress.getVisibility() == View.GONE) {
                            mine_downloading_cl_progress.setVisibility(View.VISIBLE);
                            mine_downloading_tv_singer_name.setVisibility(View.GONE);
                            mine_downloading_ll_status.setVisibility(View.GONE);
                        }
                        downloadProgress.setMax(totalBytes);
                        downloadProgress.setProgress(soFarBytes);
                        mine_downloading_tv_progress.setText(convertFileSize(soFarBytes) + "/" + convertFileSize(totalBytes));
                    }
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    SongDownloadManager.getTasks().remove(task);
                    onDownloadingItemClickEvent.completeDownload(downloadInfo);
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (downloadPosition == holder.getLayoutPosition()) {
                        downloadInfo.setCurrentStatus(2);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_ll_status.setVisibility(View.VISIBLE);
                        mine_downloading_cl_progress.setVisibility(View.GONE);
                        mine_downloading_tv_status.setText("已暂停，点击继续下载");
                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Reloads the record by the id stored as the task's tag, which must be a long;
                    // this local shadows the captured DownloadInfo.
                    DownloadInfo downloadInfo = DownloadManger.getInstance().getDownloadInfoById((long) task.getTag());
                    // The failed status is saved even when the row is not the tracked one; only
                    // the view update depends on the position check.
                    downloadInfo.setCurrentStatus(3);
                    DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                    if (downloadPosition == holder.getLayoutPosition()) {
                        mine_downloading_ll_status.setVisibility(View.VISIBLE);
                        mine_downloading_cl_progress.setVisibility(View.GONE);
                        mine_downloading_tv_status.setText("下载失败");
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            });
        }
        holder.getView(R.id.mine_downloading_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseDownloadTask != null) {
                    // Drops the task from the manager's list before the handler removes the item.
                    SongDownloadManager.getTasks().remove(baseDownloadTask);
                }
                onDownloadingItemClickEvent.deleteDownloadingSong(downloadInfo);
            }
        });
        // Applied last in convert, so for items where getIsCp() is 0 this membership message and
        // icon override whatever the status switch showed. The progress panel and singer name are
        // hidden.
        if (downloadInfo.getIsCp() == 0) {
            mine_downloading_ll_status.setVisibility(View.VISIBLE);
            mine_downloading_cl_progress.setVisibility(View.GONE);
            mine_downloading_tv_singer_name.setVisibility(View.GONE);
            mine_downloading_iv_status.setVisibility(View.VISIBLE);
            mine_downloading_tv_status.setText("该歌曲需要开通会员才支持下载");
        } else {
            mine_downloading_iv_status.setVisibility(View.GONE);
        }
    }

    public void setOnDownloadingItemClickEvent(OnDownloadingItemClickEvent onDownloadingItemClickEvent) {
        this.onDownloadingItemClickEvent = onDownloadingItemClickEvent;
    }

    public interface OnDownloadingItemClickEvent {
        /**
         * Receives the tapped item, its bound position and the current downloadPosition, so the
         * handler can tell whether the tapped row is the tracked one.
         */
        void changeDownloadStatus(DownloadInfo downloadInfo, int position, int downloadPosition);

        void deleteDownloadingSong(DownloadInfo downloadInfo);

        void completeDownload(DownloadInfo downloadInfo);
    }

    /**
     * Uses 1024-based units. Values above 100 in M or K drop the decimal, e.g. 153600 bytes is 150
     * K, "150 K", while 1536 bytes gives "1.5 K". Sizes below 1024 print as whole bytes, such as
     * "1023 B", and sizes from 1 GB upward always keep one decimal.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f G", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f M" : "%.1f M", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f K" : "%.1f K", f);
        } else
            return String.format("%d B", size);
    }
}
