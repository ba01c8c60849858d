/*
 * Renders the list of unfinished song downloads and ties each row to its live download task.
 * convert() draws the row from the stored status code, wires a click that toggles between paused
 * and waiting, attaches a progress listener to the matching task, and wires the delete button. The
 * shared downloadPosition field decides which single row receives pending, progress and pause
 * updates: a row redraws only when its layout position equals that field, which is set whenever a
 * bound row's task is running. Status changes are written back through DownloadManger, and status
 * changes, deletions and completions are reported to the registered OnDownloadingItemClickEvent.
 */
package android.mivarix.com.minecomponent.adapter;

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
import android.mivarix.com.minecomponent.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class DownloadingAdapter extends CommonAdapter<DownloadInfo> {
    /**
     * Layout position of the row most recently bound while its task was running; the task
     * callbacks compare against it so that only that row redraws live progress. It starts at 0, so
     * the first row matches until a running task is bound.
     */
    private int downloadPosition = 0;

    /**
     * Receiver of status, delete and completion events; it is called without a null check, so it
     * must be set before rows can be clicked or a bound task completes.
     */
    private OnDownloadingItemClickEvent onDownloadingItemClickEvent;

    public DownloadingAdapter(Context context, Class<? extends DownloadInfo> clazz, int layoutId) {
        super(context, clazz, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, final DownloadInfo downloadInfo, final int position) {
        holder.setText(R.id.mine_downloading_tv_song_name, downloadInfo.getFileName());
        // Views are looked up once per bind and captured as finals so the click handler and task
        // listener below can update this same row later.
        final ProgressBar downloadProgress = (ProgressBar) holder.itemView.findViewById(R.id.progressBar);
        final LinearLayout mine_downloading_ll_status = (LinearLayout) holder.itemView.findViewById(R.id.mine_downloading_ll_status);
        final TextView mine_downloading_tv_singer_name = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_singer_name);
        final TextView mine_downloading_tv_status = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_status);
        final ImageView mine_downloading_iv_status = (ImageView) holder.itemView.findViewById(R.id.mine_downloading_iv_status);
        final TextView mine_downloading_tv_progress = (TextView) holder.itemView.findViewById(R.id.mine_downloading_tv_progress);
        final ConstraintLayout mine_downloading_cl_progress = (ConstraintLayout) holder.itemView.findViewById(R.id.mine_downloading_cl_progress);
        // 状态：0-等待下载 1-下载中 2-已暂停 3-下载失败
        switch (downloadInfo.getCurrentStatus()) {
            // Only codes 0 to 3 are handled here; any other code leaves the views as the recycled
            // row last had them.
            case 0:
                mine_downloading_ll_status.setVisibility(View.VISIBLE);
                mine_downloading_cl_progress.setVisibility(View.GONE);
                mine_downloading_tv_status.setText("等待下载");
                break;
            // While downloading, the status row is hidden and the progress block shown; the bar
            // itself is filled by the task listener, not here.
            case 1:
                mine_downloading_ll_status.setVisibility(View.GONE);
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

        // The handler reads the status at click time, not bind time, so it sees changes the task
        // listener made after binding.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (downloadInfo.getCurrentStatus()) {
                    // Waiting or downloading: the task is paused by its id and the record is
                    // persisted as paused (2).
                    case 0:
                    case 1:
                        FileDownloader.getImpl().pause(downloadInfo.getTaskId());
                        downloadInfo.setCurrentStatus(2);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_tv_status.setText("已暂停，点击继续下载");
                        break;
                    // Paused or failed: the record is only marked waiting (0) and persisted; this
                    // handler does not start the task and leaves that to the event listener.
                    case 2:
                    case 3:
                        downloadInfo.setCurrentStatus(0);
                        DownloadManger.getInstance().updateDownloadInfoDao(downloadInfo);
                        mine_downloading_tv_status.setText("等待下载");
                        break;
                }
                // Runs after either branch, passing the row's bind-time position and the current
                // downloadPosition.
                onDownloadingItemClickEvent.changeDownloadStatus(downloadInfo,position,downloadPosition);
            }
        });

        // No task may exist for this id, in which case the row gets no live updates and shows only
        // its stored status.
        final BaseDownloadTask baseDownloadTask = SongDownloadManager.getInstance().getTaskById(downloadInfo.getTaskId());
        if (baseDownloadTask != null) {
            if (baseDownloadTask.isRunning()) {
                //更新ui
                downloadPosition = holder.getLayoutPosition();
            }

            // setListener replaces any listener set by an earlier bind, so callbacks reach the
            // views of the holder bound last for this task.
            baseDownloadTask.setListener(new FileDownloadListener() {

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // Pending switches the bar to indeterminate, shows the status row with the
                    // resource-fetching text and persists status 1 (downloading).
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
                        if (mine_downloading_cl_progress.getVisibility() == View.GONE) {
                            mine_downloading_cl_progress.setVisibility(View.VISIBLE);
                            mine_downloading_tv_singer_name.setVisibility(View.GONE);
                            mine_downloading_ll_status.setVisibility(View.GONE);
                        }
                        // Example: 1536 of 3145728 bytes sets max 3145728, progress 1536 and the
                        // text "1.5 K/3.0 M".
                        downloadProgress.setMax(totalBytes);
                        downloadProgress.setProgress(soFarBytes);
                        mine_downloading_tv_progress.setText(convertFileSize(soFarBytes) + "/" + convertFileSize(totalBytes));
                    }
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Completion is handled for every row, not only the one matching
                    // downloadPosition: the task leaves the manager's list, its stored record is
                    // found through the task tag, which must be a Long id, and deleted, and the
                    // listener is told.
                    SongDownloadManager.getTasks().remove(task);
                    DownloadManger.getInstance().deleteDownloadInfoDao(DownloadManger.getInstance().getDownloadInfoById((Long) task.getTag()), true);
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
                    // The record is reloaded by the task's Long tag instead of using the bound
                    // one, and it is marked failed (3) and persisted even when this row is not the
                    // one being redrawn.
                    DownloadInfo downloadInfo = DownloadManger.getInstance().getDownloadInfoById((Long) task.getTag());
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

        //删除监听
        holder.getView(R.id.mine_downloading_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task is null when none was found at bind time; it is removed from the
                // manager's list but not paused here, and deleting the record is left to the
                // listener.
                if (baseDownloadTask != null) {
                    SongDownloadManager.getTasks().remove(baseDownloadTask);
                }
                onDownloadingItemClickEvent.deleteDownloadingSong(downloadInfo);
            }
        });

    }


    public void setOnDownloadingItemClickEvent(OnDownloadingItemClickEvent onDownloadingItemClickEvent) {
        this.onDownloadingItemClickEvent = onDownloadingItemClickEvent;
    }


    /**
     * Callbacks the hosting screen implements; position is the row's bind-time index and
     * downloadPosition is the row currently drawing live progress.
     */
    public interface OnDownloadingItemClickEvent {
        void changeDownloadStatus(DownloadInfo downloadInfo, int position, int downloadPosition);

        void deleteDownloadingSong(DownloadInfo downloadInfo);

        void completeDownload(DownloadInfo downloadInfo);
    }


    /**
     * 转换文件大小,返回xG,xM,xK,xB
     */
    public static String convertFileSize(long fileS) {
        // Binary units, so 1 K is 1024 bytes; values above 100 in M or K drop the decimal, e.g.
        // 500 gives "500 B", 1536 gives "1.5 K", 157286400 gives "150 M" and 2147483648 gives "2.0
        // G".
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        String resultStr;
        if (fileS >= gb) {
            resultStr = String.format("%.1f G", (float) fileS / gb);
        } else if (fileS >= mb) {
            float f = (float) fileS / mb;
            resultStr = String.format(f > 100 ? "%.0f M" : "%.1f M", f);
        } else if (fileS >= kb) {
            float f = (float) fileS / kb;
            resultStr = String.format(f > 100 ? "%.0f K" : "%.1f K", f);
        } else
            resultStr = String.format("%d B", fileS);
        return resultStr;
    }

}
