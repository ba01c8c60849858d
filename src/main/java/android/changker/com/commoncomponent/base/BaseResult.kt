package android.changker.com.commoncomponent.base

/**
 * Holds a result code and message. toString prints both quoted after the class name, e.g.
 * BaseResult{resultcode='0', resultmsg='ok'}.
 */
class BaseResult {
    var resultcode: String? = null
    var resultmsg: String? = null

    override fun toString(): String {
        return javaClass.simpleName + "{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}'
    }
}
