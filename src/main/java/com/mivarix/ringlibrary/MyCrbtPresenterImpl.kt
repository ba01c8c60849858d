/*
 * Loads the device's default incoming-call, alarm and notification ringtones, plus the user's
 * default ring from the server, and caches them for the MyCrbtContract view. Each get method
 * stores both a Ringtone and its Uri, and then reports to the view. The play methods reuse the
 * cached Uris and the cached ring URL and id, so they play nothing until the matching get method
 * has filled the cache. getCrbt finds the default ring through an Rx subscription. If no URL is
 * cached, playCrbt fetches one through SongDataSource. delDefaultCrbt clears the ring cache.
 */
package com.mivarix.ringlibrary

import android.changker.com.commoncomponent.utils.UserInfoHelper
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils

import com.mivarix.common.util.RingToneUtil
import com.mivarix.common.utils.PlayUtils
import com.mivarix.data.bean.SongRes
import com.mivarix.data.soucre.ICallBack
import com.mivarix.data.soucre.SongDataSource
import com.mivarix.data.soucre.remote.RingHelper
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult
import com.mivarix.player.MusicPlayer
import com.mivarix.player.util.L

import rx.Subscriber

/**
 * 描述：MyCrbtPresenterImpl
 */

class MyCrbtPresenterImpl : MyCrbtContract.IMyCrbtPresenter {


    /**
     * Set once in the constructor, and it receives every result.
     */
    private var mView: MyCrbtContract.IMyCrbtView
    private var mDefaultAlarmUri: Uri? = null
    private var mDefaultIncomingUri: Uri? = null
    private var mDefaultSMSUri: Uri? = null

    /**
     * Null means no default ring was found or it was cleared, and playCrbt then does nothing.
     */
    private var mDefaultCrbt: MyRingsResult.ListEntity? = null

    private var mDefaultAlarm: Ringtone? = null
    private var mDefaultIncoming: Ringtone? = null
    private var mDefaultSMS: Ringtone? = null

    /**
     * An empty URL makes playCrbt request the ring resource before playing.
     */
    internal var crbtUrl = ""
    /**
     * -1 marks that no song id is known.
     */
    internal var crbtID = -1L


    constructor(view: MyCrbtContract.IMyCrbtView) {
        mView = view
    }


    /**
     * The Ringtone is passed to the view for display, while the Uri is what playInComingRingtone
     * plays.
     */
    override fun getInComingRingtone(context: Context) {
        mDefaultIncoming = RingToneUtil.getRingtone(context, RingtoneManager.TYPE_RINGTONE)
        mDefaultIncomingUri = RingToneUtil.getRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        mView.showComingRing(mDefaultIncoming)
    }

    override fun getAlarmRingtone(context: Context) {
        mDefaultAlarm = RingToneUtil.getRingtone(context, RingtoneManager.TYPE_ALARM)
        mDefaultAlarmUri = RingToneUtil.getRingtoneUri(context, RingtoneManager.TYPE_ALARM)
        mView.showAlarm(mDefaultAlarm)
    }


    /**
     * The notification ringtone type is used for SMS.
     */
    override fun getSMSRingtone(context: Context) {
        mDefaultSMS = RingToneUtil.getRingtone(context, RingtoneManager.TYPE_NOTIFICATION)
        mDefaultSMSUri = RingToneUtil.getRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
        mView.showSMSRingtone(mDefaultSMS)
    }

    fun stop() {

    }

    override fun getCrbt(context: Context) {
        // With no stored user, the else branch reports an empty ring name.
        var userInfo = UserInfoHelper.getUserInfoFromDao()
        if (userInfo != null) {
            var userId: String = ""
            var msisdn: String = ""
            try {
                userId = userInfo.userid
                msisdn = userInfo.msisdn
            } catch (e: IllegalStateException) {
                mView.showCrbt("")
            }

            RingHelper.getInstance(context).getMyRings(userId, msisdn, "1")
                    .subscribe(object : Subscriber<MyRingsResult?>() {
                        override fun onCompleted() {}

                        // An error makes the view show no ring name.
                        override fun onError(e: Throwable?) {
                            if (e != null) {
                                mView.showCrbt("")
                            }
                        }

                        override fun onNext(myRingsResult: MyRingsResult?) {
                            if (myRingsResult != null) {
                                var haveDefaultCrbt = false
                                // Entries are scanned in list order and the first one with defring
                                // "1" wins. For example, with defring values "0", "1", "1", the
                                // second entry is cached and the loop breaks.
                                for (ringReusult in myRingsResult.list) {
                                    if (!TextUtils.isEmpty(ringReusult.defring)) {
                                        if (ringReusult.defring == "1") {
                                            // 拿到默认铃声
                                            mDefaultCrbt = ringReusult
                                            crbtUrl = ringReusult.listenurl
                                            // A blank songid leaves crbtID unchanged, which is -1
                                            // if nothing set it earlier.
                                            if (!TextUtils.isEmpty(ringReusult.songid)) {
                                                crbtID = ringReusult.songid.toLong()
                                            }
                                            if (mDefaultCrbt == null) return
                                            mView.showCrbt(ringReusult.ringname)
                                            haveDefaultCrbt = true
                                            break
                                        }

                                    }
                                }
                                // An empty list, or a list with no default entry, shows an empty
                                // name.
                                if (!haveDefaultCrbt) {
                                    mView.showCrbt("")
                                }

                            }
                        }

                    })

        } else {
            mView.showCrbt("")
        }
    }



    /**
     * Plays only if a default ring is cached and the PlayUtils callback passes true, which
     * judgeCrbtNotWifiPlay decides from the network state.
     */
    override fun playCrbt(context: Context) {
        if (mDefaultCrbt != null) {
            PlayUtils.judgeCrbtNotWifiPlay(context, object : PlayUtils.OnPlayInterface{
                override fun playOrPause(play: Boolean) {
                    if (play) {
                        if (!TextUtils.isEmpty(crbtUrl)) {
                            MusicPlayer.playCrbt(crbtUrl, crbtID)
                        } else {
                            // 请求获取彩铃资源
                            getPlayResource(context)
                        }
                    }
                }
            })

        }

    }

    /**
     * The cache refills only after the next successful getCrbt.
     */
    override fun delDefaultCrbt() {
        crbtUrl = ""
        crbtID = -1L
        mDefaultCrbt = null
    }

    /**
     * Plays the cached alarm Uri as a string under a fixed id, through the same player as the
     * ring.
     */
    override fun playAlarmRingtone(context: Context) {
        if (mDefaultAlarm != null) {
            MusicPlayer.playCrbt(mDefaultAlarmUri.toString(), Const.ID_ALARM)
        }

    }

    /**
     * Also plays nothing until getSMSRingtone has set the Uri.
     */
    override fun playSMSRingtone(context: Context) {
        if (mDefaultSMSUri != null) {
            MusicPlayer.playCrbt(mDefaultSMSUri.toString(), Const.ID_SMS)
        }
    }

    override fun playInComingRingtone(context: Context) {

        if (mDefaultIncomingUri != null) {
            MusicPlayer.playCrbt(mDefaultIncomingUri.toString(), Const.ID_INCOMING)
        }
    }


    /*** 获取彩铃资源 ***/
    private fun getPlayResource(context: Context) {
        // Looks up the playable file for the cached ring by its ringid.
        if (mDefaultCrbt != null) {
            SongDataSource.getInstance().withContext(context)
                    .getSongRingRes(mDefaultCrbt!!.ringid, object : ICallBack<SongRes>{
                        // onStart and onNext handle the result the same way. They store the file
                        // URL and id, so the next playCrbt plays the URL directly, and then stop
                        // any current ring playback before playing the new one.
                        override fun onStart(crbt: SongRes?) {
                            if (crbt != null) {
                                crbtUrl = crbt.fileurl
                                crbtID = crbt.songidInt
                                PlayUtils.judgeNotWifiPlay(context, object : PlayUtils.OnPlayInterface{
                                    override fun playOrPause(play: Boolean) {
                                        if (play) {
                                            MusicPlayer.stopCrbtPlayer()
                                            MusicPlayer.playCrbt(crbtUrl, crbtID.toString())
                                        }

                                    }

                                })

                            }
                        }

                        // Repeats the onStart handling, for results that arrive through onNext.
                        override fun onNext(crbt: SongRes?) {
                            if (crbt != null) {
                                crbtUrl = crbt.fileurl
                                crbtID = crbt.songidInt
                                PlayUtils.judgeNotWifiPlay(context, object : PlayUtils.OnPlayInterface {
                                    override fun playOrPause(play: Boolean) {
                                        if (play) {
                                            MusicPlayer.stopCrbtPlayer()
                                            MusicPlayer.playCrbt(crbtUrl, crbtID.toString())
                                        }

                                    }

                                })

                            }
                        }

                        override fun onCompleted() {}


                        // Errors are only logged, so the view gets no feedback and nothing plays.
                        override fun onError(e: Throwable?) {
                            if (e != null) {
                                L.D("获取炫铃资源错误：" + e.message)
                            }
                        }

                    }, true)
        }
    }

    /**
     * Every play method in this class goes through MusicPlayer.playCrbt, so this one call stops
     * any of them.
     */
    override fun stopPlaying() {
        MusicPlayer.stopCrbtPlayer()
    }


}
