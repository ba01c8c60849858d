package android.changker.com.commoncomponent.download;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.utils.EventBusUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the stored song downloads one at a time through FileDownloader: the oldest waiting record
 * (status 0) is started when nothing runs. A task's tag is its record's id. Until a download list
 * puts its own listener on a task, the manager's listener keeps the record's status, moves a
 * finished song to the downloaded ones, starts the next one and posts every change of the task on
 * the event bus.
 */
public class SongDownloadManager {
    private static final int WAITING = 0;
    private static final int RUNNING = 1;
    private static final int FAILED = 3;

    private static volatile SongDownloadManager instance;
    /** The tasks started and not yet finished or removed by a download list. */
    private static final List<BaseDownloadTask> tasks = new CopyOnWriteArrayList<>();

    public static SongDownloadManager getInstance() {
        if (instance == null) {
            synchronized (SongDownloadManager.class) {
                if (instance == null) {
                    instance = new SongDownloadManager();
                }
            }
        }
        return instance;
    }

    public static List<BaseDownloadTask> getTasks() {
        return tasks;
    }

    /** The started task with this FileDownloader id, or null. */
    public BaseDownloadTask getTaskById(int taskId) {
        for (BaseDownloadTask task : tasks) {
            if (task.getId() == taskId) {
                return task;
            }
        }
        return null;
    }

    /** Starts the oldest waiting download, unless one is running already. */
    public synchronized void startNextDownloadTask() {
        for (BaseDownloadTask task : tasks) {
            if (task.isRunning()) {
                return;
            }
        }
        DownloadInfo next = null;
        for (DownloadInfo info : DownloadManger.getInstance().getDownloadInfoListFromDao().toBlocking().first()) {
            if (info.getCurrentStatus() == RUNNING) {
                // left over from an earlier run that ended before it finished
                info.setCurrentStatus(WAITING);
            }
            if (info.getCurrentStatus() == WAITING) {
                next = info;
                break;
            }
        }
        if (next == null) {
            return;
        }
        BaseDownloadTask task = FileDownloader.getImpl().create(next.getUrl())
                .setPath(next.getFilePath() + next.getFileName())
                .setTag(next.getId())
                .setListener(new ManagerListener());
        tasks.add(task);
        next.setTaskId(task.start());
        next.setCurrentStatus(RUNNING);
        DownloadManger.getInstance().updateDownloadInfoDao(next);
    }

    private static class ManagerListener extends FileDownloadListener {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            EventBusUtils.post(task);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadInfo info = DownloadManger.getInstance().getDownloadInfoById((Long) task.getTag());
            if (info != null) {
                info.setDownloadedBytes(soFarBytes);
                info.setTotalBytes(totalBytes);
                DownloadManger.getInstance().updateDownloadInfoDao(info);
            }
            EventBusUtils.post(task);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            tasks.remove(task);
            DownloadInfo info = DownloadManger.getInstance().getDownloadInfoById((Long) task.getTag());
            if (info != null) {
                DownloadManger.getInstance().deleteDownloadInfoDao(info, true);
            }
            EventBusUtils.post(task);
            getInstance().startNextDownloadTask();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            EventBusUtils.post(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            tasks.remove(task);
            DownloadInfo info = DownloadManger.getInstance().getDownloadInfoById((Long) task.getTag());
            if (info != null) {
                info.setCurrentStatus(FAILED);
                DownloadManger.getInstance().updateDownloadInfoDao(info);
            }
            EventBusUtils.post(task);
            getInstance().startNextDownloadTask();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    }
}
