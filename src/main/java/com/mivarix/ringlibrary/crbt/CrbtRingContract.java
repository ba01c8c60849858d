/*
 * Pairs the ring-back tone list view with its presenter. The view asks the presenter for the user,
 * the list, a default change or a deletion. The presenter answers through the view callbacks and
 * hands back the row position it was given, so the view can update that row.
 */
package com.mivarix.ringlibrary.crbt;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.support.annotation.NonNull;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;

import java.util.List;

public interface CrbtRingContract {
    interface CrbtRingView extends BaseView<CrbtRingPresenter> {
        //显示UserInfo
        void setUserInfo(UserInfo userInfo);

        //显示我的彩铃列表
        void setCrbtSongList(List<MyRingsResult.ListEntity> listEntities, MyRingsResult.ListEntity defaultRing);

        //成功设置彩铃
        void changeCrbtSuccess(String resultMsg, MyRingsResult.ListEntity data, int position);

        //设置彩铃失败
        void changeCrbtFail(String resultMsg);

        //删除彩铃成功
        void deleteCrbtSuccess(String resultMsg, int position);

        //删除彩铃失败
        void deleteCrbtFail(String errorMsg);
    }

    interface CrbtRingPresenter extends BasePresenter {

        /**
         * Answers through setUserInfo.
         */
        void getUserInfoFromDao();

        //获取我的彩铃
        void getMyRings(String userid, @NonNull String msisdn, String needpic);

        //设置为彩铃
        void setDefaultRing(String userid, @NonNull String msisdn, @NonNull MyRingsResult.ListEntity data, String opetype, int position);

        //删除彩铃
        void delRing(String userid, @NonNull String msisdn, @NonNull String ringid, int position);

        /**
         * Plays a song resource that has already been resolved; the fragment resolves it from the
         * ring id before calling.
         */
        void playRing(SongRes songRes);
    }
}
