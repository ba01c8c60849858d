package android.changker.com.commoncomponent.bean

/**
 * Because isSelected is a constructor property, it counts in equals, so toggling it makes an item
 * unequal to its copy.
 */
data class VideoClassification(var channelname:String,
                               var coverimg:String,
                               var id:Int,
                               var isSelected:Boolean = false)
