/*
 * Mutable holders whose fields start as null or 0 until set; PermissionsBean lists sit both at top
 * level and in each MemberinfosBean.
 */
package android.changker.com.commoncomponent.bean

class VipResult {

    /**
     * A nullable String, unlike the Int codes of the other results.
     */
    var resultcode: String? = null
    var resultmsg: String? = null
    var memberinfos: List<MemberinfosBean>? = null
    var permissions: List<PermissionsBean>? = null

    class MemberinfosBean {

        var membertype: Int = 0
        var membername: String? = null
        var paytype: String? = null
        var starttime: String? = null
        var endtime: String? = null
        var permissions: List<PermissionsBean>? = null


    }

    class PermissionsBean {

        var permissionid: String? = null
        var cppermission: String? = null
        var url: String? = null
        var type: String? = null

    }
}
