/*
 * Each load method reads from the local store or the server and answers through one NavView call.
 * The version check also shows toasts for network failure and for an up-to-date app. The unread
 * message count and the update check use the stored user. Without one, no message count is shown,
 * and the check runs with an empty user id. The constructor registers itself with the view.
 */
package com.mivarix.navmenu;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.widget.Toast;

import com.github.fenlaza.util.AppUtils;
import com.mivarix.common.util.SongQualityUtil;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;

import rx.Subscriber;

/**
 * Fills the drawer: the listening quality, the unread message count (up to "99+"), the current
 * client activity's picture, and the version check the "check for updates" row asks for.
 */
public class NavPresenter implements NavContract.NavPresenter {
    /** The kind of client activity the drawer shows (the new-user dialog asks for kind "2"). */
    private static final String DRAWER_ACTIVITY_TYPE = "1";
    private final Context context;
    private final NavContract.NavView view;

    public NavPresenter(Context context, NavContract.NavView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void checkUpdate() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // With no stored user, the check is still made, with an empty user id. The app's version
        // code is sent as a string.
        UserHelper.getInstance(context).checkVersion(userInfo != null ? userInfo.userid : "", AppUtils.getVerCode(context) + "")
                .subscribe(new Subscriber<CheckVersionResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows only a toast, and the new-version label is not
                        // changed.
                        Toast.makeText(context, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CheckVersionResult result) {
                        // Server code "1" offers an update and "2" forces one. Any other code, or
                        // a null result, counts as up to date.
                        if (result != null && ("1".equals(result.getNeedupdate()) || "2".equals(result.getNeedupdate()))) {
                            view.showNewVersion(result.getUpdateversion());
                            view.showUpdateDialog(result, "2".equals(result.getNeedupdate()));
                        } else {
                            // The label is cleared so an offer from an earlier check no longer
                            // shows.
                            view.showNewVersion("");
                            Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void loadNewMsgCount() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            // An empty string tells the view to show no count. It is also used on errors and at
            // zero unread.
            view.showNewMsgCount("");
            return;
        }
        // The second and third arguments are passed as they are.
        UserHelper.getInstance(context).myMsgList(userInfo.userid, "1", "0").subscribe(new Subscriber<MyMsgListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showNewMsgCount("");
            }

            @Override
            public void onNext(MyMsgListResult result) {
                if (result == null || result.getUnreadcount() == 0) {
                    view.showNewMsgCount("");
                } else {
                    // Counts from 1 to 99 are shown as they are, and 100 or more as "99+". For
                    // example, 150 gives "99+".
                    view.showNewMsgCount(result.getUnreadcount() < 100 ? String.valueOf(result.getUnreadcount()) : "99+");
                }
            }
        });
    }

    @Override
    public void loadQualitySetting() {
        // This reads the stored global quality and sends only its name.
        view.updateQuality(SongQualityUtil.getGlobalSongQuality().getQuaName());
    }

    @Override
    public void getClientActivities() {
        // Only the first of up to ten results is shown. An empty list or an error leaves the
        // drawer's picture as it was.
        UserHelper.getInstance(context).getActivitys(DRAWER_ACTIVITY_TYPE, "1", "10").subscribe(new Subscriber<ClientActivitiesBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ClientActivitiesBean bean) {
                if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                    view.showClientActivities(bean.getList().get(0));
                }
            }
        });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }
}
