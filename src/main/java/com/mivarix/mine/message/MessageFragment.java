/*
 * Shows the user's messages in a refreshable list with load-more paging and an empty-state text.
 * It is driven by a presenter received through setPresenter, which must run before initView
 * because initView starts the first load through it. Swipe refresh and load more both call the
 * presenter, which answers through setPushMsg, noMoreMsg or netWorkError, and each of these stops
 * the spinner. Tapping a row asks the presenter to toggle and mark the message read, a long press
 * offers deletion, and a link in a message opens a screen chosen by its type code.
 */
package com.mivarix.mine.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.message.adapter.MessageAdapter;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements MessageContract.MessageView,
        MessageAdapter.OnLinkClickListener, MessageAdapter.OnMsgReadListener, CommonRecycleAdapter.OnItemClickListener {

    @BindView(R.id.message_rv)
    RefreshRecyclerView messageRv;
    @BindView(R.id.message_empty_tv)
    TextView messageEmptyTv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MessageContract.MessagePresenter messagePresenter;
    private MessageAdapter messageAdapter;


    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts empty, and the messages arrive later through setPushMsg.
        messageAdapter = new MessageAdapter(getActivity(), new ArrayList<>(), R.layout.item_message_layout);
        messageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageRv.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickLitener(this);
        messageAdapter.setOnMsgReadListener(this);
        messageAdapter.setOnLinkClickListener(this);
        // Starts the first load; messagePresenter is still null here unless setPresenter has
        // already run.
        messagePresenter.getRefreshMsg();

        // Load more is enabled here and again on each pull refresh, because noMoreMsg turns it off
        // once all messages are listed.
        messageRv.setLoadMoreEnable(true);
        messageRv.setFooterResource(R.layout.refresh_footer_layout);
        messageRv.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // The swipe spinner also serves as the load-more indicator, and each view callback
                // turns it off again.
                swipeRefreshLayout.setRefreshing(true);
                messagePresenter.getMoreMsgList();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Re-enabling load more before the refresh lets paging resume after an
                        // earlier noMoreMsg.
                        messageRv.setLoadMoreEnable(true);
                        messagePresenter.getRefreshMsg();
                    }

                });
    }

    @Override
    public void setPresenter(@NonNull MessageContract.MessagePresenter presenter) {
        this.messagePresenter = presenter;
    }

    @Override
    public void setPushMsg(List<MyMsgListResult.ListEntity> listEntity) {
        swipeRefreshLayout.setRefreshing(false);
        // On an empty or null result the adapter is cleared and the empty text is shown.
        if (listEntity == null || listEntity.size() == 0) {
            messageAdapter.setData(new ArrayList<>());
            messageRv.notifyData();
            messageEmptyTv.setVisibility(View.VISIBLE);
        } else {
            // The presenter passes its whole accumulated list each time, not just the newest page.
            messageAdapter.setData(listEntity);
            messageRv.notifyData();
            messageEmptyTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void noMoreMsg() {
        swipeRefreshLayout.setRefreshing(false);
        // Stops further load-more callbacks until a pull refresh turns them back on.
        messageRv.setLoadMoreEnable(false);
        Toast.makeText(getContext(), "无更多消息", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netWorkError() {
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "抱歉，网络异常，请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void msgRead(@NonNull String id) {//消息操作
    }

    @Override
    public void onItemClick(RecycleViewHolder viewHolder, View view, Object o, int position) {
        // The position indexes the adapter's current data. The presenter then toggles that
        // message's expansion and may mark it read.
        messagePresenter.msgOperRead(messageAdapter.getData().get(position).getId());
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        // A one-item dialog whose only choice sends the message id for deletion. The list changes
        // only after the server confirms.
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        messagePresenter.msgDel(messageAdapter.getData().get(position).getId());//消息删除
                    }
                }).show();
    }

    /**
     * 判断跳转目标的动作
     *
     * @param type
     */
    @Override
    public void onClick(@NonNull String type, String playtpin) {
        // Each type code picks a target, with playtpin as its id or address, and an unmatched code
        // does nothing. type must be non-null because equals is called on it.
        if (type.equals("1")) {
            Intent intent = new Intent();
            // Every "http:" in the order host becomes "https:", and then the subject page path is
            // appended with playtpin as the subject id.
            intent.putExtra("web_adress", NetConfig.INSTANCE.getBASEORDERHOST().replace("http:", "https:") + "/wowebapp/woapp600/index.html#/subject?subjectid=" + playtpin);
            intent.setClass(getActivity(), WebViewActivity.class);
            startActivity(intent);
        } else if (type.equals("2")) {
            Intent intent = new Intent();
            intent.putExtra("splashMenu", playtpin);
            intent.setClass(getActivity(), SongMenuDetailActivity.class);
            startActivity(intent);
        } else if (type.equals("3")) {
            // Board navigation here and playback for type "5" go through BaseActivity methods, so
            // they are skipped when the host is not a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).gotoBoard(playtpin);
            }
        } else if (type.equals("4")) {
            Intent intent = new Intent();
            intent.putExtra("splashAlbum", playtpin);
            intent.setClass(getActivity(), AlbumActivity.class);
            startActivity(intent);
        } else if (type.equals("5")) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).playSongById(playtpin);
            }
        } else if (type.equals("6")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OpenVipActivity.class);
            startActivity(intent);
        } else if (type.equals("8")) {
            Intent intent = new Intent();
            // Unlike type "1", playtpin is used as the whole web address.
            intent.putExtra("web_adress", playtpin);
            intent.setClass(getActivity(), WebViewActivity.class);
            startActivity(intent);
        } else if (type.equals("7")) {
            Intent intent = new Intent();
            // Returns to an existing MivaRixMain, clearing activities above it, with the intoRing
            // flag set.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("intoRing", true);
            intent.setClass(getActivity(), MivaRixMain.class);
            startActivity(intent);
        }
    }

}
