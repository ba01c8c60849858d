/*
 * Renders the user's "mine" page: login state, membership and ring status, counters for likes,
 * downloads, recent plays and new messages, and entry points to other screens. A MinePresenter,
 * injected through setPresenter, does the loading. onResume asks it for user data, the new-message
 * count and the download count. It answers through the MineView methods here, such as setUserInfo,
 * setDefaultCrbt, setDownloadSongCount, setBoardInfo and logoutSuccess, which update views, start
 * activities or ask the presenter for more. One click handler, keyed by view id, routes every tap,
 * and several entries first check the locally stored user and send a logged-out user to
 * LoginActivity. EventBus delivers play-history strings that refresh the recent-play count;
 * initView registers and onDestroyView unregisters.
 */
package com.mivarix.mine;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.Glide;
import com.rendarix.library.SPUtils;
import com.mivarix.MivaRixMainContract;
import com.mivarix.album.MyAlbumActivity;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.view.GlideCircleTransform;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.login.LoginActivity;
import com.mivarix.mine.about.AboutMivaRixActivity;
import com.mivarix.mine.download.MyDownloadActivity;
import com.mivarix.mine.favourite.MyFavouriteActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.mine.personal.PersonalActivity;
import com.mivarix.mine.recentplay.RecPlayActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.cache.db.RecentStore;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.ringlibrary.MyCrbtActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的页面Fragment
 */
public class MineFragment extends BaseFragment implements MivaRixMainContract.MineView {

    /**
     * Fields are bound by ButterKnife through raw id literals. This id and the nickname's id also
     * form one case in click(), which opens the personal page or login.
     */
    @BindView(2131493414)
    ImageView mineEditPersonalIv;
    @BindView(2131493428)
    TextView mineUserNickNameTv;
    @BindView(2131493424)
    TextView mineSetRingChangeTv;
    @BindView(2131493411)
    TextView mineCrbtTv;
    @BindView(2131493416)
    LinearLayout mineLoginLl;
    /**
     * Its id is also a click case. setUserInfo switches its label between log out and log in, but
     * the click handler picks login or the logout dialog from the stored user, not from this
     * label.
     */
    @BindView(2131493417)
    Button mineLogoutBtn;
    @BindView(2131493412)
    TextView mineDownloadCountTv;
    @BindView(2131493421)
    TextView mineRingLibraryCountTv;
    @BindView(2131493423)
    TextView mineRingLikeCountTv;
    @BindView(2131493391)
    CoordinatorLayout mainContent;
    @BindView(2131493815)
    TextView tvVip;
    @BindView(2131493264)
    ImageView ivVip;
    @BindView(2131493269)
    ImageView ivPlay;
    @BindView(2131493797)
    TextView tvDownloadSongCount;
    /**
     * ll_menu and ll_tequan are shown one at a time. The touch handler and two click cases swap
     * them, each setting one VISIBLE and the other GONE.
     */
    @BindView(2131493337)
    LinearLayout ll_menu;
    @BindView(2131493833)
    TextView mTvRecentCount;
    @BindView(2131493353)
    LinearLayout ll_tequan;
    @BindView(2131493724)
    TextView text_mianliu;
    @BindView(2131493738)
    TextView text_xiazai;
    @BindView(2131493739)
    TextView text_xuanling;
    /**
     * setUserInfo sets this badge to member, non-member or ring status. Its id is also the click
     * case that toggles between ll_menu and ll_tequan.
     */
    @BindView(2131493865)
    TextView tv_vip_status;
    @BindView(2131493341)
    LinearLayout ll_right_mianliu;
    @BindView(2131493340)
    LinearLayout ll_right_download;
    @BindView(2131493342)
    LinearLayout ll_right_xuanling;
    @BindView(2131493816)
    TextView tv_new_msg_count;
    /**
     * Only setUserInfo and the close case in click() change this banner's visibility. Once the
     * static CommonUtils.CLOSE_BTN_OPEN_VIP flag is set, setUserInfo no longer shows it.
     */
    @BindView(2131493553)
    RelativeLayout rl_open_vip;
    @BindView(2131492989)
    Button btn_right_open_vip;


    /**
     * Null until setPresenter runs, so onResume checks it first. The click and dialog paths call
     * it without a check, so they expect it to be injected before any user input.
     */
    private MivaRixMainContract.MinePresenter minePresenter;
    /**
     * Rebuilt on each logout request; logoutSuccess and logoutFail act on the latest instance.
     */
    private MessageDialog messageDialog;
    private boolean isVip;
    private UserInfo userInfo;
    /**
     * Set true only when setUserInfo receives a non-null user, and never reset in this class.
     * logoutSuccess reads it to decide whether to redraw the logged-out state.
     */
    private boolean isResume = false;

    /**
     * Factory with no arguments: all state comes from the presenter and local stores after the
     * view exists.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frament_mine;
    }

    /**
     * Reads the stored user once. With a non-null user and a non-empty id, it shows the
     * ring-change label and sets a placeholder ring name until the presenter fills it. An empty
     * user id or an empty msisdn returns before initEventBus is reached. A null user goes straight
     * to EventBus registration.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        rotateAlbum(MusicPlayer.isPlaying());

        //用户信息
        userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getUserid())) {
                return;
            }
            mineSetRingChangeTv.setVisibility(View.VISIBLE);
            mineCrbtTv.setText("无");
            if (TextUtils.isEmpty(userInfo.getMsisdn())) {
                return;
            }
        }


        initEventBus();

    }

    /**
     * Registers with the default EventBus so that changePlayHistory receives posted strings;
     * onDestroyView removes the registration.
     */
    private void initEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * Queries RecentStore on each call. A positive count is shown in full-width brackets, e.g. 4
     * becomes （4）. Otherwise the text is set to 0 and the view hidden.
     */
    private void getRecentPlayCount() {
        int recentCount = RecentStore.getInstance(getContext()).getRecentCount();
        if (recentCount > 0) {
            mTvRecentCount.setVisibility(View.VISIBLE);
            mTvRecentCount.setText("（" + recentCount + "）");
        } else {
            mTvRecentCount.setText("0");
            mTvRecentCount.setVisibility(View.GONE);
        }
    }

    /**
     * 设置展示个数
     */
    private void setCount() {

        // Each counter is read from shared preferences with a default of 0 and cast to int, so a
        // missing key hides its label. For example, a stored likeCount of 7 shows （7）.
        int likeCount = (int) SPUtils.getSp(getActivity(), "likeCount", 0);
        if (likeCount > 0) {
            mineRingLikeCountTv.setVisibility(View.VISIBLE);
            mineRingLikeCountTv.setText("（" + likeCount + "）");
        } else {
            mineRingLikeCountTv.setVisibility(View.GONE);
        }
        int downloadCount = (int) SPUtils.getSp(getActivity(), "downloadCount", 0);
        if (downloadCount > 0) {
            mineDownloadCountTv.setVisibility(View.VISIBLE);
            mineDownloadCountTv.setText("（" + downloadCount + "）");
        } else {
            mineDownloadCountTv.setVisibility(View.GONE);
        }

        int ringCount = (int) SPUtils.getSp(getActivity(), "ringCount", 0);
        if (ringCount > 0) {
            mineRingLibraryCountTv.setVisibility(View.VISIBLE);
            mineRingLibraryCountTv.setText("（" + ringCount + "）");
        } else {
            mineRingLibraryCountTv.setVisibility(View.GONE);
        }

    }

    /**
     * Runs each time the page returns to the foreground. It refreshes user data, the message
     * count, the VIP label, the recent count and the download count in that order. Presenter calls
     * are skipped while none is injected. The VIP label here comes from UserHelper.isVip(false),
     * and setUserInfo can overwrite it when the presenter delivers the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (minePresenter != null) {
            minePresenter.getUserInfoFromDao();
            minePresenter.updateUserInfo();
            //获取新消息数量
            minePresenter.loadNewMsg();
        }
        rotateAlbum(MusicPlayer.isPlaying());
        //会员信息
        if (UserHelper.getInstance(getContext()).isVip(false)) {
            tvVip.setText(R.string.mine_is_vip);
        } else {
            tvVip.setText(R.string.mine_not_vip);
        }
        getRecentPlayCount();
        if (minePresenter != null) {
            minePresenter.getDownloadSongCount();
        }
    }

    /**
     * EventBus subscriber for any posted String. With the default thread mode it runs on the
     * posting thread, so the work is moved to the UI thread. Only the exact text PlayHistory
     * refreshes the recent-play count.
     */
    @Subscribe
    public void changePlayHistory(final String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("PlayHistory".equals(msg)) {
                    getRecentPlayCount();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView can return before registering, so this check keeps unregister from running for
        // a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A touch on this view returns from the privilege panel to the menu, fading one in and the
     * other out; nothing changes if the panel is already hidden. Returning false leaves the event
     * unconsumed, so the view's other listeners still receive it.
     */
    @OnTouch(2131493878)
    protected boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case 2131493878:
                if (ll_tequan.getVisibility() == View.VISIBLE) {
                    ll_menu.setVisibility(View.VISIBLE);
                    ll_tequan.setVisibility(View.GONE);

                    ll_menu.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
                    ll_tequan.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                }
                break;
        }
        return false;
    }

    /**
     * One handler covers every listed id. Entries that need an account read the stored user afresh
     * on each click instead of using the userInfo field. A null user opens LoginActivity with
     * isFromMine set to true, except on the login/logout button.
     */
    @OnClick({2131493415, 2131493413, 2131493410, 2131493418, 2131493419, 2131493414, 2131493422, 2131493426,
            2131493409, 2131493417, 2131493407, 2131493420, 2131493865, 2131492988, 2131492983, 2131492989, 2131492972,
            2131493428, 2131493408, 2131493427})
    protected void click(View view) {
        // No case runs unless ClickChecker.checkClick returns false for this view's id.
        if (!ClickChecker.checkClick(view.getId())) {
            switch (view.getId()) {
                case 2131493407:
                    startActivity(new Intent(getActivity(), AboutMivaRixActivity.class));
                    break;
                case 2131493418:
                    //消息
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    break;
                // Toggles the two panels. With the menu showing, it hides the menu and plays the
                // privilege panel's own layout animation; otherwise it restores the menu with
                // fades.
                case 2131493865:
                    //折叠
                    if (ll_menu.getVisibility() == View.VISIBLE) {
                        ll_menu.setVisibility(View.GONE);
                        ll_tequan.setVisibility(View.VISIBLE);

                        ll_menu.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                        ll_tequan.startLayoutAnimation();
                    } else {
                        ll_menu.setVisibility(View.VISIBLE);
                        ll_tequan.setVisibility(View.GONE);

                        ll_menu.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
                        ll_tequan.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                    }
                    break;
                // Always returns to the menu, whichever panel was showing.
                case 2131492988:
                    ll_menu.setVisibility(View.VISIBLE);
                    ll_tequan.setVisibility(View.GONE);

                    ll_menu.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
                    ll_tequan.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
                    break;
                // One button serves as both login and logout. A null stored user opens login
                // without the isFromMine extra; otherwise a confirmation dialog appears.
                case 2131493417:
                    //判断是否登录
                    if (UserInfoHelper.getUserInfoFromDao() == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        logout();
                    }

                    break;
                case 2131493413:
                    WoLog.addStatc("main", "wode_download_manage", "click", null, null, null);
                    startActivity(new Intent(getActivity(), MyDownloadActivity.class));

                    break;
                // Avatar and nickname share this case, so both lead to the same login or personal
                // page.
                case 2131493414:
                case 2131493428:
                    WoLog.addStatc("main", "wode_head", "click", null, null, null);
                    //判断是否登录
                    if (UserInfoHelper.getUserInfoFromDao() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFromMine", true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), PersonalActivity.class));
                    }

                    break;
                case 2131493408:
                    //我的专辑
                    //判断是否登录
                    if (UserInfoHelper.getUserInfoFromDao() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFromMine", true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), MyAlbumActivity.class));
                    }
                    break;
                case 2131493409:
                    //意见反馈
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                // For a stored user, the presenter loads a ring board. The result comes back
                // through setBoardInfo, which opens the board screen.
                case 2131493410:
                    //判断是否登录
                    if (UserInfoHelper.getUserInfoFromDao() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFromMine", true);
                        startActivity(intent);
                    } else {
                        minePresenter.getRingBoard();
                    }
                    break;
                case 2131493422:
                    WoLog.addStatc("main", "wode_ring", "click", null, null, null);
                    startActivity(new Intent(getActivity(), MyCrbtActivity.class));
                    break;
                // Needs a stored user, then calls the speaker component through getMySpeaker.
                case 2131493427:
                    if (UserInfoHelper.getUserInfoFromDao() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("isFromMine", true);
                        startActivity(intent);
                    } else {
                        getMySpeaker();
                    }

                    break;
                case 2131493426:
                    //音质选择
                    startActivity(new Intent(getActivity(), SongQualityActivity.class));
                    break;
                // Both membership entries here and the two cases below log the same statistic.
                // They open OpenVipActivity only when UserDataSource.isCUCC() is true; otherwise
                // the tap only logs.
                case 2131493419:
                    WoLog.addStatc("main", "wode_member", "click", null, null, null);
                    if (UserDataSource.isCUCC()) {
                        startActivity(new Intent(getActivity(), OpenVipActivity.class));
                    }
                    break;
                case 2131492983:
                case 2131492989:
                    WoLog.addStatc("main", "wode_member", "click", null, null, null);
                    if (UserDataSource.isCUCC()) {
                        startActivity(new Intent(getActivity(), OpenVipActivity.class));
                    }
                    break;
                // Hides the open-VIP banner and sets a static flag, so later setUserInfo calls
                // leave it hidden.
                case 2131492972:
                    CommonUtils.CLOSE_BTN_OPEN_VIP = true;
                    rl_open_vip.setVisibility(View.GONE);
                    break;
                case 2131493420:
                    //最近播放
                    WoLog.addStatc("main", "wode_played", "click", null, null, null);
                    ActivityUtils.enterActivity(getActivity(), RecPlayActivity.class);
                    break;
                case 2131493415:
                    //我收藏的
                    WoLog.addStatc("main", "wode_like", "click", null, null, null);
                    startActivity(new Intent(getActivity(), MyFavouriteActivity.class));
                    break;
            }
        }

    }

    /**
     * Builds a CC call by component and action name and runs it asynchronously, with the callback
     * on the main thread. The callback body is empty, so any result is dropped.
     */
    private void getMySpeaker() {
        CC.obtainBuilder("ComponentSpeaker")
                .setActionName("ComponentRokidSpeaker").build()
                .callAsyncCallbackOnMainThread(new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
            }
        });
    }

    /**
     * Shows a confirmation dialog. Confirming resets the VIP label and asks the presenter to log
     * out; the outcome arrives in logoutSuccess or logoutFail, which dismiss the dialog. Cancel
     * only dismisses.
     */
    private void logout() {
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle("退出登录");
        messageDialog.setMessage("是否退出登录?");
        messageDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                tvVip.setText(R.string.mine_not_vip);
                minePresenter.logout();
            }
        });
        messageDialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
        // Runs right after show(), before the user chooses, so the new-message text is cleared
        // even if the logout is cancelled.
        setNewMsgCount("");
    }

    /**
     * Injection point for the presenter; it must run before any click or dialog path that calls
     * the presenter.
     */
    @Override
    public void setPresenter(@NonNull MivaRixMainContract.MinePresenter presenter) {
        this.minePresenter = presenter;
    }

    /**
     * Redraws the whole account area from one user object; null gives the logged-out look. A
     * non-null user sets the nickname, the logout label and the avatar. Only with a non-empty user
     * id are the privilege panels, the status badge and the default ring updated.
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            isResume = true;
            mineUserNickNameTv.setText(userInfo.getNickname());
            mineLogoutBtn.setText("退出登录");

            if (!TextUtils.isEmpty(userInfo.getHeadpicurl())) {
                Glide.with(this).load(userInfo.getHeadpicurl())
                        .placeholder(R.drawable.ic_personal_default_head)
                        .transform(new GlideCircleTransform(getActivity())).into(mineEditPersonalIv);
            } else {
                Glide.with(this).load(R.drawable.ic_default_headimg)
                        .transform(new GlideCircleTransform(getActivity())).into(mineEditPersonalIv);

            }

            if (!TextUtils.isEmpty(userInfo.getUserid())) {
                mineSetRingChangeTv.setVisibility(View.VISIBLE);
                mineCrbtTv.setText("（无）");

                // vipstatus 1 or 2 counts as member: black text, selected backgrounds, an orange
                // member badge, and both open-VIP prompts hidden. Any other value gives grey
                // non-member text and shows the button, plus the banner unless it was closed. For
                // example, vipstatus 0 with ringstatus 1 shows non-member panels but an orange
                // ring badge.
                if (userInfo.vipstatus.equals("1") || userInfo.vipstatus.equals("2")) {
                    text_mianliu.setTextColor(Color.BLACK);
                    text_xiazai.setTextColor(Color.BLACK);
                    text_mianliu.setText("您已经获得门户内听歌\n定向流量全免特权");
                    text_xiazai.setText("您已获得门户内歌曲\n下载免费特权");

                    ll_right_mianliu.setBackground(getResources().getDrawable(R.drawable.bg_gray_selected));
                    ll_right_download.setBackground(getResources().getDrawable(R.drawable.bg_gray_selected));
                    tvVip.setText(R.string.mine_is_vip);
                    tv_vip_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip_status_orangle), null, null, null);
                    tv_vip_status.setText("会员");
                    tv_vip_status.setTextColor(getResources().getColor(R.color.app_orange));
                    tv_vip_status.setBackground(getResources().getDrawable(R.drawable.bg_orangle_text_rectangle));
                    btn_right_open_vip.setVisibility(View.GONE);
                    rl_open_vip.setVisibility(View.GONE);

                } else {
                    text_mianliu.setTextColor(0xFF9B9B9B);
                    text_xiazai.setTextColor(0xFF9B9B9B);
                    text_mianliu.setText("您尚未获得流量全免\n特权");
                    text_xiazai.setText("您尚未获得免费下载\n特权");

                    ll_right_mianliu.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));
                    ll_right_download.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));
                    tvVip.setText(R.string.mine_is_vip);
                    tv_vip_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip_status_gray), null, null, null);
                    tv_vip_status.setText("非会员");
                    tv_vip_status.setTextColor(getResources().getColor(R.color.text_color));
                    tv_vip_status.setBackground(getResources().getDrawable(R.drawable.bg_gray_text_rectangle));
                    if (userInfo.ringstatus.equals("1")) {
                        tv_vip_status.setText("炫铃");
                        tv_vip_status.setTextColor(getResources().getColor(R.color.app_orange));
                        tv_vip_status.setBackground(getResources().getDrawable(R.drawable.bg_orangle_text_rectangle));
                        tv_vip_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip_status_orangle), null, null, null);
                    }
                    btn_right_open_vip.setVisibility(View.VISIBLE);
                    if (!CommonUtils.CLOSE_BTN_OPEN_VIP) {
                        rl_open_vip.setVisibility(View.VISIBLE);
                    }

                }

                // The ring panel depends only on ringstatus, not on membership. A member with
                // ringstatus 0 still sees the grey ring panel.
                if (userInfo.ringstatus.equals("1")) {
                    text_xuanling.setTextColor(Color.BLACK);
                    text_xuanling.setText("您已开通炫铃功能，\n可任意订购门户炫铃");
                    ll_right_xuanling.setBackground(getResources().getDrawable(R.drawable.bg_gray_selected));
                } else {
                    text_xuanling.setTextColor(0xFF9B9B9B);
                    text_xuanling.setText("您尚未开通炫铃功能");
                    ll_right_xuanling.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));
                }

                // The default ring is requested only when an msisdn is stored. The presenter
                // answers through setDefaultCrbt, which replaces the placeholder text set above.
                if (!TextUtils.isEmpty(userInfo.getMsisdn())) {
                    minePresenter.getDefaultCrbt(userInfo.getUserid(), userInfo.getMsisdn());
                }
            }

        } else {
            Glide.with(this).load(R.drawable.ic_personal_default_head)
                    .transform(new GlideCircleTransform(getActivity())).into(mineEditPersonalIv);
            mineUserNickNameTv.setText("点击登录");
            mineLogoutBtn.setText("登录");
            mineSetRingChangeTv.setVisibility(View.GONE);
            mineCrbtTv.setText("查看需登录");
            // The label has five characters and the span covers indices 3 and 4, its last two,
            // coloring them #fc5d07. Changing the text means adjusting these offsets.
            SpannableStringBuilder builder = new SpannableStringBuilder(mineCrbtTv.getText().toString());
            ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#fc5d07"));
            builder.setSpan(textSpan, 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mineCrbtTv.setText(builder);

            // Privilege panels and the badge are reset to the same grey non-member state as the
            // non-member branch.
            text_mianliu.setTextColor(0xFF9B9B9B);
            text_xiazai.setTextColor(0xFF9B9B9B);
            text_mianliu.setText("您尚未获得流量全免\n特权");
            text_xiazai.setText("您尚未获得免费下载\n特权");
            ll_right_mianliu.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));
            ll_right_download.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));

            text_xuanling.setTextColor(0xFF9B9B9B);
            text_xuanling.setText("您尚未开通炫铃功能");
            ll_right_xuanling.setBackground(getResources().getDrawable(R.drawable.bg_gray_rectangle));

            tvVip.setText(R.string.mine_not_vip);
            tv_vip_status.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_vip_status_gray), null, null, null);
            tv_vip_status.setText("非会员");
            tv_vip_status.setTextColor(getResources().getColor(R.color.text_color));
            tv_vip_status.setBackground(getResources().getDrawable(R.drawable.bg_gray_text_rectangle));
            btn_right_open_vip.setVisibility(View.VISIBLE);
            // The open-VIP button always returns on logout, but the banner stays hidden if it was
            // closed earlier.
            if (!CommonUtils.CLOSE_BTN_OPEN_VIP) {
                rl_open_vip.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Loads the avatar from the given path with a circle transform. An empty or null path falls
     * back to the default head drawable.
     */
    @Override
    public void setHeadImg(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Glide.with(getActivity()).load(filePath).transform(new GlideCircleTransform(getActivity())).into(mineEditPersonalIv);
        } else {
            Glide.with(this).load(R.drawable.ic_personal_default_head)
                    .transform(new GlideCircleTransform(getActivity())).into(mineEditPersonalIv);
        }
    }

    @Override
    public void setNickName(String nickName) {
        mineUserNickNameTv.setText(nickName);
    }

    /**
     * Callback for the presenter's getRingBoard request; it passes the board to
     * RankInfoExpandActivity under the extra name board.
     */
    @Override
    public void setBoardInfo(BoardInfo boardInfo) {
        Intent intent = new Intent(getActivity(), RankInfoExpandActivity.class);
        intent.putExtra("board", boardInfo);
        startActivity(intent);
    }

    /**
     * 退出登录成功
     */
    @Override
    public void logoutSuccess() {
        // The view reset runs only if setUserInfo had shown a user, and the dialog is dismissed
        // only while still showing. The isBind preference is cleared and isHideCrbt is posted on
        // RxBus with 0 for other listeners.
        if (isResume) {
            setUserInfo(null);
        }
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        Toast.makeText(MainApplication.getContext(), "退出成功", Toast.LENGTH_SHORT).show();
        SPUtils.setSP(MainApplication.getContext(), "isBind", false);
        RxBus.getInstance().post("isHideCrbt", 0);
    }

    /**
     * 退出登录失败
     */
    @Override
    public void logoutFail() {
        messageDialog.dismiss();
    }

    @Override
    public void rotateAlbum(boolean isPlaying) {
    }

    private void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    /**
     * Sets the text as given; logout passes an empty string to clear it.
     */
    @Override
    public void setNewMsgCount(String msgCount) {
        tv_new_msg_count.setText(msgCount);

    }

    /**
     * Replaces the placeholder ring name with the default ring's name and relabels the change
     * link. It dereferences defaultCrbt, so the presenter must pass a non-null entry.
     */
    @Override
    public void setDefaultCrbt(MyRingsResult.ListEntity defaultCrbt) {
        mineCrbtTv.setText(defaultCrbt.getRingname());
        mineSetRingChangeTv.setText("更换");
    }

    /**
     * Receives the result of getDownloadSongCount, requested in onResume. It uses the same format
     * as the recent count: 12 shows （12）, and zero or less hides the view.
     */
    @Override
    public void setDownloadSongCount(int count) {
        if (count > 0) {
            tvDownloadSongCount.setVisibility(View.VISIBLE);
            tvDownloadSongCount.setText("（" + count + "）");
        } else {
            tvDownloadSongCount.setText("0");
            tvDownloadSongCount.setVisibility(View.GONE);
        }
    }
}
