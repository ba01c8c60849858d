/*
 * The two sources a casual-player song can be played from.
 */
package com.mivarix.android.playercomponent.casual.enums

/** 随便听的音源：歌曲精华（片段）或整曲 */
enum class CasualSongType {
    ESSENCE_EDITION,
    FULL_EDITION
}
