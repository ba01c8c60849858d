/*
 * Serves RemoteRingActivity in three steps. It loads the recommended ring list into the view,
 * looks up a ring's playable file before previewing it, and turns a set request into an order that
 * depends on the ring kind. Loading is bracketed by showLoading(true) and showLoading(false), on
 * both the result and the error path. The activity calls stop directly to silence the preview
 * player.
 */
package com.mivarix.ringlibrary

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.mivarix.common.util.OrderRingHelper
import com.mivarix.common.utils.PlayUtils
import com.mivarix.data.bean.RingData
import com.mivarix.data.bean.SongRes
import com.mivarix.data.soucre.CallBack
import com.mivarix.data.soucre.ICallBack
import com.mivarix.data.soucre.RingDataSource
import com.mivarix.data.soucre.SongDataSource
import com.mivarix.order.OrderCrbtActivity
import com.mivarix.player.MusicPlayer

/**
 * RemoteRingActivity's rings: the recommended rings of the ring library, played through the
 * ring-back tone player; setting one goes through OrderRingHelper (which asks for the membership
 * first) or, for the ring-back tone, the ordering screen.
 */
class RemoteRingPresenter(private val mView: MyCrbtContract.IRecommendView) : MyCrbtContract.IRecommendPresenter {

    override fun getRecommend(type: Int) {
        mView.showLoading(true)
        // The type argument is not sent with the request, so every kind receives the same list.
        // The trailing false is passed to the data source as given.
        RingDataSource.getInstance().getRingRecommend(object : CallBack<List<RingData>> {
            override fun onResult(result: List<RingData>?) {
                mView.showLoading(false)
                mView.showRecommend(result)
            }

            override fun onError(errorMsg: String?) {
                mView.showLoading(false)
                mView.showError()
            }
        }, false)
    }

    override fun play(context: Context, ringData: RingData?) {
        if (ringData == null) return
        // Playback first fetches the song's ring resource by contentid. Only onNext with a
        // non-null resource goes on toward playing.
        SongDataSource.getInstance().getSongRingRes(ringData.contentid, object : ICallBack<SongRes> {
            override fun onStart(songRes: SongRes?) {}

            override fun onNext(songRes: SongRes?) {
                if (songRes == null) return
                // PlayUtils.judgeCrbtNotWifiPlay makes the play decision. Only a true answer stops
                // the current ring-back preview and starts the resource's file URL under the
                // ring's songid.
                PlayUtils.judgeCrbtNotWifiPlay(context, object : PlayUtils.OnPlayInterface {
                    override fun playOrPause(play: Boolean) {
                        if (play) {
                            MusicPlayer.stopCrbtPlayer()
                            MusicPlayer.playCrbt(songRes.fileurl, ringData.songid)
                        }
                    }
                })
            }

            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                Toast.makeText(context, "该铃声暂时无法播放", Toast.LENGTH_SHORT).show()
            }
        }, false)
    }

    override fun setRingtone(context: Context, ringData: RingData?, type: Int) {
        if (ringData == null) return
        val helper = OrderRingHelper.getInstance(context)
        // The type selects the ordering path. For example, 0 orders the ringtone, while 1 and 2
        // order by type with 0 and 1 as the last argument. Any other value, including the huge
        // ring-back type 3, opens OrderCrbtActivity with the ring's contentid.
        when (type) {
            Const.TYPE_INCOMING -> helper.orderRingTone(ringData.songid, ringData.songname, null)
            Const.TYPE_SMS -> helper.orderRingByType(ringData.songid, ringData.songname, null, 0)
            Const.TYPE_ALARM -> helper.orderRingByType(ringData.songid, ringData.songname, null, 1)
            else -> context.startActivity(Intent(context, OrderCrbtActivity::class.java).putExtra("contentid", ringData.contentid))
        }
    }

    fun stop() {
        MusicPlayer.stopCrbtPlayer()
    }
}
