package android.womusic.com.minecomponent.base

/**
 * A screen's view: the presenter hands itself over with setPresenter when it is built, and
 * reports through the messages and the loading indicator.
 */
interface BaseView<T> {
    fun setPresenter(presenter: T)

    fun showErr(msg: String)

    fun showOk(msg: String)

    fun showMsg(msg: String)

    fun setLoadingIndicator(active: Boolean)
}
