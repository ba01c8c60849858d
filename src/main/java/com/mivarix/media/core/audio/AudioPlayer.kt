/*
 * Wraps one Android MediaPlayer, created with the object, and forwards each AudioPlayerApi call to
 * it unchanged. Every call therefore follows MediaPlayer's state rules: set a data source, then
 * prepare or prepareAsync, then start, pause, seek or stop, with reset to reuse the player and
 * release to end it. Playback speed is the one exception, since it never reaches the player.
 */
package com.mivarix.media.core.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import com.mivarix.media.core.api.AudioPlayerApi

import java.io.FileDescriptor

/**
 * 描述：主要负责解决平台多个多媒体音频的差异
 */

class AudioPlayer : AudioPlayerApi {


    /**
     * Held as a val, so after release() this wrapper cannot get a fresh player and must be
     * discarded.
     */
    private val mMediaPlayer = MediaPlayer()


    /**
     * Resolves the Uri through the Context, so content and file Uris both work.
     */
    override fun setDataSource(context: Context?, uri: Uri?) {
        mMediaPlayer.setDataSource(context, uri)
    }

    /**
     * The headers go with the request when the Uri is fetched over HTTP.
     */
    override fun setDataSource(context: Context?, uri: Uri?, headers: Map<String, String>?) {
        mMediaPlayer.setDataSource(context, uri, headers)
    }

    override fun setDataSource(fd: FileDescriptor?) {
        mMediaPlayer.setDataSource(fd)
    }

    override fun setDataSource(path: String?) {
        mMediaPlayer.setDataSource(path)
    }

    /**
     * Plays only the byte range that starts at offset and runs for length bytes, so one file can
     * hold several clips.
     */
    override fun setDataSource(fd: FileDescriptor?, offset: Long, length: Long) {
        mMediaPlayer.setDataSource(fd, offset, length)
    }

    /**
     * Returns at once, and a listener set through setOnPreparedListener is told when start() may
     * be called.
     */
    override fun prepareAsync() {
        mMediaPlayer.prepareAsync()
    }

    /**
     * Blocks the calling thread until the source is ready, which for network sources can take a
     * long time.
     */
    override fun prepare() {
        mMediaPlayer.prepare()
    }
    override fun start() {
        mMediaPlayer.start()
    }
    override fun pause() {
        mMediaPlayer.pause()
    }
    override fun stop() {
        mMediaPlayer.stop()
    }
    override fun isPlaying(): Boolean {
        return mMediaPlayer.isPlaying
    }
    /**
     * Returns the player to the idle state so a new data source can be set without building a new
     * player.
     */
    override fun reset() {
        mMediaPlayer.reset()
    }
    override fun release() {
        mMediaPlayer.release()
    }
    override fun getAudioSessionId(): Int {
        return mMediaPlayer.audioSessionId
    }
    override fun seekTo(posInMills: Int) {
        mMediaPlayer.seekTo(posInMills)
    }
    override fun getDuration(): Int {
        return mMediaPlayer.duration
    }
    override fun getCurrentPosition(): Int {
        return mMediaPlayer.currentPosition
    }
    override fun setAudioStreamType(streamType: Int) {
        mMediaPlayer.setAudioStreamType(streamType)
    }
    /**
     * MediaPlayer only accepts a session id while idle, before setDataSource.
     */
    override fun setAudioSessionId(sessionId: Int) {
        mMediaPlayer.audioSessionId = sessionId
    }
    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        mMediaPlayer.setOnPreparedListener(listener)
    }

    override fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mMediaPlayer.setOnCompletionListener(listener)
    }

    override fun setOnBufferingUpdateListener(listener: MediaPlayer.OnBufferingUpdateListener?) {
        mMediaPlayer.setOnBufferingUpdateListener(listener)
    }

    override fun setOnSeekCompleteListener(listener: MediaPlayer.OnSeekCompleteListener?) {
        mMediaPlayer.setOnSeekCompleteListener(listener)
    }

    override fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        mMediaPlayer.setOnErrorListener(listener)
    }

    override fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        mMediaPlayer.setOnInfoListener(listener)
    }

    override fun setSpeed(speed: Float) {
        // 不支持调整播放速度
    }

    /**
     * Always reports normal speed, matching setSpeed, which ignores its value.
     */
    override fun getSpeed(): Float {
        return 1.0f
    }

    /**
     * Keeping the CPU awake through the given mode needs the WAKE_LOCK permission in the app.
     */
    override fun setWakeMode(context: Context?, mode: Int) {
        mMediaPlayer.setWakeMode(context, mode)
    }

    override fun setVolume(left: Float, right: Float) {
        mMediaPlayer.setVolume(left, right)
    }


}
