/*
 * Fetches playable, downloadable and ringtone resource entries for songs through SongHelper and
 * turns each raw entry into a SongRes with a derived size text, numeric quality, label and tag
 * line. Per-song lists go into a static LRU cache keyed by the numeric song id. Single-song
 * methods wrap their request in a DataSubscriber. The batch methods issue one request per id
 * through flatMap and, for playback, read the combined result back out of the cache when the
 * stream completes. Requests run on the io scheduler and deliver to subscribers on the Android
 * main thread, and the singleton needs a Context from withContext before any request, because
 * every request, toast and progress dialog uses mContext.
 */
package com.mivarix.data.soucre;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.Toast;

import com.elvishew.xlog.XLog;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.ProgressDialogHandler;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.remote.SongHelper;
import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResResult;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SongDataSource {
    /**
     * Lazily created singleton. getInstance and withContext both hand back this one object, so the
     * Context below is shared by every caller.
     */
    private static SongDataSource sInstance = null;
    /**
     * Used for SongHelper requests, toasts and progress dialogs. Only withContext sets it, so it
     * is null until that runs and afterwards holds whatever the last caller passed.
     */
    private Context mContext;
    /**
     * Per-song resource lists keyed by numeric song id, shared across the class. It stays null
     * until updateData stores the first network result, which is why every reader checks it for
     * null first.
     */
    private static LruCache<Long, List<SongRes>> sSongResMap;
    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * check inside the lock stops two threads that both saw null from each creating one.
     */
    public static SongDataSource getInstance() {
        if (sInstance == null) {
            synchronized (SongDataSource.class) {
                if (sInstance == null) {
                    sInstance = new SongDataSource();
                }
            }
        }
        return sInstance;
    }
    /**
     * Stores the context on this object and returns the singleton, so calls chain as
     * getInstance().withContext(ctx) followed by a request.
     */
    public SongDataSource withContext(Context context) {
        this.mContext = context;
        return sInstance;
    }

    /*获取播放资源*/
    public void getPlaySongRes(long songidInt, final ICallBack<List<SongRes>> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        //首先判断播放资源信息是否已经缓存
        if (!alwaysLoadFromNet && getSongResFromCache(songidInt) != null && getSongResFromCache(songidInt).size() != 0) {
            //获取缓存数据
            callBack.onStart(getSongResFromCache(songidInt));
            // A cache hit ends the call here: the callback gets only onStart with the cached list,
            // and this code sends no onNext or onCompleted for it.
            WoLog.d("getPlaySongRes", "get cache and force return");
        } else {
            // Network path, taken when reload is forced or the cache has no non-empty list for
            // songidInt. The subscriber converts the response, caches it and hands the list to
            // DataSubscriber.
            Subscriber<SongResResult> subscriber = new DataSubscriber<SongResResult, List<SongRes>>(callBack, mContext, isShowProgress) {
                @Override
                List<SongRes> getDataFromCache() {
                    return null;
                }

                @Override
                List<SongRes> changeFromNetResult(SongResResult songResResult) {
                    //添加数据至缓存区中
                    List<SongRes> songlist = new ArrayList<SongRes>();
                    try {
                        // An empty list is reported as an error and null is returned. A null list
                        // throws NullPointerException here, and the catch below turns that into
                        // onError plus an empty list.
                        if (songResResult.getList().size() == 0) {
                            callBack.onError(new Exception());
                            return null;
                        }
                        // Entries are converted in server order, which matters because the pickers
                        // later return the first matching entry.
                        for (SongResResult.ListEntity result : songResResult.getList()) {
                            songlist.add(changeSongRes(result));
                        }
                        if (songResResult.getList() != null && songResResult.getList().size() != 0) {
                            // The list is cached under the song id of the first entry, not under
                            // the songidInt argument, so later reads by songidInt hit only when
                            // the server returns that same id.
                            updateData(songResResult.getList().get(0).getSongid(), songlist);
                        }
                    } catch (Exception e) {
                        // After a conversion failure the error is reported, and the list as filled
                        // so far is still returned below.
                        callBack.onError(e);
                        WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                    }
                    return songlist;
                }
            };
            //获取用户信息
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // userid and msisdn fall back to empty strings when no user is stored. This request
            // sends resource type "1" with quality list "1,2,3"; the other single-song methods
            // differ mainly in the resource type.
            Observable<SongResResult> observable = SongHelper.getInstance(mContext).getSongRes(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(songidInt), null, "1", "1,2,3");
            // The request runs and is unsubscribed on the io scheduler, while the subscriber
            // receives its result on the Android main thread.
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }

    }

    /************************
     * 下载
     *****************************/
    public void getDownloadRes(long songidInt, final ICallBack<List<SongRes>> callBack, boolean isShowProgress) {
        // onStart gets null because download resources are never read from the cache, and the list
        // built below is never written to it either.
        callBack.onStart(null);
        Subscriber<SongResResult> subscriber = new DataSubscriber<SongResResult, List<SongRes>>(callBack, mContext, isShowProgress) {
            @Override
            List<SongRes> getDataFromCache() {
                return null;
            }

            @Override
            List<SongRes> changeFromNetResult(SongResResult songResResult) {
                List<SongRes> songlist = new ArrayList<SongRes>();
                try {
                    if (songResResult.getList().size() == 0) {
                        // An empty list shows a long toast through mContext before reporting the
                        // error. This works because the subscriber observes on the main thread.
                        Toast.makeText(SongDataSource.this.mContext, "当前歌曲暂时不支持下载功能 ", Toast.LENGTH_LONG).show();
                        callBack.onError(new Exception());
                        return null;
                    }
                    for (SongResResult.ListEntity result : songResResult.getList()) {
                        songlist.add(changeSongRes(result));
                    }
                } catch (Exception e) {
                    callBack.onError(e);
                    WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                }
                return songlist;
            }
        };

        //获取用户信息
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Resource type "4" separates this request from the play request, which sends "1" with the
        // same quality list.
        Observable<SongResResult> observable = SongHelper.getInstance(mContext).getSongRes(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(songidInt), null, "4", "1,2,3");
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /*****************************
     * 铃声
     **************************/
    //依据歌曲ID获取铃声1
    public void getSongRingResBySongid(String songid, final ICallBack<SongRes> callBack, boolean isShowProgress) {
        // Results are neither read from nor written to the cache. The converted list is narrowed
        // to one entry by getSongRingPlayRes, which returns null when no entry qualifies.
        Subscriber<SongResResult> subscriber = new DataSubscriber<SongResResult, SongRes>(callBack, mContext, isShowProgress) {
            @Override
            SongRes getDataFromCache() {
                return null;
            }

            @Override
            SongRes changeFromNetResult(SongResResult songResResult) {
                List<SongRes> songlist = new ArrayList<SongRes>();
                try {
                    if (songResResult.getList().size() == 0) {
                        callBack.onError(new Exception());
                        return null;
                    }
                    for (SongResResult.ListEntity result : songResResult.getList()) {
                        songlist.add(changeSongRes(result));
                    }
                } catch (Exception e) {
                    callBack.onError(e);
                    WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                }
                // This runs even after a caught failure, picking from whatever entries were
                // converted before it.
                return getSongRingPlayRes(songlist);
            }
        };
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Looks up by the songid string with contentid null; the contentid overload below does the
        // reverse.
        Observable<SongResResult> observable = SongHelper.getInstance(mContext).getSongRes(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, songid, null, "2", "1,2,3");
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //依据歌曲Contentid获取铃声2
    public void getSongRingRes(String contentid, final ICallBack<SongRes> callBack, boolean isShowProgress) {
        // Same flow as the songid lookup above, but keyed by content id. Nothing is cached.
        Subscriber<SongResResult> subscriber = new DataSubscriber<SongResResult, SongRes>(callBack, mContext, isShowProgress) {
            @Override
            SongRes getDataFromCache() {
                return null;
            }

            @Override
            SongRes changeFromNetResult(SongResResult songResResult) {
                List<SongRes> songlist = new ArrayList<SongRes>();
                try {
                    if (songResResult.getList().size() == 0) {
                        callBack.onError(new Exception());
                        return null;
                    }
                    for (SongResResult.ListEntity result : songResResult.getList()) {
                        songlist.add(changeSongRes(result));
                    }
                } catch (Exception e) {
                    callBack.onError(e);
                    WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                }
                return getSongRingPlayRes(songlist);
            }
        };
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // contentid is sent and songid is left null.
        Observable<SongResResult> observable = SongHelper.getInstance(mContext).getSongRes(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, null, contentid, "2", "1,2,3");
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //依据歌曲songidInt获取铃声3
    public Observable<SongResResult> getSongRingResSync(long songidInt) {
        // Returns the observable without subscribing or choosing schedulers, so the caller decides
        // the threads. Nothing is cached, and the resource type is the same "2" as the ring
        // lookups above.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        return SongHelper.getInstance(mContext).getSongResSync(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(songidInt), null, "2", "1,2,3");
    }

    //依据具体需求发起请求资源
    public Observable<SongResResult> getSongResSync(long songidInt, String resourceType, String quaType) {
        // Like getSongRingResSync, but the resource and quality codes come from the caller and
        // pass straight through.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        return SongHelper.getInstance(mContext).getSongResSync(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(songidInt), null, resourceType, quaType);
    }

    //早加载获取资源 即只加载资源信息并不显示加载等待框
    public void getSongResEarly(List<SongData> songlist) {
        // Warms the cache for a list of songs. The batch call stores every fetched list through
        // updateData while its callback ignores all events, and a null list does nothing.
        if (songlist != null) {
            List<Long> songidIntSet = new ArrayList<>();
            for (SongData songData : songlist) {
                songidIntSet.add(Long.valueOf(songData.songidInt));
            }
            // An empty id list is skipped, so the batch method never receives one from here.
            if (songidIntSet.size() != 0) {
                // alwaysLoadFromNet false lets a fully cached set return at once, and
                // isShowProgress false keeps the dialog hidden.
                getPlaySongResBatch(songidIntSet, new ICallBack<Map<Long, List<SongRes>>>() {
                    @Override
                    public void onStart(Map<Long, List<SongRes>> longListMap) {

                    }

                    @Override
                    public void onNext(Map<Long, List<SongRes>> longListMap) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                }, false, false);
            }
        }
    }

    /**
     * Picks a ring entry in two passes. The first pass takes the first RINGTONE entry with a
     * non-empty fileurl and type "3". Only if none exists does the second pass take the first
     * RINGWAV entry, whatever its url. A null list or no match gives null, and type must be
     * non-null for RINGTONE entries that have a url, since equals is called on it.
     */
    public SongRes getSongRingRes(List<SongRes> resList) {
        if (resList != null) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGTONE.getQuaNum() && !TextUtils.isEmpty(res.fileurl) && res.type.equals("3")) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGWAV.getQuaNum()) {
                    return res;
                }
            }
        }
        return null;
    }

    //保证返回播放的铃声
    public SongRes getSongRingPlayRes(List<SongRes> resList) {
        // Same two passes as getSongRingRes(List), except the first pass also rejects any fileurl
        // containing "dls?transid". For example, a RINGTONE entry with such a url is passed over
        // and a later RINGWAV entry is returned instead.
        if (resList != null) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGTONE.getQuaNum() && !TextUtils.isEmpty(res.fileurl) && res.type.equals("3") && !res.fileurl.contains("dls?transid")) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGWAV.getQuaNum()) {
                    return res;
                }
            }
        }
        return null;
    }

    /**
     * Picks one entry for a wanted quality with fallbacks, each pass returning the first match in
     * list order. RINGTONE falls back to RINGWAV. FLAC tries HIGH, NORMAL, then LOW. HIGH tries
     * FLAC, NORMAL, then LOW. NORMAL tries HIGH, FLAC, then LOW. Asking for FLAC on a list holding
     * NORMAL and HIGH entries returns the HIGH one. Any other fileType returns null without
     * touching the list, and for the four handled types resList must not be null.
     */
    public SongRes getSongTypeRes(int fileType, List<SongRes> resList) {
        if (fileType == SongQuality.RINGTONE.getQuaNum()) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGTONE.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.RINGWAV.getQuaNum()) {
                    return res;
                }
            }
        } else if (fileType == SongQuality.FLAC.getQuaNum()) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.FLAC.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.HIGH.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.NORMAL.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.LOW.getQuaNum()) {
                    return res;
                }
            }
        } else if (fileType == SongQuality.HIGH.getQuaNum()) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.HIGH.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.FLAC.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.NORMAL.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.LOW.getQuaNum()) {
                    return res;
                }
            }
        } else if (fileType == SongQuality.NORMAL.getQuaNum()) {
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.NORMAL.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.HIGH.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.FLAC.getQuaNum()) {
                    return res;
                }
            }
            for (SongRes res : resList) {
                if (res.fileType == SongQuality.LOW.getQuaNum()) {
                    return res;
                }
            }
        }
        return null;
    }

    /**
     * Ring lookup that uses the cache only when it holds a non-empty list for songidInt from which
     * getSongRingRes can pick an entry. A cached list with no ring entry therefore still triggers
     * a request.
     */
    public void getSongRingRes(final long songidInt, final ICallBack<SongRes> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        List<SongRes> cacheList = getSongResFromCache(songidInt);
        if (!alwaysLoadFromNet && cacheList != null && cacheList.size() != 0 && getSongRingRes(cacheList) != null) {
            //获取缓存数据
            callBack.onStart(getSongRingRes(cacheList));
            // The cached pick is delivered through onStart alone and the call ends.
            WoLog.d("setRingtone", "get cache and force return");
        } else {
            Subscriber<SongResResult> subscriber = new DataSubscriber<SongResResult, SongRes>(callBack, mContext, isShowProgress) {
                @Override
                SongRes getDataFromCache() {
                    // Offers DataSubscriber a ring pick from the cache as it stands when asked,
                    // not as it was at subscribe time.
                    return getSongRingRes(getSongResFromCache(songidInt));
                }

                @Override
                SongRes changeFromNetResult(SongResResult songResResult) {
                    //添加数据至缓存区中
                    List<SongRes> songlist = new ArrayList<SongRes>();
                    try {
                        if (songResResult.getList().size() == 0) {
                            callBack.onError(new Exception());
                            return null;
                        }
                        for (SongResResult.ListEntity result : songResResult.getList()) {
                            songlist.add(changeSongRes(result));
                        }
                        // Caches the whole converted list, not just the ring entry, so play and
                        // quality lookups for the same song can reuse it. The empty case has
                        // already returned above.
                        updateData(songResResult.getList().get(0).getSongid(), songlist);
                    } catch (Exception e) {
                        callBack.onError(e);
                        WoLog.e(e, "getPlaySongRes", "getPlaySongRes error", e.getMessage());
                    }
                    // Returns the ring pick from the fresh list, or null when none qualifies.
                    return getSongRingRes(songlist);
                }
            };
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // Resource type "3" is sent here, while the songid and contentid ring lookups send
            // "2".
            Observable<SongResResult> observable = SongHelper.getInstance(mContext).getSongRes(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(songidInt), null, "3", "1,2,3");
            observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /*********************批量获取歌曲资源信息*************************/
    private void getDownloadSongResBatch(final List<Long> songidIntSet, final ICallBack<Map<Long, List<SongRes>>> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        // The cache answers only when every id is cached and reload is not forced.
        if (!alwaysLoadFromNet && isAllLoaded(songidIntSet)) {
            //获取缓存
            callBack.onStart(getResBatchFromCache(songidIntSet));
            WoLog.d("getPlaySongRes", "get cache and force return");
        } else {
            Subscriber<SongResBatchResult> subscriber = new DataSubscriber<SongResBatchResult, Map<Long, List<SongRes>>>(callBack, mContext, isShowProgress) {
                @Override
                Map<Long, List<SongRes>> getDataFromCache() {
                    // Re-reads the batch from the cache, which may hold only some of the ids.
                    return getResBatchFromCache(songidIntSet);
                }
                @Override
                Map<Long, List<SongRes>> changeFromNetResult(SongResBatchResult songResBatchResult) {
                    return null;
                }
            };

            //获取用户信息
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            //批量获取指定歌曲的特定质量的信息
            SongHelper.getInstance(mContext).getSongResBatch(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, genIds(songidIntSet), null, "0", "1,2,3")
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    /**
     * A set whose ids are all cached is answered synchronously through onResult. An empty list
     * also counts as all cached once the cache exists.
     */
    public void getPlaySongResBatch(@NonNull List<Long> songidIntSet, @NonNull final CallBack<Map<Long, List<SongRes>>> callback, boolean isShowProgress) {
        if (isAllLoaded(songidIntSet)) {
            //获取缓存
            callback.onResult(getResBatchFromCache(songidIntSet));
            WoLog.d("getPlaySongRes", "get cache and force return");
        } else {
            // Otherwise the comma-joined id string is built inside the stream and one batch
            // request covers all ids. That request uses the application context from
            // MainApplication rather than mContext.
            Observable.just(songidIntSet).map(new Func1<List<Long>, String>() {
                @Override
                public String call(List<Long> idSet) {
                    return genIds(idSet);
                }
            }).flatMap(new Func1<String, Observable<SongResBatchResult>>() {
                @Override
                public Observable<SongResBatchResult> call(String ids) {
                    UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                    return SongHelper.getInstance(MainApplication.getContext()).getSongResBatch(userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, ids, null, "1", "1,2,3");
                }
            }).map(new Func1<SongResBatchResult, Map<Long, List<SongRes>>>() {

                @Override
                public Map<Long, List<SongRes>> call(SongResBatchResult songResBatchResult) {
                    return null;
                }
            }).subscribe(new Subscriber<Map<Long, List<SongRes>>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Map<Long, List<SongRes>> longListMap) {

                }
            });
        }
    }

    /*********************批量获取歌曲资源信息*************************/
    public void getPlaySongResBatch(final List<Long> songidIntSet, final ICallBack<Map<Long, List<SongRes>>> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        // Cache-only answer when reload is not forced and every id is cached.
        if (!alwaysLoadFromNet && isAllLoaded(songidIntSet)) {
            //获取缓存
            callBack.onStart(getResBatchFromCache(songidIntSet));
            WoLog.d("getPlaySongRes", "get cache and force return");
        } else {
            // On a forced reload, a complete cached set is still shown first so data is available
            // while fresh lists load; otherwise onStart gets null.
            if (isAllLoaded(songidIntSet)) {
                //已全部缓存时先返回缓存数据
                callBack.onStart(getResBatchFromCache(songidIntSet));
            } else {
                callBack.onStart(null);
            }
            //获取用户信息
            final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // One request per id, merged by flatMap, so responses arrive in completion order
            // rather than list order. This call passes resource type "1,2" and an extra trailing
            // argument 3 that the other getSongRes calls here omit.
            Observable.from(songidIntSet).flatMap(new Func1<Long, Observable<SongResResult>>() {
                @Override
                public Observable<SongResResult> call(Long id) {
                    return SongHelper.getInstance(mContext).getSongRes(
                            userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(id), null, "1,2", "1,2,3", 3);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Subscriber<SongResResult>() {
                // Built per subscription in the initializer below. It is created even when
                // isShowProgress is false but is only shown or dismissed when it is true.
                ProgressDialogHandler mProgressDialogHandler = null;
                // Never filled directly; onCompleted replaces it with a fresh read from the cache.
                Map<Long, List<SongRes>> resultMap = new LinkedHashMap<Long, List<SongRes>>();
                long begin;

                {
                    mProgressDialogHandler = new ProgressDialogHandler(mContext,
                            new ProgressDialogHandler.ProgressCancelListener() {
                                @Override
                                public void onCancelProgress() {
                                    // Cancelling the dialog unsubscribes, which stops pending
                                    // requests, so the callback then gets neither onCompleted nor
                                    // onError from this subscriber.
                                    onCancel();
                                }
                            }, true);
                }

                private void showProgressDialog() {
                    if (mProgressDialogHandler != null) {
                        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG)
                                .sendToTarget();
                    }
                }

                private void dismissProgressDialog() {
                    if (mProgressDialogHandler != null) {
                        mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG)
                                .sendToTarget();
                        // Clearing the handler makes a second dismiss, or a later show, do
                        // nothing.
                        mProgressDialogHandler = null;
                    }
                }

                /**
                 * 取消加载事件处理
                 */
                private void onCancel() {
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (isShowProgress) {
                        showProgressDialog();
                    }
                    // Recorded when the subscription starts, so the logged duration covers all
                    // per-id requests.
                    begin = System.currentTimeMillis();
                }

                @Override
                public void onCompleted() {
                    if (isShowProgress) {
                        dismissProgressDialog();
                    }
                    // The result is read back from the cache in songidIntSet order and holds only
                    // ids still cached. For ids [1, 2, 3] where 2 returned an empty list, the map
                    // has keys 1 and 3. Ids evicted from the 200-entry cache are also missing, and
                    // with no cache at all the map is null.
                    resultMap = getResBatchFromCache(songidIntSet);
                    callBack.onNext(resultMap);
                    callBack.onCompleted();
                    WoLog.d("onCompleted use time:" + (System.currentTimeMillis() - begin) + "ms");
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isShowProgress) {
                        dismissProgressDialog();
                    }
                    // A failed request ends the merged stream, so later responses are dropped and
                    // onCompleted does not follow.
                    callBack.onError(e);
                    WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                }

                @Override
                public void onNext(SongResResult songResResult) {
                    // Null or empty responses are skipped silently, so that id simply stays out of
                    // the final map.
                    if (songResResult.getList() == null || songResResult.getList().size() == 0) {
                        return;
                    }
                    try {
                        List<SongRes> songlist = new ArrayList<SongRes>();
                        for (SongResResult.ListEntity result : songResResult.getList()) {
                            songlist.add(changeSongRes(result));
                        }
                        // Caches under the first entry's songid. This cache write is the only way
                        // results reach onCompleted.
                        updateData(songResResult.getList().get(0).getSongid(), songlist);
                    } catch (Exception e) {
                        // Conversion errors reach the callback but do not stop the stream, so
                        // onNext and onCompleted can still follow this onError.
                        callBack.onError(e);
                        WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * For each song, returns one entry of the wanted fileType, chosen with getSongTypeRes's
     * fallbacks. onStart gets null because nothing is read from the cache, though every fetched
     * list is written to it.
     */
    public void getDownloadSongResBatch(@NonNull final List<Long> songidIntSet, @NonNull final int fileType, final ICallBack<Map<Long, SongRes>> callBack, boolean isShowProgress) {
        callBack.onStart(null);
        //获取用户信息
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // One request per id with resource type "4", merged as the responses complete.
        Observable.from(songidIntSet).flatMap(new Func1<Long, Observable<SongResResult>>() {
            @Override
            public Observable<SongResResult> call(Long id) {
                return SongHelper.getInstance(mContext).getSongRes(
                        userInfo == null ? "" : userInfo.userid, userInfo == null ? "" : userInfo.msisdn, String.valueOf(id), null, "4", "1,2,3");
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<SongResResult>() {
            ProgressDialogHandler mProgressDialogHandler = null;
            // Filled in onNext in response arrival order, keyed by the first entry's songid. A
            // value is null when getSongTypeRes finds no fitting entry, and ids with empty
            // responses or conversion errors get no key.
            Map<Long, SongRes> resultMap = new LinkedHashMap<Long, SongRes>();
            long begin;

            {
                mProgressDialogHandler = new ProgressDialogHandler(mContext,
                        new ProgressDialogHandler.ProgressCancelListener() {
                            @Override
                            public void onCancelProgress() {
                                // Cancelling the dialog unsubscribes, so the callback then gets
                                // neither onCompleted nor onError.
                                onCancel();
                            }
                        }, true);
            }

            /**
             * 取消加载事件处理
             */
            private void onCancel() {
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            private void showProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG)
                            .sendToTarget();
                }
            }

            private void dismissProgressDialog() {
                if (mProgressDialogHandler != null) {
                    mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG)
                            .sendToTarget();
                    mProgressDialogHandler = null;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Logs the requested ids before timing starts.
                WoLog.d(songidIntSet);
                begin = System.currentTimeMillis();
                if (isShowProgress) {
                    showProgressDialog();
                }
            }

            @Override
            public void onCompleted() {
                // The map is delivered before the dialog is dismissed, and the callback receives
                // the same map object that onNext filled.
                callBack.onNext(resultMap);
                callBack.onCompleted();
                if (isShowProgress) {
                    dismissProgressDialog();
                }
                WoLog.d("onCompleted use time:" + (System.currentTimeMillis() - begin) + "ms");
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request ends the stream, so the map gathered so far is never delivered.
                if (isShowProgress) {
                    dismissProgressDialog();
                }
                callBack.onError(e);
                WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
            }

            @Override
            public void onNext(SongResResult songResResult) {
                if (songResResult.getList() == null || songResResult.getList().size() == 0) {
                    return;
                }
                try {
                    List<SongRes> songlist = new ArrayList<SongRes>();
                    for (SongResResult.ListEntity result : songResResult.getList()) {
                        songlist.add(changeSongRes(result));
                    }
                    updateData(songResResult.getList().get(0).getSongid(), songlist);
                    // With fileType HIGH and a response holding only NORMAL and LOW entries, the
                    // NORMAL entry is stored here.
                    resultMap.put(songResResult.getList().get(0).getSongid(), getSongTypeRes(fileType, songlist));//加入数据到Map中
                } catch (Exception e) {
                    // Only logged, so the callback never hears of a conversion failure and that id
                    // is simply absent.
                    WoLog.e(e, "getPlaySongRes", "getPlaySongRes error:", e.getMessage());
                }
            }
        });
    }

    /**
     * Joins ids with commas, so [101, 202] gives "101,202". The list must not be empty: the
     * trailing comma is dropped by cutting the last character, and for an empty list substring(0,
     * -1) throws StringIndexOutOfBoundsException.
     */
    private String genIds(List<Long> songidIntSet) {
        String songids = "";
        for (long songidInt : songidIntSet) {
            songids += songidInt + ",";
        }
        return songids.substring(0, songids.length() - 1);
    }

    //获取批量的缓存
    private Map<Long, List<SongRes>> getResBatchFromCache(List<Long> songidIntSet) {
        // Null when no cache exists yet, and callers pass that on as is. Otherwise it is a map in
        // songidIntSet order holding only the cached ids.
        Map<Long, List<SongRes>> resultMap = null;
        if (sSongResMap != null) {
            resultMap = new LinkedHashMap<Long, List<SongRes>>();
            for (long songidInt : songidIntSet) {
                // Each get also marks the entry as recently used in the LruCache, which delays its
                // eviction.
                if (sSongResMap.get(songidInt) != null) {
                    resultMap.put(songidInt, sSongResMap.get(songidInt));
                }
            }
        }
        return resultMap;
    }

    /**
     * True only if the cache exists and holds every id. An empty list gives true once the cache
     * exists, and any list gives false before the first cache write.
     */
    private boolean isAllLoaded(List<Long> songidIntSet) {
        if (sSongResMap != null) {
            for (long songidInt : songidIntSet) {
                if (sSongResMap.get(songidInt) == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a new SongRes from one raw entry, copying its fields and deriving the size text,
     * numeric quality, quality label and tag line.
     */
    private SongRes changeSongRes(SongResResult.ListEntity resultEntity) {
        SongRes res = new SongRes();
        res.contentid = resultEntity.getContentid();
        res.duration = resultEntity.getDuration();
        res.expiredate = resultEntity.getExpiredate();
        res.fileformat = resultEntity.getFileformat();
        res.fileml = resultEntity.getFileml();
        res.type = resultEntity.getType();
        res.fileplaypath = resultEntity.getFileplaypath();
        res.filesize = resultEntity.getFilesize();
        res.filesizeDes = getFileSizeDes(res.filesize);
        res.fileurl = resultEntity.getFileurl();
        res.fileurl2 = resultEntity.getFileurl2();
        res.id = resultEntity.getId();
        res.lyricurl = resultEntity.getLyricurl();
        res.name = resultEntity.getName();
        res.needredirect = resultEntity.getNeedredirect();
        res.picurl = resultEntity.getPicurl();
        res.pricedesc = resultEntity.getPricedesc();
        res.quatype = resultEntity.getQuatype();
        res.resourceoptcode = resultEntity.getResourceoptcode();
        res.singer = resultEntity.getSinger();
        // The song id is kept both as the number and as its decimal string.
        res.songidInt = resultEntity.getSongid();
        res.songid = String.valueOf(resultEntity.getSongid());
        res.spid = resultEntity.getSpid();
        res.subservicetype = resultEntity.getSubservicetype();
        res.voteflag = resultEntity.getVoteflag();
        // This must come after the type and fileml assignments, because getFileType reads both.
        res.fileType = getFileType(res);
        res.fileTypeDes = getFileTypeDes(res.fileType);

        res.albumname = resultEntity.getAlbumname();
        res.albumpicpath = resultEntity.getAlbumpicpath();
        res.songdesc = resultEntity.getSongdesc();
        // tagDesc joins singer, album and description with " - ", skipping empty parts. Singer "S"
        // with album "A" gives "S - A", but with an empty singer the text starts with the
        // separator: album "A" and description "D" give " - A - D".
        String tagDesc = "";
        if (!TextUtils.isEmpty(res.singer)) {
            tagDesc = res.singer;
        }
        if (!TextUtils.isEmpty(res.albumname)) {
            tagDesc += " - " + res.albumname;
        }
        if (!TextUtils.isEmpty(res.songdesc)) {
            tagDesc += " - " + res.songdesc;
        }
        res.tagDesc = tagDesc;

        return res;
    }

    /**
     * Formats a byte count in steps of 1024 with one decimal, which is truncated rather than
     * rounded.
     */
    private String getFileSizeDes(long filesize) {
        String filesizeDes = "";
        double size = filesize;

        // Counts below 1024 print as a whole number, so 800 gives "800B".
        if (size < 1024) {
            filesizeDes = String.valueOf(filesize) + "B";
        } else {
            size /= 1024;
            if (size < 1024) {
                // For 1536 bytes, size is 1.5, outSize is 15 and the text is "1.5KB". Because the
                // cast truncates, 1.99 KB shows as "1.9KB".
                int outSize = (int) (size * 10);
                filesizeDes = String.valueOf(outSize / 10) + "." + String.valueOf(outSize % 10) + "KB";
            } else {
                size /= 1024;
                if (size < 1024) {
                    int outSize = (int) (size * 10);
                    // For 5,000,000 bytes, size is about 4.77, outSize is 47 and the text is
                    // "4.7MB".
                    filesizeDes = String.valueOf(outSize / 10) + "." + String.valueOf(outSize % 10) + "MB";
                } else {
                    // size is still in MB here, so the extra division by 1024 yields tenths of a
                    // GB: 2048 MB gives outSize 20 and "2.0GB".
                    int outSize = (int) (size * 10 / 1024);
                    filesizeDes = String.valueOf(outSize / 10) + "." + String.valueOf(outSize % 10) + "GB";
                }
            }
        }
        return filesizeDes;
    }

    /**
     * The default 5 covers several cases. It applies to bitrates below 120 and to unlisted
     * bitrates, so 256 also gives 5. It also applies to a fileml that fails to parse and to a null
     * type, since those exceptions are caught and logged.
     */
    private int getFileType(SongRes res) {
        int fileType = 5;
        try {
            // Types "2" and "3" are decided by type alone, before fileml is read, so a missing
            // fileml does not matter for them.
            if (res.type.equals("2")) {
                fileType = 4;
            } else if (res.type.equals("3")) {
                fileType = 3;
            } else {
                int audioquailty = Integer.parseInt(res.fileml);
                if (audioquailty == 320) {
                    fileType = 0;
                } else if (audioquailty == 192) {
                    fileType = 1;
                } else if (audioquailty == 120) {
                    fileType = 2;
                } else if (audioquailty < 120) {
                    fileType = 5;
                }
            }
        } catch (Exception e) {
            WoLog.e(e, "getFileType", "getFileType error:", e.getMessage());
        }
        return fileType;
    }

    /**
     * Number 2 and any unlisted number share the default label, and 3 and 4 share one label.
     */
    private String getFileTypeDes(int fileType) {
        String fileTypeDes = "标准";
        if (fileType == 0) {
            fileTypeDes = "超清";
        } else if (fileType == 1) {
            fileTypeDes = "高清";
        } else if (fileType == 2) {
            fileTypeDes = "标准";
        } else if (fileType == 3) {
            fileTypeDes = "炫铃";
        } else if (fileType == 4) {
            fileTypeDes = "炫铃";
        } else if (fileType == 5) {
            fileTypeDes = "流畅";
        }
        return fileTypeDes;
    }

    /**
     * Null when the song is not cached; otherwise one quality name per entry of
     * getSongResFileType, in the same order.
     */
    @Nullable
    public List<String> getSongResDesc(long songidInt) {
        List<String> songResDesc = null;
        List<Integer> fileTypeList = getSongResFileType(songidInt);
        if (fileTypeList != null) {
            songResDesc = new ArrayList<String>();
            for (int fileType : fileTypeList) {
                songResDesc.add(SongQuality.getVaue(fileType).getQuaName());
            }
        }
        return songResDesc;
    }

    /**
     * Lists the fileType of each cached entry, in order, with two order-sensitive filters. A
     * RINGWAV after the first RINGTONE is dropped, but one before it is kept. A LOW entry is kept
     * only if nothing was added before it. So [HIGH, LOW, RINGTONE, RINGWAV] gives [HIGH,
     * RINGTONE], while [LOW, HIGH] gives [LOW, HIGH], and repeated types are all kept.
     */
    @Nullable
    public List<Integer> getSongResFileType(long songidInt) {
        List<Integer> resList = null;
        List<SongRes> reslist = getSongResFromCache(songidInt);
        if (reslist != null) {
            resList = new ArrayList<Integer>();
            boolean hasMp3Ring = false;
            //1.长铃声和炫铃wav共存时只显示长铃声
            //2.低音质资源只在列表为空时加入
            for (SongRes res : reslist) {
                if (hasMp3Ring && res.fileType == SongQuality.RINGWAV.getQuaNum()) {
                    //已有长铃声时跳过炫铃wav
                } else if (res.fileType == SongQuality.RINGTONE.getQuaNum()) {
                    hasMp3Ring = true;  //记录有长铃声
                    resList.add(res.fileType);
                } else if (res.fileType == SongQuality.LOW.getQuaNum()) {
                    if (resList.size() == 0) {
                        resList.add(res.fileType);
                    }
                } else {
                    resList.add(res.fileType);
                }
            }
        }
        return resList;
    }

    /***************************************************
     * 1.如果有SongRes实体中存放到缓存区中
     **********************************************/
    private void updateData(long songidInt, List<SongRes> res) {
        // The cache is created on the first write with room for 200 entries, since LruCache's
        // default sizeOf counts each list as one. Storing a 201st song evicts the least recently
        // used one, and storing an existing id replaces its list.
        if (sSongResMap == null) {
            sSongResMap = new LruCache<Long, List<SongRes>>(200);
        }
        //添加至缓存区中
        sSongResMap.put(songidInt, res);
        // Logs the entry count after each write.
        XLog.d("sSongResMap size:" + sSongResMap.size());
    }

    /********************************************
     * 2.得到SongRes实体
     ****************************************/
    public List<SongRes> getSongResFromCache(long songidInt) {
        // Returns the stored list itself, not a copy, so a caller's changes alter the cache. It is
        // null before the first write and after the id is evicted.
        List<SongRes> res = null;
        if (sSongResMap != null) {
            res = sSongResMap.get(songidInt);//得到本地数据
        }
        return res;
    }
}
