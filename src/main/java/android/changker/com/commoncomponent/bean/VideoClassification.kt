package android.changker.com.commoncomponent.bean

/**
 * Because selected is a constructor property, it counts in equals, so toggling it makes an item
 * unequal to its copy.
 */
data class VideoClassification(var channelname:String,
                               var coverimg:String,
                               var id:Int,
                               var selected:Boolean = false)
