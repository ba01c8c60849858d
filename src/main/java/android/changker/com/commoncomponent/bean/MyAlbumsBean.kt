/*
 * Mutable nullable code and message strings with a nullable list of SongMenu entries.
 */
package android.changker.com.commoncomponent.bean

class MyAlbumsBean {

    var resultcode: String? = null
    var resultmsg: String? = null
    var list: List<SongMenu>? = null

}
