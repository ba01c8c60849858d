/*
 * Carries out the download screen's three batch actions and reports each outcome to the view.
 * Download first loads the songs already downloaded or in progress and drops those ids from the
 * selection. It then fetches file resources for the rest and queues the files it can resolve.
 * Liking sends the selection as FavSong entries. Delete removes download records by id and hands
 * the removed songs back so the view can drop those rows.
 */
package com.mivarix.songmenu;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.os.Environment;
import android.util.SparseArray;

import com.rendarix.library.SPUtils;
import com.mivarix.common.download.DownloadManger;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.utils.FileUtils;
import android.changker.com.commoncomponent.bean.FavSong;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 下载Presenter
 */
public class SongListDownloadPresenter implements SongListDownloadContract.SongListDownloadPresenter {
    /**
     * Callback target for every outcome. The constructor registers this presenter with it.
     */
    private SongListDownloadContract.SongListDownloadView songListDownloadView;
    /**
     * Used for preferences, the data source and the user helper.
     */
    private Context context;

    public SongListDownloadPresenter(SongListDownloadContract.SongListDownloadView songListDownloadView, Context context) {
        this.songListDownloadView = songListDownloadView;
        this.context = context;
        this.songListDownloadView.setPresenter(this);
    }

    /**
     * Both lifecycle hooks are empty, so nothing has to be undone when the screen closes.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void getSongResBatch(final SparseArray<SongData> selectedItems) {
        // Ids still to download, filled inside onNext. Its order later decides the order of the
        // queued files.
        final List<Long> songidIntSet = new ArrayList<>();
        // A null selection starts no query and gives the view no callback.
        if (selectedItems != null) {
            final Subscriber<List<Long>> listSubscriber = new Subscriber<List<Long>>() {
                @Override
                public void onCompleted() {

                }

                // If the query for existing downloads fails, nothing is requested and the view gets
                // downloadFail.
                @Override
                public void onError(Throwable e) {
                    songListDownloadView.downloadFail("下载失败");
                }

                @Override
                public void onNext(List<Long> alreadyDownLoadAndIngSongList) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // A selected song is skipped when its songidInt is already in the finished
                        // or in-progress list. A null list skips none. For example, selecting 101,
                        // 102 and 103 while 102 is downloading requests [101, 103].
                        if (alreadyDownLoadAndIngSongList == null || !alreadyDownLoadAndIngSongList.contains(selectedItems.valueAt(i).songidInt)) {
                            songidIntSet.add(selectedItems.valueAt(i).songidInt);
                        }
                    }
                    // Quality comes from the "WIFI_QUALITY" preference, or SongQuality.NORMAL's
                    // number if it is unset.
                    int downloadQuality = (int) SPUtils.getSp(context, "WIFI_QUALITY", SongQuality.NORMAL.getQuaNum());
                    SongDataSource.getInstance()
                            .withContext(context)
                            .getDownloadSongResBatch(songidIntSet, downloadQuality, new ICallBack<Map<Long, SongRes>>() {
                                @Override
                                public void onStart(Map<Long, SongRes> longSongResMap) {

                                }

                                @Override
                                public void onNext(Map<Long, SongRes> longSongResMap) {
                                    // A null or empty resource map is reported through
                                    // downloadFail, and nothing is queued.
                                    if (longSongResMap == null || longSongResMap.size() <= 0) {
                                        songListDownloadView.downloadFail("加入下载队列中");
                                    } else {
                                        enqueueDownloadList(longSongResMap, songidIntSet);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable ex) {
                                    // Only a non-null exception is reported.
                                    if (ex != null) {
                                        songListDownloadView.downloadFail("下载失败");
                                    }
                                }
                            }, true);
                }
            };
            // Subscribing starts the chain. The resource request is made only after the
            // existing-download list arrives.
            DownloadManger.getInstance().getAlreadyDownloadInfoListAndDownloadingFromDao()
                    .subscribe(listSubscriber);
        }
    }

    @Override
    public void favsSongList(SparseArray<SongData> selectedItems) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // With no logged-in user nothing is sent and the view gets no callback.
        if (userInfo != null) {
            List<FavSong> favSongs = new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                SongData songData = selectedItems.valueAt(i);
                FavSong favSong = new FavSong();
                // Each selected song's id, name and singer are copied onto a FavSong.
                favSong.setObjid(songData.songid);
                favSong.setObjname(songData.songname);
                favSong.setSingername(songData.singername);
                favSongs.add(favSong);
            }
            UserHelper.getInstance(context)
                    .stowfavbatch(favSongs, "1", "1")
                    .subscribe(new Subscriber<BaseResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            songListDownloadView.favsFail();
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            // Any non-null result counts as success. Its fields are not inspected.
                            if (baseResult != null) {
                                songListDownloadView.favsSuccess();
                            } else {
                                songListDownloadView.favsFail();
                            }
                        }
                    });
        }
    }

    @Override
    public void deleteSongList(SparseArray<SongData> selectedItems) {
        List<Long> keys = new ArrayList<Long>();
        final List<SongData> removeList = new ArrayList<SongData>();
        // A null selection fails at once, without touching the download manager.
        if (selectedItems == null) {
            songListDownloadView.deleteSongFail();
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                SongData songData = selectedItems.valueAt(i);
                removeList.add(songData);
                // removeList keeps every value, including nulls, but keys only take the id field
                // of non-null songs.
                if (songData != null) {
                    keys.add(songData.id);
                }
            }
            DownloadManger.getInstance()
                    .deleteAlreadyDownloadSong(keys)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            songListDownloadView.deleteSongFail();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if(aBoolean) {
                                // The view gets the same songs it had selected, so it removes
                                // exactly those rows.
                                songListDownloadView.deleteSongSuccess(removeList);
                            } else {
                                songListDownloadView.deleteSongFail();
                            }
                        }
                    });
        }
    }

    /**
     * Walks songidIntSet in order and skips ids that have no entry in the map. An entry is also
     * skipped if the storage directory cannot be created.
     */
    private void enqueueDownloadList(Map<Long, SongRes> longSongResMap, List<Long> songidIntSet) {
        List<DownloadInfo> downloadList = new ArrayList<>();
        for (int i = 0; i < songidIntSet.size(); i++) {
            SongRes res = longSongResMap.get(songidIntSet.get(i));
            if (res != null) {
                // For example, a res.name of "abc" is saved as "abc.mp3" in <external
                // storage>/mivarix/.
                String fileName = res.name + ".mp3";
                String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
                if (FileUtils.createOrExistsDir(fileStoreDir)) {
                    String url = res.fileurl;
                    DownloadInfo downloadInfo = new DownloadInfo();
                    downloadInfo.setFilePath(fileStoreDir);
                    // Each new entry starts from zero downloaded bytes.
                    downloadInfo.setDownloadedBytes(0L);
                    downloadInfo.setSingerName(res.singer);
                    downloadInfo.setFileName(fileName);
                    downloadInfo.setUrl(url);
                    downloadInfo.setSongId(res.songid);
                    downloadInfo.setCreatedTime(System.currentTimeMillis());
                    downloadInfo.setTagDesc(res.tagDesc);
                    downloadList.add(downloadInfo);
                }
            }
        }
        // If at least one entry was built, the whole batch goes to DownloadTask and success is
        // reported once. Otherwise downloadFail is reported.
        if (downloadList.size() > 0) {
            DownloadTask.getInstance().addDownloadInfoList(downloadList);
            songListDownloadView.downloadSuccess();
        } else {
            songListDownloadView.downloadFail("下载失败");
        }
    }
}
