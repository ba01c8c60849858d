/*
 * Declares the view and presenter of a ring-back order screen: the presenter loads the tone by
 * song or content id, checks the user, orders it and opens the ring function, while the view shows
 * loading, the tone, the order and open dialogs and the result.
 */
package com.mivarix.order;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.data.bean.CrbtInfo;

/** The earlier form of ordering a ring-back tone (OrderRingPresenter). */
public interface OrderRingContract {
    interface OrderRingView extends BaseView<OrderRingPresenter> {
        void showInitErrorDialog();

        void showProgressDialog(String msg);

        void dismissProgressDialog();

        void setCrbtInfo(CrbtInfo info);

        void showOrderingDialog();

        void showResultDialog(String msg);

        void showOrderRingDialog(boolean isVip);

        void showOpenRingDialog();
    }

    interface OrderRingPresenter extends BasePresenter {
        void getInfoBySongid(String songid);

        void getInfoByContentid(String contentid);

        void orderRing(CrbtInfo info);

        void checkUser();

        void openRing();
    }
}
