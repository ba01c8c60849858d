/*
 * Pairs a presenter that exposes only start() with the view it drives: a loading indicator, ok,
 * error and plain messages, and presenter wiring.
 */
package com.mivarix.scenecomponent.sleep

interface SleepSceneContract {
    interface SleepScenePresenter {
        fun start()
    }

    interface SleepSceneView {
        fun setLoadingIndicator(active: Boolean)

        fun getPresenter(): SleepScenePresenter

        fun setPresenter(presenter: SleepScenePresenter)
        fun showOk(msg: String)

        fun showErr(msg: String)

        fun showMsg(msg: String)
    }
}
