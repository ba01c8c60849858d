/*
 * Declares, under the JVM class name ShortCutAudioPlayerKt, private copies of four of the
 * music-service broadcast action strings that FloatAudioPlayer listens for.
 */
@file:JvmName("ShortCutAudioPlayerKt")

package android.changker.com.commoncomponent.views

private val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"
private val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"
private val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"
private val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"
