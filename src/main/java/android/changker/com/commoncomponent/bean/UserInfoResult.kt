/*
 * Wraps a user-info response and can merge its userbaseinfo into an existing UserInfo record.
 */
package android.changker.com.commoncomponent.bean

import android.changker.com.commoncomponent.dao.UserInfo

class UserInfoResult {

    var resultcode: String? = null

    var resultmsg: String? = null

    var userbaseinfo: UserbaseinfoEntity? = null

    class UserbaseinfoEntity {
        var userid: String? = null
        var userstatus: String? = null
        var headimg: String? = null
        var nickname: String? = null
        var gender: String? = null
        var vipstatus: String? = null
        var ringstatus: String? = null
        var optcode: String? = null
        var msisdn: String? = null
        var isiospay: String? = null
    }

    /**
     * Writes the response fields onto the given user in place and returns that same instance. When
     * userbaseinfo is null, the user comes back unchanged. headimg is written to headpicurl, and
     * userstatus and isiospay are not copied.
     */
    fun updateUserInfo(user: UserInfo): UserInfo {
        userbaseinfo?.let {
            user.userid = it.userid
            user.headpicurl = it.headimg
            user.nickname = it.nickname
            user.optcode = it.optcode
            user.userid = it.userid
            user.vipstatus = it.vipstatus
            user.gender = it.gender
            user.ringstatus = it.ringstatus
            user.msisdn = it.msisdn
        }
        return user
    }
}
