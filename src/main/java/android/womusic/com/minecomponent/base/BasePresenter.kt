package android.womusic.com.minecomponent.base

/**
 * A screen's presenter; the view calls start() once it is ready to show data.
 */
interface BasePresenter {
    fun start()
}
