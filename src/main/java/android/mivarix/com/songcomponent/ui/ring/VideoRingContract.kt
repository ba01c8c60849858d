package android.mivarix.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.bean.UserVideoRingResult
import android.content.Context

/** The user's video ring-back tones: the list, the default one, deleting, previewing, closing the service. */
interface VideoRingContract {

    interface View {
        var presenter: Presenter

        fun showMsg(msg: String)

        fun showOk(msg: String)

        fun showErr(msg: String)

        fun setLoadingIndicator(active: Boolean)

        fun setRings(songList: List<UserVideoRingResult.ListEntity>)

        /** The ring at position is gone from the server: drop its row. */
        fun delRing(data: UserVideoRingResult.ListEntity?, position: Int)

        /** data is now the default ring. */
        fun onSetDefaultRing(data: UserVideoRingResult.ListEntity?)

        /** Whether closing the video ring service went through. */
        fun notifyCloseCountResult(isSuccess: Boolean)
    }

    interface Presenter {
        /** Loads the list. */
        fun start()

        fun setDefaultRing(data: UserVideoRingResult.ListEntity)

        fun delRing(data: UserVideoRingResult.ListEntity, position: Int)

        fun playRing(data: UserVideoRingResult.ListEntity, context: Context)

        fun closeVideoAccount()
    }
}
