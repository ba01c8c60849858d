/*
 * Presents song-list actions to a view: ringback and ringtone ordering, sharing, favourites,
 * single and batch downloads, and ring deletion. Most public methods start a request through a
 * helper singleton (OrderRingHelper, UserHelper, RingHelper, SongDataSource, DownloadManger). When
 * the RxJava subscriber or ICallBack answers, the result is pushed back into the stored view.
 * Download flows first load the ids already downloaded or downloading and drop those. They then
 * fetch file resources and turn each one into a DownloadInfo queued on the DownloadTask singleton.
 * Wherever a result code is checked, only "000" counts as success, and isOnStart is the only state
 * shared between callbacks of one request.
 */
package com.mivarix.common.basesonglist.presenter;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.rendarix.library.SPUtils;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.FileUtils;
import android.changker.com.commoncomponent.bean.FavSong;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.cache.db.MusicInfoStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscriber;

/**
 * Keeps one view and one Android context for its whole life; every callback below writes back into
 * that same view.
 */
public class BaseSongListPresenter implements BaseSongListContract.BaseSongListPresenter {
    private BaseSongListContract.BaseSongListView baseSongListView;
    /**
     * Used for toasts, preferences, helper singletons and starting OrderCrbtActivity.
     */
    private Context context;

    /**
     * Registers itself with the view straight away, so the view must be non-null and ready to take
     * a presenter when this constructor runs.
     */
    public BaseSongListPresenter(BaseSongListContract.BaseSongListView baseSongListView, Context context) {
        this.baseSongListView = baseSongListView;
        this.context = context;
        this.baseSongListView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void order(String userOpt) {
        // The outcome reaches only this listener, so the view gets no update from this call.
        OrderRingHelper.getInstance(context).order(userOpt, new OrderRingHelper.OnOrderListener() {
            @Override
            public void onLoading(boolean show) {

            }

            @Override
            public void onShowOrderDialog(String msg) {

            }

            @Override
            public void onOrderSuccess(boolean isSongOrdered, String orderedMsg) {

            }

            @Override
            public void onOpenVip(boolean showVipIcon, String qryInfo) {

            }

            @Override
            public void onQryFeeFailure(QryFeeResult qryFeeResult) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onOrderFailure(BaseResult baseResult) {

            }

            @Override
            public void onIsVip(boolean isVip) {

            }
        });
    }

    @Override
    public void orderCrbt(final SongData song) {
        // Normalises song.songid in place before ordering, which changes the caller's object: a
        // RingData takes its own songid as a string, or its contentid when that string is empty;
        // any other song falls back to contentid only when songid is empty.
        if (song instanceof RingData) {
            RingData ring = (RingData) song;
            if (!TextUtils.isEmpty(String.valueOf(ring.songid))) {
                song.songid = String.valueOf(ring.songid);
            } else {
                song.songid = ring.contentid;
            }
        } else if(TextUtils.isEmpty(song.songid)){
            // For example, songid "" with contentid "600" leaves songid "600" for the request
            // below.
            song.songid = song.contentid;
        }

        // Uses the id just normalised, so the request and the later intent agree on which id a
        // plain song carries.
        OrderRingHelper.getInstance(context).orderCrbt(song.songid, song.songname, new OrderRingHelper.OnOrderListener() {
            @Override
            public void onLoading(boolean show) {

            }

            @Override
            public void onShowOrderDialog(String msg) {

            }

            @Override
            public void onOrderSuccess(boolean isSongOrdered, String orderedMsg) {
                // Broadcasts the change on RxBus under the "isChangeCrbt" tag with value 0, so
                // other subscribers can refresh their ringback state.
                RxBus.getInstance().post("isChangeCrbt", 0);
            }

            @Override
            public void onOpenVip(boolean showVipIcon, String qryInfo) {

            }

            @Override
            public void onQryFeeFailure(QryFeeResult qryFeeResult) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onOrderFailure(BaseResult baseResult) {

            }

            @Override
            public void onIsVip(boolean isVip) {
                // This branch opens OrderCrbtActivity instead of ordering here; the extras mirror
                // the id choice made above and send either songid or contentid, never both.
                Intent intent = new Intent(context, OrderCrbtActivity.class);

                if (song instanceof RingData) {
                    RingData ring = (RingData) song;
                    if (!TextUtils.isEmpty(String.valueOf(ring.songid))) {
                        intent.putExtra("songid", String.valueOf(ring.songid));
                    } else {
                        intent.putExtra("contentid", ring.contentid);
                    }
                } else if(!TextUtils.isEmpty(song.songid)){
                    intent.putExtra("songid", song.songid);
                } else {
                    intent.putExtra("contentid", song.contentid);
                }
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void setRingtone(SongData song) {
        // Passes the numeric songidInt rather than songid, with no listener, so the view hears
        // nothing back from here.
        OrderRingHelper.getInstance(context).orderRingTone(song.songidInt, song.songname, null);
    }

    @Override
    public void shareQQ(UserInfo userInfo, final SongData songData, final String type) {
        // Without a user, the request carries an empty user id rather than null.
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }

        // Only a null songid falls back to the numeric id: songid null with songidInt 42 sends
        // "42", while an empty songid is sent as it is.
        String songId = songData.songid == null ? Long.toString(songData.songidInt) : songData.songid;
        UserHelper.getInstance(context).getShareMsg(userId, songId, type).subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                // A null result is dropped; type is handed back so the view knows which share kind
                // it asked for.
                if (shareMsgResult != null) {
                    baseSongListView.setShareSongResToQQ(songData, shareMsgResult, type);
                }
            }
        });

    }

    /**
     * Same flow as shareQQ; only the view method that receives the share message differs.
     */
    @Override
    public void shareWechatTimeline(UserInfo userInfo, final SongData songData, final String type) {
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }

        String songId = songData.songid == null ? Long.toString(songData.songidInt) : songData.songid;
        UserHelper.getInstance(context).getShareMsg(userId, songId, type).subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                if (shareMsgResult != null) {
                    baseSongListView.setShareSongResToWechatTimeline(songData, shareMsgResult, type);
                }
            }
        });
    }

    /**
     * Same flow as shareQQ, ending in the view's session share method.
     */
    @Override
    public void shareWechatSession(UserInfo userInfo, final SongData songData, final String type) {
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }

        String songId = songData.songid == null ? Long.toString(songData.songidInt) : songData.songid;
        UserHelper.getInstance(context).getShareMsg(userId, songId, type).subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                if (shareMsgResult != null) {
                    baseSongListView.setShareSongResToWechatSession(songData, shareMsgResult, type);
                }
            }
        });
    }

    /**
     * Same flow as shareQQ, ending in the view's Weibo share method.
     */
    @Override
    public void shareWeibo(UserInfo userInfo, final SongData songData, final String type) {
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }

        String songId = songData.songid == null ? Long.toString(songData.songidInt) : songData.songid;
        UserHelper.getInstance(context).getShareMsg(userId, songId, type).subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                if (shareMsgResult != null) {
                    baseSongListView.setShareSongResToWeibo(songData, shareMsgResult, type);
                }
            }
        });
    }

    /**
     * type 0 asks for download resources and any other value asks for play resources; the same
     * type goes back to the view with the list.
     */
    @Override
    public void getSongRes(final long songId, final int type) {
        DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao().subscribe(new Subscriber<List<Long>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Long> longs) {
                // longs holds ids both finished and in progress, so a song still downloading is
                // refused as well; songId is boxed to Long, so contains compares values.
                if (longs.contains(songId)) {
                    Toast.makeText(context, "已经下载过该单曲", Toast.LENGTH_SHORT).show();
                    baseSongListView.dismissWindow();
                } else {
                    if (type == 0) {
                        SongDataSource.getInstance().withContext(context).getDownloadRes(songId, new ICallBack<List<SongRes>>() {
                            @Override
                            public void onStart(List<SongRes> songRes) {

                            }

                            @Override
                            public void onNext(List<SongRes> songRes) {
                                if (songRes == null) {
                                    // A null list closes the window instead of showing an empty
                                    // choice.
                                    baseSongListView.dismissWindow();
                                } else {
                                    baseSongListView.setSongRes(songRes, type);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        }, true);
                    } else {
                        SongDataSource.getInstance().withContext(context).getPlaySongRes(songId, new ICallBack<List<SongRes>>() {
                            @Override
                            public void onStart(List<SongRes> songRes) {

                            }

                            @Override
                            public void onNext(List<SongRes> songRes) {
                                if (songRes == null) {
                                    baseSongListView.dismissWindow();
                                } else {
                                    baseSongListView.setSongRes(songRes, type);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        }, true, false);
                    }
                }
            }
        });
    }

    @Override
    public void downloadSong(SongRes songRes) {
        // Instance entry point that forwards to the static version with this presenter's context.
        downloadSong(context, songRes);
    }

    /** Queues the song's file in the shared download folder; the song lists and the older song menu page call it. */
    public static void downloadSong(Context context, SongRes songRes) {
        DownloadInfo downloadInfo = new DownloadInfo();
        if (songRes != null) {
            String fileName;
            // Ringtone and RINGWAV qualities get the marker suffix before ".mp3", so a ringtone
            // and the full song of the same name land in different files;
            // getAlreadyDownloadInfoListFromDao strips the suffix again.
            if (songRes.fileType == SongQuality.RINGTONE.getQuaNum() || songRes.fileType == SongQuality.RINGWAV.getQuaNum())
                fileName = songRes.name + "振铃" + ".mp3";
            else
                fileName = songRes.name + ".mp3";
            // All downloads share one folder under the external storage root; when it can't be
            // created or found, nothing is queued and the caller is not told. A null songRes also
            // queues nothing.
            String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
            if (FileUtils.createOrExistsDir(fileStoreDir)) {
                downloadInfo.setFilePath(fileStoreDir);
                downloadInfo.setDownloadedBytes(0l);
                downloadInfo.setFileName(fileName);
                downloadInfo.setUrl(songRes.fileurl);
                downloadInfo.setSongId(songRes.songid);
                downloadInfo.setSingerName(songRes.singer);
                // Prefers the album picture and falls back to picurl only when albumpicpath is
                // null.
                downloadInfo.setPicUrl(songRes.albumpicpath == null ? songRes.picurl : songRes.albumpicpath);
                downloadInfo.setLyricUrl(songRes.lyricurl);
                downloadInfo.setCreatedTime(System.currentTimeMillis());
                // Stores the resource's own fileType as quality, unlike enqueueDownloadList, which
                // stores the preferred quality from preferences.
                downloadInfo.setQualityType(songRes.fileType);
                downloadInfo.setTagDesc(songRes.tagDesc);
                // The item is queued first, then DownloadTask is given the context.
                DownloadTask.getInstance().addDownloadInfo(downloadInfo);
                DownloadTask.getInstance().setActivity(context);
            }
        }
    }

    @Override
    public void getAlreadyDownloadInfoListFromDao() {
        DownloadManger.getInstance().getAlreadyDownloadInfoListFromDao().subscribe(new Subscriber<List<SongData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<SongData> songDatas) {
                List<SongData> songData = new ArrayList<>();
                for (SongData sd : songDatas) {
                    // Cuts the file name back to the display name: "Song振铃.mp3" becomes "Song振铃",
                    // and the marker check below leaves "Song", while "a.b.mp3" keeps "a.b". The
                    // SongData objects are edited in place.
                    sd.songname = sd.songname.subSequence(0, sd.songname.lastIndexOf(".")).toString();
                    if (sd.songname.contains("振铃"))
                        sd.songname = sd.songname.subSequence(0, sd.songname.lastIndexOf("振铃")).toString();
                    songData.add(sd);
                }
                baseSongListView.setAlreadyDownloadInfoListFromDao(songData);
            }
        });
    }

    @Override
    public void favOper(@NonNull String userid, @NonNull final String opertype, @NonNull final String objtype, @NonNull final String objid, String objname, String singername, final int position) {
        UserHelper.getInstance(context).favOper(userid, opertype, objtype, objid, objname, singername).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null) {
                    if (baseResult.getResultcode().equals("000")) {
                        // && binds tighter than ||, so opertype "2" with objtype "3" or "2" is a
                        // menu removal, and opertype "2" with objtype "1" or "5" is a song
                        // removal. Every other combination, such as opertype "1", counts as adding
                        // a favourite.
                        if (objtype.equals("3") && opertype.equals("2") || objtype.equals("2") && opertype.equals("2")) {
                            baseSongListView.deleteMenuSuccess(position);
                        } else if (objtype.equals("1") && opertype.equals("2") || objtype.equals("5") && opertype.equals("2")) {
                            baseSongListView.deleteSongSuccess(position);
                            // Keeps the local music cache's favourite flag in step with the
                            // server, with 0 after a song removal.
                            MusicInfoStore.getInstance(context).updateFav(objid, 0);
                        } else {
                            baseSongListView.favOperSuccess(objtype, position);
                            // Sets the cached flag to 1 for the added object.
                            MusicInfoStore.getInstance(context).updateFav(objid, 1);
                        }
                    } else {
                        // Any code other than "000" ends here; a null result produces no view call
                        // at all.
                        baseSongListView.favOperFail();
                    }
                }
            }
        });
    }

    @Override
    public void downloadAllListSong(final List<SongData> songData) {
        // Collects the ids still to fetch; both nested callbacks and enqueueDownloadList share
        // this one list.
        final List<Long> songidIntSet = new ArrayList<Long>();
        // A null song list does nothing, with no view update.
        if (songData != null) {
            DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao().subscribe(new Subscriber<List<Long>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    baseSongListView.downloadFail("下载失败");
                }

                @Override
                public void onNext(List<Long> integers) {
                    for (int i = 0; i < songData.size(); i++) {
                        // A null id list means nothing is on record, so every song is kept.
                        // Example: songs 10, 11 and 12 with 11 already downloaded leave [10, 12].
                        if (integers == null || !integers.contains(songData.get(i).songidInt)) {
                            songidIntSet.add(songData.get(i).songidInt);
                        }
                    }

                    // The preferred quality comes from the WIFI_QUALITY preference and defaults to
                    // normal quality when it is unset.
                    int downloadQuality = (int) SPUtils.getSp(context, "WIFI_QUALITY", SongQuality.NORMAL.getQuaNum());
                    isOnStart = false;
                    SongDataSource.getInstance().withContext(context).getDownloadSongResBatch(songidIntSet, downloadQuality, new ICallBack<Map<Long, SongRes>>() {
                        @Override
                        public void onStart(Map<Long, SongRes> longSongResMap) {
                            // A non-empty first answer is queued at once and marks this request as
                            // started.
                            if (longSongResMap != null && longSongResMap.size() > 0) {
                                isOnStart = true;
                                enqueueDownloadList(longSongResMap, songidIntSet);
                            }
                        }

                        @Override
                        public void onNext(Map<Long, SongRes> longSongResMap) {
                            // A later non-empty answer goes through the same queueing path; an
                            // empty or null one reports failure only when onStart queued nothing.
                            if (longSongResMap != null && longSongResMap.size() > 0) {
                                enqueueDownloadList(longSongResMap, songidIntSet);
                            } else {
                                if (!isOnStart) {
                                    baseSongListView.downloadFail("加入下载队列中");
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    }, true);
                }
            });
        }
    }

    @Override
    public void likeSongMenu(final String opertype, String objtype, String userId, String loaclPlayId, String favName) {
        // The favourite name is sent as both object name and singer name, and the local playlist
        // id as the object id.
        UserHelper.getInstance(context).favOper(userId, opertype, objtype, loaclPlayId, favName, favName).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null) {
                    if (baseResult.getResultcode().equals("000")) {
                        if (opertype.equals("1")) {
                        }

                    }
                }
            }
        });
    }

    @Override
    public void shareMenuToWechatTimeline(UserInfo userInfo, String loaclPlayId, String typeStr) {
        baseSongListView.setShareMenuWechatTimeline(null);
    }

    @Override
    public void shareMenuToWechatSession(UserInfo userInfo, String loaclPlayId, String typeStr) {
        baseSongListView.setShareMenuWechatSession(null);
    }

    @Override
    public void shareMenuToQQ(UserInfo userInfo, String loaclPlayId, String typeStr) {
        baseSongListView.setShareMenuQQ(null);
    }

    @Override
    public void shareMenuToWeibo(UserInfo userInfo, String loaclPlayId, String typeStr) {
        baseSongListView.setShareMenuWeibo(null);
    }

    @Override
    public void getSongResBatch(final SparseArray<SongData> selectedItems) {
        final List<Long> songidIntSet = new ArrayList<Long>();
        if (selectedItems != null) {
            DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao().subscribe(new Subscriber<List<Long>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    baseSongListView.downloadFail("下载失败");
                }

                @Override
                public void onNext(List<Long> integers) {
                    // Only the SparseArray's values are read and its keys play no part; the
                    // already-known ids are filtered out as in downloadAllListSong.
                    for (int i = 0; i < selectedItems.size(); i++) {
                        if (integers == null || !integers.contains(selectedItems.valueAt(i).songidInt)) {
                            songidIntSet.add(selectedItems.valueAt(i).songidInt);
                        }
                    }

                    int downloadQuality = (int) SPUtils.getSp(context, "WIFI_QUALITY", SongQuality.NORMAL.getQuaNum());

                    // There is no onStart handling here, so any empty or null onNext reports
                    // failure, whatever came before.
                    SongDataSource.getInstance().withContext(context).getDownloadSongResBatch(songidIntSet, downloadQuality, new ICallBack<Map<Long, SongRes>>() {
                        @Override
                        public void onStart(Map<Long, SongRes> longSongResMap) {
                        }

                        @Override
                        public void onNext(Map<Long, SongRes> longSongResMap) {
                            if (longSongResMap != null && longSongResMap.size() > 0) {
                                enqueueDownloadList(longSongResMap, songidIntSet);
                            } else {
                                baseSongListView.downloadFail("加入下载队列中");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Reports failure only when an exception is actually passed.
                            if (throwable != null)
                                baseSongListView.downloadFail("下载失败");
                        }
                    }, true);
                }
            });
        }
    }

    @Override
    public void favsSongList(SparseArray<SongData> selectedItems) {
        // A stored user is only a gate here: without one the call returns with no view update, and
        // the user's id is not sent.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            List<FavSong> favSongs = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                SongData songData = selectedItems.valueAt(i);
                FavSong favSong = new FavSong();
                // The string songid is sent as the object id, not the numeric songidInt.
                favSong.setObjid(songData.songid);
                favSong.setObjname(songData.songname);
                favSong.setSingername(songData.singername);
                favSongs.add(favSong);
            }

            UserHelper.getInstance(context).stowfavbatch(favSongs, "1", "1").subscribe(new Subscriber<BaseResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    baseSongListView.likeBatchFail();
                }

                @Override
                public void onNext(BaseResult baseResult) {
                    // A null result counts as failure, as does any code other than "000".
                    if (baseResult != null && baseResult.getResultcode().equals("000")) {
                        baseSongListView.likeBatchSuccess();
                    } else {
                        baseSongListView.likeBatchFail();
                    }
                }
            });
        }
    }

    /**
     * Collects each value's songidInt in index order; every value must be non-null, unlike
     * getSongList, which skips nulls.
     */
    @NonNull
    protected List<Long> getIds(SparseArray<SongData> songData) {
        List<Long> songidIntSet = new ArrayList<Long>();
        for (int i = 0; i < songData.size(); i++) {
            songidIntSet.add(songData.valueAt(i).songidInt);
        }
        return songidIntSet;
    }

    /**
     * Copies the non-null values in index order into a new list; an empty array gives an empty
     * list.
     */
    @NonNull
    protected List<SongData> getSongList(SparseArray<SongData> songData) {
        List<SongData> selectList = new ArrayList<>();
        for (int i = 0; i < songData.size(); i++) {
            if (songData.valueAt(i) != null)
                selectList.add(songData.valueAt(i));
        }
        return selectList;
    }

    private HashMap<Long, MusicInfo> mInfos = new HashMap<>();
    private ArrayList<Long> mIds = new ArrayList<>();
    /**
     * Cleared before each batch request of downloadAllListSong, set in its onStart and read in its
     * onNext, so an empty onNext stays silent only when that request's onStart enqueued.
     */
    private boolean isOnStart = false;

    /**
     * Builds one DownloadInfo per requested id found in the resource map; it walks songidIntSet so
     * the queue keeps the request order, and ids missing from the map are skipped.
     */
    private void enqueueDownloadList(Map<Long, SongRes> longSongResMap, List<Long> songidIntSet) {
        List<DownloadInfo> downloadList = new ArrayList<>();
        // Quality is read again from preferences and stored for every item, rather than each
        // resource's fileType.
        int downloadQuality = (int) SPUtils.getSp(context, "WIFI_QUALITY", SongQuality.NORMAL.getQuaNum());
        for (int i = 0; i < songidIntSet.size(); i++) {
            SongRes res = longSongResMap.get(songidIntSet.get(i));
            if (res != null) {
                // Batch files never get the ringtone marker suffix that the single-song path adds.
                String fileName = res.name + ".mp3";
                String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                // The folder check runs for each item, and an item is skipped when it fails.
                if (FileUtils.createOrExistsDir(fileStoreDir)) {
                    String url = res.fileurl;
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setFilePath(fileStoreDir);
                    downloadInfo.setDownloadedBytes(0l);
                    downloadInfo.setSingerName(res.singer);
                    downloadInfo.setFileName(fileName);
                    downloadInfo.setUrl(url);
                    downloadInfo.setSongId(res.songid);
                    downloadInfo.setLyricUrl(res.lyricurl);
                    downloadInfo.setQualityType(downloadQuality);
                    downloadInfo.setPicUrl(res.albumpicpath == null ? res.picurl : res.albumpicpath);
                    downloadInfo.setCreatedTime(System.currentTimeMillis());
                    downloadInfo.setTagDesc(res.tagDesc);
                    downloadList.add(downloadInfo);
                }
            }
        }

        // The whole list is queued in one call and the view told once; if nothing could be built,
        // for example from an empty map or no usable folder, the view gets a failure instead.
        if (downloadList.size() > 0) {
            DownloadTask.getInstance().addDownloadInfoList(downloadList);
            DownloadTask.getInstance().setActivity(context);
            baseSongListView.downloadSuccess();
        } else {
            baseSongListView.downloadFail("下载失败");
        }
    }

    @Override
    public void setMessageRing(SongData song) {
        // Differs from setBell only in the last argument, 0 here and 1 there; no listener is
        // passed, so the view hears nothing back.
        OrderRingHelper.getInstance(context).orderRingByType(song.songidInt, song.songname, null, 0);

    }

    @Override
    public void setBell(SongData song) {
        OrderRingHelper.getInstance(context).orderRingByType(song.songidInt, song.songname, null, 1);

    }

    @Override
    public void setDefaultRing(SongData songData) {
        // Loading is shown first and hidden on every exit: no stored user, completion or error.
        baseSongListView.showLoading(true);

        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            baseSongListView.showLoading(false);
            return;
        }
        // Sends the song's contentid, not songid, together with the stored user's id and msisdn.
        RingHelper.getInstance(context).setDefaultRing(userInfo.getUserid(), userInfo.getMsisdn(), songData.contentid, "1").subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
                baseSongListView.showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                baseSongListView.showLoading(false);
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null) {
                    // Shows the server's message whatever the result code, so this method handles
                    // success and refusal in the same way.
                    Toast.makeText(context, baseResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void deleteCrbt(String userid, @NonNull String msisdn, @NonNull String ringid, String hide, final int position) {
        RingHelper.getInstance(context).delRing(userid, msisdn, ringid, hide).subscribe(new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                // Success only when the code is "000"; a null result reports false to the view
                // with the same position.
                if (baseResult != null && baseResult.getResultcode().equals("000")) {
                    baseSongListView.deleteRingStatus(true, position);
                } else {
                    baseSongListView.deleteRingStatus(false, position);
                }
            }
        });
    }

    @Override
    public void deleteAlreadyDownloadRing(RingData ringData, int position) {
        // Runs synchronously: the boolean from DownloadManger goes straight to the view as the
        // deletion status for that position.
        boolean isExit = DownloadManger.getInstance().deleteAlreadyDownloadRing(ringData);
        baseSongListView.deleteRingStatus(isExit, position);
    }
}
