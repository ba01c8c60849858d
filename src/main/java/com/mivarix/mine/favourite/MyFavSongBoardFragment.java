/*
 * Shows the user's favourite song lists in a three-column grid with pull-to-refresh, a total count
 * and a batch edit mode for removing favourites. setPresenter must run before initView, because
 * initView calls loadData at once; the presenter answers through showLoading, showDataList and
 * showTotalCount. Outside edit mode a tap opens the song-list detail screen with the SongBoard
 * itself as an extra. In edit mode taps toggle selection in the adapter, whose selectedItems go to
 * the presenter for batch removal. Entering edit mode clears the bottom padding and posts false on
 * the floating-player topic; cancelling can restore both.
 */
package com.mivarix.mine.favourite;

import android.app.ActivityOptions;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.mine.favourite.adapter.FavSongBoardAdapter;
import com.mivarix.player.MusicPlayer;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;

/**
 * 歌单收藏
 */

public class MyFavSongBoardFragment extends BaseFragment
        implements MyFavouriteSongContract.FavSongBoardView, CommonRecycleAdapter.OnItemClickListener<SongBoard> {

    /**
     * Injected through setPresenter; it must be non-null before initView runs.
     */
    private MyFavouriteSongContract.FavSongBoardPresenter presenter;
    private FavSongBoardAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced by the list the presenter passes to showDataList.
     */
    private ArrayList<SongBoard> dataList;

    @BindView(R.id.songboard_srl)
    SwipeRefreshLayout songBoardSrl;
    @BindView(R.id.rv_song_borad)
    protected RefreshRecyclerView rvSongBorad;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.ll_batch)
    LinearLayout ll_batch;
    @BindView(R.id.rl_unselected)
    RelativeLayout rl_unselected;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    @BindView(R.id.select_state)
    ImageView select_state;

    public static MyFavSongBoardFragment newInstance() {
        return new MyFavSongBoardFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_fav_songboard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        dataList = new ArrayList<>();
        // Loading starts before the adapter is built. This relies on the presenter delivering list
        // results later on the main thread, after mAdapter is set.
        presenter.loadData();
        // Three cells per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvSongBorad.setLayoutManager(gridLayoutManager);
        mAdapter = new FavSongBoardAdapter(getContext(), dataList, R.layout.songboard_item);
        rvSongBorad.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(this);
        songBoardSrl.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);

        songBoardSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection the spinner stops at once and no request is made.
                if (!NetWorkUtil.isNetConnected(getContext())) {
                    songBoardSrl.setRefreshing(false);
                } else {
                    presenter.refreshData();
                }
            }
        });
    }

    @Override
    public void setPresenter(@NonNull MyFavouriteSongContract.FavSongBoardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean active) {
        songBoardSrl.setRefreshing(active);
    }

    @Override
    public void showDataList(ArrayList<SongBoard> songDataList) {
        // A null list leaves the grid unchanged, so an empty server reply does not blank the
        // screen.
        if (songDataList != null) {
            dataList = songDataList;
            mAdapter.setData(songDataList);
            rvSongBorad.notifyData();
        }
    }

    @Override
    public void showTotalCount(int totalCount) {
        // For example, a total of 4 shows "4个歌单".
        tv_count.setText(totalCount + "个歌单");
    }

    @Override
    public void onItemClick(RecycleViewHolder vh, View view, SongBoard data, int position) {
        if(!mAdapter.selectMode) {
            Intent intent = new Intent(getActivity(), SongMenuDetailActivity.class);
            // The board is passed directly as an extra, which compiles only because SongBoard is
            // Serializable or Parcelable.
            intent.putExtra("songBoard", data);
            // From API 21 onward, the tapped cell's cover view is shared with the detail screen
            // under the transition name "songBoard".
            if (Build.VERSION.SDK_INT > 20) {
                startActivity(intent, ActivityOptions.
                        makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.iv_songboard), "songBoard").toBundle());
            } else {
                startActivity(intent);
            }
        }else{
            // In edit mode a tap only toggles that item's selection.
            mAdapter.selectClick(vh, data, position);
        }
    }

    @Override
    public void onItemLongClick(View v, int positon) {

    }

    /**
     * Handles the edit toolbar: enter edit mode, cancel, toggle select-all and batch removal.
     */
    @OnClick({R.id.edit_btn, R.id.txt_cancel,R.id.select_state,R.id.txt_select_all,R.id.btn_dislike})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.edit_btn:
                rl_unselected.setVisibility(View.GONE);
                rl_select_all.setVisibility(View.VISIBLE);
                ll_batch.setVisibility(View.VISIBLE);
                select_state.setImageResource(R.drawable.ic_muisc_unselect);
                mAdapter.selectMode = true;
                mAdapter.clearSelected();
                rvSongBorad.setAdapter(mAdapter);
                // Clears the bottom padding and posts false on the "floatPlayer" RxBus topic; the
                // cancel branch can undo both.
                getRootView().setPadding(0,0,0,0);
                RxBus.getInstance().post("floatPlayer", false);
                break;
            case R.id.txt_cancel:
                rl_unselected.setVisibility(View.VISIBLE);
                rl_select_all.setVisibility(View.GONE);
                ll_batch.setVisibility(View.GONE);
                mAdapter.selectMode = false;
                mAdapter.clearSelected();
                rvSongBorad.setAdapter(mAdapter);

                // Padding and the true event come back only when the play queue is non-empty and
                // the padding is still zero, so a repeated cancel posts nothing more. The 49dp are
                // converted to pixels for the screen density.
                if (MusicPlayer.getQueueSize() > 0 && rootView.getPaddingBottom() == 0) {
                    getRootView().setPadding(0,0,0,CommonUtils.dip2px(MainApplication.getContext(),49));
                    RxBus.getInstance().post("floatPlayer",true);
                }
                break;
            case R.id.txt_select_all:
            case R.id.select_state:
                // selectedAll decides the direction: a second press clears every selection and
                // resets the icon.
                if (!mAdapter.selectedAll) {
                    mAdapter.selectAll();
                    select_state.setImageResource(R.drawable.ic_music_select);
                } else {
                    mAdapter.clearSelected();
                    select_state.setImageResource(R.drawable.ic_muisc_unselect);
                }
                rvSongBorad.setAdapter(mAdapter);
                break;
            case R.id.btn_dislike:
                dislikeBatch();
                break;
        }
    }

    /**
     * With no stored user the login flow starts. With nothing selected a toast asks the user to
     * pick song lists. Otherwise the selection goes to the presenter.
     */
    protected void dislikeBatch() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            login();
        } else if (mAdapter.selectedItems == null || mAdapter.selectedItems.size() == 0) {
            Toast.makeText(getActivity(), "请选择需要取消收藏的歌单", Toast.LENGTH_SHORT).show();
        } else {
            presenter.disFavsSongBoard(mAdapter.selectedItems);
            // Selection is cleared as soon as the request is handed off, not when it succeeds.
            mAdapter.clearSelected();
        }
    }

}
