package com.mivarix.data.soucre.local;

import android.changker.com.commoncomponent.dao.LoginBIndState;
import android.content.Context;
import android.support.annotation.NonNull;

import com.mivarix.greendao.gen.LoginBIndStateDao;
import com.mivarix.woplayer.MainApplication;

/**
 * 第三方登录后是否绑定手机号: remembers per user id that the user chose not to bind a phone number
 * after a third-party login, so the bind prompt is not shown again.
 */
public class LoginBindStateHelper {
    private static LoginBindStateHelper sInstance;

    public static LoginBindStateHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (LoginBindStateHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginBindStateHelper();
                }
            }
        }
        return sInstance;
    }

    private LoginBIndStateDao dao() {
        return MainApplication.getContext().getDaoSession().getLoginBIndStateDao();
    }

    /** true when this user skipped binding a phone number. */
    public boolean isUnBind(String userid) {
        LoginBIndState state = dao().queryBuilder()
                .where(LoginBIndStateDao.Properties.Userid.eq(userid)).unique();
        return state != null && state.getUnbind();
    }

    /** Records that this user skipped (or later did) binding a phone number. */
    public void setUnBind(String userid, boolean unbind) {
        LoginBIndState state = dao().queryBuilder()
                .where(LoginBIndStateDao.Properties.Userid.eq(userid)).unique();
        if (state == null) {
            dao().insert(new LoginBIndState(null, userid, unbind));
        } else {
            state.setUnbind(unbind);
            dao().update(state);
        }
    }
}
