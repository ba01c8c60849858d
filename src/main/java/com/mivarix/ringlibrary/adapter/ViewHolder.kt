package com.mivarix.ringlibrary.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.mivarix.common.view.PlaySongCircleProgress
import com.mivarix.woplayer.R

/** A row of RingtoneAdapter (item_ringtone): the ring's name and tags, its play circle and the set button. */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvName: TextView = itemView.findViewById(R.id.tv_ringtone_name)
    val tvSinger: TextView = itemView.findViewById(R.id.tv_ringtone_singer)
    val btnSetting: TextView = itemView.findViewById(R.id.btn_ringtone_setting)
    val psbCircle: PlaySongCircleProgress = itemView.findViewById(R.id.psb_ringtone)
}
