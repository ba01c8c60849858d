/*
 * Lists what the main screen's drawer shows and what it asks its presenter to load: listening
 * quality, version and update dialog, unread message count, the VIP state and one activity
 * picture.
 */
package com.mivarix.navmenu;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;

/** The main screen's drawer: its rows (quality, version, messages, VIP) and the activity picture. */
public interface NavContract {
    interface NavView extends BaseView<NavPresenter> {
        void openNavView();

        void closeNavView();

        void updateQuality(String quality);

        void showVerisonCode(String version);

        void showNewVersion(String version);

        void showNewMsgCount(String count);

        /**
         * This takes no data; the view reads the user state itself.
         */
        void showUserState();

        void showClientActivities(ClientActivitiesBean.ListBean bean);

        /**
         * When force is true, the update is required, which NavPresenter sends for server code
         * "2".
         */
        void showUpdateDialog(CheckVersionResult versionResult, boolean force);
    }

    interface NavPresenter extends BasePresenter {
        void checkUpdate();

        void loadNewMsgCount();

        void loadQualitySetting();

        void getClientActivities();
    }
}
