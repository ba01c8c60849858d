/*
 * Non-null code and message strings with a mutable list of SongQuality entries, compared by value.
 */
package android.changker.com.commoncomponent.bean

data class NewSongQualityResult(
	var resultcode: String,
	var resultmsg: String,
	var list: MutableList<SongQuality>,
)
