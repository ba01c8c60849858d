/*
 * Runs the shared behaviour of a song-list page on top of the BaseSongListContract presenter: it
 * builds the row adapter over songDatas, wires whichever buttons its layout binds, and turns taps
 * into presenter calls, popups, a confirm dialog or a login prompt. The presenter answers through
 * the BaseSongListView callbacks at the end, which show toasts, start a download, hand share links
 * to ShareUtils or switch the loading and error views. Subclasses supply the presenter, the first
 * request and what a row tap and play all do, and they fill songDatas, nameid, name and coverUrl,
 * which the share code reads.
 */
package com.mivarix.common.basesonglist;

import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.BaseSongListRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.utils.ShareUtils;
import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the song-list pages (song menu, board, album, rings, downloads): the list with its rows'
 * "more" menu (ring-back tone, download, favourite, share), play all, the share menu of the whole
 * list, the batch bar of the download mode (select all, download, favourite the chosen songs),
 * and the loading and error views. Which of these a page has is up to its layout (every view is
 * optional); what a row tap and "play all" do is up to the page.
 */
public abstract class BaseSongListFragment extends BaseFragment implements BaseSongListContract.BaseSongListView,
        BaseSongListRecycleAdapter.OnItemSongClickListener {
    /** Share tag types: a song, a song menu. */
    protected static final String TAG_SONG = "1001";
    protected static final String TAG_MENU = "1003";

    @Nullable
    @BindView(R.id.expand_song_list_rv)
    protected RefreshRecyclerView commonSongListRv;
    @Nullable
    @BindView(R.id.download_all_tv)
    protected TextView downloadAllTv;
    @Nullable
    @BindView(R.id.tv_ranking_share)
    protected TextView shareRankingTv;
    @Nullable
    @BindView(R.id.tv_play)
    protected TextView playAllTv;
    @Nullable
    @BindView(R.id.iv_play)
    protected ImageView playAllIv;
    @Nullable
    @BindView(R.id.song_list_download_download_tv)
    protected TextView songListDownloadDownloadTv;
    @Nullable
    @BindView(R.id.song_list_download_like_tv)
    protected TextView songListDownloadLikeTv;
    @Nullable
    @BindView(R.id.song_list_download_select_all_tv)
    protected TextView songListDownloadSelectAllTv;
    @Nullable
    @BindView(R.id.item_song_list_download_select_state_iv)
    protected ImageView songListDownloadSelectStateIv;
    @Nullable
    @BindView(R.id.song_menu_desc_tv)
    protected TextView songMenuDescTv;
    @Nullable
    @BindView(R.id.song_menu_title_tv)
    protected TextView songMenuTitleTv;
    @Nullable
    @BindView(R.id.rank_item_title_tv)
    protected TextView rankItemTitleTv;
    @Nullable
    @BindView(R.id.album_title_tv)
    protected TextView albumTitleTv;
    @Nullable
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout collapsingToolbar;
    @Nullable
    @BindView(R.id.like_tv)
    protected TextView likeTv;
    /**
     * Both stubs are inflated on first need, by showLoading and by showError.
     */
    @Nullable
    @BindView(R.id.view_stub_loading)
    protected ViewStub view_stub_loading;
    @Nullable
    @BindView(R.id.view_stub_error)
    protected ViewStub view_stub_error;

    /** The inflated loading and error views (the error view retries when tapped, if the page says how). */
    protected View view_loading;
    protected View view_network_error;

    /**
     * The row adapter is built over this very list, so a page that fills it must notify the
     * adapter before the rows show.
     */
    protected List<SongData> songDatas = new ArrayList<>();
    protected BaseSongListRecycleAdapter baseSongListRecycleAdapter;
    /**
     * Set by a page with a download mode; while it is null, the batch bar sees no selection and
     * select all does nothing.
     */
    protected SongListDownLoadAdapter songListDownLoadAdapter;
    /**
     * Set by setPresenter or by the page's initContentPresenter; the tap handlers call it without
     * a null check, so it must be set before the user can tap.
     */
    protected BaseSongListContract.BaseSongListPresenter baseSongListPresenter;

    /** What the list is (its id, name and cover), for statistics and shares. */
    protected String songBoradId;
    /**
     * nameid is what the list-share calls pass to the presenter; name and coverUrl give the shared
     * message its title and picture.
     */
    protected String nameid;
    protected String name;
    protected String coverUrl;
    /** The question asked before downloading the whole list. */
    protected String downloadTitle = "是否下载列表内的所有歌曲";

    /**
     * Each menu opened replaces the reference, so dismissWindow closes only the latest one of each
     * kind.
     */
    private BottomPopupWindow songPopupWindow;
    private BottomPopupWindow sharePopupWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        baseSongListRecycleAdapter = new BaseSongListRecycleAdapter(getActivity(), songDatas, R.layout.item_common_song_list);
        // Registering this fragment for both callbacks sends plain row taps to onItemClick and the
        // adapter's song callbacks to onPopWindowClickListener.
        baseSongListRecycleAdapter.setOnItemClickLitener(this);
        baseSongListRecycleAdapter.setOnItemSongClickListener(this);
        if (commonSongListRv != null) {
            commonSongListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            commonSongListRv.setAdapter(baseSongListRecycleAdapter);
        }
        View.OnClickListener playAll = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playSongList runs only when ClickChecker.checkClick returns false for the view
                // id; one listener serves both the text and the icon.
                if (!ClickChecker.checkClick(v.getId())) playSongList();
            }
        };
        if (playAllTv != null) playAllTv.setOnClickListener(playAll);
        if (playAllIv != null) playAllIv.setOnClickListener(playAll);
        if (shareRankingTv != null) {
            shareRankingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page-wide share button shares the list under TAG_MENU.
                    showShareMenuPopWindowWithTagType(TAG_MENU);
                }
            });
        }
        if (downloadAllTv != null) {
            downloadAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadAll();
                }
            });
        }
        if (songListDownloadSelectAllTv != null) {
            songListDownloadSelectAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAll();
                }
            });
        }
        if (songListDownloadDownloadTv != null) {
            songListDownloadDownloadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadSelected();
                }
            });
        }
        if (songListDownloadLikeTv != null) {
            songListDownloadLikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeSelected();
                }
            });
        }
        // The hooks run last, after the adapter and every button are wired, so the page's first
        // request can fill songDatas straight away.
        initContentPresenter();
        initContentViewAndData();
    }

    /** The page's own presenter, when it is not given one from outside. */
    protected abstract void initContentPresenter();

    /** The page's own views and its first request. */
    protected abstract void initContentViewAndData();

    /** A row was tapped. */
    protected abstract void songItemClick(SongData songData, int position);

    /** "Play all" was tapped. */
    protected abstract void playSongList();

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, SongData data, int position) {
        // Row taps pass the same ClickChecker test as play all before reaching the page.
        if (!ClickChecker.checkClick(view.getId())) songItemClick(data, position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        baseSongListPresenter = presenter;
    }

    /** Tints the collapsing bar with the cover's colour. */
    protected void setCollapsingToolbarColor(String picUrl) {
        // Nothing is loaded when there is no toolbar, no url or no activity.
        if (collapsingToolbar == null || TextUtils.isEmpty(picUrl) || getActivity() == null) return;
        Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The bitmap arrives after an asynchronous load, so the toolbar is checked again.
                if (collapsingToolbar == null) return;
                // Takes the cover's dark muted swatch, or black when Palette finds none; the
                // content and status-bar scrims get the same colour.
                int color = Palette.from(resource).generate().getDarkMutedColor(getResources().getColor(R.color.black));
                collapsingToolbar.setContentScrimColor(color);
                collapsingToolbar.setStatusBarScrimColor(color);
            }
        });
    }

    // --- a row's "more" menu ---

    @Override
    public void onPopWindowClickListener(final int position, final SongData song, String flag) {
        // A new popup is built on every call; each action closes it first and then acts.
        songPopupWindow = showPopup(R.layout.pop_window_song_more);
        View content = songPopupWindow.getContentView();
        ((TextView) content.findViewById(R.id.tv_pop_song_name)).setText(song.songname);
        content.findViewById(R.id.tv_pop_crbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                baseSongListPresenter.orderCrbt(song);
            }
        });
        content.findViewById(R.id.tv_pop_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                // Download and favourite need a stored user and send the user to login otherwise;
                // ordering the ring-back tone goes to the presenter without this check.
                if (UserInfoHelper.getUserInfoFromDao() == null) {
                    login();
                    return;
                }
                OrderRingHelper.getInstance(getActivity()).orderDownload(song.songid, song.songname, commonSongListRv, null);
            }
        });
        content.findViewById(R.id.tv_pop_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                if (userInfo == null) {
                    login();
                    return;
                }
                // position goes along so that favOperSuccess gets it back.
                baseSongListPresenter.favOper(userInfo.getUserid(), "1", "1", song.songid, song.songname, song.singername, position);
            }
        });
        content.findViewById(R.id.tv_pop_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                showShareSongPopWindow(song);
            }
        });
    }

    private BottomPopupWindow showPopup(int layoutId) {
        final BottomPopupWindow window = new BottomPopupWindow(getActivity(), layoutId);
        // Dims the whole activity window to 70% while the popup shows; the dismiss listener
        // restores full opacity however the popup closes.
        setWindowAlpha(0.7f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // Shown at the bottom of the fragment's root view, centred, with no offset.
        window.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return window;
    }

    private void setWindowAlpha(float alpha) {
        // A detached fragment has no window to change.
        if (getActivity() == null) return;
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    // --- shares ---

    private void showShareSongPopWindow(final SongData song) {
        sharePopupWindow = showPopup(R.layout.pop_window_share);
        // The user is read once, when the menu opens, and that value goes with every choice; the
        // menu stays open until a setShare callback from the presenter calls dismissWindow.
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        View content = sharePopupWindow.getContentView();
        content.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareQQ(userInfo, song, TAG_SONG);
            }
        });
        content.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareWechatSession(userInfo, song, TAG_SONG);
            }
        });
        content.findViewById(R.id.ll_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareWechatTimeline(userInfo, song, TAG_SONG);
            }
        });
        content.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareWeibo(userInfo, song, TAG_SONG);
            }
        });
    }

    /** Shares the whole list (song menu, board, album) under the server's tag type. */
    protected void showShareMenuPopWindowWithTagType(final String tagType) {
        sharePopupWindow = showPopup(R.layout.pop_window_share);
        // nameid is read at tap time, so the page must have set it by then.
        final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        View content = sharePopupWindow.getContentView();
        content.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareMenuToQQ(userInfo, nameid, tagType);
            }
        });
        content.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareMenuToWechatSession(userInfo, nameid, tagType);
            }
        });
        content.findViewById(R.id.ll_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareMenuToWechatTimeline(userInfo, nameid, tagType);
            }
        });
        content.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseSongListPresenter.shareMenuToWeibo(userInfo, nameid, tagType);
            }
        });
    }

    private String describe() {
        // Without a description view, shares carry an empty description.
        return songMenuDescTv != null ? songMenuDescTv.getText().toString() : "";
    }

    @Override
    public void setShareMenuQQ(ShareMsgResult shareMsgResult) {
        dismissWindow();
        // The link is the surl of the share result; title, description and cover come from this
        // page's fields.
        ShareUtils.shareWebMsgQQ(getActivity(), name, describe(), coverUrl, shareMsgResult.getSurl());
    }

    @Override
    public void setShareMenuWechatSession(ShareMsgResult shareInfo) {
        dismissWindow();
        ShareUtils.shareWebWechatSession(getActivity(), name, describe(), coverUrl, shareInfo.getSurl());
    }

    @Override
    public void setShareMenuWechatTimeline(ShareMsgResult shareInfo) {
        dismissWindow();
        ShareUtils.shareWebWechatTimeline(getActivity(), name, describe(), coverUrl, shareInfo.getSurl());
    }

    @Override
    public void setShareMenuWeibo(ShareMsgResult shareInfo) {
        dismissWindow();
        ShareUtils.shareWebMsgWeibo(getActivity(), name, describe(), coverUrl, shareInfo.getSurl());
    }

    @Override
    public void setShareSongResToQQ(SongData songData, ShareMsgResult shareMsgResult, String userId) {
        dismissWindow();
        // Song shares carry the song's name, singer and id along with the whole share result.
        ShareUtils.shareSongResToQQ(getActivity(), songData.songname, songData.singername, songData.songid, shareMsgResult);
    }

    @Override
    public void setShareSongResToWechatSession(SongData songData, ShareMsgResult shareInfo, String userId) {
        dismissWindow();
        ShareUtils.shareSongResToWechatSession(getActivity(), songData.songname, songData.singername, songData.songid, shareInfo);
    }

    @Override
    public void setShareSongResToWechatTimeline(SongData songData, ShareMsgResult shareInfo, String userId) {
        dismissWindow();
        ShareUtils.shareSongResToWechatTimeline(getActivity(), songData.songname, songData.singername, songData.songid, shareInfo);
    }

    @Override
    public void setShareSongResToWeibo(SongData songData, ShareMsgResult shareInfo, String text) {
        dismissWindow();
        ShareUtils.shareSongResToWeibo(getActivity(), songData.songname, songData.singername, songData.songid, shareInfo);
    }

    // --- the download mode's batch bar ---

    private SparseArray<SongData> selected() {
        // With no download adapter the result is an empty array, so the size checks below read 0.
        return songListDownLoadAdapter == null ? new SparseArray<SongData>() : songListDownLoadAdapter.getSelectedItems();
    }

    private void selectAll() {
        if (songListDownLoadAdapter == null) return;
        // Toggles: if any row is unselected, all are selected, else all are cleared. With 3 of 5
        // selected, all is true, every row is selected, the icon turns checked and the label reads
        // 取消; tapping again with 5 of 5 clears them and shows 全选.
        boolean all = selected().size() < songListDownLoadAdapter.getItemCount();
        songListDownLoadAdapter.selectAllSong(all);
        if (commonSongListRv != null) commonSongListRv.notifyData();
        if (songListDownloadSelectStateIv != null) {
            songListDownloadSelectStateIv.setImageResource(all ? R.drawable.ic_select_checked : R.drawable.ic_select_normal);
        }
        if (songListDownloadSelectAllTv != null) songListDownloadSelectAllTv.setText(all ? "取消" : "全选");
    }

    private void downloadSelected() {
        // The checks run in this order: logged in, phone number bound, something selected, then
        // VIP status; only a vipstatus of "1" or "2" fetches the selected songs' resources in one
        // batch.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            login();
        } else if (TextUtils.isEmpty(userInfo.getMsisdn())) {
            startBindPhone();
        } else if (selected().size() == 0) {
            Toast.makeText(getActivity(), "请选择需要下载的歌曲", Toast.LENGTH_SHORT).show();
        } else if ("1".equals(userInfo.getVipstatus()) || "2".equals(userInfo.getVipstatus())) {
            baseSongListPresenter.getSongResBatch(selected());
        } else if (OrderRingHelper.getInstance(getActivity()).isOpeningVip()) {
            Toast.makeText(getActivity(), "正在申请开通会员，请稍后再试", Toast.LENGTH_LONG).show();
        } else {
            OrderRingHelper.getInstance(getActivity()).openVip(null);
        }
    }

    private void likeSelected() {
        // Favouriting needs only a login and a selection, not a phone number or VIP status.
        if (UserInfoHelper.getUserInfoFromDao() == null) {
            login();
        } else if (selected().size() == 0) {
            Toast.makeText(getActivity(), "请选择需要收藏的歌曲", Toast.LENGTH_SHORT).show();
        } else {
            baseSongListPresenter.favsSongList(selected());
        }
    }

    private void downloadAll() {
        // An empty list does nothing at all, not even the login prompt.
        if (songDatas.isEmpty()) return;
        if (UserInfoHelper.getUserInfoFromDao() == null) {
            login();
            return;
        }
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle("下载");
        // downloadTitle is a field so that a page can change the question.
        dialog.setMessage(downloadTitle);
        dialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Passes the live list as it stands when the user confirms.
                baseSongListPresenter.downloadAllListSong(songDatas);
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

    // --- what the presenter reports ---

    @Override
    public void dismissWindow() {
        // Does nothing when neither popup is showing; closing one also restores the window alpha
        // through its dismiss listener.
        if (songPopupWindow != null && songPopupWindow.isShowing()) songPopupWindow.dismiss();
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) sharePopupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Popups are closed before the view goes, so the dimmed window is restored and no popup
        // outlives the view.
        dismissWindow();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean showCancel) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused; with no
        // stub in the layout, nothing shows.
        if (view_loading == null && view_stub_loading != null) view_loading = view_stub_loading.inflate();
        if (view_loading != null) view_loading.setVisibility(View.VISIBLE);
        // Loading and error views are never shown together.
        if (view_network_error != null) view_network_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (view_loading != null) view_loading.setVisibility(View.GONE);
        if (view_network_error != null) view_network_error.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        if (view_loading != null) view_loading.setVisibility(View.GONE);
        // Inflated lazily, like the loading view.
        if (view_network_error == null && view_stub_error != null) view_network_error = view_stub_error.inflate();
        if (view_network_error != null) view_network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void downloadSuccess() {
        Toast.makeText(getActivity(), "加入下载队列中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAlreadyDownloadInfoListFromDao(List<SongData> songDataList) {
    }

    @Override
    public void setSongRes(List<SongRes> songResList, int type) {
        // Only type 0 with at least one resource starts a download, and only of the first
        // resource: type 0 with three results downloads the first, while type 1 does nothing here.
        if (type == 0 && songResList != null && !songResList.isEmpty()) {
            baseSongListPresenter.downloadSong(songResList.get(0));
        }
    }

    @Override
    public void favOperSuccess(String message, int position) {
        Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void favOperFail() {
        Toast.makeText(getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMenuSuccess(int position) {
        Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSongSuccess(int position) {
        Toast.makeText(getActivity(), "已取消收藏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteRingStatus(boolean result, int position) {
        // result picks the toast, success or failure.
        Toast.makeText(getActivity(), result ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void likeBatchSuccess() {
        Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void likeBatchFail() {
        Toast.makeText(getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
    }
}
