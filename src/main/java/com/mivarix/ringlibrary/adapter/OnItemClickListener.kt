package com.mivarix.ringlibrary.adapter

import com.mivarix.data.bean.RingData

/** RingtoneAdapter's row actions: a tap plays the ring, the button of the playing row sets it. */
interface OnItemClickListener {
    fun play(position: Int, ringData: RingData)

    fun setting(position: Int, ringData: RingData)
}
