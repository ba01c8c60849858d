/*
 * Bundles a topic's metadata with its VideoData list and implements Serializable, like VideoData.
 */
package android.changker.com.commoncomponent.bean

import java.io.Serializable

/**
 * Only name, img, icon and remark are nullable.
 */
data class VideoTopicDetails(val id:Int,
                             val name:String?, val img:String?,
                             val icon:String?, val type:Int,
                             val remark:String?, val count:Int,
                             val videolist:List<VideoData>):Serializable
