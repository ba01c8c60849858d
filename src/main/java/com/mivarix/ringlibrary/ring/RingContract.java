/*
 * Ties the downloaded-ring screen to its presenter. The view receives the list, success results
 * that carry the row position, and plain text messages for failures. The presenter takes the ring
 * with its position, so each result can point back at the same row.
 */
package com.mivarix.ringlibrary.ring;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;

import com.mivarix.common.BasePresenter;
import com.mivarix.common.BaseView;

import java.util.List;

/** The downloaded rings: the list, making one the phone's ringtone, deleting one. */
public interface RingContract {
    interface RingView extends BaseView<RingPresenter> {
        void setRingList(List<AlreadyDownloadInfo> rings);

        void changeRingSuccess(AlreadyDownloadInfo ring, int position);

        void deleteRingSuccess(int position);

        void showMessage(String message);
    }

    interface RingPresenter extends BasePresenter {
        void getRingList();

        void changeRing(AlreadyDownloadInfo ring, int position);

        void deleteRing(AlreadyDownloadInfo ring, int position);
    }
}
