/*
 * Runs a queue of song and ring downloads, holding the queued records in a greenDAO table.
 * startTopDownload asks DownloadManger which record runs next, and start fetches it with OkHttp,
 * resuming from the saved byte offset through a Range header. The body is written into the target
 * file through a memory-mapped region that begins at that offset. Progress events on the package
 * RxBus update the shared nowDownloadInfo and currentDownloadByte fields, and when bytes loaded
 * equal the total they call finish. stop, wait, jumpQueue, delete and finish save or remove the
 * record and drop its progress subscription, which is keyed by the record id; finish also copies
 * the record into the finished table and may set it as a default ring. All tasks share one call
 * field, so each cancel acts on the most recently started call.
 */
package com.mivarix.common.download;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.rendarix.library.SPUtils;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.RingToneUtil;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.greendao.gen.AlreadyDownloadInfoDao;
import com.mivarix.greendao.gen.DownloadInfoDao;
import com.mivarix.player.util.L;
import com.mivarix.woplayer.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class DownloadTask implements DownloadImpl {
    /**
     * DAO for the pending-download table. Every insert, update and delete of a queued record goes
     * through it, while finished records move to alreadyDownloadInfoDao.
     */
    private DownloadInfoDao downloadInfoDao = MainApplication.getContext().getDaoSession().getDownloadInfoDao();
    private AlreadyDownloadInfoDao alreadyDownloadInfoDao = MainApplication.getContext().getDaoSession()
            .getAlreadyDownloadInfoDao();
    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile DownloadTask mInstance;
    /**
     * Rebuilt by each start. newCall reads this field, so it must be assigned before newCall runs.
     */
    private OkHttpClient client;
    /**
     * Call of the most recently started download. stop, delete, restart and finish cancel whatever
     * call this holds, not one looked up per record.
     */
    private Call call;
    // 用于生成主键
    private SecureRandom random = new SecureRandom();
    //设置的默认下载次数
    private int maxLoadTimes = 1;
    //服务器真正加载次数
    private int serversLoadTimes;
    //当前下载任务状态
    private int downloadStatus = 0;
    //当前下载字节
    private long currentDownloadByte = 0;
    //当前正在下载的任务
    private DownloadInfo nowDownloadInfo;
    /**
     * Set through setActivity. setVoice casts it to Activity, so an Activity must be set here
     * before a ring download finishes.
     */
    private Context mContext;

    /**
     * Creates the shared instance lazily with double-checked locking. The lock is the
     * DownloadManger class object, so creation also serializes with any code that synchronizes on
     * that class.
     */
    public static DownloadTask getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManger.class) {
                if (mInstance == null) {
                    mInstance = new DownloadTask();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the record, then starts the queue head. The record that runs is whichever one
     * DownloadManger reports, and it is started only when its status is 0 or 4.
     */
    public void addDownloadInfo(DownloadInfo downloadInfo) {
        insertDownloadInfoDao(downloadInfo);
        startTopDownload();
    }

    /**
     * A null or empty list is ignored entirely, so nothing is inserted and the queue is not
     * started.
     */
    public void addDownloadInfoList(List<DownloadInfo> downloadInfoList) {
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            insertDownloadInfoDaoList(downloadInfoList);
            startTopDownload();
        }
    }

    /**
     * Subscribes to progress for this record under its id, then builds a fresh client and call. An
     * empty URL yields no call: the record is marked status 3, saved and skipped, and a
     * "<songId>fail" event is posted on the rxbus RxBus.
     */
    @Override
    public void start(DownloadInfo downloadInfo) {
        subscribeLoadProgress(null, downloadInfo);
        // client must be assigned before newCall, which builds the request from this field.
        client = getProgressClient();
        call = newCall(downloadInfo);
        if (call == null) {
            com.mivarix.common.rxbus.RxBus.getInstance().post(downloadInfo.getSongId() + "fail", "");
            downloadInfo.setCurrentStatus(3);
            stop(downloadInfo);
            startTopDownload();
        } else {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // stop, restart, delete and finish cancel the call, and a cancelled call also
                    // reports here. Returning early keeps those paths from marking the record
                    // status 3.
                    if (call.isCanceled()) {
                        return;
                    }
                    e.printStackTrace();
                    downloadInfo.setCurrentStatus(3);
                    stop(downloadInfo);
                    startTopDownload();
                    // Every quality type reaches the default branch, which posts the
                    // "<songId>fail" event after the record is saved and the queue has moved on.
                    switch (downloadInfo.getQualityType()) {
                        default:
                            com.mivarix.common.rxbus.RxBus.getInstance().post(downloadInfo.getSongId() + "fail", "");
                            String errorMsg = "";
                            switch (downloadInfo.getQualityType()) {
                                case 3:
                                    errorMsg = "设置来电铃声失败";
                                    break;
                                case 4:
                                    errorMsg = "设置来电铃声失败";
                                    break;
                                case 9:
                                    errorMsg = "设置短信铃失败";
                                    break;
                                case 10:
                                    errorMsg = "设置闹铃失败";
                                    break;
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                            }
                            break;
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A resumed download must receive exactly the remaining bytes. With 1000 total
                    // and 400 saved, a 600-byte body passes; a server that ignores the Range
                    // header and sends all 1000 gives 1400 and is failed. Non-2xx responses fail
                    // too, and the body is closed before failing.
                    if (!response.isSuccessful() || (downloadInfo.getDownloadedBytes() > 0
                            && downloadInfo.getDownloadedBytes() + response.body().contentLength() != downloadInfo.getTotalBytes())) {
                        response.body().close();
                        failDownload(downloadInfo);
                        return;
                    }
                    // Runs on the OkHttp callback thread. The call is passed along so that a
                    // cancel during the read can be told apart from a read error.
                    saveWithStartPoint(call, response.body(), downloadInfo);
                }
            });
        }
    }

    /**
     * Returns null for an empty URL. Otherwise it requests the bytes from the saved offset to the
     * end, so a fresh record with 0 saved bytes sends "bytes=0-".
     */
    private Call newCall(DownloadInfo downloadInfo) {
        if (TextUtils.isEmpty(downloadInfo.getUrl())) {
            return null;
        } else {
            Request request = new Request.Builder()
                    .url(downloadInfo.getUrl())
                    .header("RANGE", "bytes=" + downloadInfo.getDownloadedBytes() + "-")
                    .build();
            return client.newCall(request);
        }
    }

    /**
     * Each call builds a new client with 5-second connect and read timeouts. Its network
     * interceptor wraps every response body that comes from the network in a ProgressResponseBody.
     */
    public OkHttpClient getProgressClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body()))
                        .build();
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .addNetworkInterceptor(interceptor)
                .build();
        return client;
    }

    /**
     * Cancels the shared call, drops this record's progress subscription and saves the record as
     * it stands. The caller must therefore set the status and downloaded bytes first.
     */
    @Override
    public void stop(DownloadInfo downloadInfo) {
        if (call != null) {
            call.cancel();
        }
        RxBus.getInstance().unSubscribe(downloadInfo.getId() + "");
        updateDownloadInfoDao(downloadInfo);
    }

    /**
     * Removes the record without copying it to the finished table. Only when its status is 1 is
     * the shared call cancelled and the next record started, so deleting a waiting record leaves
     * the running download alone.
     */
    @Override
    public void delete(DownloadInfo downloadInfo) {
        RxBus.getInstance().unSubscribe(downloadInfo.getId() + "");
        deleteDownloadInfoDao(downloadInfo, false);
        if (downloadInfo.getCurrentStatus() == 1) {
            if (call != null) {
                call.cancel();
            }
            startTopDownload();
        }
    }

    @Override
    public void retry(DownloadInfo downloadInfo) {

    }

    /**
     * Cancels the shared call, saves the record and starts it again. The new request resumes from
     * the saved downloadedBytes.
     */
    @Override
    public void restart(DownloadInfo downloadInfo) {
        if (call != null) {
            call.cancel();
        }
        updateDownloadInfoDao(downloadInfo);
        start(downloadInfo);
    }

    /**
     * Runs when progress reports all bytes loaded. It cancels the call, drops the subscription,
     * moves the record to the finished table (which may set it as a default ring) and starts the
     * next record. A status 4 record also posts "notifyDownloading".
     */
    @Override
    public void finish(DownloadInfo downloadInfo) {
        L.D("DownloadTask#finish 下载完成");
        if (call != null) {
            call.cancel();
        }
        RxBus.getInstance().unSubscribe(downloadInfo.getId() + "");
        deleteDownloadInfoDao(downloadInfo, true);
        startTopDownload();
        if (downloadInfo.getCurrentStatus() == 4) {
            com.mivarix.common.rxbus.RxBus.getInstance().post("notifyDownloading", 0);
        }
    }

    /**
     * Puts the record back to status 0 and saves it. The shared call is not cancelled here.
     */
    @Override
    public void wait(DownloadInfo downloadInfo) {
        RxBus.getInstance().unSubscribe(downloadInfo.getId() + "");
        downloadInfo.setCurrentStatus(0);
        updateDownloadInfoDao(downloadInfo);
    }

    /**
     * Only advances the queue; the record itself is neither changed nor saved.
     */
    @Override
    public void fail(DownloadInfo downloadInfo) {
        startTopDownload();
    }

    /**
     * Drops the progress subscription, then saves the record with status 2. The shared call keeps
     * running.
     */
    @Override
    public void jumpQueue(DownloadInfo downloadInfo) {
        downloadInfo.setCurrentStatus(2);
        RxBus.getInstance().unSubscribe(downloadInfo.getId() + "");
        updateDownloadInfoDao(downloadInfo);
    }

    /**
     * 取得顶部的下载任务，并下载
     */
    public void startTopDownload() {
        // Asks DownloadManger for the record to run. A status 0 record is moved to 1 and saved
        // before it starts. A status 4 record first saves the bytes gained by the running
        // download, stops it, then starts. A null record means the queue is empty, and the
        // completion toast is skipped after a status 4 start.
        DownloadManger.getInstance().isDownloading().subscribe(new Subscriber<DownloadInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                if (downloadInfo != null) {
                    if (downloadInfo.getCurrentStatus() == 0) {
                        downloadInfo.setCurrentStatus(1);
                        updateDownloadInfoDao(downloadInfo);
                        downloadStatus = 1;
                        DownloadTask.getInstance().start(downloadInfo);
                    }
                    if (downloadInfo.getCurrentStatus() == 4) {
                        downloadStatus = 4;
                        if (nowDownloadInfo != null) {
                            // Adds the bytes loaded by this response to the saved offset. With 400
                            // saved and 250 loaded it stores 650, so a later start asks for
                            // "bytes=650-".
                            nowDownloadInfo.setDownloadedBytes(nowDownloadInfo.getDownloadedBytes() + currentDownloadByte);
                            DownloadTask.getInstance().stop(nowDownloadInfo);
                        }
                        DownloadTask.getInstance().start(downloadInfo);
                    }
                } else {
                    // downloadStatus becomes 4 once a status 4 record has started, and it stays 4
                    // until a status 0 record starts.
                    if (downloadStatus != 4) {
                        Toast.makeText(MainApplication.getContext(), "已为您完成下载", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 网络切换以后下载任务
     */
    public void changeNetWorkStartTopDownload() {
        // Selects the record exactly as startTopDownload does, but an empty queue shows no toast.
        DownloadManger.getInstance().isDownloading().subscribe(new Subscriber<DownloadInfo>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                if (downloadInfo != null) {
                    if (downloadInfo.getCurrentStatus() == 0) {
                        downloadInfo.setCurrentStatus(1);
                        updateDownloadInfoDao(downloadInfo);
                        downloadStatus = 1;
                        DownloadTask.getInstance().start(downloadInfo);
                    }
                    if (downloadInfo.getCurrentStatus() == 4) {
                        downloadStatus = 4;
                        if (nowDownloadInfo != null) {
                            nowDownloadInfo.setDownloadedBytes(nowDownloadInfo.getDownloadedBytes() + currentDownloadByte);
                            DownloadTask.getInstance().stop(nowDownloadInfo);
                        }
                        DownloadTask.getInstance().start(downloadInfo);
                    }
                }
            }
        });
    }

    /**
     * 停止当前任务
     */
    public void stopTopDownload() {
        // Puts the running record back to status 0 and saves its offset plus the bytes loaded so
        // far, so a later start resumes from there. Does nothing until a progress event has set
        // nowDownloadInfo.
        if (nowDownloadInfo != null) {
            nowDownloadInfo.setCurrentStatus(0);
            nowDownloadInfo.setDownloadedBytes(nowDownloadInfo.getDownloadedBytes() + currentDownloadByte);
            DownloadTask.getInstance().stop(nowDownloadInfo);
        }
    }

    /**
     * rxBus的订阅，下载进度的改变
     */
    public void subscribeLoadProgress(final DownloadCallback downloadCallback, final DownloadInfo downloadInfo) {
        // The subscription is stored under the record id, the same tag that stop, delete, wait,
        // jumpQueue and finish use to unsubscribe it.
        String tag = downloadInfo.getId() + "";
        Subscription subscription = RxBus.getInstance().doSubscribe(FileLoadEvent.class, new Action1<FileLoadEvent>() {
            @Override
            public void call(FileLoadEvent fileLoadEvent) {
                // With a callback, the event is only forwarded. start passes null, so the else
                // branch is the one that tracks and completes queued downloads.
                if (downloadCallback != null) {
                    downloadCallback.downloadProgressCallback(fileLoadEvent.getBytesLoaded(), fileLoadEvent.getTotal());
                } else {
                    // Shared state that startTopDownload and stopTopDownload read to save the
                    // partial offset of the running record.
                    nowDownloadInfo = downloadInfo;
                    currentDownloadByte = fileLoadEvent.getBytesLoaded();
                    // Bytes loaded equal to the total ends the download. When both are 0 nothing
                    // was loaded, so the record is marked status 3 instead of finished.
                    if (fileLoadEvent.getBytesLoaded() == fileLoadEvent.getTotal()) {//下载完成
                        if (fileLoadEvent.getTotal() == 0) {
                            downloadInfo.setCurrentStatus(3);
                            stop(downloadInfo);
                            com.mivarix.common.rxbus.RxBus.getInstance().post(downloadInfo.getSongId() + "fail", "");
                            startTopDownload();
                        } else {
                            // Posted before finish, so listeners on "<id>finishDownload" hear of
                            // completion while the record is still in the pending table.
                            com.mivarix.common.rxbus.RxBus.getInstance()
                                    .post(downloadInfo.getId() + "finishDownload", 0);
                            finish(downloadInfo);
                        }

                    }
                }
            }
        }, new Action1<Throwable>() {
            // An error on the event stream stops the record with its current status and offset.
            @Override
            public void call(Throwable throwable) {
                stop(downloadInfo);
            }
        });
        RxBus.getInstance().addSubscription(tag + "", subscription);
    }

    /** Marks the download failed, tells its listeners and goes on with the next in the queue. */
    private void failDownload(DownloadInfo downloadInfo) {
        // The status is set before stop because stop saves the record, and that save is what
        // stores status 3.
        downloadInfo.setCurrentStatus(3);
        stop(downloadInfo);
        com.mivarix.common.rxbus.RxBus.getInstance().post(downloadInfo.getSongId() + "fail", "");
        startTopDownload();
    }

    /**
     * The body of call is written into the file at the saved offset.
     */
    public void saveWithStartPoint(Call call, ResponseBody responseBody, DownloadInfo downloadInfo) {
        // The target path is filePath and fileName joined with no separator added.
        InputStream is = responseBody.byteStream();
        FileChannel channelOut = null;
        // 随机访问文件，可以指定断点续传的起始位置
        RandomAccessFile randomAccessFile = null;
        try {
            // The "rwd" mode makes every update to the file content go synchronously to the
            // storage device.
            randomAccessFile = new RandomAccessFile(downloadInfo.getFilePath() + downloadInfo.getFileName(), "rwd");
            channelOut = randomAccessFile.getChannel();
            // 已下载的字节长度大于文件总字节长度，标记为下载失败
            if ((downloadInfo.getDownloadedBytes() > downloadInfo.getTotalBytes() && downloadInfo.getTotalBytes() != 0)
                    || responseBody.contentLength() < 0) {
                // The body is also failed when its length is unknown (-1), because the mapped
                // region needs a fixed size.
                failDownload(downloadInfo);
            } else {
                // With 400 bytes saved and a 600-byte body, an unset total becomes 1000.
                if (downloadInfo.getTotalBytes() == 0) {
                    // 总长度未知时，取已下载长度加上本次响应长度
                    downloadInfo.setTotalBytes(downloadInfo.getDownloadedBytes() + responseBody.contentLength());
                }
                // 从已下载的位置开始写
                MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE,
                        downloadInfo.getDownloadedBytes(), responseBody.contentLength());
                // Reads 1 KB at a time into the mapping that starts at the saved offset. Mapping
                // in READ_WRITE mode grows the file when offset plus length exceeds its size.
                byte[] buffer = new byte[1024];
                int len;
                // Nothing in this loop updates downloadedBytes; the offset and completion come
                // from the progress events.
                while ((len = is.read(buffer)) != -1) {
                    mappedBuffer.put(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            // A read that fails, other than by cancelling the call, marks the download failed.
            e.printStackTrace();
            if (!call.isCanceled()) {
                failDownload(downloadInfo);
            }
        } finally {
            // Closes the stream, the channel and the file in that order. A failure while closing
            // is only printed.
            try {
                is.close();
                if (channelOut != null) {
                    channelOut.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 插入一个下载任务
     */
    private void insertDownloadInfoDao(DownloadInfo downloadInfo) {
        // The counters are bumped only after the insert succeeds. Any exception, including one
        // from the insert, is logged and leaves both the counters and the queue unchanged.
        try {
            downloadInfoDao.insert(downloadInfo);
            // "downloadCount" in SharedPreferences counts every record added, and "ringCount" also
            // counts RINGTONE and RINGWAV records.
            int downloadCount = (int) SPUtils.getSp(MainApplication.getContext(), "downloadCount", 0);
            downloadCount++;
            SPUtils.setSP(MainApplication.getContext(), "downloadCount", downloadCount);
            if (downloadInfo.getQualityType() == SongQuality.RINGTONE.getQuaNum()
                    || downloadInfo.getQualityType() == SongQuality.RINGWAV.getQuaNum()) {
                int ringCount = (int) SPUtils.getSp(MainApplication.getContext(), "ringCount", 0);
                ringCount++;
                SPUtils.setSP(MainApplication.getContext(), "ringCount", ringCount);
            }
        } catch (Exception e) {
            WoLog.e("mivarix", "DownloadTask#insertDownloadInfoDao# 插入错误 = " + e);
        }
    }

    /**
     * 插入一群下载任务
     */
    private void insertDownloadInfoDaoList(List<DownloadInfo> downloadInfoList) {
        // Inserts in one transaction with no catch, so a failing insert throws to the caller
        // before any counter changes. downloadCount grows by the list size, and ringCount is not
        // touched here.
        downloadInfoDao.insertInTx(downloadInfoList);
        if (downloadInfoList != null) {
            int downloadCount = (int) SPUtils.getSp(MainApplication.getContext(), "downloadCount", 0);
            downloadCount += downloadInfoList.size();
            SPUtils.setSP(MainApplication.getContext(), "downloadCount", downloadCount);
        }
    }

    /**
     * 更新一条下载任务
     */
    private void updateDownloadInfoDao(DownloadInfo downloadInfo) {
        // Writes the whole record back by its key, so every changed field, including status and
        // offset, is saved.
        downloadInfoDao.update(downloadInfo);
    }

    /**
     * 更新多条下载任务
     */
    public void updateAllDownloadInfoDao(List<DownloadInfo> downloadInfos) {
        downloadInfoDao.updateInTx(downloadInfos);
    }

    /**
     * 删除一条下载任务
     *
     * @param downloadInfo 需要删除的下载任务记录
     * @param isFinished   是否下载完成的任务删除（下载完成的任务要插入到已下载表中）
     */
    private void deleteDownloadInfoDao(DownloadInfo downloadInfo, boolean isFinished) {
        // The pending row is removed first. For a finished download, a new finished record is then
        // built from its fields.
        downloadInfoDao.delete(downloadInfo);
        if (isFinished) {
            AlreadyDownloadInfo alreadyDownloadInfo = new AlreadyDownloadInfo();
            alreadyDownloadInfo.setSongId(downloadInfo.getSongId());
            alreadyDownloadInfo.setFileName(downloadInfo.getFileName());
            alreadyDownloadInfo.setFilePath(downloadInfo.getFilePath());
            alreadyDownloadInfo.setPicUrl(downloadInfo.getPicUrl());
            alreadyDownloadInfo.setLyricUrl(downloadInfo.getLyricUrl());
            alreadyDownloadInfo.setUrl(downloadInfo.getUrl());
            // The key for the finished table comes from the SecureRandom field, not from the
            // pending record's id.
            alreadyDownloadInfo.setId(Math.abs(random.nextLong()));
            alreadyDownloadInfo.setSingerName(downloadInfo.getSingerName());
            alreadyDownloadInfo.setQualityType(downloadInfo.getQualityType());
            alreadyDownloadInfo.setTagDesc(downloadInfo.getTagDesc());
            // The finish time is stored as text holding epoch milliseconds.
            alreadyDownloadInfo.setDownloadedTime(System.currentTimeMillis() + "");
            alreadyDownloadInfoDao.insert(alreadyDownloadInfo);
            // Message and alarm default rings go through setDefaultRingByType, then setVoice with
            // 1 for message and 2 for alarm. RINGTONE and RINGWAV use setDefaultRingSong, then
            // setVoice with 0.
            if (downloadInfo.getQualityType() == SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()
                    || downloadInfo.getQualityType() == SongQuality.DEFAULT_BELL_RING.getQuaNum()) {
                DownloadManger.getInstance().setDefaultRingByType(alreadyDownloadInfo, downloadInfo.getQualityType())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                L.D("DownloadTask#onError 设置错误 = " + e);
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                L.D("DownloadTask#onNext 设置短信铃声 = " + aBoolean);
                                // A false result shows a failure toast for the type instead of
                                // setting the ring.
                                if (aBoolean) {
                                    if (downloadInfo.getQualityType() == SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()) {
                                        setVoice(downloadInfo.getFilePath() + downloadInfo.getFileName(), 1);
                                    } else {
                                        setVoice(downloadInfo.getFilePath() + downloadInfo.getFileName(), 2);
                                    }
                                } else {
                                    if (downloadInfo.getQualityType() == SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()) {
                                        Toast.makeText(MainApplication.getContext(), "设置短信铃声失败！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(MainApplication.getContext(), "设置闹铃失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                        });

            } else if (downloadInfo.getQualityType() == SongQuality.RINGTONE.getQuaNum()
                    || downloadInfo.getQualityType() == SongQuality.RINGWAV.getQuaNum()) {
                DownloadManger.getInstance().setDefaultRingSong(alreadyDownloadInfo)
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                L.D("DownloadTask#onError 设置振铃错误 = " + e);
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                L.D("DownloadTask#onNext 设置振铃铃声 = " + aBoolean);
                                if (aBoolean) {
                                    setVoice(downloadInfo.getFilePath() + downloadInfo.getFileName(), 0);
                                } else {
                                    Toast.makeText(MainApplication.getContext(), "设置振铃失败！", Toast.LENGTH_SHORT).show();
                                }

                            }

                        });

            }
        }
    }

    /**
     * 设置铃声具体实现
     *
     * @param path     铃声路径
     * @param ringType 铃声类型 0振铃 1短信铃 2闹铃 3全部
     */
    private void setVoiceImpl(String path, int ringType) {
        // Looks the file up in MediaStore by its _data path. If a row is found, it sets the ring
        // flags for ringType, updates that row and sets the default ring to the row's content URI;
        // otherwise setMyRingtone inserts the file as a call ring.
        L.D("DownloadTask#setVoiceImpl 开始设置来电铃声");
        ContentValues values = new ContentValues();

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
        Cursor cursor = MainApplication.getContext().getContentResolver().query(uri,
                null, "_data=?",
                new String[]{path}, null);
        // moveToFirst already returns false on an empty cursor, so both checks pass only when a
        // row exists.
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            // The first column of the unprojected row is taken as the row id for the content URI.
            String _id = cursor.getString(0);
            switch (ringType) {
                case 0:
                    //文件类型
                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");
                    //是否是来电铃声
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    //是否是通知铃声
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    //是否是闹钟
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    //是否是音乐
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 1:
                    //是否是来电铃声
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    //是否是通知铃声
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    //是否是闹钟
                    values.put(MediaStore.Audio.Media.IS_ALARM, false);
                    //是否是音乐
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 2:
                    //是否是来电铃声
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    //是否是通知铃声
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    //是否是闹钟
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    //是否是音乐
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
                case 3:
                    //是否是来电铃声
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    //是否是通知铃声
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    //是否是闹钟
                    values.put(MediaStore.Audio.Media.IS_ALARM, true);
                    //是否是音乐
                    values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                    break;
            }
            //更新该文件的铃声属性
            MainApplication.getContext().getContentResolver().update(uri,
                    values, "_data=?", new String[]{path});
            // Appending the id to the table URI makes RingtoneManager point at this one file.
            Uri newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
            // Only type 0 shows a success toast.
            switch (ringType) {
                case 0:
                    RingtoneManager.setActualDefaultRingtoneUri(MainApplication.getContext(),
                            RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(MainApplication.getContext(), "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    RingtoneManager.setActualDefaultRingtoneUri(MainApplication.getContext(),
                            RingtoneManager.TYPE_NOTIFICATION, newUri);
                    break;
                case 2:
                    RingtoneManager.setActualDefaultRingtoneUri(MainApplication.getContext(),
                            RingtoneManager.TYPE_ALARM, newUri);
                    break;
                case 3:
                    RingtoneManager.setActualDefaultRingtoneUri(MainApplication.getContext(),
                            RingtoneManager.TYPE_ALL, newUri);
                    break;
            }
        } else {
            setMyRingtone(path);
        }
    }

    /**
     * Any Context is accepted here, but setVoice casts the stored value to Activity.
     */
    public void setActivity(Context context) {
        this.mContext = context;
    }

    /**
     * 设置铃声具体实现
     *
     * @param path     铃声路径
     * @param ringType 铃声类型 0振铃 1短信铃 2闹铃
     */
    private void setVoice(String path, int ringType) {
        // ringType is passed through unchanged: 0 for RINGTONE and RINGWAV, 1 for the message
        // default and 2 for the alarm default, as chosen in deleteDownloadInfoDao.
        L.D("DownloadTask#setVoice 设置振铃 = " + path + " id = " + ringType);
        RingToneUtil.setRingTone((Activity) mContext, path, ringType);
    }

    /**
     * Inserts a new MediaStore row marked as a call ring only and makes it the default call ring,
     * without looking for an existing row for the path.
     */
    public void setMyRingtone(String path) {
        File sdfile = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, sdfile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile
                .getAbsolutePath());
        Uri newUri = MainApplication.getContext().getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(MainApplication.getContext(), RingtoneManager.TYPE_RINGTONE, newUri);
        Toast.makeText(MainApplication.getContext(), "设置来电铃声成功！", Toast.LENGTH_SHORT).show();
    }
}
