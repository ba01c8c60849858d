package com.mivarix.ringlibrary

/**
 * The ring library's values: which phone ring a screen means (the types match RingConstant's
 * ringtone, notification and alarm, plus the huge CRBT), the key it travels under, the preview ids
 * of the phone's own rings (negative, so no song id can be one of them) and the full scale of a
 * preview's progress circle.
 */
object Const {
    const val TYPE_INCOMING = 0
    const val TYPE_SMS = 1
    const val TYPE_ALARM = 2
    const val TYPE_HUGE_CRBT = 3

    const val KEY_TYPE = "type"

    const val ID_INCOMING = -1
    const val ID_SMS = -2
    const val ID_ALARM = -3

    val TOTAL_PROGRESS = 100
}
