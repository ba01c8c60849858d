/*
 * Reads and changes the two greenDAO tables behind downloads, along with the files on external
 * storage that their rows point to. DownloadInfo holds queued or running downloads and
 * AlreadyDownloadInfo holds finished songs and rings. Most methods wrap one query or change in an
 * RxJava 1 Observable.create, so nothing touches the database until someone subscribes, and the
 * work runs on the subscribing thread unless the caller adds a scheduler. The QualityType column
 * separates the kinds: 0 to 2 are read back as songs, 3, 4 and 6 form one ring group, 7 and 9 are
 * message rings and 8 and 10 are bell rings, and the set-default methods move rows between these
 * values. The methods that return a Boolean directly subscribe to their own Observable and read a
 * field that onNext sets, while starting and stopping transfers is left to DownloadTask.
 */
package com.mivarix.common.download;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mivarix.common.utils.FileUtils;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.greendao.gen.AlreadyDownloadInfoDao;
import com.mivarix.greendao.gen.DownloadInfoDao;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Singleton implementation of DownloadManagerImpl. Every method builds a fresh query, so apart
 * from the DAO field and the result fields, nothing is kept between calls.
 */
public class DownloadManger implements DownloadManagerImpl{

    /**
     * Volatile so that the double-checked lock in getInstance never publishes a reference before
     * the object is fully constructed for other threads.
     */
    private static volatile DownloadManger mInstance;

    /**
     * Double-checked locking: the unlocked test skips synchronization once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static DownloadManger getInstance(){
        if(mInstance == null){
            synchronized(DownloadManger.class){
                if(mInstance == null){
                    mInstance = new DownloadManger();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fetched once, when the singleton is built, so MainApplication's DaoSession must be ready
     * before the first getInstance call. Only getAlreadyDownloadInfoListFromDao uses this field;
     * the other methods fetch the DAO again each time.
     */
    private AlreadyDownloadInfoDao alreadyDownloadInfoDao = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao();

    /**
     * Result slot for isSetDefaultRingByType, written by onNext during its synchronous subscribe
     * and reset to false before each call.
     */
    private boolean isSetSuccess = false;

    /**
     * Result slot shared by isAlreadyDownloaded, isMessageRingAlreadyDownloaded and
     * isBellRingAlreadyDownloaded; each of them resets it, subscribes and then reads it.
     */
    private boolean isAlreadyDownloaded;

    /**
     * 获取状态小于4的下载列表
     */
    @Override
    public Observable<List<DownloadInfo>> getDownloadInfoListFromDao(){
        // The query runs at subscription time, not when this method is called, and returns rows in
        // ascending Id order whose CurrentStatus is below 4.
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                subscriber.onNext(MainApplication.getContext().getDaoSession().getDownloadInfoDao().queryBuilder().orderAsc
                        (DownloadInfoDao.Properties.Id).where(DownloadInfoDao.Properties.CurrentStatus.lt(4)).list());
            }
        });
    }

    /**
     * 是否在下载状态
     */
    @Override
    public Observable<DownloadInfo> isDownloading(){
        // Loads every download row in Id order, whatever its status, and picks the single row to
        // report as active.
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                subscriber.onNext(MainApplication.getContext().getDaoSession().getDownloadInfoDao().queryBuilder().orderAsc(DownloadInfoDao.Properties.Id)
                        .list());
            }
        }).map(new Func1<List<DownloadInfo>, DownloadInfo>() {
            @Override
            public DownloadInfo call(List<DownloadInfo> downloadInfoList) {
                // Starts at index 0, so when no row has status 4, 1 or 0, the first row by Id is
                // returned.
                int returnPosition = 0;
                boolean isWaiting = false;
                if(downloadInfoList != null && downloadInfoList.size() > 0){
                    for(int i = 0; i < downloadInfoList.size(); i++){
                        // Status 4 and status 1 both end the scan at once, so whichever appears
                        // first by Id wins. For statuses [0, 2, 1], the row at index 2 is returned
                        // even though index 0 was recorded as waiting.
                        if(downloadInfoList.get(i).getCurrentStatus() == 4){
                            return downloadInfoList.get(i);
                        }
                        if(downloadInfoList.get(i).getCurrentStatus() == 1){
                            return downloadInfoList.get(i);
                        }
                        // Only the first status-0 row is remembered because isWaiting latches. For
                        // [2, 0, 3, 0], no 4 or 1 exists, so index 1 is returned.
                        if((downloadInfoList.get(i).getCurrentStatus() == 0) && !isWaiting){
                            //记录第一个状态为0的位置
                            isWaiting = true;
                            returnPosition = i;
                        }
                    }
                    return downloadInfoList.get(returnPosition);
                }else{
                    // An empty or null list maps to null, which RxJava 1 passes through onNext, so
                    // subscribers must check for it.
                    return null;
                }
            }
        });
    }

    /**
     * 一键全部开始
     */
    @Override
    public Observable<Boolean> startAllDownload(){
        // Takes every download row in Id order, whatever its current status, and restarts them as
        // one queue.
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                subscriber.onNext(MainApplication.getContext().getDaoSession().getDownloadInfoDao().queryBuilder().orderAsc(DownloadInfoDao.Properties.Id)
                        .list());
            }
        }).map(new Func1<List<DownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<DownloadInfo> downloadInfoList) {
                // With nothing to start, false is emitted and DownloadTask is never called.
                if(downloadInfoList == null || downloadInfoList.size() == 0){
                    return false;
                }
                for(int i = 0; i < downloadInfoList.size(); i++){
                    // The lowest Id gets status 1 and every other row gets 0; three rows become 1,
                    // 0, 0.
                    if(i == 0){
                        //找第一个
                        downloadInfoList.get(i).setCurrentStatus(1);
                    }else{
                        downloadInfoList.get(i).setCurrentStatus(0);
                    }
                }
                // All new statuses go to DownloadTask for storing before the first row is started,
                // in that order.
                DownloadTask.getInstance().updateAllDownloadInfoDao(downloadInfoList);
                //从头开始下载
                DownloadTask.getInstance().start(downloadInfoList.get(0));
                return true;
            }
        });
    }

    /**
     * 获取已下载的铃声信息
     */
    @Override
    public Observable<List<AlreadyDownloadInfo>> getRingInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // Ring-group rows with QualityType 3, 4 or 6 from the downloaded table, oldest Id
                // first.
                subscriber.onNext(MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderAsc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(Integer.valueOf(3),
                                Integer.valueOf(4),Integer.valueOf(6)))
                        .list());
            }
        });
    }

    /**
     * 删除铃声
     */
    @Override
    public Observable<Boolean> deleteRingSong(final AlreadyDownloadInfo songData) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // The row is deleted before the file, so if file deletion throws, the row is
                    // already gone and false is still emitted.
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().delete(songData);
                    // The file is looked up as the fixed /mivarix/ folder on external storage plus
                    // the stored name, not the row's own file path.
                    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                    FileUtils.deleteFile(fileStoreDir + songData.getFileName());
                    subscriber.onNext(true);
                }catch(Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * 设置系统默认铃声
     */
    @Override
    public Observable<Boolean> setDefaultRingSong(final AlreadyDownloadInfo alreadyDownloadInfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // Finds the current holders of QualityType 6. Only the first one found is
                    // demoted to 3; any further ones keep 6.
                    List<AlreadyDownloadInfo> defaultRingList = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                            .queryBuilder().where(AlreadyDownloadInfoDao.Properties.QualityType.eq(6)).list();
                    if(defaultRingList.size() > 0){
                        //将原来的默认铃声恢复为普通铃声
                        AlreadyDownloadInfo defaultRing = defaultRingList.get(0);
                        defaultRing.setQualityType(3);
                        MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().update(defaultRing);
                    }
                    // The chosen row becomes 6, and its DownloadedTime becomes the current
                    // millisecond count as text, which marks it as newest for queries sorted by
                    // DownloadedTime.
                    alreadyDownloadInfo.setQualityType(6);
                    alreadyDownloadInfo.setDownloadedTime(System.currentTimeMillis() + "");
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().update(alreadyDownloadInfo);
                    subscriber.onNext(true);
                }catch(Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * 设置系统铃声(包括闹铃 来电)
     */
    @Override
    public Observable<Boolean> setDefaultRingByType(final AlreadyDownloadInfo alreadyDownloadInfo, final int type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // Every row already holding the requested type is demoted, not only the first
                    // as in setDefaultRingSong.
                    List<AlreadyDownloadInfo> defaultRingList = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                            .queryBuilder().where(AlreadyDownloadInfoDao.Properties.QualityType.eq(type)).list();
                    if(defaultRingList!=null && defaultRingList.size()>0){
                        //将原有该类型的默认铃声恢复为普通铃声
                        for(AlreadyDownloadInfo info : defaultRingList){
                            // The demoted value depends only on the requested type: the
                            // message-ring default goes back to MESSAGE_RING, and every other type
                            // goes to BELL_RING.
                            if(type == SongQuality.DEFAULT_MESSAGE_RING.getQuaNum()){
                                info.setQualityType(SongQuality.MESSAGE_RING.getQuaNum());
                            }else {
                                info.setQualityType(SongQuality.BELL_RING.getQuaNum());
                            }
                            MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().update(info);
                        }
                    }
                    // If the chosen row already had this type, the loop demoted it and this line
                    // sets it back, so it ends as the only row holding the type.
                    alreadyDownloadInfo.setQualityType(type);
                    alreadyDownloadInfo.setDownloadedTime(System.currentTimeMillis() + "");
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().update(alreadyDownloadInfo);
                    subscriber.onNext(true);
                }catch(Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    @Override
    public Boolean isSetDefaultRingByType(AlreadyDownloadInfo alreadyDownloadInfo, int type) {
        // Reset first, so a run that never reaches onNext returns false instead of the previous
        // call's value.
        isSetSuccess = false;
        // No scheduler is applied, so Observable.create runs on this thread and onNext has set the
        // field before subscribe returns.
        setDefaultRingByType(alreadyDownloadInfo,type).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                isSetSuccess = aBoolean;
            }
        });
        return isSetSuccess;
    }

    /**
     * 删除已经下载的歌曲
     */
    @Override
    public Observable<Boolean> deleteAlreadyDownloadSong(final List<Long> keys){
        // Removes a batch of downloaded rows by primary key, together with their files in the
        // /mivarix/ folder.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                    AlreadyDownloadInfoDao alreadyDownloadInfoDao = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao();
                    // Each row is loaded only for its file name. For a key with no row, load
                    // returns null and the call throws, so false is emitted with files for earlier
                    // keys already deleted and no rows removed.
                    for(int i = 0; i< keys.size(); i++){
                        FileUtils.deleteFile(fileStoreDir+alreadyDownloadInfoDao.load(keys.get(i)).getFileName());
                    }
                    // Rows are removed in one transaction, and only after every file deletion has
                    // run.
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteByKeyInTx(keys);
                    subscriber.onNext(true);
                }catch (Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * 获取系统默认铃声歌曲是哪首
     */
    @Override
    public Observable<AlreadyDownloadInfo> getDefaultRingSong(){
        return Observable.create(new Observable.OnSubscribe<AlreadyDownloadInfo>() {
            @Override
            public void call(Subscriber<? super AlreadyDownloadInfo> subscriber) {
                // Emits the first QualityType 6 row. When none exists, nothing is emitted at all,
                // so subscribers get no onNext.
                List<AlreadyDownloadInfo> defaultRingList = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().where(AlreadyDownloadInfoDao.Properties.QualityType.eq(6)).list();
                if(defaultRingList.size() > 0){
                    AlreadyDownloadInfo defaultRing = defaultRingList.get(0);
                    subscriber.onNext(defaultRing);
                }
            }
        });
    }

    /**
     * 删除已经下载歌曲单曲
     */
    @Override
    public Observable<Boolean> deleteAlreadyDownloadOneSong(final SongData songData){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // The row is deleted by its database id and fileUrl is used as a full path,
                    // not joined with the /mivarix/ directory.
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteByKey(songData.id);
                    FileUtils.deleteFile(songData.fileUrl);
                    subscriber.onNext(true);
                }catch (Exception e){
                    // A failure after deleteByKey leaves the row removed even though false is
                    // emitted.
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * 获取已经下载歌曲和正在下载的歌曲songid列表
     */
    @Override
    public Observable<List<Long>> getAlreadyDownloadInfoListAndDownloadingFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                // Every DownloadInfo row counts, whatever its QualityType, while downloaded rows
                // are limited to QualityType 0 to 2.
                List<DownloadInfo> downloadInfoList = MainApplication.getContext().getDaoSession().getDownloadInfoDao()
                        .loadAll();
                List<AlreadyDownloadInfo> alreadyDownloadInfoList = MainApplication.getContext().getDaoSession()
                        .getAlreadyDownloadInfoDao().queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)))
                        .list();
                // Download ids come first, then downloaded ids with the newest Id first. A song
                // present in both tables appears twice in the list.
                List<Long> songIds = new ArrayList<Long>();
                for(DownloadInfo downloadInfo:downloadInfoList){
                    songIds.add(Long.valueOf(downloadInfo.getSongId()));
                }
                for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                    songIds.add(Long.valueOf(alreadyDownloadInfo.getSongId()));
                }
                subscriber.onNext(songIds);
            }
        });
    }

    /**
     * 获取已经下载铃声和正在下载的铃声songid列表
     */
    @Override
    public Observable<List<Long>> getAlreadyRingDownloadInfoListAndDownloadingFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                // The same merge as the song version but limited to rings: download rows with
                // QualityType 3 or 4, and downloaded rows with 3, 4 or 6.
                List<DownloadInfo> downloadInfoList = MainApplication.getContext().getDaoSession().getDownloadInfoDao()
                        .queryBuilder().where(DownloadInfoDao.Properties.QualityType.in(
                                Integer.valueOf(3), Integer.valueOf(4))).list();
                List<AlreadyDownloadInfo> alreadyDownloadInfoList = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(6)))
                        .list();
                List<Long> songIds = new ArrayList<Long>();
                for(DownloadInfo downloadInfo:downloadInfoList){
                    songIds.add(Long.valueOf(downloadInfo.getSongId()));
                }
                for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                    songIds.add(Long.valueOf(alreadyDownloadInfo.getSongId()));
                }
                subscriber.onNext(songIds);
            }
        });
    }

    /**
     * 获取已经下载的短信铃声列表
     */
    @Override
    public Observable<List<AlreadyDownloadInfo>> getAlreadyDownloadMessageRingListAndDownloadingFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // Message rings are QualityType 7 and 9, newest Id first. Only the downloaded
                // table is read, and the raw rows are emitted.
                List<AlreadyDownloadInfo> alreadyDownloadInfoList = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                Integer.valueOf(7), Integer.valueOf(9)))
                        .list();

                subscriber.onNext(alreadyDownloadInfoList);
            }
        });
    }

    /**
     * 获取已经下载的来电铃声列表
     */
    @Override
    public Observable<List<AlreadyDownloadInfo>> getAlreadyDownloadBellRingListAndDownloadingFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // Bell rings are QualityType 8 and 10, newest Id first. As with message rings,
                // only the downloaded table is read.
                List<AlreadyDownloadInfo> alreadyDownloadInfoList = MainApplication.getContext().getDaoSession()
                        .getAlreadyDownloadInfoDao().queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                               Integer.valueOf(8), Integer.valueOf(10)))
                        .list();

                subscriber.onNext(alreadyDownloadInfoList);
            }
        });
    }

    /**
     * 删除正在下载的歌曲
     */
    @Override
    public Observable<Boolean> deleteDownloadingOneSong(final DownloadInfo downloadInfo){
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // Only the file at the row's own path plus name is removed. The DownloadInfo
                    // row stays, and DownloadTask is not asked to stop.
                    FileUtils.deleteFile(downloadInfo.getFilePath() + downloadInfo.getFileName());
                    subscriber.onNext(true);
                }catch (Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> isAlreadyDownloadedFromDao(final String songId) {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // Songs with QualityType 0 to 2, sorted by DownloadedTime. The order does not
                // change the answer, which comes from a linear scan for an equal songId.
                List<AlreadyDownloadInfo> list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(Integer.valueOf(0),
                                Integer.valueOf(1),Integer.valueOf(2)))
                        .list();
                subscriber.onNext(list);
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<AlreadyDownloadInfo> alreadyDownloadInfoList) {
                if(alreadyDownloadInfoList != null){
                    for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                        // Exact match with equals, so a null songId argument matches no row.
                        if(alreadyDownloadInfo.getSongId().equals(songId)){
                            return true;
                        }
                    }
                    return false;
                }else{
                    return false;
                }
            }
        });
    }

    @Override
    public Boolean isAlreadyDownloaded(String songId) {
        // Same synchronous pattern as isSetDefaultRingByType. A query error reaches the empty
        // onError and leaves the result false.
        isAlreadyDownloaded = false;
        isAlreadyDownloadedFromDao(songId).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                isAlreadyDownloaded = aBoolean;
            }
        });
        return isAlreadyDownloaded;
    }

    /**
     * 短信铃声是否已下载
     */
    @Override
    public Observable<Boolean> isMessageRingAlreadyDownloadedFromDao(final String songId) {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // The same scan as isAlreadyDownloadedFromDao, but over message rings with
                // QualityType 7 and 9.
                List<AlreadyDownloadInfo> list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(Integer.valueOf(7),
                                Integer.valueOf(9)))
                        .list();
                subscriber.onNext(list);
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<AlreadyDownloadInfo> alreadyDownloadInfoList) {
                if(alreadyDownloadInfoList != null){
                    for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                        if(alreadyDownloadInfo.getSongId().equals(songId)){
                            return true;
                        }
                    }
                    return false;
                }else{
                    return false;
                }
            }
        });
    }

    @Override
    public Boolean isMessageRingAlreadyDownloaded(String songId) {
        // Shares isAlreadyDownloaded with the other two checks, so the value means something only
        // right after this subscribe returns.
        isAlreadyDownloaded = false;
        isMessageRingAlreadyDownloadedFromDao(songId).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                isAlreadyDownloaded = aBoolean;
            }
        });
        return isAlreadyDownloaded;
    }

    /**
     * 来电铃声是否已下载
     */
    @Override
    public Observable<Boolean> isBellRingAlreadyDownloadedFromDao(final String songId) {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // The same scan again, over bell rings with QualityType 8 and 10.
                List<AlreadyDownloadInfo> list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(Integer.valueOf(8),
                                Integer.valueOf(10)))
                        .list();
                subscriber.onNext(list);
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<AlreadyDownloadInfo> alreadyDownloadInfoList) {
                if(alreadyDownloadInfoList != null){
                    for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                        if(alreadyDownloadInfo.getSongId().equals(songId)){
                            return true;
                        }
                    }
                    return false;
                }else{
                    return false;
                }
            }
        });
    }

    @Override
    public Boolean isBellRingAlreadyDownloaded(String songId) {
        // Resets and reads the same shared field as the song and message-ring checks.
        isAlreadyDownloaded = false;
        isBellRingAlreadyDownloadedFromDao(songId).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                isAlreadyDownloaded = aBoolean;
            }
        });
        return isAlreadyDownloaded;
    }

    /**
     * 分类获取已下载的铃声列表
     */
    @Override
    public Observable<List<RingData>> getAlreadyDownloadRingListByType(final int type) {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                List<AlreadyDownloadInfo> list = null;
                // Each stored ring type pairs with type plus 2. Type 4 reads 3, 4 and 6, 7 reads 7
                // and 9, and 8 reads 8 and 10; any other value reads only type and type plus 2.
                if(type==4){
                    list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                            .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                            .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                    3,type,
                                    type+2))
                            .list();
                }else{
                    list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                            .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                            .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                    type,
                                    type+2))
                            .list();
                }
                subscriber.onNext(list);
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, List<RingData>>() {
            @Override
            public List<RingData> call(List<AlreadyDownloadInfo> alreadyDownloadInfoList) {
                List<RingData> ringDataList = new ArrayList<>();
                if(alreadyDownloadInfoList != null){
                    for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList) {
                        SongData songData = new SongData();
                        songData.songid = alreadyDownloadInfo.getSongId();
                        songData.singername = alreadyDownloadInfo.getSingerName();
                        songData.songname = alreadyDownloadInfo.getFileName();
                        songData.id = alreadyDownloadInfo.getId();
                        songData.singerpicpath = alreadyDownloadInfo.getPicUrl();
                        // fileUrl joins the row's file path and name, giving the full path that
                        // deleteAlreadyDownloadRing later uses for MediaStore and
                        // FileUtils.deleteFile.
                        songData.fileUrl = alreadyDownloadInfo.getFilePath() + alreadyDownloadInfo.getFileName();
                        songData.lyricUrl = alreadyDownloadInfo.getLyricUrl();
                        songData.songidInt = Integer.valueOf(alreadyDownloadInfo.getSongId());
                        songData.qualityType = alreadyDownloadInfo.getQualityType();
                        songData.tagDesc = alreadyDownloadInfo.getTagDesc();
                        //铃声去除后缀
                        if(songData.songname.contains("振铃.mp3")) {
                            songData.songname = songData.songname.replace("振铃.mp3","");
                        }
                        if(songData.songname.contains("短信铃.mp3")) {
                            songData.songname = songData.songname.replace("短信铃.mp3","");
                        }
                        if(songData.songname.contains("闹铃.mp3")) {
                            songData.songname = songData.songname.replace("闹铃.mp3","");
                        }
                        RingData ringData = new RingData(songData,9);
                        ringDataList.add(ringData);
                    }
                }
                return  ringDataList;
            }
        });
    }

    /**
     * Result slot for deleteAlreadyDownloadRing, set during its synchronous subscribe.
     */
    private boolean isRingDeleted;
    @Override
    public Boolean deleteAlreadyDownloadRing(final RingData ringData) {
        isRingDeleted = false;
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    // Matches on both songid and qualityType, so a song stored as two ring types
                    // is deleted one type at a time; only the first match is removed.
                    List<AlreadyDownloadInfo> list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                            .queryBuilder().where(
                                    AlreadyDownloadInfoDao.Properties.SongId.eq(ringData.songid),
                                    AlreadyDownloadInfoDao.Properties.QualityType.eq(ringData.qualityType)).build().list();
                    if(list!=null && list.size()!=0){
                        MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().delete(list.get(0));
                        // For QualityType 10, 9 and 6, the MediaStore entry whose DATA column
                        // equals the file path is deleted as well, before the file itself.
                        if(ringData.qualityType == 10 || ringData.qualityType == 9
                                || ringData.qualityType == 6){
                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringData.fileUrl);
                            MainApplication.getContext().getContentResolver().delete(uri,MediaStore.MediaColumns.DATA +"=?",
                                    new String[]{ringData.fileUrl});
                        }
                        FileUtils.deleteFile(ringData.fileUrl);
                        subscriber.onNext(true);
                    }else{
                        // With no matching row, false is emitted, and neither MediaStore nor the
                        // file is touched.
                        subscriber.onNext(false);
                    }
                }catch (Exception e){
                    subscriber.onNext(false);
                }
            }
        }).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                isRingDeleted = aBoolean;
            }
        });
        // Correct only because the Observable above runs on this thread, so onNext has already run
        // when the field is read.
        return isRingDeleted;
    }

    /**
     * 获取已经下载的列表
     */
    @Override
    public Observable<List<SongData>> getAlreadyDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // Songs with QualityType 0 to 2, newest DownloadedTime first, converted to
                // SongData for the list screens.
                List<AlreadyDownloadInfo> list = MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao()
                        .queryBuilder().orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(
                                Integer.valueOf(0),
                                Integer.valueOf(1),
                                Integer.valueOf(2)))
                        .list();
                subscriber.onNext(list);
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, List<SongData>>() {
            @Override
            public List<SongData> call(List<AlreadyDownloadInfo> alreadyDownloadInfoList) {
                List<SongData> songList = new ArrayList<SongData>();
                if(alreadyDownloadInfoList != null){
                    for(AlreadyDownloadInfo alreadyDownloadInfo:alreadyDownloadInfoList){
                        // Rows with an empty DownloadedTime get "0" written back through the field
                        // DAO while mapping. This read therefore writes to the database, and those
                        // rows are not re-sorted in this emission.
                        if(TextUtils.isEmpty(alreadyDownloadInfo.getDownloadedTime())){
                            alreadyDownloadInfo.setDownloadedTime("0");
                            alreadyDownloadInfoDao.update(alreadyDownloadInfo);
                        }
                        SongData songData = new SongData();
                        songData.songid = alreadyDownloadInfo.getSongId();
                        songData.singername = alreadyDownloadInfo.getSingerName();
                        // tagDesc falls back to the singer name only when it is null, not when it
                        // is empty.
                        songData.tagDesc = alreadyDownloadInfo.getTagDesc()==null?alreadyDownloadInfo.getSingerName():alreadyDownloadInfo.getTagDesc();
                        songData.songname = alreadyDownloadInfo.getFileName();
                        songData.id = alreadyDownloadInfo.getId();
                        songData.singerpicpath = alreadyDownloadInfo.getPicUrl();
                        songData.fileUrl = alreadyDownloadInfo.getFilePath() + alreadyDownloadInfo.getFileName();
                        songData.lyricUrl = alreadyDownloadInfo.getLyricUrl();
                        songData.songidInt = Integer.valueOf(alreadyDownloadInfo.getSongId());
                        songData.qualityType = alreadyDownloadInfo.getQualityType();
                        // Unlike the ring list, the name keeps its suffix here. Any name
                        // containing 振铃 gets listType 2, and all others get 1.
                        if(songData.songname.contains("振铃")) {
                            songData.listType = 2;
                        }else{
                            songData.listType = 1;
                        }
                        songList.add(songData);
                    }
                }
                return songList;
            }
        });
    }

    /**
     * 删除所有下载好的
     */
    @Override
    public Observable<Boolean> deleteAllAlreadyDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                    // Only the files listed in the downloaded table are deleted, then the table is
                    // emptied.
                    for (AlreadyDownloadInfo info : MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll()) {
                        FileUtils.deleteFile(fileStoreDir + info.getFileName());
                    }
                    MainApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteAll();
                    subscriber.onNext(true);
                }catch (Exception e){
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * 删除所有
     */
    @Override
    public Observable<Boolean> deleteAllDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                // File paths are built from the fixed /mivarix/ directory plus the file name, not
                // from each row's own file path. Every row is removed, whatever its status.
                String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                List<DownloadInfo> downloadInfos = MainApplication.getContext().getDaoSession().getDownloadInfoDao().loadAll();
                for(int i=0;i<downloadInfos.size();i++){
                    FileUtils.deleteFile(fileStoreDir+downloadInfos.get(i).getFileName());
                }
                MainApplication.getContext().getDaoSession().getDownloadInfoDao().deleteAll();
                subscriber.onNext(downloadInfos);
            }
        }).map(new Func1<List<DownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<DownloadInfo> downloadInfos) {
                // stop is called for each row after its file and table row are gone. size counts
                // each call and equals the list size once the loop ends, so true is emitted unless
                // stop throws, which map forwards to onError.
                int size = 0;
                for(DownloadInfo info : downloadInfos){
                    DownloadTask.getInstance().stop(info);
                    size++;
                }
                return size==downloadInfos.size()?true:false;
            }
        });
    }

}
