/*
 * Runs the app's main screen: it hosts a bottom navigation whose menu items swap fragments inside
 * one frame layout, and a left drawer whose rows open settings, help, feedback, VIP and message
 * screens. Startup work is split between initView and initPresenter: runtime permissions, fragment
 * setup, an update check, push registration, the message service and a region check that can lock
 * the screen behind a full-screen image. Network calls return rx Subscribers whose onNext updates
 * views directly, while NavPresenter fills the drawer through the NavView callbacks each time the
 * drawer opens. The index of each bottom menu item must match the index of its fragment in the
 * fragments list. A set of update fields is shared between a timer thread that polls a
 * DownloadManager job and a handler that drives the progress dialog.
 */
package com.mivarix;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.CacheUtil;
import android.changker.com.commoncomponent.utils.DeviceToken;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.StringUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.mivarix.classify.ClassifyPresenter;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.CommonUtils;
import android.changker.com.commoncomponent.utils.PermissionHelper;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.tip.TipUtil;
import com.mivarix.crbt.CrbtActivity;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.CheckIpResult;
import com.mivarix.data.soucre.remote.resultbean.user.CheckVersionResult;
import com.mivarix.data.soucre.remote.resultbean.user.ClientActivitiesBean;
import com.mivarix.home.HomeFragment;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.FeedbackActivity;
import com.mivarix.mine.MineFragment;
import com.mivarix.mine.MinePresenter;
import com.mivarix.mine.SongQualityActivity;
import com.mivarix.mine.about.ContactUsActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.message.MessageService;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.navmenu.NavContract;
import com.mivarix.navmenu.NavPresenter;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.L;
import com.mivarix.recommend.RecommendFragment;
import com.mivarix.search.SearchActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Subscriber;

/**
 * Implements the tab listener callbacks, the permission-result callback, the NavView contract that
 * NavPresenter calls back into, and the BottomNavigationView item listener that actually switches
 * fragments.
 */
public class MivaRixMain extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener,
        ActivityCompat.OnRequestPermissionsResultCallback, NavContract.NavView, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Its menu items are matched to the fragments list by position, so item i always shows
     * fragments.get(i).
     */
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottom_navigation_view;
    private BottomNavigationItem homeBottomItem;
    private BottomNavigationItem classifyBottomItem;
    private BottomNavigationItem mineBottomItem;
    /**
     * Holds the page fragments in menu order. It is built once in initView, and the tab and
     * navigation handlers index into it.
     */
    private ArrayList<BaseFragment> fragments;
    private HomeFragment homeFragment;
    private ClassifyPresenter classifyPresenter;
    @BindView(R.id.wo_music_contain_layout)
    FrameLayout mivaRixContainLayout;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    @BindView(R.id.btn_logout)
    RelativeLayout btn_logout;

    private static final int REQUEST_READ_PHONE_STATE = 0;
    @BindView(R.id.item_quality)
    RelativeLayout item_quality;
    @BindView(R.id.item_help)
    RelativeLayout item_help;
    @BindView(R.id.item_feedback)
    RelativeLayout item_feedback;
    @BindView(R.id.item_clean)
    RelativeLayout item_clean;
    @BindView(R.id.item_contract)
    RelativeLayout item_contract;
    @BindView(R.id.item_version)
    RelativeLayout item_version;
    @BindView(R.id.item_vip)
    RelativeLayout item_vip;
    @BindView(R.id.item_check)
    RelativeLayout item_check;
    @BindView(R.id.item_msg)
    RelativeLayout item_msg;
    @BindView(R.id.text_vip_state)
    TextView text_vip_state;
    @BindView(R.id.text_new_msg)
    TextView text_new_msg;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.text_quality)
    TextView text_quality;
    @BindView(R.id.text_version)
    TextView text_version;
    @BindView(R.id.text_new_version)
    TextView text_new_version;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    /**
     * Version name shown in the drawer. It is read lazily on the first showVerisonCode call and
     * cached here.
     */
    private String mCurVersion;
    /**
     * Set only when the server reports an optional update ("1"). showNewVersion uses whether it is
     * blank to choose the drawer label.
     */
    private String mNewVersion;
    private NavContract.NavPresenter navPresenter;
    /**
     * Last banner handed over by NavPresenter. It stays null until one arrives, and clicks on
     * iv_activity are ignored until then.
     */
    private ClientActivitiesBean.ListBean curClientActivityBean;

    /**
     * Created together with the mine fragment in getFragments, and used only by the logout
     * confirmation.
     */
    private MinePresenter minePresenter;
    private PermissionHelper mPermissionHelper;
    private MessageDialog messageDialog;
    /**
     * Becomes true once the region check locks the screen. After that, the back key kills the
     * process instead of navigating.
     */
    private boolean showIPView;
    @BindView(R.id.iv_check_ip)
    ImageView iv_check_ip;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the status bar as a side effect before returning the layout, so it runs whenever the
     * base class asks for the layout id.
     */
    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_wo_music;
    }

    /**
     * Hands permission results to the helper created in initView, which then fires
     * onAfterApplyAllPermission once everything is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Also forwarded to the helper, for the case where permission handling goes through another
     * screen and comes back with a result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last "press again to exit" toast. It starts at 0, so the first press always
     * shows the toast.
     */
    long backClickTime;

    /**
     * Checks run in priority order: a locked screen exits outright, then an open drawer is closed,
     * then a two-press exit applies. Example: a press at 10,000 ms stores that time, and a press
     * at 13,000 ms (3,000 ms later, within 5,000) uploads stats, refreshes the splash data and
     * finishes. A press at 16,000 ms instead shows the toast again and resets the timer.
     */
    @Override
    public void onBackPressed() {
        if (showIPView) {
            System.exit(0);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - backClickTime > 5 * 1000) {
            Toast.makeText(this, "再次点击返回键退出应用", Toast.LENGTH_SHORT).show();
            backClickTime = System.currentTimeMillis();
        } else {
            WoLog.upLoadstatc();
            UserDataSource.getInstance(getApplicationContext()).getSplash();
            super.onBackPressed();
        }
    }

    /**
     * Runs presenter-side startup. The message service is started here and again 2 seconds into
     * initView, and a second startService only delivers another start command to the
     * already-running service.
     */
    @Override
    public void initPresenter() {
        navPresenter = new NavPresenter(this, this);
        registerXG();
        startMessageReceive();
        checkIPRange();
    }


    /**
     * Sends the user id to the IP check. The returned real IP is stored for logging. Only a
     * non-empty ifcnip other than "1" pauses playback and locks the screen; an empty value, "1" or
     * a failed request leaves the app usable.
     */
    private void checkIPRange() {
        UserHelper.getInstance(this).checkIP(UserDataSource.getInstance(this).getUserId())
                .subscribe(new Subscriber<CheckIpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CheckIpResult result) {
                        if (result != null) {
                            WoLog.setIP(result.getRealip());
                            if (!TextUtils.isEmpty(result.getIfcnip())) {
                                if (!"1".equals(result.getIfcnip())) {
                                    MusicPlayer.playOrPause(false);
                                    addIPImage();
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Locks the app: it marks the flag read by onBackPressed, shows the overlay image, makes a tap
     * on it exit the process, and hides the floating player so nothing sits above the overlay.
     */
    private void addIPImage() {
        showIPView = true;
        iv_check_ip.setVisibility(View.VISIBLE);
        iv_check_ip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });

        isDisplayFloatPlayer(false);
    }


    private void initParams() {
    }

    private void setData() {
    }

    /**
     * 页面初始化
     */
    @Override
    public void initView() {
        // Resets a shared static flag in CommonUtils every time this screen builds its views.
        CommonUtils.CLOSE_BTN_OPEN_VIP = false;
        // The helper must exist before any permission or activity result arrives, since both
        // callbacks forward to it without a null check.
        mPermissionHelper = new PermissionHelper(this);
        mPermissionHelper.setOnApplyPermissionListener(new PermissionHelper.OnApplyPermissionListener() {
            @Override
            public void onAfterApplyAllPermission() {
                L.D("SplashActivity#onAfterApplyAllPermission 获取权限");
                initParams();
            }
        });

        // Below Android 6 permissions are granted at install time, so no runtime request is
        // needed. From Android 6 on, the request is skipped only when everything is already
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initParams();
        } else if (mPermissionHelper.isAllRequestedPermissionGranted()) {
            L.D("SplashActivity#onCreate 获取了权限");
            initParams();
        } else {
            mPermissionHelper.applyPermissions();
        }

        homeBottomItem = new BottomNavigationItem(R.drawable.ic_bottom_active_home, "");

        classifyBottomItem = new BottomNavigationItem(R.drawable.ic_bottom_active_classify, "乐库");

        mineBottomItem = new BottomNavigationItem(R.drawable.ic_bottom_active_mine, "");

        // Scales the menu titles before the listener is attached, so the first render already uses
        // the larger text.
        setNavigationTextSize(bottom_navigation_view);
        bottom_navigation_view.setOnNavigationItemSelectedListener(this);

        // The list must be built before setDefaultFragment, which adds entry 0 to the container.
        fragments = getFragments();
        setDefaultFragment();

        // Starts the message service a second time 2000 ms after view setup, on the main thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startMessageReceive();
            }
        }, 2000);

        // Lets the download task restart queued downloads for the current network. The same call
        // runs on every onResume.
        DownloadTask.getInstance().changeNetWorkStartTopDownload();
        checkUpdate();

        // Every drawer row shares menuClicker, which switches on the view id and then closes the
        // drawer.
        item_quality.setOnClickListener(menuClicker);
        item_help.setOnClickListener(menuClicker);
        item_feedback.setOnClickListener(menuClicker);
        item_clean.setOnClickListener(menuClicker);

        item_contract.setOnClickListener(menuClicker);
        item_version.setOnClickListener(menuClicker);
        item_check.setOnClickListener(menuClicker);
        item_vip.setOnClickListener(menuClicker);
        item_msg.setOnClickListener(menuClicker);

        btn_logout.setOnClickListener(menuClicker);
        iv_activity.setOnClickListener(menuClicker);
        // The drawer listener hides the bottom player while the drawer slides and refreshes the
        // drawer contents when it opens.
        drawerLayout.addDrawerListener(drawerListener);

        // Shows the IPv6 tip 3000 ms later and then clears the global flag, so the tip appears
        // once per process rather than once per activity instance.
        if (MainApplication.isIpv6) {
            TipUtil.getInstance().showTipsAfterDelay(this, 3000, getResources().getString(R.string.tip_ipv6), new TipUtil.OnTipClickListener() {
                @Override
                public void onTipClick() {

                }
            });
            MainApplication.isIpv6 = false;
        }

    }

    /**
     * Requests client activities with the arguments "2", "1" and "10", and presents the first list
     * entry as a popup. Its background image fills the dialog, and tapping it opens the entry's
     * busidata in WebViewActivity. Errors are swallowed, so nothing is shown when the request
     * fails.
     */
    protected void getNewUserActivity() {

        UserHelper.getInstance(this).getActivitys("2", "1", "10")
                .subscribe(new Subscriber<ClientActivitiesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final ClientActivitiesBean clientActivitiesBean) {
                        // show() comes before setContentView because an AlertDialog installs its
                        // own layout when first shown. Setting the window content afterwards
                        // replaces that layout.
                        final AlertDialog dialog = new AlertDialog.Builder(MivaRixMain.this, R.style.NonBackGroundDialog).show();
                        View dialogView = LayoutInflater.from(MivaRixMain.this).inflate(R.layout.dialog_client_activity, null);
                        dialog.getWindow().setContentView(dialogView);
                        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_client_activity);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("web_adress", clientActivitiesBean.getList().get(0).getBusidata());
                                intent.setClass(MivaRixMain.this, WebViewActivity.class);
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });

                        Glide.with(MivaRixMain.this).load(clientActivitiesBean.getList().get(0).getBgurl()).into(iv);
                        dialog.setCanceledOnTouchOutside(true);
                    }
                });

    }

    /**
     * Wraps each menu title in a RelativeSizeSpan of 1.3 covering the whole title, so a 12sp label
     * renders at about 15.6sp.
     */
    private void setNavigationTextSize(BottomNavigationView navigationView) {
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem item = navigationView.getMenu().getItem(i);
            Spannable spannableString = new SpannableString(item.getTitle());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.3f);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            item.setTitle(spannableString);
        }
    }

    /**
     * 添加默认的tab
     */
    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.wo_music_contain_layout, fragments.get(0));
        transaction.commit();
    }

    /**
     * Shows an already-added fragment and calls onResume by hand, because show() alone triggers no
     * lifecycle callback. A fragment not yet added is added instead. A position at or past the
     * list size is ignored. commitAllowingStateLoss lets the switch go through even after the
     * state has been saved.
     */
    @Override
    public void onTabSelected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                BaseFragment fragment = fragments.get(position);
                if (fragment.isAdded()) {
                    ft.show(fragment);
                    fragment.onResume();
                } else {
                    ft.add(R.id.wo_music_contain_layout, fragment);
                }
                ft.commitAllowingStateLoss();
                if (position == 2)
                    WoLog.addStatc("main", "wode", "click", null, null, null);

                // Any tab switch stops the ringback-tone preview player.
                MusicPlayer.stopCrbtPlayer();
            }
        }
    }


    /**
     * Registers with XG push and turns off its debug logging. On success it compares the new token
     * with the stored one, and uploads and saves it only when none is stored or it differs.
     * Registration failures are ignored.
     */
    private void registerXG() {

        XGPushConfig.enableDebug(this, false);
        XGPushManager.registerPush(this,
                new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int i) {
                        XLog.d("TPush 注册成功，设备token为：" + data);

                        String xgToken = data.toString();
                        String token = DeviceToken.getToken();

                        if (null == token) {
                            saveXGToken(xgToken);
                        } else if (!token.equals(xgToken)) {
                            saveXGToken(xgToken);
                        }
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                    }
                });

    }


    /**
     * Uploads the token first and then stores it locally, so the next launch compares against the
     * token just sent.
     */
    private void saveXGToken(@NonNull String token) {

        UserDataSource.getInstance(getApplicationContext()).uploadPushToken(token);
        DeviceToken.setToken(token);
    }

    /**
     * Hides rather than removes the fragment, so its view and state survive until it is shown
     * again.
     */
    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                BaseFragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Builds the two page fragments in menu order: recommend, then mine. MinePresenter binds to
     * the mine fragment here. If the launching intent carries intoRing=true, CrbtActivity is
     * started on top of this screen.
     */
    private ArrayList<BaseFragment> getFragments() {

        MineFragment mineFragment = MineFragment.newInstance();
        minePresenter = new MinePresenter(mineFragment, this);
        homeFragment = new HomeFragment();
        homeFragment.setOnNavClickListener(onNavClickListener);

        if (getIntent().getBooleanExtra("intoRing", false)) {
            startActivity(new Intent(this, CrbtActivity.class));

        }
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(RecommendFragment.newInstance());
        // The list holds whatever setOnNavClickListener returns for the mine fragment.
        fragments.add(mineFragment.setOnNavClickListener(onNavClickListener));
        return fragments;
    }

    /**
     * Given to fragments so their own nav buttons open the drawer held by this activity.
     */
    public BaseFragment.OnNavClickListener onNavClickListener = new BaseFragment.OnNavClickListener() {
        @Override
        public void onClick(View view) {
            openNavView();
        }
    };

    /**
     * Passes the play state to every page fragment so each can start or stop its rotating album
     * art.
     */
    @Override
    protected void playStateChanged(boolean playing) {
        super.playStateChanged(playing);
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                fragment.rotateAlbum(playing);
            }
        }

    }

    /**
     * Starts MessageService through the application context, so the service is not tied to this
     * activity's context.
     */
    private void startMessageReceive() {
        Intent intent = new Intent(getApplicationContext(), MessageService.class);
        startService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        DownloadTask.getInstance().changeNetWorkStartTopDownload();
    }


    /**
     * Sends the user id (empty when no user is stored) and the version code as a string, for
     * example 57 as "57". A needupdate of "1" remembers the new version for the drawer label and
     * shows a skippable dialog. "2" shows a forced dialog, and any other value does nothing.
     */
    public void checkUpdate() {
        int curVersion = AppUtils.getVerCode(this);
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        UserHelper.getInstance(getApplicationContext()).checkVersion(userInfo != null  ? userInfo.userid : "", curVersion + "")
                .subscribe(new Subscriber<CheckVersionResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CheckVersionResult versionResult) {
                        if (versionResult != null) {
                            if (versionResult.getNeedupdate().equals("1")) {
                                mNewVersion = versionResult.getUpdateversion();
                                showUpdateDialog(versionResult, false);
                            } else if (versionResult.getNeedupdate().equals("2")) {
                                showUpdateDialog(versionResult, true);
                            }

                        }

                    }
                });

    }

    /**
     * Holds the most recent update dialog, for both the optional and the forced case, so the
     * button listeners can dismiss it.
     */
    AlertDialog forceUpdateDialog;

    /**
     * In forced mode the cancel button is hidden, back cannot dismiss the dialog, and Update opens
     * the store and finishes this activity. In optional mode Cancel just dismisses. In both modes,
     * outside touches never dismiss. The header image gets 20px rounded top corners, and the
     * window is drawn at 0.95 alpha.
     */
    public void showUpdateDialog(final CheckVersionResult versionResult, final boolean force) {
        forceUpdateDialog = new AlertDialog.Builder(this, R.style.NonBackGroundDialog).show();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_force_update, null);
        ImageView iv = (ImageView) dialogView.findViewById(R.id.iv_update_bg);
        TextView tv_update = (TextView) dialogView.findViewById(R.id.tv_desc_update);
        forceUpdateDialog.getWindow().setContentView(dialogView);
        if (force) {
            forceUpdateDialog.findViewById(R.id.btn_cancel_update).setVisibility(View.GONE);
        }else{
            forceUpdateDialog.findViewById(R.id.btn_cancel_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forceUpdateDialog.dismiss();
                }
            });
        }
        forceUpdateDialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUpdateDialog.dismiss();
                if (force) {
                    goToMarket(MivaRixMain.this, getPackageName());
                    finish();
                } else {
                    goToMarket(MivaRixMain.this, getPackageName());
                }
            }
        });
        tv_update.setText(versionResult.getUpdateinfo());
        Glide.with(this).load(R.drawable.update_dialog)
                .bitmapTransform(new RoundedCornersTransformation(this, 20, 0, RoundedCornersTransformation.CornerType.TOP))
                .into(iv);
        forceUpdateDialog.setCanceledOnTouchOutside(false);
        if (force) {
            forceUpdateDialog.setCancelable(false);
        }
        forceUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Window window = forceUpdateDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.95f;
        window.setAttributes(lp);
    }

    /**
     * Opens the app's store page through a market URI. When no store app can handle it, the
     * exception is caught and nothing opens, although a forced update still finishes the activity.
     */
    public void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it.
     */
    public void goToWebDownload(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Asks the presenter to refresh the unread count before opening, so the badge updates even
     * when the drawer is opened from a fragment button.
     */
    @Override
    public void openNavView() {
        if (navPresenter != null) {
            navPresenter.loadNewMsgCount();
        }
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void closeNavView() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void updateQuality(String quality) {
        text_quality.setText(quality);
    }

    /**
     * The argument is not read. The label is "V" followed by the installed version name, for
     * example "V6.0.1", read once and cached in mCurVersion.
     */
    @Override
    public void showVerisonCode(String version) {
        if (mCurVersion == null) {
            mCurVersion = AppUtils.getVerName(this);
        }
        text_version.setText("V" + mCurVersion);
    }

    /**
     * A blank version means no optional update was reported, so the row reads "latest version".
     * Otherwise it reads "tap to update".
     */
    @Override
    public void showNewVersion(String version) {
        if (StringUtils.isBlank(version)) {
            text_new_version.setText("最新版本");
        } else {
            text_new_version.setText("点击更新");
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the badge keeps its space and the row layout does not
     * shift.
     */
    @Override
    public void showNewMsgCount(String count) {
        if (StringUtils.isBlank(count)) {
            text_new_msg.setText("");
            text_new_msg.setVisibility(View.INVISIBLE);
        } else {
            text_new_msg.setText(count);
            text_new_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The VIP label follows UserHelper.isVip(false). The logout button is visible only when a
     * stored user with a non-empty id exists.
     */
    @Override
    public void showUserState() {
        if (UserHelper.getInstance(this).isVip(false)) {
            text_vip_state.setText("已开通");
        } else {
            text_vip_state.setText("未开通");
        }
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserid())) {
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            btn_logout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Remembers the banner for the iv_activity click and loads its image with a default
     * placeholder, full disk caching and a 1000 ms cross-fade.
     */
    @Override
    public void showClientActivities(ClientActivitiesBean.ListBean bean) {
        curClientActivityBean = bean;

        Glide.with(this).load(bean.getBgurl()).placeholder(R.drawable.rect_default).error(R.drawable.rect_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(1000).into(iv_activity);
    }

    @Override
    public void setPresenter(@NonNull NavContract.NavPresenter presenter) {
        navPresenter = presenter;
    }

    /**
     * Asks for confirmation first. Only the yes button calls MinePresenter.logout, and both
     * buttons dismiss the dialog.
     */
    private void logout() {
        messageDialog = new MessageDialog(this);
        messageDialog.setMessage("是否退出登录?");
        messageDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                text_vip_state.setText(R.string.mine_not_vip);//logout前先遮盖VIP说明
                minePresenter.logout();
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
    }

    /**
     * Queues the APK download into the public Downloads folder as mivarix.apk, with a completion
     * notification. It shows a non-cancelable progress dialog, and a timer then polls the job
     * every 100 ms. Each poll posts what=0 with progress to updateHandler, and what=1 once the
     * status is successful.
     */
    private void forceUpdate(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setTitle("沃音乐");
        // Creates the public Downloads directory if absent; the APK is saved there as mivarix.apk.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        f.mkdir();
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "mivarix.apk");
        updateQuery = new DownloadManager.Query();
        final DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);

        updatePd = ProgressDialog.show(this,
                "正在升级",
                "请稍候...",
                false,
                false);
        updateTimer = new Timer();
        updateTask = new TimerTask() {
            @Override
            public void run() {
                // Filters the query by updateId, which is the id returned by enqueue below.
                Cursor cursor = manager.query(updateQuery.setFilterById(updateId));
                if (cursor != null && cursor.moveToFirst()) {

                    // A successful status posts what=1, and a progress message is still posted
                    // after it in the same poll.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        updateHandler.sendMessage(msg);
                    }
                    String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    String address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    // Converts bytes to a percentage. For example, 512,000 of 2,048,000 bytes
                    // gives 25.0, so pro is 25 and p is "25.00". The ".00" pattern has no integer
                    // digit, so a value such as 0.5 formats as ".50".
                    float pre = bytes_downloaded * 100;
                    pre = pre / bytes_total;
                    int pro = (int) pre;
                    DecimalFormat decimalFormat = new DecimalFormat(".00");
                    String p = decimalFormat.format(pre);
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pro", pro);
                    bundle.putString("p", p);
                    bundle.putString("name", title);
                    msg.setData(bundle);
                    msg.what = 0;
                    updateHandler.sendMessage(msg);

                }
                cursor.close();
            }
        };
        // Polling starts immediately, before enqueue assigns updateId. The direct run() after
        // enqueue does one query on the calling thread with the assigned id.
        updateTimer.schedule(updateTask, 0, 100);
        updateId = manager.enqueue(request);
        updateTask.run();
    }

    private void forceInstall(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Resolves the finished download from updateId. A null URI means the file is not available, so
     * a failure toast is shown instead of launching the installer.
     */
    private void installApk(Context context) {
        DownloadManager dManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downloadFileUri = dManager.getUriForDownloadedFile(updateId);
        if (downloadFileUri != null) {
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
            finish();
        } else {
            Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fields below are shared between forceUpdate, the timer thread and updateHandler. They
     * are set only by forceUpdate.
     */
    private long updateId;
    private ProgressDialog updatePd;
    private Timer updateTimer;
    private TimerTask updateTask;
    private DownloadManager.Query updateQuery;

    /**
     * Created during activity construction on the main thread, so its messages run on the UI
     * thread where the progress dialog can be touched. The timer thread only posts to it.
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                int pro = bundle.getInt("pro");
                String title = bundle.getString("name");
                String p = bundle.getString("p");
                updatePd.setProgress(pro);
                updatePd.setMessage("请稍候... " + p + "%");
            } else if (msg.what == 1) {
                updatePd.setProgress(100);
                updateTask.cancel();
                updateTimer.cancel();
                installApk(MivaRixMain.this);
                updatePd.dismiss();
            }
        }
    };

    /**
     * Walks every menu item by index within one transaction. The matching fragment is shown (or
     * added on first use) and each other added fragment is hidden. This needs at least as many
     * fragments as menu items. Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < bottom_navigation_view.getMenu().size(); i++) {
            MenuItem menuItem = bottom_navigation_view.getMenu().getItem(i);
            if (menuItem.getItemId() == item.getItemId()) {
                BaseFragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    ft.show(fragment);
                    fragment.onResume();
                } else {
                    ft.add(R.id.wo_music_contain_layout, fragment);
                }
            } else {
                BaseFragment fragment = fragments.get(i);
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
        return true;
    }

    /**
     * Acts only when ClickChecker.checkClick returns false for the view id. Each branch records a
     * "main" stats event before its action, except item_check and iv_activity, and any accepted
     * click then closes the drawer.
     */
    public View.OnClickListener menuClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickChecker.checkClick(v.getId())) {
                switch (v.getId()) {
                    case R.id.item_quality:
                        WoLog.addStatc("main", "caidan_timbre", "click", null, null, null);
                        startActivity(new Intent(MivaRixMain.this, SongQualityActivity.class));
                        break;
                    case R.id.item_help:
                        WoLog.addStatc("main", "caidan_help", "click", null, null, null);
                        Intent intent = new Intent();
                        // Builds the help address from the order host with http: swapped for
                        // https:, a fixed help page path, and the current version code as a query
                        // parameter.
                        intent.putExtra("web_adress", NetConfig.INSTANCE.getBASEORDERHOST().replace("http:", "https:") + "/wowebapp/woapp600/index.html#/usinghelp?version=" + AppUtils.getVerCode(MivaRixMain.this));
                        intent.setClass(MivaRixMain.this, WebViewActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.item_feedback:
                        WoLog.addStatc("main", "caidan_feedback", "click", null, null, null);
                        startActivity(new Intent(MivaRixMain.this, FeedbackActivity.class));
                        break;
                    case R.id.item_clean:
                        WoLog.addStatc("main", "caidan_clear", "click", null, null, null);
                        CacheUtil.cleanInternalCache(MivaRixMain.this);
                        Toast.makeText(MivaRixMain.this, "您的缓存已清空", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.item_contract:
                        WoLog.addStatc("main", "caidan_contract", "click", null, null, null);
                        startActivity(new Intent(MivaRixMain.this, ContactUsActivity.class));
                        break;
                    // The drawer's update check goes through NavPresenter, not through checkUpdate
                    // in this activity.
                    case R.id.item_check:
                        if (navPresenter != null) {
                            navPresenter.checkUpdate();
                        }
                        break;
                    case R.id.item_vip:
                        WoLog.addStatc("main", "caidan_member", "click", null, null, null);
                        startActivity(new Intent(MivaRixMain.this, OpenVipActivity.class));
                        break;
                    case R.id.item_msg:
                        WoLog.addStatc("main", "caidan_message", "click", null, null, null);
                        startActivity(new Intent(MivaRixMain.this, MessageActivity.class));
                        break;
                    case R.id.btn_logout:
                        WoLog.addStatc("main", "caidan_off", "click", null, null, null);
                        logout();
                        break;
                    case R.id.iv_activity:
                        if (curClientActivityBean != null) {
                            handlerClientActivity(curClientActivityBean.getTypeid(), curClientActivityBean.getBusidata());
                        }
                        break;
                }
                closeNavView();
            }
        }
    };


    /**
     * Bound by ButterKnife to the top bar's menu and search icons, with the same repeat-click
     * guard as the drawer rows.
     */
    @OnClick({R.id.iv_nav, R.id.iv_search})
    protected void click(View view) {
        if (!ClickChecker.checkClick(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_nav:
                    WoLog.addStatc("main", "top_bar", "click", null, null, null);
                    openNavView();
                    break;
                case R.id.iv_search:
                    WoLog.addStatc("main", "top_search", "click", null, null, null);
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * The bottom player is hidden once the drawer passes 10% of its width and shown again below
     * that. For example, an offset of 0.05 keeps it visible and 0.3 hides it.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (slideOffset > 0.1) {
                closeBottomPlayer();
            } else {
                showBottomPlayer();
            }
        }

        // Every open reloads the unread count, quality setting and banner, and redraws the
        // version, update and user rows. This runs only once NavPresenter exists.
        @Override
        public void onDrawerOpened(View drawerView) {
            if (navPresenter != null) {
                navPresenter.loadNewMsgCount();
                navPresenter.loadQualitySetting();
                navPresenter.getClientActivities();
                showVerisonCode(mCurVersion);
                showNewVersion(mNewVersion);
                showUserState();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

}
