/*
 * Declares the view and presenter pairs for two screens: one lists categories and the content of a
 * chosen category, and one shows the user's account. Each view is typed with its presenter through
 * BaseView. The presenters expose loading, subscribing and logout calls, and the views expose
 * setters for the results and callbacks for the logout outcome.
 */
package com.mivarix;

import android.changker.com.commoncomponent.dao.UserInfo;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.Category;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;

import java.util.List;

public interface MivaRixMainContract {
    interface ClassifyView extends BaseView<ClassifyPresenter>{
        void setCategoryList(List<Category> categoryList);
        /**
         * Carries the category id alongside the boards, the same kind of id that
         * getContentListByCategoryId takes.
         */
        void setContentList(int id, List<SongBoard> songBoardList);
    }
    interface ClassifyPresenter extends BasePresenter{
        void getCategorys();
        void getContentListByCategoryId(int id);
    }
    interface MineView extends BaseView<MinePresenter>{
        void setDefaultCrbt(MyRingsResult.ListEntity defaultCrbt);
        void setUserInfo(UserInfo userInfo);
        void setHeadImg(String headPhotoSrc);
        void setNewMsgCount(String count);
        void setBoardInfo(BoardInfo info);
        void setNickName(String nickName);
        void setDownloadSongCount(int count);
        /**
         * logoutSuccess and logoutFail are the two outcomes paired with MinePresenter.logout.
         */
        void logoutSuccess();
        void logoutFail();
    }
    interface MinePresenter extends BasePresenter{
        void loadNewMsg();
        void getRingBoard();
        /**
         * Phone number and VIP id are passed as plain strings.
         */
        void getDefaultCrbt(String phone, String vipId);
        void updateUserInfo();
        void getUserInfoFromDao();
        void getDownloadSongCount();
        void subscribeHeadImgChange();
        void subscribeNickNameChange();
        void logout();
    }
}
