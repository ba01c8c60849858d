/*
 * Declares both sides of the casual player's view–presenter split. The view shows batches of song
 * cards and short messages. The presenter fetches batches, plays, pauses and resumes the Crbt
 * preview, and hands songs on to the main player, favourites and ring setting.
 */
package com.mivarix.android.playercomponent.casual

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseView
import android.changker.com.commoncomponent.bean.SongData
import com.mivarix.android.playercomponent.casual.enums.CasualSongType

/** 随便听：页面与逻辑之间的约定 */
interface CasualAudioPlayerContract {

    interface View : BaseView {
        /** Shows a batch of songs as cards: replacing the stack, or after the cards not swiped yet. */
        fun showSongList(songList: List<SongData>, isReplace: Boolean)

        fun refreshSongList()

        fun showMessage(msg: String, isSuccess: Boolean)
    }

    interface Presenter {
        fun changeAnotherBatch(isReplace: Boolean)

        fun add2NormalPlayer(song: SongData, context: Activity)

        fun set2Crbt(songData: SongData, activity: Activity)

        fun playCrbt(songData: SongData, songType: CasualSongType)

        /**
         * Switches the same song between the two CasualSongType sources.
         */
        fun switchSongType(songData: SongData, songType: CasualSongType)

        fun pauseCrbt()

        fun resumeCrbt()

        fun setFavorite(songData: SongData)

        fun stopPlayer()
    }
}
