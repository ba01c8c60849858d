/*
 * Favorite song-board tab. It gives BaseFavSongBookFragment the SONG_LIST type and the song-board
 * row layout. A tapped board opens in SongBoardActivity, and a batch selection is handed to
 * FavSongListBatchActivity.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.content.Intent
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment

class FavSongBoardListFragment : BaseFavSongBookFragment() {
    override fun getSongBookType() = FavoriteObjectType.SONG_LIST
    override fun getListItemLayoutId(): Int = R.layout.song_item_song_board
    override fun handleItemClick(songMenu: SongMenu) {
        val intent = Intent(activity, SongBoardActivity::class.java)
        intent.putExtra(SongBoardFragment.SONG_MENU, songMenu)
        startActivity(intent)
    }

    override fun handleBatchClick(songMenuList: List<SongMenu>) {
        val intent = Intent()
        intent.setClass(activity, FavSongListBatchActivity::class.java)
        // The cast needs the runtime list to be an ArrayList, which goes into the intent as a
        // Serializable extra. Any other List type throws ClassCastException here.
        intent.putExtra("SONG_BOOK_DATA_LIST", songMenuList as ArrayList<SongMenu>?)
        activity?.startActivity(intent)
    }
}
