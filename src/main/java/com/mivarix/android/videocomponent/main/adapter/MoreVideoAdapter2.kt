/*
 * Builds one cover card per video, taking the name, picture and selection frame straight from each
 * VideoData. To frame another video, the owner changes isSelected in the shared list and notifies.
 * A tap hands clicker the video and its position at bind time.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.utils.CommonUtils
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.android.videocomponent.R

/**
 * The feed's "more videos" strip under the player (MainVideoFragment2): one cover per video of
 * the feed's list, the playing one framed. On long screens the covers are taller, filling the
 * taller strip.
 */
class MoreVideoAdapter2(private val videoList: List<VideoData>,
                        private val isLongScreen: Boolean,
                        private val clicker: (VideoData, Int) -> Unit) : RecyclerView.Adapter<MoreVideoAdapter2.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_horizontal_more, parent, false)
        if (isLongScreen) {
            val album = view.findViewById<View>(R.id.ivVideoAlbum)
            // Done once per created view, because isLongScreen is fixed for the adapter; binds
            // never change the height again.
            album.layoutParams.height = CommonUtils.dip2px(parent.context, 150f)
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoData = videoList[position]
        holder.itemView.findViewById<TextView>(R.id.tvVideoName).text = videoData.name
        // The default picture shows while a cover loads and stays if loading fails.
        Glide.with(holder.itemView.context).load(videoData.picpath)
                .placeholder(R.drawable.img_video_item_default)
                .error(R.drawable.img_video_item_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.ivVideoAlbum))
        // Visibility is set both ways on every bind, because a recycled view may still carry the
        // frame of another video.
        holder.itemView.findViewById<View>(R.id.viewSelectedBorder).visibility = if (videoData.isSelected) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, so a tap reports the video and position of the
        // current bind.
        holder.itemView.setOnClickListener { clicker.invoke(videoData, position) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
