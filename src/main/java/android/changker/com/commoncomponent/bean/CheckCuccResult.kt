/*
 * Mutable holder of three nullable strings, all starting null; toString prints only the code and
 * message.
 */
package android.changker.com.commoncomponent.bean

class CheckCuccResult {

    var resultcode: String? = null
    var resultmsg: String? = null
    var iscucc :String? = null

    override fun toString(): String =
        "BaseResult{resultcode='$resultcode', resultmsg='$resultmsg'}"
}
