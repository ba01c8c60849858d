/*
 * Shows one class of rings. The type comes from the fragment's arguments; it picks the title and
 * is passed to every presenter request. The presenter answers through setRingList, which replaces
 * the adapter's rows. Scrolling to the end asks the presenter for more rings of the same type.
 */
package com.mivarix.crbt.ringclassify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.crbt.adapter.EndlessRecyclerOnScrollListener;
import com.mivarix.crbt.base.BaseCrbtFragment;
import com.mivarix.data.bean.RingData;
import com.mivarix.woplayer.R;

import java.util.List;

/** The rings of one class: a tap previews a ring, its menu orders it; more come as the list scrolls. */
public class RingClassifyFragment extends BaseCrbtFragment implements RingClassifyContract.RingClassifyView {
    private RingClassifyContract.RingClassifyPresenter presenter;
    private int ringType;

    /**
     * The ring type travels in the arguments under RING_TYPE, so it is still there when the
     * fragment is recreated.
     */
    public static RingClassifyFragment newInstance(int ringType) {
        RingClassifyFragment fragment = new RingClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RingClassifyActivity.RING_TYPE, ringType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ring_classify;
    }

    @Override
    protected void initContentViewAndData() {
        super.initContentViewAndData();
        ringType = getArguments().getInt(RingClassifyActivity.RING_TYPE, 4);
        // The title index is ringType minus 4, held within the array: type 6 gives index 2, type 2
        // gives 0, and a type past the end gives the last title.
        String[] titles = getResources().getStringArray(R.array.ring_classify_titles);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(titles[Math.max(0, Math.min(titles.length - 1, ringType - 4))]);
        // The page number the listener counts is not passed on; only the ring type goes to the
        // presenter.
        rvRingCommonList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.getMoreSpecialRings(ringType);
            }
        });
        // presenter is set only by setPresenter, so that call must have run before this first
        // request.
        presenter.getRingList(ringType);
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // A presenter that is not a RingClassifyPresenter fails here with ClassCastException.
        this.presenter = (RingClassifyContract.RingClassifyPresenter) presenter;
    }

    @Override
    public void onItemRingClickListener(RecycleViewHolder holder, View view, int position, RingData data) {
        playByNet(data, position);
    }

    @Override
    public void onPopWindowClickListener(int position, RingData data) {
        super.onPopWindowClickListener(position, data, "1002");
    }

    @Override
    public void setRingList(List<RingData> ringList) {
        // The adapter's report code carries the type, so type 5 gives fenlei_5.
        crbtCommonItemAdapter.setUploadCode("lingsheng", "fenlei_" + ringType, null, null);
        crbtCommonItemAdapter.setData(ringList);
    }

    @Override
    public void setEndFooter(String message) {
    }
}
