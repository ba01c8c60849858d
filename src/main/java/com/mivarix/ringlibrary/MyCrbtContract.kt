/*
 * Groups the view and presenter interfaces for three ringtone screens, so each presenter pushes
 * results back to its view through callbacks instead of return values. The presenter's get methods
 * load data and hand it to the matching show method on the view. Playback calls on the presenter
 * reuse what those loads cached.
 */
package com.mivarix.ringlibrary

import android.content.Context
import android.media.Ringtone
import android.support.v7.app.AppCompatActivity

import com.mivarix.data.bean.RingData
import com.mivarix.player.bean.info.MusicInfo

/**
 * 描述：MyCrbtContract
 */

class MyCrbtContract {

    /**
     * Receives the device's current ringtones, any of which may be null when none is set.
     */
    interface IMyCrbtView{
        /**
         * 显示来电铃声
         */
        fun showComingRing(ringTone: Ringtone?)

        /**
         * 显示闹钟铃声
         */
        fun showAlarm(ringTone: Ringtone?)

        /**
         * 显示短信铃声
         */
        fun showSMSRingtone(ringTone: Ringtone?)
    /**
     * 显示彩铃信息
     */
        fun showCrbt(crbtName: String)

    }


    /**
     * Each get method loads one kind of ringtone and reports it to the view. In
     * MyCrbtPresenterImpl the play methods play nothing until the matching get method has run.
     */
    interface IMyCrbtPresenter{
        fun getInComingRingtone(context: Context)
        fun getAlarmRingtone(context: Context)
        fun getSMSRingtone(context: Context)
        fun getCrbt(context: Context)

        /*播放逻辑*/
        fun playCrbt(context: Context)
        fun playAlarmRingtone(context: Context)
        fun playSMSRingtone(context: Context)
        fun playInComingRingtone(context: Context)
        fun stopPlaying()


        /**
         * Forgets the cached default ring, so later playCrbt calls do nothing.
         */
        fun delDefaultCrbt()
    }


    /**
     * The show methods are called once a getRecommend request finishes.
     */
    interface IRecommendView{
        fun showLoading(showLoading: Boolean)
        fun showError()
        fun showRecommend(result: List<RingData>?)

    }

    interface IRecommendPresenter{

        /**
         * The type picks which recommendations are fetched.
         */
        fun getRecommend(type: Int)

        /**
         * ringData may be null, so implementations must check it.
         */
        fun play(context: Context, ringData: RingData?)

        /**
         * 设置铃声
         */
        fun setRingtone(context: Context, ringData: RingData?, type: Int) {}
    }
    /**
     * Each action takes a nullable MusicInfo, so implementations handle a missing item.
     */
    interface IHistoryPresenter{
        fun getHistory(type: Int)

        fun ringtone(musicInfo: MusicInfo?)

        fun alarm(musicInfo: MusicInfo?)

        fun sms(musicInfo: MusicInfo?)

        fun crbt(musicInfo: MusicInfo?)

        fun share(activity: AppCompatActivity, musicInfo: MusicInfo?)

        /**
         * pos indexes the list last passed to showHistory.
         */
        fun playRing(context: Context, pos: Int)

        fun delete(musicInfo: MusicInfo?, type: Int)
    }

    /**
     * The view for the history screen.
     */
    interface IHistoryView{
        fun refreshDefaultIndex(defIndex: Int)

        fun showPlayCrbtError(crbt_id: MusicInfo)

        fun showLoading(show: Boolean)
        fun showMsg(resultmsg: String?)

        fun finishCrbt(crbt_id: Long)

        /**
         * This overload also passes the index of the item marked as default.
         */
        fun showHistory(datas: ArrayList<MusicInfo>?, defIndex: Int)


        /**
         * This overload passes the list without a default index.
         */
        fun showHistory(datas: ArrayList<MusicInfo>?)

    }

}
