/*
 * Base activity for the app's screens: it binds the music player service, keeps a bottom player
 * banner over every screen's content, and routes push, scheme and client links to the matching
 * screens. onCreate runs in a fixed order. It finds the content frame, inflates the banner,
 * registers EventBus and an RxBus ringtone-failure listener, binds the service and the
 * PlaybackStatus receiver, sets the layout, binds views, handles a push click, then calls the
 * subclass's initPresenter and initView. onPostCreate then attaches the banner, and player
 * broadcasts are turned into protected hook methods that subclasses override. The static isPlaying
 * and checkIPTimes are shared by every instance in the process, and onDestroy undoes the binding,
 * receiver and EventBus registration.
 */
package com.mivarix.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.rendarix.library.SPUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.mivarix.MivaRixMain;
import com.mivarix.album.AlbumActivity;
import com.mivarix.common.bean.MessageBean;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.util.RingToneUtil;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.view.PlaySongCircleProgress;
import com.mivarix.common.view.banner.BannerBottomPlayer;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.CheckIpResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.login.LoginActivity;
import com.mivarix.mine.message.MessageActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.player.MediaAidlInterface;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;
import com.mivarix.player.util.StringUtils;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.splash.SplashActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 所有activity的基类，主要负责播放服务的绑定，悬浮窗的维护，以及其它公共方法的支持
 */
public abstract class BaseActivity extends AppCompatActivity implements ServiceConnection, WbShareCallback {

    /**
     * Static, so the three checks are shared by all activities in the process; checkIPRange
     * decrements it before each request, so failed requests also use up a try.
     */
    public static int checkIPTimes = 3;//IP 检测的剩余次数

    /**
     * 播放服务的令牌
     */
    MusicPlayer.ServiceToken mToken;
    /**
     * 播放状态广播接收器
     */
    private PlaybackStatus mPlaybackStatus;
    /**
     * 底部播放控制器，封装在单独的view里
     */
    protected BannerBottomPlayer mFloatView;

    /**
     * 内容容器，里面包含底部播放器
     */
    protected FrameLayout mContentContainer;
    /**
     * hold的view
     */
    private View rootView;
    /**
     * 弹出框
     */
    SweetAlertDialog<View.OnClickListener> progressDialog;

    //if set to false the activity will not jump to main activity
    protected boolean jumpToMain = true;

    /**
     * Holds this activity so that anonymous callbacks can show toasts.
     */
    private Context mContext;

    /**
     * Set by addRingToneInfo before a permission screen is opened and read back in
     * onActivityResult to finish setting the ringtone.
     */
    private String mRingtonePath;
    private long mRingtoneId;

    private WindowManager wm;
    /**
     * Cleared in onStop once no foreground process of this package is found.
     */
    private boolean isActive = true;

    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Nullable
    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @Nullable
    @BindView(R.id.iv_home_play)
    protected ImageView ivHomePlay;


    /**
     * Static, so a play or error event seen by any instance decides which progress state every
     * activity's banner shows in onResume.
     */
    private static boolean isPlaying = false;

    /**
     * 创建的公共调用
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the decor view's first child holds the content frame as its second child; if
        // that child index is missing mContentContainer stays null and onPostCreate skips adding
        // the banner.
        ViewGroup mDectorView = (ViewGroup) getWindow().getDecorView();
        mContentContainer = (FrameLayout) ((ViewGroup) mDectorView.getChildAt(0)).getChildAt(1);
        // Inflated without a parent, so the XML root's layout params are dropped; onPostCreate
        // supplies match-width, wrap-height, bottom-gravity params instead.
        mFloatView = (BannerBottomPlayer) LayoutInflater.from(this).inflate(R.layout.layout_bottom_banner_player, null);
        //注册RxBus
        initRxBus();
        //绑定播放服务
        bindToService();
        //在butterknife绑定前赋值
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        setContentView(getLayoutId());

        mContext = this;
        // Must follow setContentView so the toolbar and icon ids can be found in the window
        // content.
        ButterKnife.bind(this);
        // Runs before the subclass init hooks; for a splash screen opened from a notification
        // while the app is already running it finishes this activity.
        initXG();
        // Exceptions from subclass initialisation are only printed, so onCreate still wires the
        // back, toolbar and play views below.
        try {
            initPresenter();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard first so it does not stay up over the previous
                    // screen.
                    closeKeyboard();
                    finish();
                }
            });
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (ivHomePlay != null) {
            ivHomePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WoLog.addStatc("main", "top_broadcast", "broadcast", null, null, null);
                    // Opening the playing screen is skipped when the queue is empty, so a tap then
                    // only records the event.
                    if (MusicPlayer.getQueueSize() > 0) {
                        enterPlayingActivity();
                    }
                }
            });
        }
    }

    public void closeBottomPlayer() {
        // Checking visibility first keeps repeated calls from replaying the slide-out animation.
        if (mFloatView.getVisibility() != View.GONE) {
            mFloatView.setVisibility(View.GONE);
            mFloatView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom));
        }
    }

    public void showBottomPlayer() {
        if (mFloatView.getVisibility() != View.VISIBLE) {
            // Only shown when the player queue has songs, so an empty queue keeps the banner
            // hidden even when a subclass asks for it.
            if (MusicPlayer.getQueueSize() > 0) {
                mFloatView.setVisibility(View.VISIBLE);
                mFloatView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom));
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has filled the content frame, so adding the banner last puts it on
        // top of the screen's views, pinned to the bottom edge.
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.BOTTOM;
        if (mContentContainer != null) {
            mContentContainer.addView(mFloatView, mLayoutParams);
            // An empty queue hides the banner at once; updateQueue and showBottomPlayer show it
            // later when songs arrive.
            if (MusicPlayer.getQueueSize() == 0) {
                mFloatView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化rxbus
     */
    private void initRxBus() {
        // The guard prevents double registration, which EventBus rejects; registration is needed
        // for the @Subscribe method checkIPRange.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RxBus.getInstance().toObserverableOnMainThread("download_ring_failure", new RxBusResult() {
            @Override
            public void onRxBusResult(Object info) {
                // Maps the failed download's quality type to a toast: 3 and 4 share the first
                // message, 6, 7 and 8 each have their own, and any other type shows nothing.
                if (info != null && info instanceof DownloadInfo) {
                    DownloadInfo downloadInfo = (DownloadInfo) info;
                    int qualityType = downloadInfo.getQualityType();
                    switch (qualityType) {
                        case 3:
                        case 4:
                            Toast.makeText(mContext, "设置炫铃失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 6:
                            Toast.makeText(mContext, "设置振铃失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 7:
                            Toast.makeText(mContext, "设置短信铃声失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 8:
                            Toast.makeText(mContext, "设置闹铃失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

        });
    }

    protected void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void bindToService() {
        // Keeps the token so onDestroy can unbind; the binding's callbacks land in
        // onServiceConnected below.
        mToken = MusicPlayer.bindToService(this, this);
        // The receiver holds this activity so onReceive can call the hook methods; each action
        // added below is dispatched there by name.
        mPlaybackStatus = new PlaybackStatus(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivarix.womusicplayer.playstatechanged");
        filter.addAction("com.mivarix.womusicplayer.metachanged");
        filter.addAction("com.mivarix.womusicplayer.queuechanged");
        filter.addAction("com.mivarix.womusicplayer.musiccountchanged");
        filter.addAction("com.mivarix.womusicplayer.prepared");
        filter.addAction("com.mivarix.womusicplayer.bufferup");
        filter.addAction("com.mivarix.womusicplayer.emptyplaylist");
        filter.addAction("com.mivarix.womusicplayer.change_music");
        filter.addAction("com.mivarix.womusicplayer.updatelrc");
        filter.addAction("com.mivarix.womusicplayer.playlistcountchanged");
        filter.addAction("com.mivarix.womusicplayer.loading");
        filter.addAction("com.mivarix.womusicplayer.crbt_completion");
        filter.addAction("com.mivarix.womusicplayer.progress");
        filter.addAction("com.mivarix.womusicplayer.trackerror");
        filter.addAction("com.mivarix.womusicplayer.track_cache_error");
        filter.addAction("com.mivarix.womusicplayer.shufflemodechanged");
        filter.addAction("com.mivarix.womusicplayer.repeatmodechanged");
        filter.addAction("com.mivarix.womusicplayer.refresh");
        // Registers a copy of the filter built above.
        registerReceiver(mPlaybackStatus, new IntentFilter(filter));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the token after unbinding keeps a later call from unbinding the same token
        // twice.
        if (mToken != null) {
            MusicPlayer.unbindFromService(mToken);
            mToken = null;
        }
        // unregisterReceiver throws when the receiver was never registered, for example if
        // onCreate failed before bindToService, so the error is caught and passed to L.D.
        try {
            unregisterReceiver(mPlaybackStatus);
        } catch (final Throwable e) {
            L.D("BaseActivity#onDestroy " + e);
        }
        XGPushManager.onActivityStoped(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回rootView
     */
    public View getRootView() {
        // Returns the detached layout copy inflated in onCreate, not the view tree shown on
        // screen.
        return rootView;
    }

    /**
     * 沉浸式状态栏，状态栏深色文字
     */
    protected void setStatusBar() {
        // From Lollipop on, content is laid out under a transparent status bar and the
        // light-status-bar flag asks for dark icons; on KitKat only the translucent status flag is
        // set on the window attributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(0xaa000000);
            // Some devices need an extra vendor flag for dark status bar text, applied through
            // reflection in setStatusBarDarkMode.
            if (CommonUtils.isXiaomiDevices()) {
                setStatusBarDarkMode(true, this);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 沉浸式状态栏，状态栏文字为默认颜色
     */
    protected void setDarkStatusBar() {
        // Same as setStatusBar but without the light-status-bar flag and the vendor call, so
        // status bar text keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(0xaa000000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 小米手机沉浸式状态栏
     */
    private void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        // Looks up a vendor layout-params class and its dark-mode flag by name, then calls the
        // window's setExtraFlags(value, mask). The mask is always the flag, so only that bit
        // changes: darkmode true sets it, false clears it. On other devices the lookup throws and
        // the exception is only printed.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回具体界面的布局id
     */
    public abstract int getLayoutId();

    /**
     * Called in onCreate after views are bound and before initView; an exception from either is
     * caught there.
     */
    public abstract void initPresenter();

    /**
     * 初始化view控件
     */
    public abstract void initView();

    /**
     * 服务连接成功
     */
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // Stores the service proxy in the static MusicPlayer.mService, so one connection serves
        // every activity.
        MusicPlayer.mService = MediaAidlInterface.Stub.asInterface(service);
    }

    /**
     * Leaves MusicPlayer.mService as it was when the service disconnects.
     */
    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }

    /**
     * 子类继承，刷新进度
     *
     * @param progress 当前进度
     * @param duration 总时长
     */
    protected void notifyProgress(long progress, long duration) {
        // Called by the receiver on every progress broadcast with MusicPlayer's position and
        // duration; an override that skips super leaves the banner's progress unchanged.
        XLog.e("tag----" + progress + ": " + progress + "- duration" + duration);
        mFloatView.setSongPlayProgress(progress, duration);
    }

    /**
     * 单曲播放完成
     */
    protected void playSingleCompleted() {
    }

    /**
     * 更改循环模式
     */
    protected void changeCycleMode() {
        L.D("BaseActivity#changeCycleMode 更改循环模式");
    }

    /**
     * 子类继承，处理错误异常
     */
    protected void dealWithError(MusicInfo errorInfo, Exception ex) {
        // Clears the shared play flag so every activity's onResume shows the finished state after
        // an error.
        isPlaying = false;
        if (mFloatView != null) {
            mFloatView.setPlaySongCircleProgressStatus(PlaySongCircleProgress.FINISH_STATUS);
        }
        L.D("BaseActivity#dealWithError 发生错误" + ex);
    }

    /**
     * 子类继承，音乐准备好了
     */
    protected void trackPrepared() {
        L.D("BaseActivity#trackPrepared 播放器准备好了");
    }

    /**
     * 子类继承，音乐播放状态改变
     */
    protected void playStateChanged(boolean state) {
        // Updates the static flag read in onResume; the receiver calls this overload and then the
        // two-argument one for each play-state broadcast.
        isPlaying = state;
        L.D("BaseActivity#playStateChanged 播放状态改变" + state);
    }

    /**
     * 子类继承，音乐播放状态改变
     */
    protected void playStateChanged(boolean state, long songId) {
        L.D("BaseActivity#playStateChanged 播放状态改变" + state);
        // Passes the broadcast song id, -1 when the intent carries none, so the banner can mark
        // which song changed state.
        mFloatView.playSong(state, songId);
    }

    /**
     * 子类继承，音乐播放队列更新
     */
    protected void updateQueue() {
        L.D("BaseActivity#updateQueue 播放队列更新");
        // With songs queued, the loop collects MusicPlayer's play-info map into a list and records
        // the 1-based position of the current song. HashMap iteration order decides the list
        // order. Example: if iteration yields songs A, B, C and B is current, playIndex is 2; if
        // the current id is not found, playIndex stays 1. A null map leaves the banner untouched.
        if (MusicPlayer.getQueueSize() == 0) {
            mFloatView.setVisibility(View.GONE);
        } else {
            HashMap<Long, MusicInfo> map = MusicPlayer.getPlayinfos();
            List<MusicInfo> musicList = new ArrayList<MusicInfo>();
            int playIndex = 1;
            if (map != null) {
                for (Map.Entry<Long, MusicInfo> entry : map.entrySet()) {
                    musicList.add(entry.getValue());
                    if (entry.getValue().getSongId() == MusicPlayer.getCurrentAudioId()) {
                        playIndex = musicList.size();
                    }
                }
                // An empty map hides the banner and clears its list; otherwise a hidden banner is
                // shown again without animation.
                if (musicList.size() == 0) {
                    mFloatView.setEmptyList();
                    mFloatView.setVisibility(View.GONE);
                } else {
                    if (mFloatView.getVisibility() == View.GONE) {
                        mFloatView.setVisibility(View.VISIBLE);
                    }
                }
                mFloatView.setSongList(map, musicList, playIndex);
            }
        }
    }

    /**
     * 子类继承，音乐信息更新
     */
    protected void updateTrackInfo() {
        L.D("BaseActivity#updateTrackInfo 歌曲信息更新");
    }

    /**
     * 子类继承，音乐换了
     */
    protected void updateTrack() {
        L.D("BaseActivity#updateTrack 歌曲发生更改");
        // Moves the banner to the song MusicPlayer reports as current.
        mFloatView.setCurrentPlaySong(MusicPlayer.getCurrentAudioId());
    }

    /**
     * 子类继承，歌词更新
     */
    protected void updateLrc() {
        L.D("BaseActivity#updateLrc 更改了歌词");
    }

    /**
     * 子类继承，音乐缓冲
     */
    protected void updateBuffer(int progress) {
        L.D("BaseActivity#updateBuffer 更新缓冲 " + progress);
    }

    /**
     * 子类继承，音乐loading
     */
    protected void loading(boolean isLoading) {
    }

    /**
     * 前去绑定手机号
     */
    protected void startBindPhone() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Reuses the login screen and marks the visit as phone binding through the isBind extra.
        intent.putExtra("isBind", true);
        startActivity(intent);
    }

    /**
     * 前去登录
     */
    protected void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Hook called from onResume with the current playing state; empty here.
     */
    protected void rotateAlbum(boolean isStart) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Lets subclasses restart or stop album rotation to match playback after returning to the
        // screen.
        rotateAlbum(MusicPlayer.isPlaying());
        // Every resume counts as a network change, so the first three resumes in the process each
        // start an IP check.
        checkIPRange("internet_changed");
        if (mFloatView != null) {
            if (isPlaying) {
                mFloatView.setPlaySongCircleProgressStatus(PlaySongCircleProgress.START_STATUS);
            } else {
                mFloatView.setPlaySongCircleProgressStatus(PlaySongCircleProgress.FINISH_STATUS);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Inner receiver that turns player broadcasts into the activity's hook calls, reaching the
     * activity through a weak reference that is checked for null first.
     */
    class PlaybackStatus extends BroadcastReceiver {

        private final WeakReference<BaseActivity> mReference;

        public PlaybackStatus(final BaseActivity activity) {
            mReference = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final BaseActivity baseActivity = mReference.get();
            if (baseActivity != null) {
                if (action.equals("com.mivarix.womusicplayer.metachanged")) {
                    baseActivity.updateTrackInfo();
                } else if (action.equals("com.mivarix.womusicplayer.playstatechanged")) {
                    // Reads the song id from the extras bundle, defaulting to -1; both play-state
                    // hooks get MusicPlayer's live playing state, not a value from the intent.
                    long id = intent.getExtras().getLong("id", -1);
                    baseActivity.playStateChanged(MusicPlayer.isPlaying());
                    baseActivity.playStateChanged(MusicPlayer.isPlaying(), id);
                } else if (action.equals("com.mivarix.womusicplayer.prepared")) {
                    baseActivity.trackPrepared();
                } else if (action.equals("com.mivarix.womusicplayer.bufferup")) {
                    baseActivity.updateBuffer(intent.getIntExtra("progress", 0));
                } else if (action.equals("com.mivarix.womusicplayer.loading")) {
                    baseActivity.loading(intent.getBooleanExtra("isloading", false));
                } else if (action.equals("com.mivarix.womusicplayer.refresh") || action
                        .equals("com.mivarix.womusicplayer.musiccountchanged") || action
                        .equals("com.mivarix.womusicplayer.playlistcountchanged")) {
                } else if (action.equals("com.mivarix.womusicplayer.queuechanged")) {
                    baseActivity.updateQueue();
                } else if (action.equals("com.mivarix.womusicplayer.trackerror") || action.equals("com.mivarix.womusicplayer.track_cache_error")) {
                    // Both error actions share one path; the song info and exception come from the
                    // intent extras and are passed to dealWithError.
                    final String errorMsg = context.getString(R.string.exit, intent.getStringExtra("trackname"));
                    MusicInfo errorInfo = (MusicInfo) intent.getParcelableExtra("songinfo");
                    Exception ex = (Exception) intent.getSerializableExtra("exception");
                    baseActivity.dealWithError(errorInfo, ex);
                } else if (action.equals("com.mivarix.womusicplayer.change_music")) {
                    baseActivity.updateTrack();
                } else if (action.equals("com.mivarix.womusicplayer.updatelrc")) {
                    baseActivity.updateLrc();
                } else if (action.equals("com.mivarix.womusicplayer.shufflemodechanged") || action.equals("com.mivarix.womusicplayer.repeatmodechanged")) {
                    baseActivity.changeCycleMode();
                } else if (action.equals("com.mivarix.womusicplayer.crbt_completion")) {
                    // Calls the enclosing activity rather than the weakly held one; both are the
                    // same object because bindToService constructs the receiver with this.
                    BaseActivity.this.playSingleCompleted();
                } else if (action.equals("com.mivarix.womusicplayer.progress")) {
                    // Progress broadcasts carry no values here; position and duration are read
                    // from MusicPlayer when the broadcast arrives.
                    baseActivity.notifyProgress(MusicPlayer.position(), MusicPlayer.duration());
                }
            }
        }
    }

    /**
     * 跳转播放详情界面
     */
    protected void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(this);

    }

    /**
     * 暂存ringbean信息
     */
    public void addRingToneInfo(long id) {
        // Stores an empty path, so onActivityResult downloads by id instead of using a local file.
        this.addRingToneInfo("", id);
    }

    public void addRingToneInfo(String path, long id) {
        mRingtonePath = path;
        mRingtoneId = id;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 202, 203 and 204 cover incoming call, SMS and alarm ringtones. For each, a
        // RESULT_CANCELED result leads to a fresh check of the write-settings permission. With
        // permission and no stored path the ringtone is downloaded by id; with a path the local
        // file is set, with type 0, 1 and 2 in the same order. Any other result code, or a missing
        // permission, shows a failure toast.
        switch (requestCode) {
            case 202://来电铃声
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (RingToneUtil.haveWriteSettingsPermission(this)) {
                        if (StringUtils.isEmpty(mRingtonePath)) {
                            RingHelper.getInstance(this).downloadAndSetRingTone(mRingtoneId);
                        } else {
                            RingToneUtil.setMyRingtone(mRingtonePath, 0);
                        }
                    } else {
                        Toast.makeText(mContext, "获取权限失败，不能设置来电铃声", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "获取权限失败，不能设置来电铃声", Toast.LENGTH_SHORT).show();
                }
                break;
            case 203://短信铃声
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (RingToneUtil.haveWriteSettingsPermission(this)) {
                        if (StringUtils.isEmpty(mRingtonePath)) {
                            // The SMS branch passes type 0 here while the alarm branch passes 1,
                            // unlike the local-file calls, which use 1 and 2.
                            RingHelper.getInstance(this).downloadAndSetRingByType(mRingtoneId, 0);
                        } else {
                            RingToneUtil.setMyRingtone(mRingtonePath, 1);
                        }
                    } else {
                        Toast.makeText(mContext, "获取权限失败，不能设置短信铃声", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "获取权限失败，不能设置短信铃声", Toast.LENGTH_SHORT).show();
                }
                break;
            case 204://闹钟铃声
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (RingToneUtil.haveWriteSettingsPermission(this)) {
                        if (StringUtils.isEmpty(mRingtonePath)) {
                            RingHelper.getInstance(this).downloadAndSetRingByType(mRingtoneId, 1);
                        } else {
                            RingToneUtil.setMyRingtone(mRingtonePath, 2);
                        }
                    } else {
                        Toast.makeText(mContext, "获取权限失败，不能设置闹钟铃声", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "获取权限失败，不能设置闹钟铃声", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only when no process of this package is in the foreground, so switching between this
        // app's own activities does not stop the download.
        if (!isAppOnForeground()) {
            XLog.e("exit----------download");
            DownloadTask.getInstance().stopTopDownload();
            isActive = false;
        }
    }

    /**
     * 应用是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list counts as background.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Only a process whose name equals the package name is matched, so other processes of the
        // app do not count as foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Handles a notification click: the push custom content is parsed as JSON into a MessageBean
     * and completed with the push id, title and content. A null parse result stops here.
     */
    private void initXG() {
        //信鸽推送
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Gson gson = new Gson();
            MessageBean messageBean = gson.fromJson(click.getCustomContent(), new TypeToken<MessageBean>() {
            }.getType());
            if (messageBean == null) {
                return;
            }
            messageBean.setMsgId(click.getMsgId());
            messageBean.setTitle(click.getTitle());
            messageBean.setContent(click.getContent());

            // Only the splash screen acts. If it is the task root the app was not running, so the
            // target type and data are saved to preferences for later. Otherwise this screen opens
            // the target at once, turns off the jump to the main screen and finishes.
            if (this instanceof SplashActivity) { //点击通知栏进入splash界面
                //判断主界面是否存在
                if (this.isTaskRoot()) { //app未在运行
                    SPUtils.setSP(MainApplication.getContext(), "push_bizdata", messageBean.getBizdata());
                    SPUtils.setSP(MainApplication.getContext(), "push_type", messageBean.getType());
                } else {//app已在运行
                    jumpToMain = false;
                    handlerPushMessage(messageBean);
                    finish();
                }
            }
        }
    }

    /**
     * 接收到定制规则检测通知后对返回码结果码进行处理，满足要求的直接进入主界面
     */
    @Subscribe
    public void checkIPRange(String msg) {
        // Both EventBus String events and onResume arrive here; only "internet_changed" triggers a
        // check, and none is sent once checkIPTimes reaches 0.
        if ("internet_changed".equals(msg)) {
            if (checkIPTimes > 0) {
                checkIPTimes--;

                // Errors and completion are ignored; only onNext can redirect.
                UserHelper.getInstance(this).checkIP(UserDataSource.getInstance(this).getUserId()).subscribe(
                        new Subscriber<CheckIpResult>() {

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CheckIpResult checkIpResult) {
                                // A non-empty result other than "1" sends any screen except the
                                // main and splash screens to the main screen, with no transition
                                // animation.
                                if (null != checkIpResult && !TextUtils.isEmpty(checkIpResult.getIfcnip())) {
                                    //是根据返回码来自动跳转界面
                                    if (!"1".equals(checkIpResult.getIfcnip()) && !(BaseActivity.this instanceof MivaRixMain) && !(BaseActivity.this instanceof SplashActivity)) {
                                        startActivity(new Intent(BaseActivity.this, MivaRixMain.class));
                                        overridePendingTransition(0, 0);

                                    }
                                }
                            }
                        }
                );
            }
        }
    }


    /**
     * Client link codes 0 to 6: topic page on the order host, song menu, board, album, song, VIP
     * purchase and a raw link. Other codes do nothing. The topic URL swaps "http:" for "https:" in
     * the host before appending the subject id.
     */
    protected void handlerClientActivity(String type, String data) {

        XLog.d("handlerClientActivity type:" + type + ",content:" + data);
        if (type.equals("0")) { //H5页面
            Intent intent = new Intent();
            intent.putExtra("web_adress",
                    NetConfig.INSTANCE.getBASEORDERHOST().replace("http:","https:")
                            + "/wowebapp/woapp600/index.html#/subject?subjectid=" + data);
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        } else if (type.equals("1")) { //歌单
            Intent intent = new Intent();
            intent.putExtra("splashMenu", data);
            intent.setClass(this, SongMenuDetailActivity.class);
            startActivity(intent);
        } else if (type.equals("2")) { //排行榜
            gotoBoard(data);
        } else if (type.equals("3")) {//专辑
            Intent intent = new Intent();
            intent.putExtra("splashAlbum", data);
            intent.setClass(this, AlbumActivity.class);
            startActivity(intent);
        } else if (type.equals("4")) {//歌曲
            playSongById(data);
        } else if (type.equals("5")) {//购买vip
            Intent intent = new Intent();
            intent.setClass(this, OpenVipActivity.class);
            startActivity(intent);
        } else if (type.equals("6")) {//链接
            Intent intent = new Intent();
            intent.putExtra("web_adress", data);
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        }
    }

    protected void handlerScheme(String type, String data) {
        // Uses a different numbering from handlerClientActivity: 0 message center, 1 nothing, 2 to
        // 7 as client codes 0 to 5, 8 opens the main screen on its ring section, 10 a raw link.
        // Codes 9 and above 10 do nothing.
        if (type.equals("0")) { //消息中心
            Intent intent = new Intent();
            intent.setClass(this, MessageActivity.class);
            startActivity(intent);
        } else if (type.equals("1")) { //首页
        } else if (type.equals("2")) { //H5页面
            Intent intent = new Intent();
            intent.putExtra("web_adress",
                    NetConfig.INSTANCE.getBASEORDERHOST().replace("http:","https:")
                            + "/wowebapp/woapp600/index.html#/subject?subjectid=" + data);
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        } else if (type.equals("3")) { //歌单
            Intent intent = new Intent();
            intent.putExtra("splashMenu", data);
            intent.setClass(this, SongMenuDetailActivity.class);
            startActivity(intent);
        } else if (type.equals("4")) { //排行榜
            gotoBoard(data);
        } else if (type.equals("5")) {//专辑
            Intent intent = new Intent();
            intent.putExtra("splashAlbum", data);
            intent.setClass(this, AlbumActivity.class);
            startActivity(intent);
        } else if (type.equals("6")) {//歌曲
            playSongById(data);
        } else if (type.equals("7")) {//购买vip
            Intent intent = new Intent();
            intent.setClass(this, OpenVipActivity.class);
            startActivity(intent);
        } else if (type.equals("8")) {  //移动客户端铃音页面
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("intoRing", true);
            intent.setClass(this, MivaRixMain.class);
            startActivity(intent);
        } else if (type.equals("10")) { //链接
            Intent intent = new Intent();
            intent.putExtra("web_adress", data);
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 信鸽推送点击通知栏处理
     */

    protected void handlerPushMessage(MessageBean message) {
        // Same codes as handlerScheme, but every launch uses CLEAR_TOP, code 1 opens the main
        // screen, and unknown codes fall back to the message center. A null message or empty type
        // does nothing.
        if (null != message && !TextUtils.isEmpty(message.getType())) {
            if (message.getType().equals("0")) { //消息中心
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MessageActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("1")) { //首页
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MivaRixMain.class);
                startActivity(intent);
            } else if (message.getType().equals("2")) { //H5页面
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("web_adress",
                        NetConfig.INSTANCE.getBASEORDERHOST().replace("http:","https:")
                                + "/wowebapp/woapp600/index.html#/subject?subjectid=" + message.getBizdata());
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("3")) { //歌单
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("splashMenu", message.getBizdata());
                intent.setClass(this, SongMenuDetailActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("4")) { //排行榜
                // The board and song branches delegate; gotoBoard adds CLEAR_TOP itself, and
                // playSongById opens the playing screen through ActivityUtils.
                gotoBoard(message.getBizdata());
            } else if (message.getType().equals("5")) {//专辑
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("splashAlbum", message.getBizdata());
                intent.setClass(this, AlbumActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("6")) {//歌曲
                playSongById(message.getBizdata());
            } else if (message.getType().equals("7")) {//购买vip
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, OpenVipActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("8")) { //移动客户端铃音页面
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("intoRing", true);
                intent.setClass(this, MivaRixMain.class);
                startActivity(intent);
            } else if (message.getType().equals("10")) { //链接
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("web_adress", message.getBizdata());
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MessageActivity.class);
                startActivity(intent);
            }
        }
    }


    public void gotoBoard(String boardIds) {

        // Either callback can open the board screen: onStart does so only for non-null info, while
        // onNext opens it for non-null info and shows an error toast for null. onError also toasts
        // and logs with WoLog.
        BoardDataSource.getInstance(this)
                .getBoardById(new ICallBack<BoardInfo>() {
                    @Override
                    public void onStart(BoardInfo info) {
                        if (null != info) {
                            Intent intent = new Intent(BaseActivity.this, RankInfoExpandActivity.class);
                            intent.putExtra("board", info);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNext(BoardInfo info) {
                        if (null == info) {
                            Toast.makeText(getApplicationContext(), "获取榜单信息异常", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(BaseActivity.this, RankInfoExpandActivity.class);
                            intent.putExtra("board", info);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), "获取榜单信息异常", Toast.LENGTH_SHORT).show();
                        WoLog.e(e, "webview", "");
                    }
                }, boardIds, false, true);

    }

    @Override
    public void onWbShareSuccess() {
        Toast.makeText(this,
                "分享微博成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, "分享微博取消!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "分享微博失败!",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Public entry kept separate from the private implementation, which does the parsing and
     * loading.
     */
    public void playSongById(String songid) {
        playSongByIdImpl(songid);
    }

    /**
     * 根据songid获取歌曲资源, 并播放
     *
     * @param songid 资源songid
     */
    private void playSongByIdImpl(final String songid) {
        try {
            // A non-numeric id throws here and is caught by the outer catch, which only logs, so
            // nothing plays.
            final long sid = Long.parseLong(songid);
            // Loads through the application context; both onStart and onNext convert a non-empty
            // result to one MusicInfo, add it to the queue and open the playing screen, while
            // empty or null lists are ignored.
            SongDataSource.getInstance().withContext(MainApplication.getContext())
                    .getPlaySongRes(sid, new ICallBack<List<SongRes>>() {
                        @Override
                        public void onStart(List<SongRes> list) {
                            if (list != null && list.size() > 0) {
                                //创建歌曲信息
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(list);
                                //加入播放队列
                                MusicPlayer.addToQueue(musicInfo);
                                // 跳转到播放界面播放
                                ActivityUtils.enterActivity(BaseActivity.this, PlayingActivity.class);
                            }

                        }

                        @Override
                        public void onNext(List<SongRes> songRes) {
                            if (songRes != null && songRes.size() > 0) {
                                //创建歌曲信息
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                                //加入播放队列
                                MusicPlayer.addToQueue(musicInfo);
                                // 跳转到播放界面播放
                                ActivityUtils.enterActivity(BaseActivity.this, PlayingActivity.class);
                            }


                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Shows the error's own localized message to the user and logs the
                            // song id.
                            Toast.makeText(BaseActivity.this.mContext, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + sid + "资源错误 = " + e);

                        }
                    }, false, false);
        } catch (Exception e) {
            WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误： e = " + e);
        }
    }

    /**
     * 是否显示悬浮播放器
     *
     * @param isDisplay true 显示 false 不显示
     */
    protected void isDisplayFloatPlayer(boolean isDisplay) {
        // Unlike showBottomPlayer and closeBottomPlayer, this switches visibility with no
        // animation and no check of the current state; an empty queue always hides the banner.
        if (isDisplay && MusicPlayer.getQueueSize() > 0) {
            mFloatView.setVisibility(View.VISIBLE);
        } else {
            mFloatView.setVisibility(View.GONE);
        }
    }


}
