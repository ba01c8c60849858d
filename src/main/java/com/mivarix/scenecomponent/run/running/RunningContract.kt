package com.mivarix.scenecomponent.run.running

import android.changker.com.commoncomponent.base.BaseView
import android.content.Context

/** 跑步中：the running screen and its presenter (timer, step counter, songs through app.main). */
interface RunningContract {

    interface View : BaseView {
        fun getViewContext(): Context

        /** Run time as mm:ss. */
        fun showDuration(duration: String)

        /** Steps per minute. */
        fun showStrideFrequency(frequency: Int)

        /** Kilometres run. */
        fun showDistance(distance: Float)

        fun showFavoriteState(isFavorite: Boolean)

        fun showSongName(songName: String)

        fun showSingerName(singerName: String)

        fun showPlayState(isPlaying: Boolean)
    }

    interface Presenter {
        /** Starts the run: timer and step counter, shuffle play. */
        fun start(context: Context)

        fun pauseOrResume()

        /** Ends the run and opens its report over the scene picture bgUrl. */
        fun stop(context: Context, bgUrl: String)

        /** Likes or unlikes the song playing. */
        fun setFavorite()

        /** Loads and plays a song board, or the user's favourite songs for -1. */
        fun loadSongList(songListId: Int)

        fun playNextSong()
    }
}
