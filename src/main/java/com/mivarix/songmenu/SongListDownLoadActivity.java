/*
 * Shows a list of songs passed in through the intent and lets the user like, download or delete
 * the chosen ones. The chosen songs arrive as a SparseArray on the RxBus topic "selectedItems" and
 * are kept in selectedItems, which all three actions read. Each action goes to
 * SongListDownloadPresenter, which reports back through the view callbacks at the end of the
 * class. Downloading first checks login, a bound phone number, the selection and member status,
 * and may show a dialog for opening a membership. finish() unregisters the RxBus topic.
 */
package com.mivarix.songmenu;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.rendarix.library.SPUtils;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.util.OrderRingHelper;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * * 下载二级界面
 */
public class SongListDownLoadActivity extends BaseActivity implements SongListDownloadContract.SongListDownloadView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.song_list_download_close_tv)
    TextView songListDownloadCloseTv;
    @BindView(R.id.song_list_download_count_tv)
    TextView songListDownloadCountTv;
    @BindView(R.id.song_list_download_select_all_tv)
    TextView songListDownloadSelectAllTv;
    @BindView(R.id.song_list_download_rv)
    RefreshRecyclerView songListDownloadRv;
    @BindView(R.id.song_list_download_like_tv)
    TextView songListDownloadLikeTv;
    @BindView(R.id.song_list_download_download_tv)
    TextView songListDownloadDownloadTv;
    @BindView(R.id.song_list_download_ll)
    LinearLayout songListDownloadLl;
    @BindView(R.id.song_list_download_delete_tv)
    TextView songListDownloadDeleteTv;
    /**
     * Song list read from the "downloadList" extra. When it is null no adapter is created, so
     * select-all does nothing.
     */
    private ArrayList<SongData> datas;
    private SongListDownLoadAdapter songListDownLoadAdapter;
    /**
     * Latest selection from the RxBus topic, or null until the first event comes. It is the input
     * for like, download and delete, and its size is added to the stored like count.
     */
    private SparseArray<SongData> selectedItems;
    /**
     * Value passed to selectAllSong on the next tap. It starts true, so the first tap selects
     * everything, and it flips after each tap.
     */
    private boolean isSelect = true;
    private RxBus rxbus;
    private SongListDownloadContract.SongListDownloadPresenter songListDownloadPresenter;
    private List<SongData> selectSongData = new ArrayList<>();
    /**
     * Held as a field so the nested confirm listeners can reconfigure and dismiss the same dialog
     * instance.
     */
    SweetAlertDialog openVipDialog;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_song_list_download;
    }

    @Override
    public void initPresenter() {
        // The presenter's constructor calls setPresenter(this) on this view, so the field ends up
        // holding the same object either way.
        songListDownloadPresenter = new SongListDownloadPresenter(this, this);
    }

    @Override
    public void initView() {
        datas = (ArrayList<SongData>) getIntent().getSerializableExtra("downloadList");
        songListDownloadRv.setLayoutManager(new LinearLayoutManager(this));
        if (datas != null) {
            songListDownLoadAdapter = new SongListDownLoadAdapter(this, datas, R.layout.item_song_list_download);
            songListDownloadRv.setAdapter(songListDownLoadAdapter);
        }
        rxbus = RxBus.getInstance();
        // Events come on the main thread, so the label can be set directly. String, Long and
        // Integer payloads are dropped, and any other payload is cast to SparseArray<SongData>.
        rxbus.toObserverableOnMainThread("selectedItems", new RxBusResult() {
            @Override
            public void onRxBusResult(Object rxBusResult) {
                if (!(rxBusResult instanceof String)) {  //  过滤不需要的数据
                    if (!(rxBusResult instanceof Long) && !(rxBusResult instanceof Integer)) {
                        selectedItems = (SparseArray<SongData>) rxBusResult;
                        if (selectedItems != null) {
                            // For example, a selection of 3 entries shows "已选3首".
                            songListDownloadCountTv.setText("已选" + selectedItems.size() + "首");
                        }
                    }
                }
            }
        });
        // In delete mode only the delete button stays visible, and like and download are hidden.
        boolean isDownload = getIntent().getBooleanExtra("isDownload", false);
        if (isDownload) {
            songListDownloadDeleteTv.setVisibility(View.VISIBLE);
            songListDownloadDownloadTv.setVisibility(View.GONE);
            songListDownloadLikeTv.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all five buttons, chosen by view id.
     */
    @OnClick({R.id.song_list_download_like_tv, R.id.song_list_download_download_tv, R.id.song_list_download_close_tv, R.id.song_list_download_select_all_tv, R.id.song_list_download_delete_tv})
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.song_list_download_like_tv:
                // A user who is not logged in is sent to login before the selection is even
                // checked.
                if (UserInfoHelper.getUserInfoFromDao() == null) {
                    login();
                } else {
                    if (selectedItems == null || selectedItems.size() == 0) {
                        Toast.makeText(this, "请选择需要收藏的歌曲", Toast.LENGTH_SHORT).show();
                    } else {
                        songListDownloadPresenter.favsSongList(selectedItems);
                    }
                }
                break;
            case R.id.song_list_download_download_tv:
                // The download path runs only when UserDataSource.isCUCC() returns true. Otherwise
                // the tap does nothing.
                if (UserDataSource.isCUCC()) {
                    downloadSong();
                }
                break;
            case R.id.song_list_download_close_tv:
                finish();
                break;
            case R.id.song_list_download_select_all_tv:
                selectAll();
                break;
            case R.id.song_list_download_delete_tv:
                deleteSong();
                break;
        }
    }

    /**
     * 删除选中的歌曲
     */
    private void deleteSong() {
        // Deletion needs a non-empty selection and a confirm tap. The outcome comes back through
        // deleteSongSuccess or deleteSongFail.
        if (selectedItems != null && selectedItems.size() != 0) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("删除歌曲");
            messageDialog.setMessage("是否删除歌曲?");
            messageDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // selectedItems is read when the confirm button is tapped, not when the dialog
                    // opens.
                    songListDownloadPresenter.deleteSongList(selectedItems);
                    messageDialog.dismiss();
                }
            });
            messageDialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
            messageDialog.setCanceledOnTouchOutside(true);
        } else {
            Toast.makeText(this, "请选择需要删除的歌曲", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 全选或取消全选
     */
    private void selectAll() {
        // There is no adapter when the intent had no list, so there is nothing to toggle.
        if (songListDownLoadAdapter == null) {
            return;
        }
        songListDownLoadAdapter.selectAllSong(isSelect);
        songListDownloadRv.notifyData();
        isSelect = !isSelect;
        // The label is flipped from its own current text, separately from isSelect. For example,
        // "全选" becomes "取消" and the reverse.
        String string = songListDownloadSelectAllTv.getText().toString().equals("全选") ? "取消" : "全选";
        songListDownloadSelectAllTv.setText(string);
    }

    private void showCustomToast() {
        LayoutInflater inflater = getLayoutInflater();
        // Custom centred toast, used to confirm a successful like.
        View layout = inflater.inflate(R.layout.custome_toast_layout, (ViewGroup) findViewById(R.id.allView));
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    private void showOpenVipDialog() {
        openVipDialog = new SweetAlertDialog<>(this, 6);
        openVipDialog.show();
        openVipDialog.showCloseTop(true);
        openVipDialog.setConfirmText("立即开通");
        openVipDialog.showCloseTop(false);
        final String content = "您开通沃音乐会员(6元/月)\n就能免费下载所选歌曲，\n同时，百万热门歌曲下载统统免费，\n快来吧！\n订购后按自然月扣费，每月自动续订扣费";
        // The first confirm tap asks OrderRingHelper to open the membership. It then reuses the
        // same dialog as an acknowledgement: it hides the cancel button, changes the confirm text,
        // replaces the message and swaps the listener, so a second tap only dismisses the dialog.
        openVipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                OrderRingHelper.getInstance(SongListDownLoadActivity.this).openVip();
                openVipDialog.showCancelButton(false);
                openVipDialog.setConfirmText("我知道了");
                TextView tv_dialog_custom = (TextView) openVipDialog.getCustomView().findViewById(R.id.tv_dialog_custom);
                tv_dialog_custom.setText("您已申请沃音乐会员！\n会员特权预计2小时内生效！\n请留意短信通知\n会员功能会在次月（6元/月）自动续订");
                openVipDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        openVipDialog.dismissWithAnimation();
                    }
                });
                openVipDialog.changeAlertType(6);
            }
        });
        openVipDialog.setTopTitle("开通会员");
        openVipDialog.setCustomView(R.layout.dialog_order_vip);
        openVipDialog.setCanceledOnTouchOutside(true);
        // The custom layout has to be set before getCustomView is searched for this text view.
        TextView tv_dialog_custom = (TextView) openVipDialog.getCustomView().findViewById(R.id.tv_dialog_custom);

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        tv_dialog_custom.setText(style);
    }

    /**
     * 下载
     */
    private void downloadSong() {
        //获取用户信息
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // The checks run in order: logged in, then a non-empty phone number (else bind phone),
        // then a non-empty selection, then member status.
        if (userInfo == null) {
            login();
        } else {
            if (TextUtils.isEmpty(userInfo.getMsisdn())) {
                startBindPhone();
            } else {
                if (selectedItems == null || selectedItems.size() == 0) {
                    Toast.makeText(this, "请选择需要下载的歌曲", Toast.LENGTH_SHORT).show();
                } else {
                    //判断用户是否会员
                    if (userInfo.getVipstatus().equals("1") || userInfo.getVipstatus().equals("2")) {
                        songListDownloadPresenter.getSongResBatch(selectedItems);
                    } else {
                        // For non-members, a listener is registered so that a later isVip=true
                        // result requests selectedItems as they stand then. Order-confirm results
                        // are ignored.
                        OrderRingHelper.getInstance(SongListDownLoadActivity.this).setOnOpenVipListener(new OrderRingHelper.OnOpenVipListener() {
                            @Override
                            public void onResult(boolean isVip) {
                                if (isVip) {
                                    songListDownloadPresenter.getSongResBatch(selectedItems);
                                }
                            }

                            @Override
                            public void OnOrderVipConfirmResult(OrderConfirmResult orderVipConfirmResult) {

                            }
                        });
                        // 显示开通会员的提示框
                        if(OrderRingHelper.getInstance(SongListDownLoadActivity.this).isOpeningVip()) {
                            Toast.makeText(SongListDownLoadActivity.this, "正在申请开通会员，请稍后再试", Toast.LENGTH_LONG).show();
                        }else{
                            showOpenVipDialog();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        // The RxBus subscriber is an anonymous inner class that holds this activity. It is removed
        // before finishing so it stops receiving events.
        RxBus.getInstance().removeObserverable("selectedItems");
        super.finish();
    }

    @Override
    public void setPresenter(@NonNull SongListDownloadContract.SongListDownloadPresenter presenter) {
        songListDownloadPresenter = presenter;
    }

    @Override
    public void downloadSuccess() {
        Toast.makeText(this, "加入下载队列中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void favsSuccess() {
        showCustomToast();
        // The stored like count grows by the selection size. For example, a stored 5 with 3 songs
        // selected becomes 8.
        int likeCount = (int) SPUtils.getSp(this, "likeCount", 0);
        if (selectedItems != null) {
            likeCount += selectedItems.size();
        }
        SPUtils.setSP(this, "likeCount", likeCount);
    }

    @Override
    public void favsFail() {
        Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSongSuccess(List<SongData> songDatas) {
        // Removes the deleted rows, refreshes the list and then clears every selection mark.
        songListDownLoadAdapter.removeAll(songDatas);
        songListDownloadRv.notifyData();
        songListDownLoadAdapter.selectAllSong(false);
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSongFail() {
        Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
