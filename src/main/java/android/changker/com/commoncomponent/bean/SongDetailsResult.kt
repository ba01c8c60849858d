/*
 * Immutable integer result code and message with a read-only list of SongRes entries.
 */
package android.changker.com.commoncomponent.bean

data class SongDetailsResult(
        val resultcode: Int,
        val resultmsg: String,
        val list: List<SongRes>
)
