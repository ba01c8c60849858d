/*
 * Binds a list of video thumbnails, each showing a name, a Glide-loaded picture and a border
 * marking the selected item. Clicking an item passes its VideoData and bound position to the
 * clicker function given to the constructor.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.android.videocomponent.R

class MoreVideoAdapter(private val videoList: List<VideoData>,
                       private val clicker: (VideoData, Int) -> Unit) : RecyclerView.Adapter<MoreVideoAdapter.ViewHolder>(){

    /**
     * Each item view is inflated from video_recycle_item_horizontal_more with the parent's layout
     * params, without attaching it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_horizontal_more, parent, false)
        return ViewHolder(view, clicker)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoData = videoList[position]
        holder.bindView(videoData, position)
    }

    class ViewHolder(val view: View,
                     private val clicker: (VideoData, Int) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bindView(videoData: VideoData, position: Int) {
            itemView.findViewById<TextView>(R.id.tvVideoName).text = videoData.name
            // The same default image is shown while loading and when the load fails, so a missing
            // picture still leaves a sized thumbnail.
            Glide.with(itemView.context).load(videoData.picpath)
                    .placeholder(R.drawable.img_video_item_default)
                    .error(R.drawable.img_video_item_default)
                    .into(itemView.findViewById<ImageView>(R.id.ivVideoAlbum))
            // The border follows VideoData.isSelected at bind time; after changing that flag, notify
            // the adapter so the item redraws.
            itemView.findViewById<View>(R.id.viewSelectedBorder).visibility = if (videoData.isSelected) View.VISIBLE else View.GONE
            // The listener captures the item and position from this bind, so a recycled view
            // reports its latest item.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    clicker.invoke(videoData, position)
                }
            })
        }
    }
}
