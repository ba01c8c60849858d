/*
 * Shows a song list that loads nothing itself; the parent pushes songs in through setSongList,
 * which hands them to the base list's addSongData.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.bean.SongData
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseSongListFragment

class SingerSongFragment : BaseSongListFragment() {

    override fun getSongDataList(pageNum: Int) {
    }

    override fun getListLayoutId(): Int {
        return R.layout.song_item_song_layout
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_base_song_list
    }

    override fun initData() {
    }


    fun setSongList(songList: List<SongData>) {
        addSongData(songList)
    }
}
