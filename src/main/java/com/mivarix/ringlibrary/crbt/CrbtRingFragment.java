/*
 * Shows the user's ring-back tones and lets the user make one the default, delete one after a
 * confirm dialog, or tap one to play it. Loading runs as a chain: initView asks the presenter for
 * the user, setUserInfo asks for the list when a phone number exists, and setCrbtSongList builds
 * the adapter. Row buttons go to the presenter. Its result callbacks update the adapter and
 * recycler, store the default ring name through SPUtils and post a bus event.
 */
package com.mivarix.ringlibrary.crbt;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.player.util.L;
import com.mivarix.ringlibrary.crbt.adapter.CrbtRingAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class CrbtRingFragment extends BaseFragment implements CrbtRingContract.CrbtRingView, CrbtRingAdapter.OnCrbtRingClickListener, CommonRecycleAdapter.OnItemClickListener<MyRingsResult.ListEntity> {

    @BindView(R.id.my_crbt_rv)
    RefreshRecyclerView myCrbtRv;
    @BindView(R.id.my_crbt_empty_tv)
    TextView myCrbtEmptyTv;

    /**
     * Set by setPresenter from the presenter's constructor; initView relies on it already being
     * non-null.
     */
    private CrbtRingContract.CrbtRingPresenter crbtRingPresenter;

    /**
     * Rows handed to the adapter; positions from row callbacks index into it.
     */
    private List<MyRingsResult.ListEntity> mDatas = new ArrayList<>();
    private CrbtRingAdapter crbtRingSongAdapter;
    /**
     * Default ring currently marked; compared by ring id when a row is deleted.
     */
    private MyRingsResult.ListEntity defRingEntity;
    /**
     * Kept from the user lookup and reused for every set or delete request. Only a non-null user
     * leads to a list being loaded, so row actions always find it set.
     */
    private UserInfo userInfo;


    public static CrbtRingFragment newInstance() {
        return new CrbtRingFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_crbt_ring;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        crbtRingPresenter.getUserInfoFromDao();

        myCrbtRv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Both a missing user and an empty phone number show the empty text and skip the list
        // request.
        if(userInfo != null){
            if (TextUtils.isEmpty(userInfo.getMsisdn())) {
                myCrbtEmptyTv.setVisibility(View.VISIBLE);
            } else {
                crbtRingPresenter.getMyRings(userInfo.getUserid(), userInfo.getMsisdn(), "1");
            }
        }else{
            myCrbtEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCrbtSongList(List<MyRingsResult.ListEntity> listEntities, MyRingsResult.ListEntity defRing) {
        // Null from a failed request and an empty list both show the empty text. Only the first
        // non-empty list builds the adapter; later calls leave the adapter unchanged.
        if (listEntities != null) {
            if (listEntities.size() == 0) {
                myCrbtEmptyTv.setVisibility(View.VISIBLE);
            } else if (crbtRingSongAdapter == null) {

                mDatas.clear();
                mDatas.addAll(listEntities);
                crbtRingSongAdapter = new CrbtRingAdapter(getActivity(), mDatas, R.layout.item_crbt_ring_layout, defRing);
                defRingEntity = defRing;
                crbtRingSongAdapter.setOnCrbtRingClickListener(this);
                crbtRingSongAdapter.setOnItemClickLitener(this);
                myCrbtRv.setAdapter(crbtRingSongAdapter);
            }
        } else {
            myCrbtEmptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeCrbtSuccess(String resultMsg, MyRingsResult.ListEntity data, int position) {
        // The row is flagged as default locally before the adapter and recycler refresh, so the
        // list shows the change without reloading. Other screens learn of it through the bus event
        // and the stored default name.
        data.setDefring("1");
        crbtRingSongAdapter.setDefaultRing(data);
        defRingEntity = data;
        myCrbtRv.notifyData();
        RxBus.getInstance().post("isChangeCrbt",0);
        Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
        SPUtils.setSP(getActivity(), "defRing", data.getRingname());
    }

    @Override
    public void changeCrbtFail(String resultMsg) {
        Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteCrbtSuccess(String resultMsg, int position) {
        // The entity is read before removal, since remove shifts later rows into this position.
        MyRingsResult.ListEntity removed = mDatas.get(position);
        crbtRingSongAdapter.remove(position);
        myCrbtRv.notifyData();
        Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
        // String.valueOf lets a null ring id be compared without throwing. When the deleted ring
        // was the default, the stored name falls back to the none placeholder; a list that is now
        // empty sets the same value.
        if (defRingEntity != null && String.valueOf(removed.getRingid()).equals(String.valueOf(defRingEntity.getRingid()))) {
            SPUtils.setSP(getActivity(), "defRing", "(无)");
        }
        if (mDatas.size() == 0) {
            myCrbtEmptyTv.setVisibility(View.VISIBLE);
            SPUtils.setSP(getActivity(), "defRing", "(无)");
        }
    }

    @Override
    public void deleteCrbtFail(String errorMsg) {
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(@NonNull CrbtRingContract.CrbtRingPresenter presenters) {

        crbtRingPresenter = presenters;
    }

    @Override
    public void changeCrbtRing(MyRingsResult.ListEntity data, int position) {
        // The result arrives in changeCrbtSuccess or changeCrbtFail with this same position.
        crbtRingPresenter.setDefaultRing(userInfo.getUserid(), userInfo.getMsisdn(),data, "1",position);
    }

    @Override
    public void deleteCrbtRing(MyRingsResult.ListEntity data, int position) {
        deleteCrbtDialog(data, position);
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, MyRingsResult.ListEntity item, int position) {
        L.D("CrbtRingFragment#onItemClick 点击炫铃 = " + item);
        if(item == null){
            Toast.makeText(getContext(), "播放链接错误", Toast.LENGTH_SHORT).show();
        }else{
            // The ring id is first resolved to a playable resource. Only a resolved resource
            // reaches playRing, and errors are dropped without feedback.
            SongDataSource.getInstance().withContext(getContext()).getSongRingRes(item.getRingid(), new ICallBack<SongRes>() {
                @Override
                public void onStart(SongRes songRes) {

                }

                @Override
                public void onNext(SongRes songRes) {
                    crbtRingPresenter.playRing(songRes);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }
            },false);
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void deleteCrbtDialog(final MyRingsResult.ListEntity data, final int position) {
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setMessage("是否确定删除此炫铃歌曲\n歌曲删除后,设为炫铃需要再次购买");
        // The yes slot carries the cancel label and only dismisses. The no slot carries the
        // confirm label and is the one that sends the delete request.
        messageDialog.setYesOnclickListener("取消", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.setNoOnclickListener("确定", new MessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                crbtRingPresenter.delRing(userInfo.getUserid(), userInfo.msisdn,data.getRingid(),position);
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
        // Touching outside closes the dialog without deleting.
        messageDialog.setCanceledOnTouchOutside(true);
    }
}
