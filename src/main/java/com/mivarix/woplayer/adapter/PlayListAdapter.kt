/*
 * Binds each MusicInfo to a row whose colours mark the song the player is on at bind time. The
 * adapter does not watch the player, so the highlight changes only when rows are bound again. Both
 * taps are passed back with the song and its position through the two constructor callbacks.
 */
package com.mivarix.woplayer.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mivarix.player.MusicPlayer
import com.mivarix.player.bean.info.MusicInfo
import com.mivarix.woplayer.R

/**
 * The play list dialog's rows: song and singer, the playing song in the app's yellow; a tap on a
 * row plays it (onSongClick), the cross removes it (onDeleteClick).
 */
class PlayListAdapter(private val songList: List<MusicInfo>,
                      private val onSongClick: (MusicInfo, Int) -> Unit,
                      private val onDeleteClick: (MusicInfo, Int) -> Unit) : RecyclerView.Adapter<PlayListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val songName: TextView = view.findViewById(R.id.tv_song_name)
        val artist: TextView = view.findViewById(R.id.tv_artist)
        val delete: ImageView = view.findViewById(R.id.btn_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false))

    override fun getItemCount(): Int = songList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val musicInfo = songList[position]
        // Songs are matched to the playing one by id, so every copy of that song in the list is
        // highlighted.
        val playing = musicInfo.songId == MusicPlayer.getCurrentAudioId()
        holder.songName.text = musicInfo.musicName
        holder.artist.text = if (musicInfo.artist.isNullOrEmpty()) "" else " - ${musicInfo.artist}"
        holder.songName.setTextColor(if (playing) Color.parseColor("#FFB400") else Color.parseColor("#333333"))
        holder.artist.setTextColor(if (playing) Color.parseColor("#FFB400") else Color.parseColor("#999999"))
        // The position is read at tap time rather than fixed at bind, so it follows moves made
        // since; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { onSongClick(musicInfo, holder.adapterPosition) }
        holder.delete.setOnClickListener { onDeleteClick(musicInfo, holder.adapterPosition) }
    }
}
