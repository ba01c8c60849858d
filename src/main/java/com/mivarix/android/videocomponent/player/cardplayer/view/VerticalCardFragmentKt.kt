/*
 * Int constants for order and notice click argument types.
 */
@file:JvmName("VerticalCardFragmentKt")

package com.mivarix.android.videocomponent.player.cardplayer.view

const val ARG_TYPE_ORDER_CLICK = 10001
const val ARG_TYPE_NOTICE_CLICK = 10002
