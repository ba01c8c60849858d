/*
 * Holds the logged-in user for the whole process as one shared instance, backed by the userInfoDao
 * table. updateUserInfo stores the user and sets the userid request header. getUserInfo loads the
 * stored user lazily from the database. Either path then starts three asynchronous network checks
 * that set isVolte, isIOSpay and isCucc. logout clears the user, the table, the header and the
 * flags.
 */
package android.changker.com.commoncomponent.data

import android.changker.com.commoncomponent.base.BaseApplication
import android.changker.com.commoncomponent.bean.UserInfoResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.enums.NewSongQualityType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.model.HttpHeaders

/**
 * The constructor is private, so all callers share the instance built by getInstance.
 */
class UserInfoAccessor private constructor() {

    /**
     * Null means logged out. It is set only by updateUserInfo or by the lazy load in getUserInfo.
     */
    private var mUserInfo: UserInfo? = null

    // callers use both forms: .userInfo and getUserInfo()
    val userInfo: UserInfo?
        @JvmName("userInfo") get() = getUserInfo()

    var isVolte = false
        private set
    var isIOSpay = false
        private set
    /**
     * Unlike the other two flags, this one defaults to true. Only a checkCucc reply of iscucc "0",
     * or logout, makes it false.
     */
    var isCucc = true
        private set

    /**
     * Deleting all rows before the insert leaves the table with this user as its only row, which
     * getUserInfo later reads back as users[0].
     */
    fun updateUserInfo(info: UserInfo) {
        BaseApplication.getContext().daoSession.userInfoDao.deleteAll()
        BaseApplication.getContext().daoSession.userInfoDao.insert(info)

        EasyHttp.getInstance().addCommonHeaders(HttpHeaders("userid", info.userid))
        mUserInfo = info

        // Reading these properties runs their getters, and each getter starts a request. mUserInfo
        // must already be set here, because the getters read it. Their results arrive later, so
        // right after this call the flags still hold the defaults their getters set.
        volteFlag
        iosFlag
        cuccFlag
        // Only vipstatus "1" selects lossless. Any other value, including null, selects
        // SUPER_DEFINITION.
        if (info.vipstatus == "1") {
            MivaRixPreferencesUtils.setGlobalQuality4Listen(BaseApplication.getContext(), NewSongQualityType.LOSS_LESS)
        } else {
            MivaRixPreferencesUtils.setGlobalQuality4Listen(BaseApplication.getContext(), NewSongQualityType.SUPER_DEFINITION)
        }
    }

    /**
     * This checks only the in-memory field. After a restart it returns false until getUserInfo or
     * updateUserInfo has filled mUserInfo, even if a row is stored.
     */
    fun isLogin(): Boolean {
        return mUserInfo != null
    }

    fun logout() {
        EasyHttp.getInstance().addCommonHeaders(HttpHeaders("userid", ""))
        BaseApplication.getContext().daoSession.userInfoDao.deleteAll()
        mUserInfo = null
        isVolte = false
        isIOSpay = false
        isCucc = false
        MivaRixPreferencesUtils.setGlobalQuality4Listen(BaseApplication.getContext(), NewSongQualityType.SUPER_DEFINITION)
    }

    /**
     * The database is read only while mUserInfo is null. Later calls return the cached object. On
     * an exception the method returns null.
     */
    fun getUserInfo(): UserInfo? {
        if (mUserInfo == null) {
            try {
                if (BaseApplication.getContext().daoSession.userInfoDao.count() != 0L) {
                    val users = BaseApplication.getContext().daoSession.userInfoDao.loadAll()
                    if (users != null && users.size > 0) {
                        mUserInfo = users[0]

                        volteFlag
                        iosFlag
                        cuccFlag
                    }
                }
            } catch (e: Exception) {
                // database not readable: stay logged out
            }

        }
        return mUserInfo
    }

    /**
     * The flag is reset to false synchronously, and an empty msisdn leaves it false. The
     * `mUserInfo === this` test drops a reply that arrives after logout or after another user was
     * stored.
     */
    private val volteFlag: Unit
        get() {
            isVolte = false
            mUserInfo?.run {
                if (!TextUtils.isEmpty(this.msisdn)) {
                    ApiNewService
                            .getSingleton()
                            .checkVolte()
                            .subscribe({ result ->
                                if (result.flag && mUserInfo === this) {
                                    isVolte = true
                                }
                            }) { error -> XLog.w(error) }
                }
            }
        }

    private val cuccFlag: Unit
        get() {
            isCucc = true
            mUserInfo?.run {
                if (!TextUtils.isEmpty(this.msisdn)) {
                    ApiNewService
                            .getSingleton()
                            .checkCucc()
                            .subscribe({ result ->
                                if (result.iscucc == "0" && mUserInfo === this) {
                                    isCucc = false
                                }
                            }) { error -> XLog.w(error) }
                }
            }
        }

    /**
     * A null userid throws NullPointerException before any request is made.
     */
    private val iosFlag: Unit
        get() {
            isIOSpay = false
            mUserInfo?.run {
                if (!TextUtils.isEmpty(this.msisdn)) {
                    ApiNewService
                            .getSingleton()
                            .getUserInfo(this.userid
                                    ?: throw NullPointerException(), String::class.java)
                            .map { result -> Gson().fromJson(result, UserInfoResult::class.java) }
                            .subscribe({ result ->
                                if (result.userbaseinfo?.isiospay == "1" && mUserInfo === this) {
                                    isIOSpay = true
                                }
                            }) { error -> XLog.w(error) }
                }
            }
        }

    companion object {
        @Volatile private var sInstance: UserInfoAccessor? = null

        // callers use both forms: UserInfoAccessor.getInstance() and UserInfoAccessor.instance
        val instance: UserInfoAccessor
            @JvmName("instance") get() = getInstance()

        fun getInstance(): UserInfoAccessor {
                if (sInstance == null) {
                    synchronized(UserInfoAccessor::class.java) {
                        if (sInstance == null) {
                            sInstance = UserInfoAccessor()
                        }
                    }
                }

                return sInstance!!
            }
    }
}
