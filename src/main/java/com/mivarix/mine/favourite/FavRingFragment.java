/*
 * Favourite ringtone list screen built on the shared ringtone base fragment: it reuses that
 * fragment's layout and adapter, plays a tapped ringtone over the network, and fills the adapter
 * with whatever list the presenter passes to setRingList.
 */
package com.mivarix.mine.favourite;

import android.view.View;

import com.mivarix.common.RecycleViewHolder;
import com.mivarix.crbt.base.BaseCrbtFragment;
import com.mivarix.data.bean.RingData;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * 收藏_彩铃
 */

public class FavRingFragment extends BaseCrbtFragment implements MyFavouriteSongContract.FavRingView {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ring_classify;
    }

    @Override
    public void onPopWindowClickListener(int position, RingData ringData) {
        // Forwards to the three-argument base handler, adding the fixed code "7".
        super.onPopWindowClickListener(position, ringData, "7");
    }

    @Override
    public void onItemRingClickListener(RecycleViewHolder holder, View view, int position, RingData ringData) {
        playByNet(ringData, position);
    }


    @Override
    public void setRingList(List<RingData> rankList) {
        // Upload codes are set on the adapter before its data is replaced, on every call.
        crbtCommonItemAdapter.setUploadCode("lingsheng", "shoucang", null, null);
        crbtCommonItemAdapter.setData(rankList);
    }

    /**
     * No footer is shown; the message is ignored.
     */
    @Override
    public void setEndFooter(String message) {

    }
}
