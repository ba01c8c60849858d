/*
 * Holds a result code, message and list of VideoData items.
 */
package android.changker.com.commoncomponent.bean

data class VideoListResult(val resultcode:Int,
                           val resultmsg:String,
                           val list:List<VideoData>)
