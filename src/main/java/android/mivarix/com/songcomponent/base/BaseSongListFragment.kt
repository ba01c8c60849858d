package android.mivarix.com.songcomponent.base

/**
 * 播放状态改变action
 */
private val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

/**
 * 播放歌曲改变action
 */
private val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

/**
 * 播放进度改变action
 */
private val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED = "com.mivarix.womusicplayer.progress"

/**
 * 播放列表更改action
 */
private val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"
