/*
 * Keeps two greenDAO tables in step with audio files on external storage: DownloadInfo rows track
 * downloads in progress and AlreadyDownloadInfo rows track finished ones. Most operations are
 * wrapped in Observable.create, so their database and file work runs only when something
 * subscribes, on the subscribing thread, and emits one value. deleteDownloadInfoDao is the
 * hand-off between the tables: it drops a DownloadInfo row and, for a finished download, inserts a
 * matching AlreadyDownloadInfo row. Listing and lookup queries only see finished rows whose
 * quality type is 0, 1 or 2, while the bulk delete clears every finished row.
 */
package android.changker.com.commoncomponent.download;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.utils.FileUtils;
import android.os.Environment;
import android.text.TextUtils;

import com.mivarix.greendao.gen.AlreadyDownloadInfoDao;
import com.mivarix.greendao.gen.DownloadInfoDao;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 下载管理类
 *
 */
public class DownloadManger implements DownloadManagerImpl {
    /**
     * Shared instance built lazily by getInstance; volatile lets the double-checked lock hand
     * other threads a fully constructed object.
     */
    private static volatile DownloadManger mInstance;

    /**
     * Both DAOs are cached from the DaoSession at construction and used by the synchronous insert,
     * update and delete methods, while most Observable methods fetch their DAO from the session
     * again.
     */
    private DownloadInfoDao downloadInfoDao;

    private AlreadyDownloadInfoDao alreadyDownloadInfoDao;

    /**
     * Source of primary keys for finished-download rows; see deleteDownloadInfoDao.
     */
    private SecureRandom random;

    public DownloadManger() {
        downloadInfoDao = BaseApplication.getContext().getDaoSession().getDownloadInfoDao();
        alreadyDownloadInfoDao = BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao();
        random = new SecureRandom();
    }

    public static DownloadManger getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManger.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (mInstance == null) {
                    mInstance = new DownloadManger();
                }
            }
        }
        return mInstance;
    }

    @Override
    public Observable<List<DownloadInfo>> getDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                // Rows with status 5 or above are left out; an empty table emits an empty list.
                subscriber.onNext(BaseApplication.getContext().getDaoSession()
                        .getDownloadInfoDao().queryBuilder()
                        .orderAsc(DownloadInfoDao.Properties.Id)
                        .where(DownloadInfoDao.Properties.CurrentStatus.lt(5))
                        .list());
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAlreadyDownloadSong(final List<Long> songId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    String fileStoreDir = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/mivarix/";
                    AlreadyDownloadInfoDao alreadyDownloadInfoDao = BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao();
                    // A key with no row makes load return null and getFileName throw; the catch
                    // then emits false, files already removed stay removed, and no row is deleted
                    // because the rows go only after the loop.
                    for (int i = 0; i < songId.size(); i++) {
                        // Files are looked up by name under the fixed directory, not under each
                        // record's stored filePath.
                        FileUtils.deleteFile(fileStoreDir
                                + alreadyDownloadInfoDao.load(songId.get(i)).getFileName());
                    }
                    // All keys are removed in one transaction, so the rows go together or not at
                    // all.
                    BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteByKeyInTx(songId);
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onNext(false);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAlreadyDownloadOneSong(final SongData songData) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // The key is the record's primary key, which getAlreadyDownloadInfoListFromDao
                    // copies into SongData via setId. The row goes first, so if deleting the file
                    // throws, the record is already gone yet false is emitted.
                    BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteByKey(songData.getId());
                    FileUtils.deleteFile(songData.getFileUrl());
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onNext(false);
                }
            }
        });
    }

    @Override
    public Observable<List<Long>> getAlreadyDownloadInfoListAndDownloadingFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(Subscriber<? super List<Long>> subscriber) {
                // Every in-progress row, whatever its status, comes first in the result, followed
                // by finished rows of quality 0 to 2.
                List<DownloadInfo> downloadInfos = BaseApplication.getContext().getDaoSession().getDownloadInfoDao().loadAll();
                List<AlreadyDownloadInfo> alreadyDownloadInfos = BaseApplication.getContext().getDaoSession()
                        .getAlreadyDownloadInfoDao().queryBuilder()
                        .orderDesc(AlreadyDownloadInfoDao.Properties.Id)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(0, 1, 2))
                        .list();
                List<Long> songIds = new ArrayList<Long>();
                for (DownloadInfo downloadInfo : downloadInfos) {
                    // Song ids are stored as strings and parsed here; a non-numeric id throws
                    // NumberFormatException, which this method does not catch. A song present in
                    // both tables appears twice.
                    songIds.add(Long.valueOf(downloadInfo.getSongId()));
                }
                for (AlreadyDownloadInfo alreadyDownloadInfo : alreadyDownloadInfos) {
                    songIds.add(Long.valueOf(alreadyDownloadInfo.getSongId()));
                }
                subscriber.onNext(songIds);
            }
        });
    }

    @Override
    public Observable<Boolean> deleteDownloadingOneSong(final DownloadInfo downloadInfo) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Only the file at filePath plus fileName is removed; the DownloadInfo row
                    // stays in the table.
                    FileUtils.deleteFile(downloadInfo.getFilePath() + downloadInfo.getFileName());
                    subscriber.onNext(true);
                } catch (Exception e) {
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
                // The whole filtered table is loaded and scanned in the map step, so the ordering
                // does not change the answer.
                subscriber.onNext(BaseApplication.getContext().getDaoSession()
                        .getAlreadyDownloadInfoDao().queryBuilder()
                        .orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(0, 1, 2))
                        .list());
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<AlreadyDownloadInfo> alreadyDownloadInfos) {
                if (alreadyDownloadInfos != null) {
                    for (AlreadyDownloadInfo info : alreadyDownloadInfos) {
                        // Exact string match: songId "42" matches a record with songId "42" but
                        // not one with "042".
                        if (info.getSongId().equals(songId)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public Observable<DownloadInfo> isDownloading() {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                // Unlike getDownloadInfoListFromDao, no status filter is applied, so every row is
                // a candidate.
                subscriber.onNext(BaseApplication.getContext().getDaoSession()
                        .getDownloadInfoDao().queryBuilder()
                        .orderAsc(DownloadInfoDao.Properties.Id)
                        .list());
            }
        }).map(new Func1<List<DownloadInfo>, DownloadInfo>() {
            @Override
            public DownloadInfo call(List<DownloadInfo> downloadInfos) {
                if (downloadInfos != null && downloadInfos.size() > 0) {
                    int returnPosition = 0;
                    boolean flag = false;
                    // Picks the first row with status 1, failing that the first with status 0,
                    // failing that the first row. For statuses [2, 0, 1] it returns index 2, for
                    // [2, 0, 0] index 1, and for [2, 3] index 0.
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        if (downloadInfos.get(i).getCurrentStatus() == 1) {
                            return downloadInfos.get(i);
                        } else {
                            if (downloadInfos.get(i).getCurrentStatus() == 0 && !flag) {
                                returnPosition = i;
                                flag = true;
                            }
                        }
                    }
                    return downloadInfos.get(returnPosition);
                }
                // An empty table emits null rather than an empty result.
                return null;
            }
        });
    }

    @Override
    public Observable<List<SongData>> getAlreadyDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<AlreadyDownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<AlreadyDownloadInfo>> subscriber) {
                // DownloadedTime is compared as stored text; millisecond strings of equal length
                // sort newest first, and a backfilled "0" sorts after them on later queries.
                subscriber.onNext(BaseApplication.getContext().getDaoSession()
                        .getAlreadyDownloadInfoDao().queryBuilder()
                        .orderDesc(AlreadyDownloadInfoDao.Properties.DownloadedTime)
                        .where(AlreadyDownloadInfoDao.Properties.QualityType.in(0, 1, 2))
                        .list());
            }
        }).map(new Func1<List<AlreadyDownloadInfo>, List<SongData>>() {
            @Override
            public List<SongData> call(List<AlreadyDownloadInfo> alreadyDownloadInfos) {
                List<SongData> songDataList = new ArrayList<>();
                if (alreadyDownloadInfos != null) {
                    for (AlreadyDownloadInfo info : alreadyDownloadInfos) {

                        // 没有下载时间的记录补为"0"
                        if (TextUtils.isEmpty(info.getDownloadedTime())) {
                            // The write-back happens inside the map step, so each subscription
                            // also updates these rows through the cached DAO.
                            info.setDownloadedTime("0");
                            alreadyDownloadInfoDao.update(info);
                        }

                        SongData songData = new SongData();
                        songData.setSongid(info.getSongId());
                        songData.setSingername(info.getSingerName());
                        // A null tag description falls back to the singer name.
                        songData.setTagDesc(info.getTagDesc() == null ? info.getSingerName() : info.getTagDesc());
                        // Title is the file name up to the first ".mp3", so "Song.mp3" gives
                        // "Song"; a name without ".mp3" makes indexOf return -1 and substring
                        // throw.
                        songData.setSongname(info.getFileName().substring(
                                0, info.getFileName().indexOf(".mp3")));
                        // The record's primary key travels in SongData so
                        // deleteAlreadyDownloadOneSong can delete by it.
                        songData.setId(info.getId());
                        songData.setIscp(info.getIsCp());
                        songData.setPic(info.getPicUrl());
                        // Plain concatenation, so filePath must end with a separator for this to
                        // form a usable path.
                        songData.setFileUrl(info.getFilePath() + info.getFileName());
                        songData.setLyricUrl(info.getLyricUrl());
                        songData.setQualityType(info.getQualityType());
                        songDataList.add(songData);
                    }
                }
                return songDataList;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllAlreadyDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    String fileStoreDir = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/mivarix/";
                    // Each record's file is deleted from the fixed directory before the table is
                    // cleared.
                    List<AlreadyDownloadInfo> alreadyDownloadInfos = BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().loadAll();
                    for (AlreadyDownloadInfo info : alreadyDownloadInfos) {
                        FileUtils.deleteFile(fileStoreDir + info.getFileName());
                    }
                    // deleteAll removes every finished row, including quality types outside 0 to 2
                    // that the listings never show; if a file deletion throws first, no rows are
                    // removed and false is emitted.
                    BaseApplication.getContext().getDaoSession().getAlreadyDownloadInfoDao().deleteAll();
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onNext(false);
                }
            }
        });
    }

    @Override
    public Observable<Boolean> deleteAllDownloadInfoListFromDao() {
        return Observable.create(new Observable.OnSubscribe<List<DownloadInfo>>() {
            @Override
            public void call(Subscriber<? super List<DownloadInfo>> subscriber) {
                String fileStoreDir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/mivarix/";
                List<DownloadInfo> downloadInfos = BaseApplication.getContext().getDaoSession().getDownloadInfoDao().loadAll();
                for (int i = 0; i < downloadInfos.size(); i++) {
                    // Same fixed directory as the finished-download deletes; each row's filePath
                    // is not used.
                    FileUtils.deleteFile(fileStoreDir + downloadInfos.get(i).getFileName());
                }
                BaseApplication.getContext().getDaoSession().getDownloadInfoDao().deleteAll();
                // The emitted list is the one loaded before deleteAll, so the map step still sees
                // every removed record.
                subscriber.onNext(downloadInfos);
            }
        }).map(new Func1<List<DownloadInfo>, Boolean>() {
            @Override
            public Boolean call(List<DownloadInfo> downloadInfos) {
                // Counting a list's elements always yields its size, so this step emits true
                // whenever the deletion above completed; unlike the other delete methods,
                // exceptions above are not caught into false here.
                int count = 0;
                for (DownloadInfo downloadInfo : downloadInfos) {
                    count++;
                }
                if (count == downloadInfos.size()) {
                    return true;
                } else {
                    return false;

                }
            }
        });
    }

    /**
     * 按照id查找下载信息
     *
     * @param id id
     * @return 下载信息
     */
    public DownloadInfo getDownloadInfoById(long id) {
        // Synchronous primary-key lookup; greenDAO's load returns null when no row has that id.
        return BaseApplication.getContext().getDaoSession().getDownloadInfoDao().load(id);
    }

    /**
     * 插入下载信息
     */
    public long insertDownloadInfo(DownloadInfo downloadInfo) {
        // Returns the row id greenDAO assigns on insert.
        return downloadInfoDao.insert(downloadInfo);
    }

    /**
     * 更新下载信息
     */
    public void updateDownloadInfoDao(DownloadInfo downloadInfo) {
        downloadInfoDao.update(downloadInfo);
    }

    /**
     * 更新所有下载信息
     */
    public void updateAllDownloadInfoDao(List<DownloadInfo> downloadInfos) {
        // All rows are updated in one transaction.
        downloadInfoDao.updateInTx(downloadInfos);
    }

    /**
     * 删除下载信息
     *
     * @param downloadInfo 下载信息
     * @param isFinished   是否完成
     */
    public void deleteDownloadInfoDao(DownloadInfo downloadInfo, boolean isFinished) {
        // The in-progress row is deleted first, so if the insert below fails, the download is in
        // neither table.
        downloadInfoDao.delete(downloadInfo);
        if (isFinished){
            // The finished record copies the descriptive fields but not CurrentStatus or the
            // in-progress row's id; only a copied quality type of 0, 1 or 2 makes it visible to
            // the listings.
            AlreadyDownloadInfo alreadyDownloadInfo = new AlreadyDownloadInfo();
            alreadyDownloadInfo.setSongId(downloadInfo.getSongId());
            alreadyDownloadInfo.setFileName(downloadInfo.getFileName());
            alreadyDownloadInfo.setFilePath(downloadInfo.getFilePath());
            alreadyDownloadInfo.setPicUrl(downloadInfo.getPicUrl());
            alreadyDownloadInfo.setLyricUrl(downloadInfo.getLyricUrl());
            alreadyDownloadInfo.setUrl(downloadInfo.getUrl());
            alreadyDownloadInfo.setIsCp(downloadInfo.getIsCp());
            // The key is the absolute value of a random long rather than a database-assigned id.
            alreadyDownloadInfo.setId(Math.abs(random.nextLong()));
            alreadyDownloadInfo.setSingerName(downloadInfo.getSingerName());
            alreadyDownloadInfo.setQualityType(downloadInfo.getQualityType());
            alreadyDownloadInfo.setTagDesc(downloadInfo.getTagDesc());
            // Stored as a decimal millisecond string, which is the value
            // getAlreadyDownloadInfoListFromDao sorts on.
            alreadyDownloadInfo.setDownloadedTime("" + System.currentTimeMillis());
            alreadyDownloadInfoDao.insert(alreadyDownloadInfo);
        }
    }
}
