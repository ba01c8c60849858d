/*
 * Shows a ringtone ranking board as a collapsing header with a blurred cover image, a logo, a
 * title and an update time, above a list of rings. On view setup it asks the presenter for the
 * board, and an EndlessRecyclerOnScrollListener asks for more content through onLoadMore. The
 * presenter answers through setRingBoardInfo and setRingBoardMoreContent. The presenter reference
 * arrives through setPresenter, which the presenter's constructor calls, so that wiring must
 * happen before the view is set up. The app bar offset listener is only registered between
 * onResume and onPause.
 */
package com.mivarix.crbt.crbtrank;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.crbt.adapter.EndlessRecyclerOnScrollListener;
import com.mivarix.crbt.base.BaseCrbtFragment;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CrbtRankFragment extends BaseCrbtFragment implements CrbtRankContract.CrbtRankView, AppBarLayout
        .OnOffsetChangedListener {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rank_item_title_tv)
    TextView rankItemTitleTv;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;
    @BindView(R.id.rank_info_update_time_tv)
    TextView rankInfoUpdateTimeTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rank_item_middle_title_tv)
    TextView rankItemMiddleTitleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;


    private CrbtRankContract.CrbtRankPresenter crbtRankPresenter;
    private String playUrl;//播放的URL
    private String contentid;//播放的ID
    /**
     * Size of the last list passed to setRingBoardMoreContent. It starts at 0, so an empty first
     * result is ignored.
     */
    private int maxSize = 0;
    private boolean isPlay = false;

    protected int playItemPosition;
    protected long playSongId;


    public static CrbtRankFragment newInstance() {
        return new CrbtRankFragment();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_crbt_rank;
    }

    @Override
    protected void initContentViewAndData() {
        super.initContentViewAndData();
        this.rvRingCommonList.setAdapter(crbtCommonItemAdapter);
        // Uses crbtRankPresenter, so setPresenter must already have run at this point.
        crbtRankPresenter.getRingBoardInfo();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Each onLoadMore call asks the presenter for more board content, and the result comes
        // back through setRingBoardMoreContent.
        rvRingCommonList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                crbtRankPresenter.getRingBoardMoreContent();
            }
        });
    }

    @Override
    protected void crbtStatusChanged(long crbt_id, boolean crbt_status) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // it is fully collapsed. For example, with a range of 300, an offset of -300 gives 0, so
        // the small title becomes visible. Any other offset hides it.
        if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
            //收起状态
            rankItemTitleTv.setVisibility(View.VISIBLE);
        } else {
            //展开状态
            rankItemTitleTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the title only toggles while the screen is in
        // front.
        appbar.addOnOffsetChangedListener(this);
        rotateAlbum(MusicPlayer.isPlaying());
    }

    @Override
    public void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void rotateAlbum(boolean isPlay) {

    }

    @Override
    public void onPopWindowClickListener(int position, RingData ringData) {
        // Passes this screen's fixed code "1002" to the base handler alongside the position and
        // ring.
        super.onPopWindowClickListener(position, ringData, "1002");
    }

    @Override
    public void onItemRingClickListener(RecycleViewHolder holder, View v, int position, RingData ringData) {
        playByNet(ringData, position);
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The cast assumes the presenter implements CrbtRankPresenter. Any other type throws
        // ClassCastException here.
        this.crbtRankPresenter = (CrbtRankContract.CrbtRankPresenter) presenter;
    }

    @Override
    public void setRingBoardInfo(RingBoard ringBoard) {
        if(ringBoard!=null){
            try{
                // A null updateTime gives an empty string. Otherwise the text is the first ten
                // characters plus the update suffix, because the ternary covers the whole
                // concatenation. A string shorter than ten characters makes substring throw, and
                // the catch leaves the text unchanged.
                rankInfoUpdateTimeTv.setText(ringBoard.updateTime==null?"":ringBoard.updateTime.substring(0,10) +" 更新");
            }catch (Exception e){

            }
            rankItemMiddleTitleTv.setText(ringBoard.title==null?"":ringBoard.title);
            rankItemTitleTv.setText(ringBoard.title==null?"":ringBoard.title);
            // Loads the board image into the header background with a blur transformation (radius
            // 25, sampling 10) and disk caching of all versions.
            Glide.with(getContext()).load(ringBoard.img)
                    .error(R.color.dialogplus_black_overlay)
                    .fitCenter()
                    .centerCrop()
                    .placeholder(R.drawable.rect_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new BlurTransformation(getContext(), 25, 10))//高斯模糊
                    .crossFade(1000)//动画时间
                    .into(ivRankBg);

            // Loads the same image, without blur, into the logo view.
            Glide.with(getActivity())
                    .load(ringBoard.img)
                    .placeholder(R.drawable.ic_song_default)
                    .error(R.drawable.ic_album_default)
                    .into(logo);
            setCollapsingToolbarColor(ringBoard.img);
            // Only replaces the list when the board carries rings, so a null list keeps whatever
            // the adapter already shows.
            if(ringBoard.ringList!=null){
                crbtCommonItemAdapter.setData(ringBoard.ringList);
            }

        }
    }

    @Override
    public void setRingBoardMoreContent(List<SongData> ringDataList) {
        // Only lists whose size differs from the last one are applied. For example, a first result
        // of 20 sets maxSize to 20 and is shown, while a later result of 20 again is skipped.
        if(ringDataList.size()!=maxSize){
            maxSize=ringDataList.size();
            baseSongListRecycleAdapter.setData(ringDataList);
        }
    }

    @Override
    public void setEndFooter(String msg) {

    }
}
