package com.mivarix.scenecomponent.sleep

/**
 * These actions must stay identical to the player's broadcast strings and to other listeners'
 * copies.
 */
private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

private const val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED = "com.mivarix.womusicplayer.progress"

private const val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"
