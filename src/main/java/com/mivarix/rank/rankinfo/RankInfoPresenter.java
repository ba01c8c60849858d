/*
 * Carries out the rank board screen's requests and pushes their results back to the view. Board
 * loads from BoardDataSource fill an id list and an id-to-MusicInfo map. playSong then fetches
 * playable resources for all those ids in one batch, overwrites the map entries and hands both
 * structures to MusicPlayer with the chosen position, so playback covers only songs a load has
 * already listed. Favourite, user-info, resource and share requests subscribe to UserHelper,
 * UserDataSource or SongDataSource and forward results to the view. Ordering, ring tone and
 * download requests go to OrderRingHelper, OrderCrbtActivity and DownloadTask.
 */
package com.mivarix.rank.rankinfo;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.ring.QryFeeResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Keeps two views of every loaded board song. mIds holds ids in load order and is the play queue
 * that pos indexes. mInfos maps each id to its MusicInfo. Loading more appends to both; a refresh
 * replaces them.
 */
public class RankInfoPresenter implements RankInfoContract.RankInfoPresenter {
    /**
     * Replaced, not appended, by every delivery, so it holds only the last page or the last
     * refreshed list.
     */
    List<SongData> mSongDatas = new ArrayList<>();
    private LinkedHashMap<Long, MusicInfo> mInfos = new LinkedHashMap<>();
    private ArrayList<Long> mIds = new ArrayList<>();
    private RankInfoContract.RankInfoView rankInfoView;
    private Context context;
    private String mOrderSongName = ""; //订购歌曲名称
    private long WAIT_TO_ORDER = 3000;
    private SongData mOrderSong; //订购的单品

    /**
     * The context is passed to each data-source singleton and is also used to start
     * OrderCrbtActivity and show toasts.
     */
    public RankInfoPresenter(RankInfoContract.RankInfoView rankInfoView,Context context) {
        this.context = context;
        this.rankInfoView = rankInfoView;
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    /**
     * 获取上拉加载更多的排行榜内容
     * @param boardid
     */
    @Override
    public void getMoreBoardContentList(String boardid) {
        BoardDataSource.getInstance(context).getMoreBoardContentList(boardid, new ICallBack<List<SongData>>() {

            @Override
            public void onStart(List<SongData> songDatas) {

            }

            @Override
            public void onNext(List<SongData> songDatas) {
                mSongDatas = songDatas;
                for (int i = 0; i < songDatas.size(); i++) {
                    SongData songData = songDatas.get(i);
                    // Long.parseLong throws NumberFormatException on a null or non-numeric songid,
                    // which ends the loop partway with the earlier songs of the page already added
                    // and the view never told.
                    long id = Long.parseLong(songData.songid);
                    MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                    // mInfos is keyed by id, so a song loaded again keeps one map entry (now this
                    // page's MusicInfo) while mIds gains the id a second time and the queue lists
                    // it twice.
                    mInfos.put(id, musicInfo);
                    mIds.add(id);
                }
                // The view receives only the new page, while mIds and mInfos now also hold every
                // earlier page.
                rankInfoView.setMoreBoardContentList(songDatas);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, false);
    }


    /**
     * 订购彩铃
     *
     * @param song 歌曲
     */
    @Override
    public void orderCrbt(SongData song) {
        Intent intent = new Intent(context, OrderCrbtActivity.class);
        // A non-empty songid wins, and contentid is sent only when songid is null or empty, so
        // OrderCrbtActivity gets exactly one of the two extras.
        if (!TextUtils.isEmpty(song.songid)) {
            intent.putExtra("songid", song.songid + "");
        } else {
            intent.putExtra("contentid", song.contentid);
        }
        context.startActivity(intent);
    }

    /**
     * 点播一首歌
     */
    @Override
    public void order(String userOpt) {
        // userOpt goes unchanged into OrderRingHelper's order flow together with a listener.
        OrderRingHelper.getInstance(context).order(userOpt, new OrderRingHelper.OnOrderListener() {
            @Override
            public void onLoading(boolean isLoading) {
            }

            @Override
            public void onShowOrderDialog(String message) {
            }

            @Override
            public void onOrderSuccess(boolean selectRingTon, String songName) {
            }

            @Override
            public void onOpenVip(boolean within3, String message) {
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

    /**
     * 设置铃音的接口 彩铃 /和非彩铃 设置为手机铃音
     */
    @Override
    public void setRingtone(SongData song) {
        // Returning early for a null song or an empty songid keeps parseLong from seeing an empty
        // string, though a non-numeric id still throws.
        if (song == null || StringUtils.isEmpty(song.songid)) {
            return;
        }

        long id = Long.parseLong(song.songid);
        // The ring tone is set by numeric id and song name through the OrderRingHelper singleton.
        OrderRingHelper.getInstance(context).orderRingTone(id, song.songname, null);
    }

    @Override
    public void favOper(@NonNull String userid, @NonNull String opertype, @NonNull String objtype, @NonNull String objid, String objname, String singername) {
        UserHelper.getInstance(context).favOper(userid, opertype, objtype, objid, objname, singername).subscribe(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                rankInfoView.favOperFail();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // A null result calls neither view method, and only a result code equal to "000"
                // is reported as success; any other code reports failure.
                if (baseResult != null) {
                    if (baseResult.getResultcode().equals("000")) {
                        rankInfoView.favOperSuccess();
                    } else {
                        rankInfoView.favOperFail();
                    }
                }
            }
        });
    }


    /**
     * 获取用户信息
     *
     */
    @Override
    public void getUserInfoFromDao() {
        UserDataSource.getInstance(context).getUserInfoFromDao().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfo userInfo) {
                rankInfoView.setUserInfo(userInfo);
            }
        });
    }

    /**
     * 获取歌曲的资源
     *
     * @param songId
     */
    @Override
    public void getSongRes(long songId) {
        SongDataSource.getInstance().withContext(context).getPlaySongRes(songId, new ICallBack<List<SongRes>>() {
            @Override
            public void onStart(List<SongRes> songRes) {

            }

            @Override
            public void onNext(List<SongRes> songRes) {
                // A null list is dropped without telling the view, while an empty list is still
                // passed on.
                if (songRes != null) {
                    rankInfoView.setSongRes(songRes);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, true, false);
    }

    /**
     * 下载歌曲
     *
     * @param songRes
     */
    @Override
    public void downloadSong(SongRes songRes) {
        DownloadInfo downloadInfo = new DownloadInfo();
        String fileName;
        // Ringtone and ring WAV resources get the 振铃 suffix and keep their file type as the
        // quality type. For example, a ring resource named Song becomes Song振铃.mp3, while any
        // other type becomes Song.mp3 with no quality type set.
        if (songRes.fileType == SongQuality.RINGTONE.getQuaNum() || songRes.fileType == SongQuality.RINGWAV.getQuaNum()) {
            fileName = songRes.name + "振铃.mp3";
            downloadInfo.setQualityType(songRes.fileType);
        } else {
            fileName = songRes.name + ".mp3";
        }
        // Files go in the root of external storage, with a trailing slash appended to the
        // directory path.
        String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        downloadInfo.setFilePath(fileStoreDir);
        // Zero downloaded bytes marks the task as starting from the beginning of the file.
        downloadInfo.setDownloadedBytes(0);
        downloadInfo.setFileName(fileName);
        downloadInfo.setUrl(songRes.fileurl);
        downloadInfo.setSongId(songRes.songid);
        downloadInfo.setSingerName(songRes.singer);
        downloadInfo.setPicUrl(songRes.picurl);
        downloadInfo.setCreatedTime(System.currentTimeMillis());
        downloadInfo.setTagDesc(songRes.tagDesc);
        // The finished DownloadInfo is queued on the DownloadTask singleton, and this method
        // reports nothing to the view.
        DownloadTask.getInstance().addDownloadInfo(downloadInfo);
    }

    @Override
    public void shareQQ(UserInfo userInfo, SongData songData) {
        // userInfo must be non-null because getUserid runs before the request. The Wechat share
        // methods send the same fixed type string "1001" and differ only in the view setter they
        // call.
        UserHelper.getInstance(context).getShareMsg(userInfo.getUserid(), songData.songid, "1001").subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                // A null message is ignored, so the view gets no share callback in that case.
                if (shareMsgResult != null) {
                    rankInfoView.setShareSongResToQQ(songData, shareMsgResult);
                }
            }
        });
    }

    @Override
    public void shareWechatTimeline(UserInfo userInfo, SongData songData) {
        UserHelper.getInstance(context).getShareMsg(userInfo.getUserid(), songData.songid, "1001").subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                if (shareMsgResult != null) {
                    rankInfoView.setShareSongResToWechatTimeline(songData, shareMsgResult);
                }
            }
        });
    }

    @Override
    public void shareWechatSession(UserInfo userInfo, SongData songData) {
        UserHelper.getInstance(context).getShareMsg(userInfo.getUserid(), songData.songid, "1001").subscribe(new Subscriber<ShareMsgResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShareMsgResult shareMsgResult) {
                if (shareMsgResult != null) {
                    rankInfoView.setShareSongResToWechatSession(songData, shareMsgResult);
                }
            }
        });
    }

    @Override
    public void shareWeibo(UserInfo userInfo, SongData songData) {

    }

    /**
     * 获取下拉刷新的排行榜内容
     * @param boardid
     */
    @Override
    public void getRefreshBoardContentList(String boardid) {
        BoardDataSource.getInstance(context).getBoardContentList(boardid, new ICallBack<List<SongData>>() {

            @Override
            public void onStart(List<SongData> songDatas) {
                // onStart and onNext run the same steps. Each delivery replaces mIds and mInfos
                // with its own songs, so the queue matches the refreshed list.
                mSongDatas = songDatas;
                mIds.clear();
                mInfos.clear();
                for (int i = 0; i < songDatas.size(); i++) {
                    SongData songData = songDatas.get(i);
                    long id = Long.parseLong(songData.songid);
                    MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                    mInfos.put(id, musicInfo);
                    mIds.add(id);
                }
                // The view is told once per delivery, so one refresh can rebuild its list twice
                // with the same songs.
                rankInfoView.setRefreshBoardContentList(songDatas);
            }

            @Override
            public void onNext(List<SongData> songDatas) {
                mSongDatas = songDatas;
                // The clear runs on every delivery, so a second delivery of the same list leaves
                // one copy of each id in the queue rather than two.
                mIds.clear();
                mInfos.clear();
                for (int i = 0; i < songDatas.size(); i++) {
                    SongData songData = songDatas.get(i);
                    long id = Long.parseLong(songData.songid);
                    MusicInfo musicInfo = BeanConvertor.convertSongDataToMusicInfo(songData);
                    mInfos.put(id, musicInfo);
                    mIds.add(id);
                }
                rankInfoView.setRefreshBoardContentList(songDatas);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, false, true);
    }

    /**
     * 播放某首歌
     *
     * @param songData 歌曲的数据对象
     * @param pos      歌曲的位置
     */
    @Override
    public void playSong(SongData songData, final int pos) {
        // Held in a final local so the anonymous callback can read it. Both callbacks pass it to
        // MusicPlayer.playAll.
        final boolean isAll = false;
        // The batch covers every id in mIds, meaning all loaded pages, so pos must index that
        // list.
        SongDataSource.getInstance().withContext(context).getPlaySongResBatch(mIds, new ICallBack<Map<Long, List<SongRes>>>() {
            @Override
            public void onStart(final Map<Long, List<SongRes>> longListMap) {
                if (longListMap != null) {
                    for (Map.Entry<Long, List<SongRes>> entry : longListMap.entrySet()) {
                        Long id = entry.getKey();
                        List<SongRes> songResList = entry.getValue();
                        // onStart skips ids whose resource list is null or empty, leaving their
                        // board-derived MusicInfo in place. onNext converts every entry without
                        // that check.
                        if (songResList != null && songResList.size() > 0) {
                            MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songResList);
                            mInfos.put(id, musicInfo);
                        }
                    }
                    // playAll receives the live mInfos and mIds with pos. For example, pos 3
                    // starts at the fourth id loaded, whichever page it came from.
                    MusicPlayer.playAll(mInfos, mIds, pos, isAll);
                }
            }

            @Override
            public void onNext(Map<Long, List<SongRes>> longListMap) {
                if (longListMap != null) {
                    for (Map.Entry<Long, List<SongRes>> entry : longListMap.entrySet()) {
                        Long id = entry.getKey();
                        List<SongRes> songResList = entry.getValue();
                        MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songResList);
                        mInfos.put(id, musicInfo);
                    }
                    // Playback can be started twice per call, once with onStart data and again
                    // with onNext data.
                    MusicPlayer.playAll(mInfos, mIds, pos, isAll);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed batch fetch shows a short toast rather than calling the view, and no
                // playback starts.
                Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }, false, true);
    }



}
