package android.womusic.com.minecomponent.advise

import android.womusic.com.minecomponent.base.BasePresenter
import android.womusic.com.minecomponent.base.BaseView

interface AdviseContract {

    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter {
        /** Sends the feedback text with the contact the user gave. */
        fun feedback(advise: String, phone: String)
    }
}
