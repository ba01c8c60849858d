/*
 * Binds the card player's videos to full-height cards, each a MyJzvdStd player. Each card shows
 * the video's background, thumbnail, name and favourite state. On every bind the holder sets these
 * afresh and forwards the player's seven callbacks to the adapter's listener. All but the
 * orientation change also carry the bound position. The adapter never changes videoList; its owner
 * updates the list, such as a favourite flag, and notifies so the card is bound again.
 */
package com.mivarix.android.videocomponent.main.adapter

import android.changker.com.commoncomponent.bean.VideoData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.player.customjz.MyJzvdStd

/**
 * One full-height card player per video of the card player's list. The item view's tag holds its
 * position in the list, which the card player reads when a card snaps into place.
 */
class VerticalCardVideoAdapter(private val videoList: List<VideoData>,
                               private val listener: OnCustomInteractionListener) : RecyclerView.Adapter<VerticalCardVideoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_recycle_item_vertical_card, parent, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int = videoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(videoList[position], position)
    }

    /**
     * Holds one card's player, looked up once, and passes the adapter's listener on to each bind.
     */
    class ViewHolder(view: View, private val listener: OnCustomInteractionListener) : RecyclerView.ViewHolder(view) {
        private val player: MyJzvdStd = view.findViewById(R.id.vvPlayer)

        fun bindView(videoData: VideoData, position: Int) {
            player.setCustomBackground(itemView.context, videoData.picpath)
            player.setThumbImg(itemView.context, videoData.picpath, videoData.type)
            player.setTitle(videoData.name)
            // Set on every bind, so a recycled card does not keep the favourite state of the video
            // it showed before.
            player.updateFavoriteState(videoData.favorited)
            itemView.tag = position
            // replaced on every bind, so each callback reports this bind's position
            player.setCustomInteractionListener(object : MyJzvdStd.OnCustomInteractionListener {
                override fun onOrientationChanged(orientation: Int) = listener.onOrientationChanged(orientation)
                override fun onPrevClick() = listener.onPrevClick(position)
                override fun onNextClick() = listener.onNextClick(position)
                override fun onFavClick() = listener.onFavClick(position)
                override fun onSetRingtoneClick() = listener.onSetRingtoneClick(position)
                override fun onShowNoticeClick() = listener.onShowNoticeClick(position)
                override fun onComplete() = listener.onComplete(position)
            })
        }
    }

    /**
     * What the card player hears from a card; each callback except onOrientationChanged carries
     * the position of the card it came from.
     */
    interface OnCustomInteractionListener {
        fun onOrientationChanged(orientation: Int)
        fun onPrevClick(position: Int)
        fun onNextClick(position: Int)
        fun onFavClick(position: Int)
        fun onSetRingtoneClick(position: Int)   //设置视频彩铃
        fun onShowNoticeClick(position: Int)    //视频彩铃须知
        fun onComplete(position: Int)
    }
}
