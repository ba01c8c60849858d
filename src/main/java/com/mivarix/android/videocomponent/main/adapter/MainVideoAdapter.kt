/*
 * Binds the full-screen video list that the fragment shares with it. Each item's MyJzvdStd player
 * gets a background image, a title and a fresh listener that turns player events into calls on
 * OnCustomInteractionListener carrying the position the view was bound at. The item view's tag
 * records that same position so a scroll listener can tell which item is snapped.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elvishew.xlog.XLog
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.customjz.MyJzvdStd
import kotlinx.android.synthetic.main.video_recycle_item_vertical_full.view.*

class MainVideoAdapter(private val videoList: List<VideoData>,
                       private val listener: OnCustomInteractionListener): RecyclerView.Adapter<MainVideoAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_vertical_full, parent, false)
        return ViewHolder(view, listener)

    }

    // Reads the live size of the shared list, so items added by the owner appear only after it
    // notifies the adapter.
    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val videoData = videoList[position]
        holder.bindView(videoData, position)
    }

    // Holds the outer listener and, on each bind, connects the player's events to it for the bound
    // position.
    class ViewHolder(val view: View,
                     val listener: OnCustomInteractionListener) : RecyclerView.ViewHolder(view) {
        fun bindView(videoData: VideoData, position: Int) {
            itemView.vvPlayer.setCustomBackground(itemView.context, videoData.picpath)
            itemView.vvPlayer.setTitle(videoData.name)
            // Set again on every bind because views are recycled; the fragment reads this tag to
            // find the snapped index.
            itemView.tag = position
            // A new listener replaces the old one on each bind and captures the current position;
            // for example, a view rebound from position 2 to position 5 reports 5 from then on.
            itemView.vvPlayer.setCustomInteractionListener(object : MyJzvdStd.OnCustomInteractionListener{
                override fun onPrevClick() {
                    XLog.i("onPrevClick position = $position")
                    listener.onPrevClick(position)
                }

                override fun onNextClick() {
                    XLog.i("onNextClick position = $position")
                    listener.onNextClick(position)
                }

                override fun onComplete() {
                    XLog.i("onComplete position = $position")
                    listener.onComplete(position)
                }

                override fun onOrientationChanged(orientation: Int) {
                    XLog.i("onOrientationChanged orientation = $orientation")
                    listener.onOrientationChanged(orientation)
                }

                override fun onMoreClick() {
                    XLog.i("onMoreClick")
                    listener.onMoreClick()
                }

                override fun onSetRingtoneClick() {
                    XLog.i("onSetRingtoneClick position = $position")
                    listener.onSetRingtoneClick(position)
                }
            })
        }
    }

    // Positions passed here are those captured at bind time, used by the receiver to index the
    // shared video list.
    interface OnCustomInteractionListener {
        fun onPrevClick(position: Int)  //前一个视频
        fun onNextClick(position: Int)  //后一个视频
        fun onComplete(position: Int)   //播放完成
        fun onOrientationChanged(orientation: Int)  //全屏转换
        fun onMoreClick()   //更多
        fun onSetRingtoneClick(position: Int)   //设置铃声
    }
}
