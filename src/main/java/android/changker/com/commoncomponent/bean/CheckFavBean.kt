/*
 * Mutable holder of two integers that default to zero, plus nullable code and message strings.
 */
package android.changker.com.commoncomponent.bean

class CheckFavBean {

    var favnum: Int = 0
    var favflag: Int = 0
    var resultcode: String? = null
    var resultmsg: String? = null
}
