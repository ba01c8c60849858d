/*
 * Reads, deletes and inserts the user record through the greenDAO session held by BaseApplication,
 * treating the first row of the UserInfo table as the current user. The data methods are static
 * and need no instance; getInstance only creates the singleton and stores the given context.
 */
package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Description: 提供UserInfo的帮助类,获取与更改用户信息,与UserInfoDao交互的放这里,避免重复代码
 */

public class UserInfoHelper {

    private static UserInfoHelper sInstance;
    private static Context sContext;

    public static UserInfoHelper getInstance(@NonNull final Context context){

        // Double-checked creation under the class lock; the stored context is replaced on every
        // call, not only the first.
        if (sInstance == null) {
            synchronized (UserInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new UserInfoHelper();
                }
            }
        }
        sContext = context;
        return sInstance;
    }

    public static UserInfo getUserInfoFromDao() {
        UserInfo userInfo = null;
        try {
            List<UserInfo> userInfoList =  BaseApplication.getContext().getDaoSession().getUserInfoDao().loadAll();
            // Only the first loaded row is returned; with no rows, or if loading throws, the
            // result is null.
            if(userInfoList!=null && userInfoList.size()>0){
                userInfo = userInfoList.get(0);
            }
        } catch (Exception e) {
            //异常时，置空
            userInfo = null;
        }
        return userInfo;
    }



    public static boolean deleteUserInfo() {
        boolean result = false;
        try {
            // Deletes the row that getUserInfoFromDao returns; true means no exception was thrown,
            // not that a row existed.
            BaseApplication.getContext().getDaoSession().getUserInfoDao().delete(getUserInfoFromDao());
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    public static void insertUserInfo(UserInfo userInfo) {
        // Unlike the other methods, exceptions from insert are not caught and reach the caller.
        BaseApplication.getContext().getDaoSession().getUserInfoDao().insert(userInfo);
    }
}
