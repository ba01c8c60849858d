/*
 * Immutable pair of an integer result code and a message, compared by value through the data
 * class.
 */
package android.changker.com.commoncomponent.bean

data class BaseResult(
	val resultcode: Int,
	val resultmsg: String
)
