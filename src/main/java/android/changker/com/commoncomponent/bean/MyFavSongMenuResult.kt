/*
 * Nullable code and message, a song count starting at zero, and a nullable SongMenu list.
 */
package android.changker.com.commoncomponent.bean

class MyFavSongMenuResult {

    var resultcode: String? = null
    var resultmsg: String? = null
    var songcount: Int = 0
    var songlist: List<SongMenu>? = null
}
