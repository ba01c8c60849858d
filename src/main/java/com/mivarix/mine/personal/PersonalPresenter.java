/*
 * Reads the user from the local store for the profile and sends profile changes to the server.
 * When the server accepts a change, the same fields are written back into the stored user and
 * shown again. If it refuses or the call fails, the view only shows a failure toast. The
 * constructor registers itself with the fragment, so it must be built before the fragment's
 * initView runs.
 */
package com.mivarix.mine.personal;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;

import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.EditInfoResult;
import com.mivarix.woplayer.MainApplication;

import rx.Subscriber;

/**
 * The user's profile: shown from the stored user; a change (nickname, gender, birthday, address)
 * goes to the server and, once the server takes it, into the stored user too.
 */
public class PersonalPresenter {
    private final PersonalFragment view;
    private final Context context;

    public PersonalPresenter(PersonalFragment view, Context context) {
        this.view = view;
        this.context = context;
        // The fragment calls loadUserInfo from its initView, so it needs this presenter in place
        // by then.
        view.setPresenter(this);
    }

    public void loadUserInfo() {
        view.showUserInfo(UserInfoHelper.getUserInfoFromDao());
    }

    /** Sends one change; the fields not changed are null and stay as they are. */
    public void editInfo(final String nickname, final String gender, final String birthday, final String address) {
        // The user is read fresh from the store on each call. With no stored user, nothing is sent
        // and the view gets no reply.
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) return;
        UserHelper.getInstance(context).editInfo(userInfo.getUserid(), nickname, gender, birthday, address, null)
                .subscribe(new Subscriber<EditInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showEditFail();
                    }

                    @Override
                    public void onNext(EditInfoResult result) {
                        // Only result code "000" counts as success. A null result or any other
                        // code leaves the stored user as it was.
                        if (result == null || !"000".equals(result.getResultcode())) {
                            view.showEditFail();
                            return;
                        }
                        // Only the fields that were sent are copied, so each null argument keeps
                        // its stored value.
                        if (nickname != null) userInfo.setNickname(nickname);
                        if (gender != null) userInfo.setGender(gender);
                        if (birthday != null) userInfo.setBirthday(birthday);
                        if (address != null) userInfo.setAddress(address);
                        // The change is saved to the store before it is shown, so a later
                        // loadUserInfo sees the same data.
                        MainApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
                        view.showUserInfo(userInfo);
                    }
                });
    }
}
