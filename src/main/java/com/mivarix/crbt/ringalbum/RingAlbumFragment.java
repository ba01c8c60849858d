/*
 * Shows one ring album, whose board data comes from the fragment's arguments rather than from a
 * network load. On view setup it reads the board back from the arguments. It then builds a header
 * with the album image, sets the board's rings into the common list adapter and attaches the
 * adapter. If no board was passed, the title, list, header and back button are all left unset.
 * Clicking a ring plays it, and pop-up menu clicks go to the base handler with the same fixed code
 * the ranking screen uses.
 */
package com.mivarix.crbt.ringalbum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.crbt.base.BaseCrbtFragment;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.woplayer.R;

public class RingAlbumFragment extends BaseCrbtFragment implements RingAlbumContract.RingAlbumView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rank_item_title_tv)
    TextView rankItemTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    LinearLayout mainContent;

    private RingBoard ringBoard;

    /**
     * Stores the board in the arguments bundle so the fragment can read it again in
     * initContentViewAndData, after it is created.
     */
    public static RingAlbumFragment newInstance(RingBoard ringBoard) {
        Bundle bundle=new Bundle();
        bundle.putSerializable(RingAlbumActivity.RING_BOARD,ringBoard);
        RingAlbumFragment ringAlbumFragment = new RingAlbumFragment();
        ringAlbumFragment.setArguments(bundle);
        return ringAlbumFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ring_album;
    }

    @Override
    public void onPopWindowClickListener(int pos, RingData ringData) {
        super.onPopWindowClickListener(pos, ringData,"1002");
    }

    @Override
    public void onItemRingClickListener(RecycleViewHolder holder, View v, int position, RingData ringData) {
            playByNet(ringData, position);
    }

    @Override
    protected void initContentViewAndData() {
        super.initContentViewAndData();

        Bundle bundle = this.getArguments();
        ringBoard = (RingBoard) bundle.getSerializable(RingAlbumActivity.RING_BOARD);
        if(ringBoard!=null){
            rankItemTitleTv.setText(ringBoard.title==null?"":ringBoard.title);
            //设置专辑的头部
            View ringRingAlbumHeaderView=this.getActivity().getLayoutInflater().inflate(R.layout.layout_header_ring_album,null);


            ImageView ivRingAlbumBg= (ImageView) ringRingAlbumHeaderView.findViewById(R.id.iv_ring_album_bg);

            // Full width and wrap-content height, with an 8 dp margin on every side after
            // conversion through dip2px.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            int px = CommonUtils.dip2px(getActivity(), 8);

            lp.setMargins(px,px,px,px);

            ringRingAlbumHeaderView.setLayoutParams(lp);

            Glide.with(getActivity()).load(ringBoard.img).
                    placeholder(R.drawable.rect_default)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivRingAlbumBg);

            // The header and data are given to the adapter before it is attached to the list
            // below.
            crbtCommonItemAdapter.setHeaderView(ringRingAlbumHeaderView);
            crbtCommonItemAdapter.setData(ringBoard.ringList);
            this.rvRingCommonList.setAdapter(crbtCommonItemAdapter);
            // Turns off nested scrolling for the list, so it does not pass its scroll to a
            // nested-scrolling parent.
            this.rvRingCommonList.setNestedScrollingEnabled(false);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

        }
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
    }




}
