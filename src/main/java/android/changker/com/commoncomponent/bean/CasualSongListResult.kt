/*
 * Immutable integer result code and message with a read-only list of SongData entries.
 */
package android.changker.com.commoncomponent.bean

data class CasualSongListResult(
        val resultcode: Int,
        val resultmsg: String,
        val info: List<SongData>
)
