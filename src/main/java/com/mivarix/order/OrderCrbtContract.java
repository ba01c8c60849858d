package com.mivarix.order;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.data.bean.CrbtInfo;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;

/** Ordering one ring-back tone: the tone's details, ordering it, opening the ring function. */
public interface OrderCrbtContract {
    interface OrderCrbtView extends BaseView<OrderCrbtPresenter> {
        void setCrbtInfo(CrbtInfo info);

        void showProgressDialog(String msg);

        void dismissProgressDialog();

        void showOrderCrbtDialog(boolean isVip);

        void showOrderingDialog();

        void showResultDialog(String msg);

        void showInitErrorDialog();

        @Deprecated
        void showOpenCrbtDialog();

        /** The order's confirmation (payment) page, opened for "000". */
        void openOrderCrbtConfirmPage(OrderConfirmResult orderConfirmResult);
    }

    interface OrderCrbtPresenter extends BasePresenter {
        void getInfoBySongid(String songid);

        void getInfoByContentid(String contentid);

        /** Orders the tone on its own (the user confirms and pays on the confirmation page). */
        void orderCrbt(CrbtInfo info);

        /** Orders the tone as a member. */
        void orderCrbtFromPe(CrbtInfo info);

        void openCrbt(OrderRingHelper.OnOpenRingListener listener);
    }
}
