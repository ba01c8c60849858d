package com.mivarix.android.playercomponent.casual

/**
 * Kept top-level so it can be used without a class reference.
 */
const val MSG_PLAY_ALL_SONGS = 10001
