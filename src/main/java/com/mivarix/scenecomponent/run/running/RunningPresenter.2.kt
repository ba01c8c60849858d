package com.mivarix.scenecomponent.run.running

/**
 * Action strings must match what the player broadcasts, or the receivers never see the event.
 */
private const val MEDIA_SERVICE_TRACK_PREPARED = "com.mivarix.womusicplayer.prepared"

private const val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

private const val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

private const val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

/**
 * Intervals are in milliseconds: run time refreshes every 1 s, steps every 2 s.
 */
private const val UPDATE_RUN_TIME_INTERVAL = 1000L

private const val POLL_STEP_INTERVAL = 2000L
