/*
 * Binds the feed's videos to full-height pages, each holding a MyJzvdStd2 player that shows the
 * video's picture and name. Each ViewHolder sets the long-screen mode once, when it is created. On
 * every bind it forwards the player's callbacks to the adapter's listener, adding the bound
 * position wherever a callback concerns a single video. The adapter has no way to change videoList
 * itself; its owner changes that list and notifies to change what is shown.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.customjz.MyJzvdStd2

/**
 * One full-height MyJzvdStd2 player per video of the feed (MainVideoFragment2). The item view's
 * tag holds its position, which the feed reads when a page snaps into place.
 */
class MainVideoAdapter2(private val videoList: List<VideoData>,
                        private val isLongScreen: Boolean,
                        private val listener: OnCustomInteractionListener) : RecyclerView.Adapter<MainVideoAdapter2.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_vertical_full_2, parent, false)
        return ViewHolder(view, isLongScreen, listener)
    }

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(videoList[position], position)
    }

    /**
     * isLongScreen is used only at creation, because it is fixed for the whole adapter.
     */
    class ViewHolder(view: View, isLongScreen: Boolean,
                     private val listener: OnCustomInteractionListener) : RecyclerView.ViewHolder(view) {
        private val player: MyJzvdStd2 = view.findViewById(R.id.vvPlayer)

        init {
            // Set once per holder; a recycled holder keeps this mode across binds, so bindView
            // need not repeat it.
            player.setLongSrceen(isLongScreen)
        }

        fun bindView(videoData: VideoData, position: Int) {
            player.setCustomBackground(itemView.context, videoData.picpath)
            player.setTitle(videoData.name)
            itemView.tag = position
            // replaced on every bind, so each callback reports this bind's position
            player.setCustomInteractionListener(object : MyJzvdStd2.OnCustomInteractionListener {
                override fun onPrevClick() = listener.onPrevClick(position)
                override fun onNextClick() = listener.onNextClick(position)
                override fun onSetRingtoneClick() = listener.onSetRingtoneClick(position)
                override fun onComplete() = listener.onComplete(position)
                // Orientation changes and the more button concern the whole feed rather than one
                // page, so they carry no position.
                override fun onOrientationChanged(orientation: Int) = listener.onOrientationChanged(orientation)
                override fun onMoreClick() = listener.onMoreClick()
            })
        }
    }

    /**
     * What the feed hears from the page players; every callback except orientation and more
     * carries the bound position of the page it came from.
     */
    interface OnCustomInteractionListener {
        fun onPrevClick(position: Int)  //前一个视频
        fun onNextClick(position: Int)  //后一个视频
        fun onComplete(position: Int)   //播放完成
        fun onOrientationChanged(orientation: Int)  //全屏转换
        fun onMoreClick()   //更多
        fun onSetRingtoneClick(position: Int)   //设置铃声
    }
}
