package com.mivarix.android.playercomponent.casual.adapter

import android.changker.com.commoncomponent.bean.SongData
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mivarix.android.playercomponent.R

/**
 * The cards of the casual player: cover, song and singer, and the play state of the song the
 * preview player reports. A tap on a card hands its song to onCardClick.
 */
class CasualSongAdapter(private val onCardClick: (SongData) -> Unit) : RecyclerView.Adapter<CasualSongAdapter.SongHolder>() {

    val songList: MutableList<SongData> = ArrayList()

    /** Whether the preview player last reported playing. */
    var isPlaying: Boolean = false
        private set

    /** Id of the song the preview player last reported on. */
    private var playingId: Long = 0

    fun replaceSongList(list: List<SongData>) {
        songList.clear()
        songList.addAll(list)
    }

    fun setPlayingInfo(crbtId: Long, isPlaying: Boolean) {
        playingId = crbtId
        this.isPlaying = isPlaying
    }

    override fun getItemCount(): Int = songList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder =
            SongHolder(LayoutInflater.from(parent.context).inflate(R.layout.player_item_casual_song, parent, false))

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val song = songList[position]
        holder.name.text = song.songname
        holder.singer.text = song.singername
        val playing = isPlaying && song.songid == playingId.toString()
        holder.state.setImageResource(if (playing) R.drawable.player_ic_casual_pause else R.drawable.player_ic_casual_play)
        holder.stateText.setText(if (playing) R.string.player_casual_pause else R.string.player_casual_play)
        Glide.with(holder.cover.context).load(song.pic).placeholder(R.drawable.player_casual_cover).into(holder.cover)
        holder.itemView.setOnClickListener { onCardClick(song) }
    }

    class SongHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_casual_cover)
        val name: TextView = view.findViewById(R.id.tv_casual_song_name)
        val singer: TextView = view.findViewById(R.id.tv_casual_singer_name)
        val state: ImageView = view.findViewById(R.id.iv_casual_play_state)
        val stateText: TextView = view.findViewById(R.id.tv_casual_play_state)
    }
}
