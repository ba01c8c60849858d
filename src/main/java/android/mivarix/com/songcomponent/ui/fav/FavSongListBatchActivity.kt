/*
 * Batch screen for favorite song lists. It is the same as the album variant except that it reports
 * the SONG_LIST type.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.mivarix.com.songcomponent.R

class FavSongListBatchActivity : BaseFavSongBookBatchActivity() {
    override fun getListItemLayoutId() = R.layout.song_item_song_list_batch
    override fun getSongBookType() = FavoriteObjectType.SONG_LIST
}
