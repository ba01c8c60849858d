/*
 * Immutable success flag, message, integer code and timestamp string, compared by value.
 */
package android.changker.com.commoncomponent.bean

data class SetVideoRingtoneResult(
	val success: Boolean,
	val message: String,
	val code: Int,
	val timestamp: String
)
