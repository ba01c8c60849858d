/*
 * Declares the contract between the message list screen and its presenter. The view receives the
 * message list, an end-of-list signal and a network error. The presenter loads more, refreshes,
 * and deletes or marks messages read by id.
 */
package com.mivarix.mine.message;

import android.support.annotation.NonNull;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;

import java.util.List;

public interface MessageContract {

    interface MessageView extends BaseView<MessagePresenter> {
        void setPushMsg(List<MyMsgListResult.ListEntity> listEntity);

        void noMoreMsg();

        void netWorkError();
    }

    interface MessagePresenter extends BasePresenter {
        void getMoreMsgList();

        void getRefreshMsg();

        void msgDel(@NonNull String id);

        void msgOperRead(@NonNull String id);
    }

}
