/*
 * Shows one label per channel of the list it was given, coloured from each channel's isSelected
 * flag. To change the selection, the owner sets the flags and notifies. A tap hands clicker the
 * channel object itself.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoClassification
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivarix.android.videocomponent.R

/**
 * The feed's strip of video channels; the selected one is drawn in the app's yellow. A tap hands
 * the channel to clicker, which selects it and notifies.
 */
class VideoClassificationAdapter(private val clsList: List<VideoClassification>,
                                 private val clicker: (VideoClassification) -> Unit) : RecyclerView.Adapter<VideoClassificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_classification, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = clsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cls = clsList[position]
        val name = holder.itemView.findViewById<TextView>(R.id.tvClassificationName)
        name.text = cls.channelname
        // Both colours are set on every bind, so a recycled label never keeps the yellow of a
        // channel that is no longer selected.
        name.setTextColor(ContextCompat.getColor(holder.itemView.context, if (cls.isSelected) R.color.app_yellow else R.color.white))
        // Hands over the channel object rather than its position, so the receiver reads channel
        // data from it directly.
        holder.itemView.setOnClickListener { clicker.invoke(cls) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
