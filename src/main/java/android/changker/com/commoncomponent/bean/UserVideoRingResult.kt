/*
 * Models a response listing video ringtone entries. Every entry field is a nullable String,
 * including the validity date and the default flag.
 */
package android.changker.com.commoncomponent.bean

class UserVideoRingResult {

    var resultcode: String? = null

    var resultmsg: String? = null

    var list: List<ListEntity>? = null

    class ListEntity {
        var contentid: String? = null // 铃声code
        var name: String? = null // 名称
        var picpath: String? = null // 图片信息
        var validdate: String? = null  // 有效期
        var defring: String? = null // 是否默认
    }
}
