package android.changker.com.commoncomponent.bean

import java.io.Serializable

/**
 * Every property is a String, Int or Boolean, so instances serialize whole; favorited and isSelected
 * also count in equals and hashCode.
 */
data class VideoData(var id:Int,
                     var name:String,
                     var url:String,
                     var picpath:String,
                     var contentid:String,
                     var singername:String,
                     var type:Int,
                     var favorited:Boolean = false,
                     var isSelected:Boolean = false):Serializable
