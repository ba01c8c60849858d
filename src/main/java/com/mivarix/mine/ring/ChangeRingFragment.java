/*
 * Shows the list of ringtones and forwards taps on a row to the presenter. The presenter calls
 * changeRing back on this fragment, which shows a toast and redraws the list. The presenter
 * arrives through setPresenter, which ChangeRingPresenter's constructor calls. The rows come from
 * a fixed list of placeholder entries rather than from board data.
 */
package com.mivarix.mine.ring;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.mine.adapter.ChangeRingAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeRingFragment extends BaseFragment implements ChangeRingContract.ChangeRingView,ChangeRingAdapter.OnChangeRingClickListener {

    @BindView(R.id.change_ring_rv)
    RefreshRecyclerView changeRingRv;

    private List<String> mDatas;
    private ChangeRingAdapter changeRingAdapter;

    private ChangeRingContract.ChangeRingPresenter changeRingPresenter;

    public static ChangeRingFragment newInstance() {
        return new ChangeRingFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_change_ring;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Twenty empty strings give the adapter twenty rows; each row's content comes from the
        // item_change_ring layout.
        mDatas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            mDatas.add("");
        }
        changeRingAdapter = new ChangeRingAdapter(getActivity(), mDatas, R.layout.item_change_ring);
        changeRingAdapter.setChangeRingClickListener(this);
        changeRingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        changeRingRv.setAdapter(changeRingAdapter);
    }

    @Override
    public void setBoardInfo(BoardInfo boardInfo) {

    }

    @Override
    public void changeRing(int position) {
        Toast.makeText(getActivity(),position+" 更换成功",Toast.LENGTH_SHORT).show();
        changeRingRv.notifyData();
    }

    @Override
    public void setPresenter(@NonNull ChangeRingContract.ChangeRingPresenter presenter) {
        this.changeRingPresenter = presenter;
    }

    @Override
    public void changeRingClick(int pos) {
        changeRingPresenter.changeRing(pos);
    }
}
