package android.womusic.com.minecomponent.ring

import android.changker.com.commoncomponent.bean.UserRingResult
import android.womusic.com.minecomponent.base.BasePresenter
import android.womusic.com.minecomponent.base.BaseView

/** The user's ring-back tones: the list, setting one as the default, deleting one, hearing one. */
interface RingContract {

    interface View : BaseView<Presenter> {
        fun setRings(songList: List<UserRingResult.ListEntity>)

        /** The ring at position is gone from the server: drop its row. */
        fun delRing(data: UserRingResult.ListEntity?, position: Int)

        /** Marks the row of the ring now heard. */
        fun markPlaying(data: UserRingResult.ListEntity?)
    }

    interface Presenter : BasePresenter {
        fun getUserRings()

        fun setDefaultRing(data: UserRingResult.ListEntity)

        fun delRing(data: UserRingResult.ListEntity, position: Int)

        fun playRing(data: UserRingResult.ListEntity)
    }
}
