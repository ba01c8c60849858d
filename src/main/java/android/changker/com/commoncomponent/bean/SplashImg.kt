/*
 * Joins the data of one splash entry with its decoded image. The first constructor copies chosen
 * fields from a SplashData.ListEntity into a new SplashInfo, and the second wraps an existing
 * SplashInfo. SplashInfo holds no Bitmap, so it can be serialized while the image stays in bitmap.
 */
package android.changker.com.commoncomponent.bean

import android.graphics.Bitmap

import java.io.Serializable

class SplashImg {
    var info: SplashInfo
    var bitmap: Bitmap? = null

    /**
     * The entity's id and its three image fields are not copied. The image address comes only from
     * bitmapUrl.
     */
    constructor(entity: SplashData.ListEntity, bitmap: Bitmap?,
                 bitmapUrl: String) {
        this.info = SplashInfo()
        info.title = entity.title
        info.type = entity.type
        info.objectid = entity.objectid
        info.linkurl = entity.linkurl
        info.bitmapUrl = bitmapUrl
        info.begindate = entity.begindate
        info.enddate = entity.enddate

        // bitmap already defaults to null, so when this assignment is skipped the field simply
        // stays null.
        if (bitmap != null) {
            this.bitmap = bitmap
        }
    }

    constructor(info: SplashInfo, bitmap: Bitmap) {
        this.info = info
        this.bitmap = bitmap
    }

    /**
     * Nested class, so instances keep no reference to a SplashImg.
     */
    class SplashInfo : Serializable {
        var title: String? = null
        var type: Int = 0
        var objectid: Long = 0
        var linkurl: String? = null
        var begindate: Long = 0
        var enddate: Long = 0
        var bitmapUrl: String? = null
    }

    companion object {

        val PICTURE = 0
        val SONGMENU = 1
        val ALBUM = 2
        val TOPIC = 3
        val URL = 4
        val BOARD = 5
        val VIP = 6
    }
}
