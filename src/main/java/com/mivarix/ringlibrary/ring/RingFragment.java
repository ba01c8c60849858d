/*
 * Shows the downloaded rings in a RefreshRecyclerView whose adapter is built over mDatas. The
 * whole list is reloaded from the presenter on every resume and after a ringtone change, while a
 * delete removes only the affected row. Row buttons come back through OnRingClickListener, and a
 * delete is confirmed in a dialog first. The presenter must be set through setPresenter before the
 * fragment resumes.
 */
package com.mivarix.ringlibrary.ring;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.ringlibrary.ring.adapter.RingAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/** The rings downloaded to the phone ("振铃"): each can be made the ringtone ("更换") or deleted. */
public class RingFragment extends BaseFragment implements RingContract.RingView, RingAdapter.OnRingClickListener {

    @BindView(R.id.my_ring_rv)
    RefreshRecyclerView myRingRv;
    @BindView(R.id.my_ring_empty_tv)
    TextView myRingEmptyTv;

    private RingContract.RingPresenter presenter;
    /**
     * The list object handed to the adapter at construction. setRingList refills it in place
     * rather than replacing the field.
     */
    private final List<AlreadyDownloadInfo> mDatas = new ArrayList<>();
    private RingAdapter ringAdapter;

    public static RingFragment newInstance() {
        return new RingFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ring;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        myRingRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ringAdapter = new RingAdapter(getActivity(), mDatas, R.layout.item_crbt_ring_layout);
        ringAdapter.setOnRingClickListener(this);
        myRingRv.setAdapter(ringAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter stays null until setPresenter is called, so it must be set before the first
        // resume.
        presenter.getRingList();
    }

    @Override
    public void setPresenter(@NonNull RingContract.RingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRingList(List<AlreadyDownloadInfo> rings) {
        mDatas.clear();
        // A null list from the data source leaves mDatas empty and shows the empty text.
        if (rings != null) mDatas.addAll(rings);
        myRingRv.notifyData();
        myRingEmptyTv.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeRingSuccess(AlreadyDownloadInfo ring, int position) {
        Toast.makeText(getActivity(), "设置来电铃声成功", Toast.LENGTH_SHORT).show();
        // The position is not used here; the whole list is fetched again.
        presenter.getRingList();
    }

    @Override
    public void deleteRingSuccess(int position) {
        // Only the row at the reported position is removed, without a reload. That position is the
        // one captured when the delete was requested.
        ringAdapter.remove(position);
        myRingRv.notifyData();
        myRingEmptyTv.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeRing(AlreadyDownloadInfo data, int position) {
        presenter.changeRing(data, position);
    }

    @Override
    public void deleteRing(final AlreadyDownloadInfo data, final int position) {
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setMessage("是否确定删除此铃声");
        dialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Deletion happens only on confirmation. data and position are the values captured
                // when the dialog opened.
                presenter.deleteRing(data, position);
                dialog.dismiss();
            }
        });
        dialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
