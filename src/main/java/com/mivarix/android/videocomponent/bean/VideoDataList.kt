package com.mivarix.android.videocomponent.bean

import android.changker.com.commoncomponent.bean.VideoData

/**
 * One page of videos for the card player, with the total the source holds.
 */
data class VideoDataList(val totalCount: Int,
                         val videoList: List<VideoData>)
