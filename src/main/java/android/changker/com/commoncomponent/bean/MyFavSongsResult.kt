/*
 * Nullable code and message, a song count initialised to zero, and a nullable SongData list.
 */
package android.changker.com.commoncomponent.bean

class MyFavSongsResult {

    var resultcode: String? = null
    var resultmsg: String? = null
    var songcount: Int = 0
    var songlist: List<SongData>? = null
}
