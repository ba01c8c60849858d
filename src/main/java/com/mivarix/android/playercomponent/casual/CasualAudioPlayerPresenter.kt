/*
 * Drives casual ringtone playback for the view. It loads and shuffles a batch of songs, fetches a
 * song's download details when the song has no URL, and sends play, pause and stop actions to the
 * "app.main" component through CC. Every play goes through startPlayCrbt, which picks the URL from
 * mCurSongType and from the details cached for one song id. isStopPlayer is set by stopPlayer and
 * cleared only by changeAnotherBatch, so after a stop, playCrbt, switchSongType and resumeCrbt
 * send nothing until a new batch is requested.
 */
package com.mivarix.android.playercomponent.casual

import android.app.Activity
import android.changker.com.commoncomponent.base.BasePresenter
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.SongData
import android.text.TextUtils
import com.billy.cc.core.component.CC
import com.mivarix.android.playercomponent.casual.enums.CasualSongType
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import java.util.Collections

class CasualAudioPlayerPresenter : BasePresenter<CasualAudioPlayerModel, CasualAudioPlayerContract.View>(), CasualAudioPlayerContract.Presenter {

    /**
     * 悠闲播放模式下当前的音质类型
     */
    private var mCurSongType: CasualSongType? = null

    private var mSongList: List<SongData>? = null
    /**
     * Set before any request starts, so a repeat for the same song id and type is dropped even
     * while that song's details are still loading.
     */
    private var mPlayingSong: SongData? = null

    // 是否正在加载歌单
    private var isLoadingSongList = false
    private var mSongInfo: NewDownloadInfo.DownloadinfoBean? = null
    /**
     * Id of the song that mSongInfo belongs to. startPlayCrbt uses mSongInfo only when this id
     * matches the song it plays.
     */
    private var mSongInfoId: String? = null
    private var isStopPlayer = false

    /**
     * 换一组悠闲歌单
     */
    override fun changeAnotherBatch(isReplace: Boolean) {
        // Drops overlapping loads. The flag is cleared in both callbacks.
        if (isLoadingSongList) return
        isLoadingSongList = true
        isStopPlayer = false
        mModel.getCasualSongList(object : SimpleCallBack<List<SongData>>() {
            override fun onSuccess(t: List<SongData>?) {
                mView.hideLoading()
                // An empty list shows the error view and leaves the previous mSongList in place.
                if (t != null && t.size == 0) {
                    mView.showError()
                } else {
                    mSongList = t
                    mSongList?.let { Collections.shuffle(it) }
                    mView.showSongList(mSongList!!, isReplace)
                }
                isLoadingSongList = false
            }

            override fun onError(e: ApiException?) {
                mView.hideLoading()
                mView.showError()
                mView.showMessage(e?.message)
                isLoadingSongList = false
            }

        })
    }

    /**
     * 加入主播放器
     */
    override fun add2NormalPlayer(song: SongData, context: Activity) {
        // Stopping first sets isStopPlayer, so a details fetch that is still pending cannot
        // restart casual playback after the song moves to the main player.
        stopPlayer()
        val cc = CC.obtainBuilder("app.main")
                .setActionName("addSongToPlay")
                .setContext(context)
                .addParam("song", song)
                .addParam("is_enter_player", true)
                .build()
        cc.callAsync()
    }

    /**
     * 设为彩铃
     */
    override fun set2Crbt(songData: SongData, activity: Activity) {
        CC.obtainBuilder("song")
                .setActionName("orderRing")
                .addParam("songData", songData)
                .setContext(activity)
                .build()
                .call()
    }


    /**
     * 开始播放彩铃
     */
    override fun playCrbt(songData: SongData, songType: CasualSongType) {
        // For example, calling playCrbt(A, FULL_EDITION) twice in a row sends one request, while
        // playCrbt(A, ESSENCE_EDITION) after it goes ahead.
        if (mPlayingSong?.songid == songData.songid
                && mCurSongType == songType)
            return // 重复请求
        mPlayingSong = songData
        if (mCurSongType != songType)
            mCurSongType = songType

        if (TextUtils.isEmpty(songData.fileUrl)) {
            mModel.getSongDetails("", songData.songid, object : SimpleCallBack<NewDownloadInfo.DownloadinfoBean>() {
                override fun onSuccess(t: NewDownloadInfo.DownloadinfoBean?) {
                    if (t != null) {
                        mSongInfo = t
                        mSongInfoId = songData.songid
                        // Writing the URL back means a later playCrbt for this song skips the
                        // fetch.
                        songData.fileUrl = t.fileurl
                        startPlayCrbt(songData)
                    }
                }

                override fun onError(e: ApiException?) {
                    // Identity check, so a late failure for an earlier song does not clear a song
                    // chosen since.
                    if (mPlayingSong === songData)
                        mPlayingSong = null
                    mView.showMessage("当前歌曲无法播放，请切换下一首");
                }
            })
        } else {
            startPlayCrbt(songData)
        }
    }

    /**
     * 切换音质
     */
    override fun switchSongType(songData: SongData, songType: CasualSongType) {
        if (mPlayingSong?.songid == songData.songid && mCurSongType == songType)
            return // 无需重复请求

        // Nothing is fetched here. The URL comes from the cached details if they belong to this
        // song, else from songData.fileUrl.
        mCurSongType = songType
        startPlayCrbt(songData)
    }

    /**
     *  暂停
     */
    override fun pauseCrbt() {
        val cc = CC.obtainBuilder("app.main")
                .setActionName("pauseCrbt")
                .build()
        cc.callAsync()
    }

    /**
     * 继续播放
     */
    override fun resumeCrbt() {
        if (mPlayingSong != null) {
            // Resuming resends playCrbt with the URL for the current type rather than sending a
            // resume action.
            startPlayCrbt(mPlayingSong!!)
        }
    }

    /**
     * 设为喜好
     */
    override fun setFavorite(songData: SongData) {
        val songId = songData.songid
        // Songs without an id or name are skipped silently.
        if (songId.isNullOrEmpty())
            return
        val songName = songData.songname
        if (songName.isNullOrEmpty())
            return
        // Both callbacks are empty, so the view gets no feedback on success or failure.
        mModel.setFavorite(songId, songName, songData.singername, object : SimpleCallBack<BaseResult>() {
            override fun onSuccess(t: BaseResult?) {

            }

            override fun onError(e: ApiException?) {

            }

        })
    }

    /**
     * 停止彩铃播放
     */
    override fun stopPlayer() {
        isStopPlayer = true
        var cc = CC.obtainBuilder("app.main")
                .setActionName("stopPlayCrbt")
                .build()
        // call() here is synchronous, unlike the play and pause actions, which use callAsync.
        cc.call()
    }

    /**
     * 实际开始播放彩铃
     */
    private fun startPlayCrbt(song: SongData) {
        if (isStopPlayer)
            return
        var songUrl: String? = null
        // ESSENCE_EDITION and an unset type use fileurl, and FULL_EDITION uses fileurl2. Both come
        // from the fetched details when they belong to this song, else from song.fileUrl.
        val info = if (mSongInfoId == song.songid) mSongInfo else null
        when (mCurSongType) {
            CasualSongType.ESSENCE_EDITION -> songUrl = info?.fileurl ?: song.fileUrl
            CasualSongType.FULL_EDITION -> songUrl = info?.fileurl2 ?: song.fileUrl
            else -> songUrl = info?.fileurl ?: song.fileUrl
        }
        val cc1 = CC.obtainBuilder("app.main")
                .setActionName("playCrbt")
                .addParam("songId", song.songid)
                .addParam("songUrl", songUrl)
                .build()
        if (!isStopPlayer)
            cc1.callAsync()
    }
}
