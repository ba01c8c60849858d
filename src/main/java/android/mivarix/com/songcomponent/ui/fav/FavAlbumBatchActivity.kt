/*
 * Batch screen for favorite albums. It shares the song-list batch row layout and differs only in
 * its ALBUM type.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.mivarix.com.songcomponent.R

class FavAlbumBatchActivity : BaseFavSongBookBatchActivity() {
    override fun getListItemLayoutId() = R.layout.song_item_song_list_batch
    override fun getSongBookType() = FavoriteObjectType.ALBUM
}
