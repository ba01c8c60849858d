/*
 * A song list that loads nothing itself: callers pass a finished list to setSongList, and it is
 * shown with the plain song row layout.
 */
package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.bean.SongData
import android.mivarix.com.songcomponent.R

/**
 * 描述：一个简单的歌曲列表Fragment
 */
class SimpleSongFragment : BaseSongListFragment() {
    override fun getSongDataList(pageNum: Int) {

    }

    override fun initData() {

    }

    override fun getListLayoutId(): Int {
        return R.layout.song_item_song_layout
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_base_song_list
    }

    /**
     * 用给定的歌曲替换当前列表
     */
    public fun setSongList(songList:List<SongData>){
        // Without clearing, addSongData would append the new songs after the old ones.
        clearData()
        addSongData(songList)
    }

}
