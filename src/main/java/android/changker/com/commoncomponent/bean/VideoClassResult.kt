/*
 * Immutable response. Unlike the other results here, resultcode is an Int.
 */
package android.changker.com.commoncomponent.bean

data class VideoClassResult(val resultcode: Int,
                            val resultmsg: String,
                            val channellist: List<VideoClassification>
)
