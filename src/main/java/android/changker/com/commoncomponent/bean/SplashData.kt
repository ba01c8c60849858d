/*
 * Models a splash-screen response: a result code and message, a count, and a nullable list of
 * entries, each with ids, a type, a link, three image addresses and a date range.
 */
package android.changker.com.commoncomponent.bean

/**
 * splash_screen data
 */
class SplashData {

    var resultcode: String? = null

    var resultmsg: String? = null

    /**
     * Defaults to 0 and is never checked against the size of list.
     */
    var resultcount: Int = 0

    var list: List<ListEntity>? = null

    class ListEntity {

        var id: Long = 0L

        var title: String? = null

        var type: Int = 0

        var objectid: Long = 0L

        var linkurl: String? = null

        var nomalimg: String? = null

        var smaillimg: String? = null

        var largeimg: String? = null

        var begindate: Long = 0L

        var enddate: Long = 0L
    }
}
