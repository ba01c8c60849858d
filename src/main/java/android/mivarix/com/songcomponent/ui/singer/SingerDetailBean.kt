/*
 * A mutable holder for a singer-detail response: a result code and message plus a nested singer
 * record with name, pictures, counts, tags, songs and albums. Fields default to null, false or
 * zero.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SongMenu

class SingerDetailBean {

    var resultcode: String? = null
    var resultmsg: String? = null
    var singerinfo: SingerinfoBean? = null

    class SingerinfoBean {

        var singerid: String? = null
        var singername: String? = null
        var picurl: String? = null
        var picurls: String? = null
        var isMutil: Boolean = false
        var songcount: Int = 0
        var albumcount: Int = 0
        var singertags: List<String>? = null
        var songlist: List<SongData>? = null
        var albumlist: List<SongMenu>? = null
    }
}
