/*
 * Exposes the music player to other modules as a CC component, answering each call by its action
 * name. onCall routes every action to MusicPlayer and, for song data, converts between the shared
 * SongData bean and the app's own SongData (and MusicInfo) with the private converters. Most
 * actions reply at once through CC.sendCCResult. Lyrics that are not stored locally are answered
 * later by an UpdateLrcReceiver that waits for a broadcast. Service tokens from "bindToService"
 * are kept per caller context in mConnectMap, and "unbindFromService" with the same context
 * releases them.
 */
package com.mivarix

import android.app.Activity
import android.changker.com.commoncomponent.bean.SongData
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.app.FragmentManager
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.CCUtil
import com.billy.cc.core.component.IComponent
import com.elvishew.xlog.XLog
import com.mivarix.common.util.BeanConvertor
import com.mivarix.common.utils.PlayUtils
import com.mivarix.mine.SetQualityActivity
import com.mivarix.player.MusicPlayer
import com.mivarix.player.bean.info.MusicInfo
import com.mivarix.player.cache.db.RecentStore
import com.mivarix.woplayer.R
import com.mivarix.woplayer.dialog.PlayListDialog
import com.mivarix.woplayer.modules.player.v.PlayingActivity
import java.util.WeakHashMap

/**
 * describe 以组件的方式暴露方法
 *
 */
class AppMainComponent : IComponent {

    /**
     * The lyric receivers still registered, one for each pending "getLrcRowList" call.
     */
    private val mUpdateLrcReceivers = HashSet<UpdateLrcReceiver>()

    /**
     * key为调用上下文，value为绑定服务得到的Token
     */
    private val mConnectMap = WeakHashMap<Context, MusicPlayer.ServiceToken>()

    /**
     * The broadcast action the lyric receivers wait for: registerReceiver filters on it, and
     * UpdateLrcReceiver checks it again before it reads the "id" extra.
     */
    private val UPDATE_LRC = "com.mivarix.womusicplayer.updatelrc"

    /**
     * Callers must use this name to reach any of the actions handled in onCall.
     */
    override fun getName(): String = "app.main"

    /**
     * 根据actionName分发调用
     *
     * @param cc CC
     * @return
     */
    override fun onCall(cc: CC?): Boolean {
        // The log runs before the null check, so a null call still logs "actionName = null".
        XLog.i("actionName = ${cc?.actionName}")
        // A null call sends no result and falls back to the default return of true.
        if (cc == null) return true
        when (cc.actionName) {
            "getPlayListSize" -> {
                //获取播放列表长度
                val queueSize = MusicPlayer.getQueueSize()
                XLog.i("queueSize = $queueSize")
                // The queue size is returned under the key "play_list_size".
                CC.sendCCResult(cc.callId, CCResult.success("play_list_size", queueSize))
            }
            "addSongToPlay" -> {
                //获取要传入的歌曲信息，加入当前播放队列（不强制更换当前播放列表）
                val commonSongData = cc.getParamItem<SongData>("song")
                // If the "song" parameter is missing, the !! throws a NullPointerException before
                // anything is queued.
                val songData = convertToLocalSongData(commonSongData!!)
                // The shared bean goes through two conversions, first to the app's SongData and
                // then to MusicInfo, because addToQueue takes a MusicInfo.
                MusicPlayer.addToQueue(BeanConvertor.convertSongDataToMusicInfo(songData))
                //判断是否需要进入播放界面
                val enterPlayer = cc.getParamItem("is_enter_player", false) as Boolean
                // The slide-in animation applies only when the caller's context is an Activity.
                // Otherwise the screen still opens, with no custom transition.
                if (enterPlayer) {
                    //进入播放界面
                    CCUtil.navigateTo(cc, PlayingActivity::class.java)
                    (cc.context as? Activity)?.overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            }
            "getPlayState" -> {
                //获取播放器当前状态，是否正在播放中
                val playing = MusicPlayer.isPlaying()
                XLog.i("getPlayState isPlaying = $playing")
                val prepared = MusicPlayer.isPrepared()
                XLog.i("getPlayState isPrepared = $prepared")
                XLog.i("getPlayState isPrepared and isPlaying= ${prepared and playing}")
                // The result is true only when both flags are true. For example, playing = true
                // and prepared = false gives is_playing = false.
                CC.sendCCResult(cc.callId, CCResult.success("is_playing",playing and prepared))
            }
            "hidePlayList" -> {
                //隐藏播放列表
                val fragmentManager = cc.getParamItem<FragmentManager>("fragment_manager")
                if (fragmentManager != null) {
                    // The lookup uses the tag "play_list", the same tag that "showPlayList" uses.
                    // The nullable cast makes dismissal a no-op when no dialog is showing.
                    val playListDialog = fragmentManager.findFragmentByTag("play_list") as PlayListDialog?
                    playListDialog?.dismiss()
                }
                // Success is sent even when no fragment manager was passed and nothing was
                // dismissed.
                CC.sendCCResult(cc.callId, CCResult.success())
                return true
            }
            "playOrPause" -> {
                //暂停/继续播放，供相关组件调用
                //重新设置当前的播放模式为本地播放
                MusicPlayer.setCrbtFrom(0)
                // Pausing skips the network check. Resuming goes through judgeNotWifiPlay, and
                // playback starts only if its callback gets isPlay = true.
                if (MusicPlayer.isPlaying()) {
                    //如果当前已经在播放，就不需要判断Wifi等情况，直接暂停
                    MusicPlayer.playOrPause(false)
                } else {
                    // The callback may run later than this branch returns. Playback depends on the
                    // answer it receives, not on anything decided here.
                    PlayUtils.judgeNotWifiPlay(cc.context, object : PlayUtils.OnPlayInterface {
                        override fun playOrPause(isPlay: Boolean) {
                            if (isPlay) {
                                MusicPlayer.playOrPause()
                            }
                        }
                    })
                }
            }
            "playAllWithPosition" -> {
                //使用歌曲集合替换当前播放列表，并根据指定位置播放歌曲，供相关组件调用
                val result = cc.getParamItem<List<SongData>>("song_list")
                // A missing "song_list" throws at the !!. Otherwise every item is converted in
                // order before the queue is replaced.
                val songList = convertToLocalSongDataList(result!!)
                // The default position is 0, which is the first song of the converted list.
                val position = cc.getParamItem("play_position", 0) as Int
                // This Int-position overload replaces the whole play queue, unlike addToQueue,
                // which appends.
                MusicPlayer.playAllSongs(songList, position)
                val enterPlayer = cc.getParamItem("is_enter_player", false) as Boolean
                if (enterPlayer) {
                    CCUtil.navigateTo(cc, PlayingActivity::class.java)
                    (cc.context as? Activity)?.overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            }
            "getPositionAndDuration" -> {
                //获取音乐播放时间
                val position = MusicPlayer.position()
                val duration = MusicPlayer.duration()
                // Position and duration are sent together in one result under the keys "position"
                // and "duration".
                val ccResult = CCResult.success()
                ccResult.addData("position", position)
                ccResult.addData("duration", duration)
                CC.sendCCResult(cc.callId, ccResult)
            }
            "forcePlayOrPause" -> {
                //强制播放/暂停
                val forcePlay = cc.getParamItem("force_to_play", false) as Boolean
                // The flag is passed straight to playOrPause. It defaults to false, and there is
                // no Wi-Fi check here.
                MusicPlayer.playOrPause(forcePlay)
            }
            "getCurrentSongData" -> { //获取当前播放歌曲的信息，供相关组件调用
                val playinfos = MusicPlayer.getPlayinfos()
                // The current audio id is looked up in the play-info map. An id that is not in the
                // map yields null and leads to the error result below.
                val musicInfo = playinfos[MusicPlayer.getCurrentAudioId()]
                if (musicInfo != null) {
                    val songData = BeanConvertor.convertMusicInfoToSongData(musicInfo)
                    val convertSongData = convertToCommonSongData(songData)
                    CC.sendCCResult(cc.callId, CCResult.success("song_data", convertSongData))
                } else {
                    CC.sendCCResult(cc.callId, CCResult.error("没有歌曲信息"))
                }
                // The result has already been sent in both paths before this return.
                return false
            }
            "getPlayingInfo" -> { //获取歌曲的相关信息（包括专辑图片地址，歌名等），供相关组件调用
                // Album path, track name, artist and the current audio id are bundled into one
                // result, so callers read all four from a single reply.
                val albumPath = MusicPlayer.getAlbumPath()
                val trackName = MusicPlayer.getTrackName()
                val artistName = MusicPlayer.getArtistName()
                val audioId = MusicPlayer.getCurrentAudioId()
                val ccResult = CCResult.success()
                ccResult.addData("album_path", albumPath)
                ccResult.addData("song_name", trackName)
                ccResult.addData("singer_name", artistName)
                ccResult.addData("song_id",audioId)
                CC.sendCCResult(cc.callId, ccResult)
            }
            "seekTo" -> {
                //设置歌曲播放的时间，单位：毫秒
                val posInMills = cc.getParamItem("pos_in_mills", 0) as Int
                val duration = MusicPlayer.duration()
                when {
                    posInMills < 0 -> MusicPlayer.seek(0)
                    posInMills > duration -> MusicPlayer.seek(duration)
                    else -> MusicPlayer.seek(posInMills.toLong())
                }
                // No result is sent for a seek.
                return false
            }
            "removeRecentPlaySongs" -> {
                //移除最近播放列表歌曲
                val songList = cc.getParamItem<List<SongData>>("song_list")
                // A missing list throws at the !!. An empty list is reported as an error instead
                // of an empty success.
                if (songList!!.isNotEmpty()) {
                    for (songData in songList) {
                        // Songs are removed from the recent store by their songidInt, one call per
                        // song.
                        RecentStore.getInstance(cc.context).removeItem(songData.songidInt, false)
                    }
                    CC.sendCCResult(cc.callId, CCResult.success())
                } else {
                    CC.sendCCResult(cc.callId, CCResult.error("invalid song list"))
                }
            }
            "playAllWithSongId" -> {
                //添加集合所有歌曲到播放队列，并根据歌曲Id进行播放，参数是一个集合
                val result = cc.getParamItem<List<SongData>>("song_list")
                val songDataList = convertToLocalSongDataList(result!!)
                // The id defaults to 0L. Because it is a Long, the id-based playAllSongs overload
                // is chosen instead of the Int position one.
                val id = cc.getParamItem("play_id", 0L) as Long
                MusicPlayer.playAllSongs(songDataList, id)
                //是否进入播放界面
                val enterPlayer = cc.getParamItem("is_enter_player", false) as Boolean
                if (enterPlayer) {
                    CCUtil.navigateTo(cc, PlayingActivity::class.java)
                    (cc.context as? Activity)?.overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            }
            "getLrcRowList" -> { //获取歌词信息，供相关组件调用
                val currentAudioId = MusicPlayer.getCurrentAudioId()
                // -1 marks that no song is current, so no lyric lookup is made.
                if (currentAudioId == -1L) {
                    CC.sendCCResult(cc.callId, CCResult.error("invalid song id"))
                } else {
                    // Lyrics already stored locally are loaded and returned right away. Otherwise
                    // the answer comes from the broadcast receiver.
                    if (MusicPlayer.isLocalLrc(cc.context,currentAudioId)) {
                        val lrcRowList = MusicPlayer.loadLrc(cc.context)
                        CC.sendCCResult(cc.callId, CCResult.success("lrc_row_list", lrcRowList))
                    } else {
                        // The receiver is registered before the lyric request is made, so a
                        // broadcast sent in response to requestLrc finds it already in place.
                        registerReceiver(cc,currentAudioId)
                        MusicPlayer.requestLrc(currentAudioId)
                    }
                }
                // The lyric result may arrive later through UpdateLrcReceiver.
                return true
            }
            "setPlayMode" -> {  //设置当前播放模式
                // Mode numbers map as follows: 0 is REPEAT_CURRENT, 1 is REPEAT_ALL and 2 is
                // SHUFFLE. Any other value, including a missing parameter that falls back to 0, is
                // handled by the when below.
                val playMode = cc.getParamItem("play_mode", 0)
                when (playMode) {
                    0 -> {
                        MusicPlayer.setPlayMode(MusicPlayer.PlayMode.REPEAT_CURRENT)
                        CC.sendCCResult(cc.callId, CCResult.success())
                        return true
                    }
                    1 -> {
                        MusicPlayer.setPlayMode(MusicPlayer.PlayMode.REPEAT_ALL)
                        CC.sendCCResult(cc.callId, CCResult.success())
                        return true
                    }
                    2 -> {
                        MusicPlayer.setPlayMode(MusicPlayer.PlayMode.SHUFFLE)
                        CC.sendCCResult(cc.callId, CCResult.success())
                        return true
                    }
                    else -> {
                        // An unknown mode number leaves the play mode unchanged and is answered
                        // with an error whose message is empty.
                        CC.sendCCResult(cc.callId, CCResult.error(""))
                        return true
                    }
                }
            }
            "getRecentPlaySongs" -> {
                //获取最近播放歌曲列表，供相关组件调用，需要进行转换
                val recentList = MusicPlayer.loadRecentPlaySongs(cc.context)
                // An empty recent list is reported as an error. A non-empty one is converted to
                // shared SongData beans under "recent_list".
                if (recentList.isNotEmpty()) {
                    CC.sendCCResult(cc.callId,
                            CCResult.success("recent_list",convertMusicListToCommonSongList(recentList)))
                } else {
                    CC.sendCCResult(cc.callId, CCResult.error("load recent song failed"))
                }
            }
            "getAudioSessionId" ->{
                // The session id is returned under "audioSessionId", with no check of whether
                // anything is playing.
                val audioSessionId = MusicPlayer.getAudioSessionId()
                CC.sendCCResult(cc.callId, CCResult.success("audioSessionId",audioSessionId))
                return false
            }
            "stopPlayCrbt" -> {
                //停止播放视频铃音
                MusicPlayer.stopCrbtPlayer()
                // No result is sent after the player is stopped.
                return false
            }
            "addSongToPlayIntent" -> {
                //获取歌曲的基本信息，转换后，加入当前播放列表，并使用路由生成Intent，供相关组件使用
                val songData = cc.getParamItem<SongData>("song")
                // A missing "song" throws at the !!. The song is queued the same way as in
                // "addSongToPlay".
                val playData = convertToLocalSongData(songData!!)
                MusicPlayer.addToQueue(BeanConvertor.convertSongDataToMusicInfo(playData))
                // Instead of navigating, this returns the navigation intent under "intent", so the
                // caller decides when to launch the player screen.
                val createParams = CCUtil.createNavigateIntent(cc, PlayingActivity::class.java)
                CC.sendCCResult(cc.callId,CCResult.success("intent",createParams))
            }
            "unbindFromService" -> {
                //释放ServiceToken，供相关组件使用
                val context = cc.getParamItem<Context>("context")
                // remove returns the token stored for this context, or null if it was never bound
                // or was already collected from the weak map. Either value is passed to
                // unbindFromService.
                MusicPlayer.unbindFromService(mConnectMap.remove(context))
                XLog.i("unbindFromService mConnectMap.size = ${mConnectMap.size}")
            }
            "pauseCrbt" -> {
                MusicPlayer.pauseCrbtPlayer()
            }
            "nextSongToPlay" -> {
                val songData = cc.getParamItem<SongData>("song")
                val convertToLocalSongData = convertToLocalSongData(songData!!)
                // A missing "song" throws at the !!. The converted app SongData is passed
                // directly, without going through MusicInfo.
                MusicPlayer.nextSongToPlay(convertToLocalSongData)
                val enterPlayer = cc.getParamItem("is_enter_player", false) as Boolean
                if (enterPlayer) {
                    CCUtil.navigateTo(cc, PlayingActivity::class.java)
                    (cc.context as? Activity)?.overridePendingTransition(R.anim.slide_in_bottom, 0)
                }
            }
            "getPlayingAlbum" ->{ //获取专辑图片地址
                val albumPath = MusicPlayer.getAlbumPath()
                // Only the album path is returned, under the same "album_path" key that
                // "getPlayingInfo" uses.
                CC.sendCCResult(cc.callId, CCResult.success("album_path", albumPath))
            }
            "showPlayList" -> { //显示播放列表
                val fragmentManager = cc.getParamItem<FragmentManager>("fragment_manager")
                if (fragmentManager != null) {
                    // The dialog is shown under the "play_list" tag, which "hidePlayList" relies
                    // on to find it. Without a fragment manager nothing is shown.
                    val dialog = PlayListDialog.newDialog()
                    dialog.show(fragmentManager, "play_list")
                }
                return false
            }
            "getCurrentSongId" -> { //获取当前歌曲id
                val currentAudioId = MusicPlayer.getCurrentAudioId()
                // The current id is returned as is, so callers may receive -1 when no song is
                // current.
                CC.sendCCResult(cc.callId,CCResult.success("current_song_id",currentAudioId))
                return false
            }
            "bindToService" -> { //绑定服务
                val context = cc.getParamItem<Context>("context")
                // The result is sent only when the service connects, not when this branch returns.
                // A disconnect is ignored.
                val serviceToken = MusicPlayer.bindToService(context, object : ServiceConnection{
                    override fun onServiceDisconnected(name: ComponentName?) {
                    }
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        CC.sendCCResult(cc.callId,CCResult.success("is_bind",true))
                    }
                })
                // The token is stored under the caller's context. Binding the same context again
                // replaces the earlier token in the map. Because the map is weak, an entry
                // disappears once its context is garbage collected.
                mConnectMap[context] = serviceToken
                XLog.i("bindToService mConnectMap.size = ${mConnectMap.size}")
            }
            "enterPlayingScreen" -> { //获取进入播放器的Intent
                // This returns the player-screen intent without queueing anything or navigating.
                val createNavigateIntent = CCUtil.createNavigateIntent(cc, PlayingActivity::class.java)
                CC.sendCCResult(cc.callId,CCResult.success("intent",createNavigateIntent))
            }
            "playCrbt" -> { //播放视频铃音
                val songUrl = cc.getParamItem<String>("songUrl","")
                // The URL defaults to "" and the id defaults to "0".
                val songId = cc.getParamItem<String>("songId","0")
                MusicPlayer.playCrbt(songUrl,songId)
            }
            "playNext" -> { //下一首
                //重新设置当前的播放模式为本地播放
                MusicPlayer.setCrbtFrom(0)
                // With zero or one song in the queue, nothing happens and no network check is
                // made.
                if (MusicPlayer.getQueueSize() > 1) {
                    PlayUtils.judgeNotWifiPlay(cc.context, object : PlayUtils.OnPlayInterface {
                        override fun playOrPause(isPlay: Boolean) {
                            if (isPlay) {
                                MusicPlayer.next()
                            }
                        }
                    })
                }
            }
            "playPrev" -> { //上一首
                //重新设置当前的播放模式为本地播放
                MusicPlayer.setCrbtFrom(0)
                PlayUtils.judgeNotWifiPlay(cc.context, object : PlayUtils.OnPlayInterface {
                    override fun playOrPause(isPlay: Boolean) {
                        if (isPlay) {
                            // The second argument is false when the queue holds exactly one song
                            // and true otherwise. The queue size is read inside the callback, at
                            // the moment playback is allowed.
                            if (MusicPlayer.getQueueSize() == 1) {
                                MusicPlayer.previous(cc.context, false)
                            } else {
                                MusicPlayer.previous(cc.context, true)
                            }
                        }
                    }
                })
            }
            "setPlayQuality" -> { //设置音乐品质
                //启动设置音乐品质的Activity，从外面进去的时候，需要添加FLAG_ACTIVITY_NEW_TASK的标记
                val context = cc.context
                val intent = Intent(context, SetQualityActivity::class.java)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as an application context.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // No result is sent from this branch. The call id is handed to SetQualityActivity
                // as the "callId" extra.
                intent.putExtra("callId",cc.callId)
                context.startActivity(intent)
            }
        }

        // Every branch that does not return early ends here with true.
        return true
    }

    /**
     * The values are copied field by field into a new app SongData. The shared "pic" fills both
     * albumpicpath and singerpicpath.
     */
    private  fun convertToLocalSongData(songData: SongData) =
        com.mivarix.data.bean.SongData().apply {
            songname = songData.songname
            albumname = songData.albumname
            albumpicpath = songData.pic
            contentid = songData.contentid
            favflag = songData.favflag
            favnum = songData.favnum
            fileUrl = songData.fileUrl
            id = songData.id
            listType = songData.listType
            lyricUrl = songData.lyricUrl
            qualityType = songData.qualityType
            singerid = songData.singerid
            singername = songData.singername
            songdesc = songData.songdesc
            songid = songData.songid
            songidInt = songData.songidInt
            singerpicpath = songData.pic
            iscp = songData.iscp
         }

    /**
     * The result is a new list in the same order as the input. An empty input gives an empty list.
     */
    private fun  convertToLocalSongDataList(songDataList: List<SongData>): MutableList<com.mivarix.data.bean.SongData> {
        val musicInfos = ArrayList<com.mivarix.data.bean.SongData>()
        songDataList.forEach {
            val songData = convertToLocalSongData(it)
            musicInfos.add(songData)
        }
        return musicInfos
    }

    /**
     * This is the reverse copy, but "pic" is taken from singerpicpath and albumpicpath is not
     * carried back. A shared bean converted to app data and back therefore keeps its original pic.
     */
    private fun convertToCommonSongData(appSongData: com.mivarix.data.bean.SongData) =
            SongData().apply {
                songname = appSongData.songname
                albumname = appSongData.albumname
                contentid = appSongData.contentid
                favflag = appSongData.favflag
                favnum = appSongData.favnum
                fileUrl = appSongData.fileUrl
                id = appSongData.id
                listType = appSongData.listType
                lyricUrl = appSongData.lyricUrl
                qualityType = appSongData.qualityType
                singerid = appSongData.singerid
                singername = appSongData.singername
                songdesc = appSongData.songdesc
                songid = appSongData.songid
                songidInt = appSongData.songidInt
                pic = appSongData.singerpicpath
                iscp = appSongData.iscp
            }

    /**
     * Each MusicInfo goes through BeanConvertor to app SongData, then through
     * convertToCommonSongData, keeping the input order.
     */
    private fun convertMusicListToCommonSongList(musicList : List<MusicInfo>) :MutableList<SongData>{
        val songList = ArrayList<SongData>()
        musicList.forEach {
            val songData = BeanConvertor.convertMusicInfoToSongData(it)
            val convertToCommonSongData = convertToCommonSongData(songData)
            songList.add(convertToCommonSongData)
        }
        return songList
    }

    /**
     * Each call gets its own receiver, so a newer registration leaves an earlier pending one in
     * place, and each receiver unregisters only itself.
     */
    private fun registerReceiver(cc: CC,songId : Long){
        // The receiver is added to the set before it is registered, so unregisterReceiver will
        // recognise it as soon as it can receive.
        val receiver = UpdateLrcReceiver(cc,songId)
        mUpdateLrcReceivers.add(receiver)
        val intentFilter = IntentFilter()
        intentFilter.addAction(UPDATE_LRC)
        // The receiver is registered on the caller's context. unregisterReceiver later uses the
        // same context.
        cc.context.registerReceiver(receiver, intentFilter)
    }

    /**
     * Removing the receiver from the set first ensures it is unregistered at most once. A second
     * call, or one for an untracked receiver, does nothing.
     */
    private fun unregisterReceiver(cc: CC, receiver: UpdateLrcReceiver){
        if (mUpdateLrcReceivers.remove(receiver)){
            cc.context.unregisterReceiver(receiver)
        }
    }

    /**
     * It is an inner class so it can reach UPDATE_LRC and the outer unregisterReceiver. It keeps
     * the CC so it can reply to the original call.
     */
    inner class UpdateLrcReceiver(val cc : CC,val songId : Long) : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == UPDATE_LRC){
                // A broadcast without an "id" extra reads as -1, which never matches because -1 is
                // rejected before a receiver is created.
                val id = intent.getLongExtra("id",-1L)
                // A broadcast for a different song is ignored and this receiver stays registered.
                if (id == songId){
                    // The lyrics are loaded and sent 1000 ms later on the main thread, not inside
                    // onReceive.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val loadLrc = MusicPlayer.loadLrc(cc.context)
                        CC.sendCCResult(cc.callId, CCResult.success("lrc_row_list", loadLrc))
                    }, 1000)
                    // The receiver unregisters right after posting. The posted runnable still
                    // runs, because it is not tied to the registration.
                    unregisterReceiver(cc, this)
                }
            }
        }
    }
}
