/*
 * Shows the ranking boards as a refreshable list and opens a board's detail screen on tap. A
 * presenter injected through setPresenter does the loading. loadData asks it for the board list,
 * while the swipe gesture and the retry button ask for a refresh. The presenter answers through
 * setBoardList or setBoardListRefresh, and both hand the list to the adapter. A network check
 * before each refresh decides between calling the presenter and showing the no-network panel.
 */
package com.mivarix.rank;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.home.HomeContract;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements CommonRecycleAdapter.OnItemClickListener<BoardInfo>, HomeContract.RankView {
    @BindView(R.id.rank_rv)
    RefreshRecyclerView rankRv;
    @BindView(R.id.rank_srl)
    SwipeRefreshLayout rankSrl;
    @BindView(R.id.rank_net_connect_tip_tv)
    TextView rankNetConnectTipTv;
    @BindView(R.id.rank_refresh_tv)
    TextView rankRefreshTv;
    @BindView(R.id.rank_net_refresh_rl)
    RelativeLayout rankNetRefreshRl;

    private RankAdapter rankAdapter;
    private HomeContract.RankPresenter rankPresenter;
    private List<BoardInfo> mDatas;

    public static RankFragment newInstance() {
        return new RankFragment();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts the adapter with an empty list; the board data arrives later through
        // setBoardList.
        mDatas = new ArrayList<>();
        // If the device is offline at start, the retry panel is shown over the list; only a retry
        // with a connection hides it.
        if (!NetWorkUtil.isNetConnected(getActivity())) {
            rankNetRefreshRl.setVisibility(View.VISIBLE);
        }

        rankRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    rankNetRefreshRl.setVisibility(View.GONE);
                    rankPresenter.getBoardListRefresh();
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rankSrl.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        rankSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!NetWorkUtil.isNetConnected(getActivity())) {
                    // When offline, the spinner is stopped at once and the retry panel shown,
                    // since no reply will come to stop it.
                    rankSrl.setRefreshing(false);
                    rankNetRefreshRl.setVisibility(View.VISIBLE);
                } else {
                    // The spinner keeps running until setBoardListRefresh receives a non-null
                    // list.
                    rankPresenter.getBoardListRefresh();
                }
            }
        });


        rankRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        rankAdapter = new RankAdapter(getActivity(), mDatas, R.layout.item_racking);
        rankAdapter.setOnItemClickLitener(this);
        rankRv.setAdapter(rankAdapter);

    }


    @Override
    protected void loadData() {
        // Needs rankPresenter already set; RankActivity creates the presenter, which calls
        // setPresenter, before adding this fragment.
        rankPresenter.getBoardList();
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, BoardInfo data, int position) {
        // Proceeds only when ClickChecker.checkClick returns false for this view id.
        if (!ClickChecker.checkClick(view.getId())) {
            // The statistic label uses the 1-based position, e.g. position 0 gives rank_list_1.
            WoLog.addStatc("bangdan", "rank_list_" + (position + 1), "click", data.boardid, null, data.boardname);
            Intent intent = new Intent(getActivity(), RankInfoExpandActivity.class);
            intent.putExtra("board", data);
            // From API 21 on, the row's left image is shared into the next screen under the
            // transition name rankImg; older versions start it without that animation.
            if (Build.VERSION.SDK_INT > 20) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), view.findViewById(R.id.rank_item_left_iv), "rankImg").toBundle());
            } else {
                startActivity(intent);
            }

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }


    @Override
    public void setPresenter(@NonNull HomeContract.RankPresenter presenter) {
        this.rankPresenter = presenter;
    }

    @Override
    public void setBoardList(List<BoardInfo> boardInfos) {

        // Null replies are ignored, keeping whatever the list already shows.
        if (boardInfos != null) {
            rankAdapter.setData(boardInfos);
            rankRv.notifyData();
        }
    }

    @Override
    public void setBoardListRefresh(List<BoardInfo> boardInfos) {
        // A null list leaves both the adapter and the refreshing indicator as they are.
        if (boardInfos != null) {
            rankAdapter.setData(boardInfos);
            rankRv.notifyData();
            rankSrl.setRefreshing(false);
        }

    }
}
