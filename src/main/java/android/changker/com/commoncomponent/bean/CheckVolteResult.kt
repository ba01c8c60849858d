/*
 * Nullable code and message strings plus a flag that starts false; toString concatenates the code
 * and message and leaves the flag out.
 */
package android.changker.com.commoncomponent.bean

class CheckVolteResult {

    var resultcode: String? = null
    var resultmsg: String? = null
    var flag: Boolean = false

    override fun toString(): String {
        return "BaseResult{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}'
    }
}
