/*
 * Wraps one non-null VideoTopicDetails with an Int result code and message.
 */
package android.changker.com.commoncomponent.bean

data class VideoTopicDetailsResult(val resultcode:Int,
                                   val resultmsg:String,
                                   val info:VideoTopicDetails)
