/*
 * Base class for the app's fragments that loads data lazily, keeps room for a player bar and
 * listens to the music service. onCreateView inflates the subclass layout, binds views and calls
 * initView, and loadData then runs once, after both onViewCreated and a visible hint.
 * onActivityCreated binds to the player service and registers a receiver whose broadcasts go to
 * overridable track, queue and crbt hooks, and onDestroyView undoes both. The bottom padding of
 * rootView follows the queue size on resume and on queue-change broadcasts. Click events are
 * routed to matching screens, either directly or after fetching a song or board.
 */
package com.mivarix.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.elvishew.xlog.XLog;
import com.mivarix.album.AlbumActivity;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.home.WebViewActivity;
import com.mivarix.login.LoginActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.player.MediaAidlInterface;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseFragment extends Fragment implements ServiceConnection {

    @Nullable
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    /**
     * Set in onViewCreated, so lazyLoad refuses to load before the view exists.
     */
    private boolean isInitialized = false;
    private boolean isVisible = false;
    /**
     * Once true, lazyLoad does nothing more, and the shown code never clears it, so loadData runs
     * at most once per fragment instance.
     */
    private boolean isLoaded = false;
    protected View rootView;
    private SweetAlertDialog progressDialog;
    private OnNavClickListener onNavClickListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void lazyLoad() {
        // Both setUserVisibleHint and onViewCreated call here, so whichever happens last starts
        // the load. A fragment shown before its view exists loads from onViewCreated, and one
        // created off screen loads when its hint turns true.
        if (isLoaded || !isInitialized || !getUserVisibleHint()) {
            return;
        }
        // The flag is set before loadData, so a call back into lazyLoad from loadData returns
        // early.
        isLoaded = true;
        loadData();
    }


    /**
     * 实现懒加载，Fragment 可见时，才加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // rootView is assigned in onCreateView, which runs before onResume. Padding only switches
        // between 0 and the dip2px value for 49: with queue size 3 and padding 0 it becomes that
        // value, and with queue size 0 and padding equal to it, it returns to 0. Any other padding
        // is left unchanged, and setPadding also zeroes left, top and right.
        if (MusicPlayer.getQueueSize() > 0 && rootView.getPaddingBottom() == 0) {
            rootView.setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 49));
        } else if (MusicPlayer.getQueueSize() == 0 && rootView.getPaddingBottom() == CommonUtils.dip2px(MainApplication.getContext(), 49)) {
            rootView.setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 0));
        }
    }

    /**
     * 由子类实现加载数据的具体逻辑
     */
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isInitialized = true;
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        // ivBack is @Nullable, so layouts without an iv_back view still bind and simply get no
        // back handler.
        ButterKnife.bind(this, rootView);
        // initView runs after binding, so bound fields are ready, and the back click then finishes
        // the host activity.
        initView(savedInstanceState);
        if (ivBack != null) {

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }


    protected View getRootView() {
        return rootView;
    }

    /**
     * Empty hook that subclasses override.
     */
    public void rotateAlbum(boolean play) {
    }

    /**
     * <p>开始绑定手机号</p>
     */
    protected void startBindPhone() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The "isBind" extra set to true is the only difference from login(), which opens the same
        // screen with no extras.
        intent.putExtra("isBind", true);
        startActivity(intent);
    }

    /**
     * <p>登录</p>
     */
    protected void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here and is undone in onDestroyView, so each view lifetime holds one
        // service token and one registered receiver.
        bindToService();
    }

    private MusicPlayer.ServiceToken mToken;
    private PlaybackStatus mPlaybackStatus;

    private void bindToService() {
        // The token is kept for unbindFromService, and this fragment itself is the
        // ServiceConnection.
        mToken = MusicPlayer.bindToService(getContext(), this);
        mPlaybackStatus = new PlaybackStatus(this);
        IntentFilter f = new IntentFilter();
        f.addAction("com.mivarix.womusicplayer.crbt_status_change");
        f.addAction("com.mivarix.womusicplayer.crbt_change");
        f.addAction("com.mivarix.womusicplayer.crbt_prepared");
        f.addAction("com.mivarix.womusicplayer.crbt_position");
        f.addAction("com.mivarix.womusicplayer.crbt_error");
        f.addAction("com.mivarix.womusicplayer.crbt_completion");

        f.addAction("com.mivarix.womusicplayer.change_music");
        f.addAction("com.mivarix.womusicplayer.queuechanged");

        // The receiver is registered with a copy of the filter, which holds the six crbt actions
        // plus track change and queue change.
        getContext().registerReceiver(mPlaybackStatus, new IntentFilter(f));
    }

    protected void updateTrack() {
        // The default only logs, and subclasses override it to react to the change_music
        // broadcast.
        L.D("BaseFragment#updateTrack 歌曲发生更改");
    }

    protected void updateQueue() {
        L.D("BaseFragment#updateTrack 播放列表变更");
        // The same padding rule as onResume runs on each queuechanged broadcast, so the gap
        // follows the queue while the fragment is shown.
        if (MusicPlayer.getQueueSize() > 0 && rootView.getPaddingBottom() == 0) {
            rootView.setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 49));
        } else if (MusicPlayer.getQueueSize() == 0 && rootView.getPaddingBottom() == CommonUtils.dip2px(MainApplication.getContext(), 49)) {
            rootView.setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 0));
        }
    }

    /**
     * These empty crbt hooks are called by PlaybackStatus with values read from broadcast extras,
     * and subclasses override the ones they need.
     */
    protected void crbtPlayCompletion(Long crbt_id, Boolean crbt_status) {
    }

    protected void crbtError(long crbt_id) {
    }

    protected void crbtStatusChanged(long crbt_id, boolean crbt_status) {
    }

    protected void crbtPositionChanged(long crbt_id, long crbt_position, long crbt_duration) {
    }

    protected void crbtPrepared(long crbt_id) {
    }

    protected void crbtChanged(long crbt_id) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MediaAidlInterface mService = MediaAidlInterface.Stub.asInterface(service);
        // The service interface is stored in the static MusicPlayer.mService, shared by every user
        // of MusicPlayer, not in this fragment.
        MusicPlayer.mService = mService;

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mToken is cleared so that a second onDestroyView does not unbind again.
        if (mToken != null) {
            MusicPlayer.unbindFromService(mToken);
            mToken = null;
        }

        //注销广播接收者
        try {
            // unregisterReceiver throws when the receiver is not registered, and the catch logs
            // that so onDestroyView can finish.
            getContext().unregisterReceiver(mPlaybackStatus);
        } catch (Throwable e) {
            L.D("BaseActivity#onDestroy " + e);
        }
    }


    /**
     * Holds the fragment through a WeakReference and dispatches an action only while get() still
     * returns it.
     */
    class PlaybackStatus extends BroadcastReceiver {

        private final WeakReference<BaseFragment> mReference;

        public PlaybackStatus(BaseFragment activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BaseFragment baseFragment = mReference.get();
            if (baseFragment != null) {
                // crbt_id is read for every action, including ones that do not use it, and a
                // missing key yields 0 from getLong.
                long crbt_id = intent.getExtras().getLong("crbt_id");
                switch (action) {
                    case "com.mivarix.womusicplayer.change_music":
                        updateTrack();
                        break;
                    case "com.mivarix.womusicplayer.queuechanged":
                        updateQueue();
                        break;
                    case "com.mivarix.womusicplayer.crbt_change":
                        baseFragment.crbtChanged(crbt_id);
                        break;
                    case "com.mivarix.womusicplayer.crbt_status_change":
                        boolean crbt_playing = intent.getExtras().getBoolean("crbt_playing");
                        boolean crbt_preparing = intent.getExtras().getBoolean("crbt_preparing");
                        XLog.d("PlaybackStatus#onReceive # 炫铃播放器状态：playing=" + crbt_playing + " preparing=" + crbt_preparing);
                        // The status is true while the crbt player is playing or preparing, e.g.
                        // playing=false with preparing=true gives true.
                        boolean crbt_status = crbt_playing || crbt_preparing;
                        baseFragment.crbtStatusChanged(crbt_id, crbt_status);
                        break;
                    case "com.mivarix.womusicplayer.crbt_prepared":
                        baseFragment.crbtPrepared(crbt_id);
                        break;
                    case "com.mivarix.womusicplayer.crbt_position":
                        // Position and duration arrive as ints and are widened to long, and a
                        // missing key gives 0.
                        long crbt_position = intent.getExtras().getInt("crbt_position", 0);
                        long crbt_duration = intent.getExtras().getInt("crbt_duration", 0);
                        baseFragment.crbtPositionChanged(crbt_id, crbt_position, crbt_duration);
                        break;
                    case "com.mivarix.womusicplayer.crbt_error":
                        baseFragment.crbtError(crbt_id);
                        break;
                    case "com.mivarix.womusicplayer.crbt_completion":
                        boolean crbt_status_completion = intent.getExtras().getBoolean("crbt_status");
                        crbt_playing = intent.getExtras().getBoolean("crbt_playing");
                        crbt_preparing = intent.getExtras().getBoolean("crbt_preparing");
                        XLog.d("PlaybackStatus#onReceive # 炫铃播放器状态：playing=" + crbt_playing + " preparing=" + crbt_preparing);
                        // Completion first reports the current status through crbtStatusChanged,
                        // then calls crbtPlayCompletion with the separate crbt_status extra.
                        baseFragment.crbtStatusChanged(crbt_id, crbt_playing || crbt_preparing);
                        baseFragment.crbtPlayCompletion(crbt_id, crbt_status_completion);
                        break;
                    default:
                        //do nothing
                        break;

                }
            }
        }
    }


    public interface OnNavClickListener {
        void onClick(View view);
    }

    /**
     * Returns this so the setter can be chained.
     */
    public BaseFragment setOnNavClickListener(OnNavClickListener listener) {
        this.onNavClickListener = listener;
        return this;
    }

    /**
     * Subclasses call this to forward a navigation click, and with no listener set it does
     * nothing.
     */
    protected void onNavClick(View view) {
        if (onNavClickListener != null) {
            onNavClickListener.onClick(view);
        }
    }


    //处理 点击event 和 content
    protected void handlerClientActivity(String event, String content) {
        // event must be non-null because equals is called on it, and codes other than "0" to "6"
        // open nothing.
        XLog.d("handlerClientActivity type:" + event + ",content:" + content);
        if (event.equals("0")) {//专题页
            Intent intent = new Intent();
            // The subject page address is the NetConfig order host with "http:" switched to
            // "https:", then the fixed web-app path, with content as the subject id.
            intent.putExtra("web_adress", (NetConfig.INSTANCE.getBASEORDERHOST().replace("http:", "https:") + "/wowebapp/woapp600/index.html#/subject?subjectid=" + content));
            intent.setClass(getActivity(), WebViewActivity.class);
            startActivity(intent);
        } else if (event.equals("1")) {//歌单详情
            Intent intent = new Intent();
            intent.putExtra("splashMenu", content);
            intent.setClass(getActivity(), SongMenuDetailActivity.class);
            startActivity(intent);
        } else if (event.equals("2")) {//排行榜
            // Codes 2 and 4 open no screen at once: they fetch the board or song first and open
            // the screen from the callback.
            gotoBoard(content);
        } else if (event.equals("3")) {//专辑
            Intent intent = new Intent();
            intent.putExtra("splashAlbum", content);
            intent.setClass(getActivity(), AlbumActivity.class);
            startActivity(intent);
        } else if (event.equals("4")) {//歌曲
            playSongById(content);
        } else if (event.equals("5")) {//开通会员
            Intent intent = new Intent();
            intent.setClass(getActivity(), OpenVipActivity.class);
            startActivity(intent);
        } else if (event.equals("6")) {//界面链接
            Intent intent = new Intent();
            // Code 6 passes content itself as the page address, unlike code 0, which builds one.
            intent.putExtra("web_adress", content);
            intent.setClass(getActivity(), WebViewActivity.class);
            startActivity(intent);
        }
    }


    public void playSongById(String songId) {
        playSongByIdImpl(songId);
    }

    private void playSongByIdImpl(String songid) {
        try {
            // A non-numeric id such as "abc" throws NumberFormatException here, and the catch
            // below logs it so no request is made.
            final long songIdL = Long.parseLong(songid);
            SongDataSource.getInstance().withContext(MainApplication.getContext())
                    .getPlaySongRes(songIdL, new ICallBack<List<SongRes>>() {
                        @Override
                        public void onStart(List<SongRes> songRes) {
                            // onStart and onNext behave the same: a non-empty list is queued and
                            // the playing screen opens. An empty or null list does nothing, and so
                            // does an answer that comes after the user left this screen.
                            if (songRes != null && songRes.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                                MusicPlayer.addToQueue(musicInfo);
                                ActivityUtils.enterActivity(getActivity(), PlayingActivity.class);
                            }
                        }

                        @Override
                        public void onNext(List<SongRes> songRes) {
                            // The answer may come after the user left this screen.
                            if (getActivity() == null) return;
                            if (songRes != null && songRes.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                                MusicPlayer.addToQueue(musicInfo);
                                ActivityUtils.enterActivity(getActivity(), PlayingActivity.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() == null) return;
                            // The toast shows the error's localized message, and both toast and
                            // log are skipped once the fragment has no activity.
                            Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + songIdL + "资源错误 = " + e);
                        }
                    }, false, false);
        } catch (Exception e) {
            WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误： e = " + e);
        }
    }

    /**
     * Fetches a board by id and opens RankInfoExpandActivity with it under the "board" extra.
     */
    public void gotoBoard(String boardId) {

        // A null board in onNext shows the error toast, while a null board in onStart does
        // nothing. Answers that come after the user left this screen are dropped.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing RankInfoExpandActivity in
        // the task.
        BoardDataSource.getInstance(getActivity()).getBoardById(new ICallBack<BoardInfo>() {
            @Override
            public void onStart(BoardInfo boardInfo) {
                if (boardInfo != null) {
                    Intent intent = new Intent(getActivity(), RankInfoExpandActivity.class);
                    intent.putExtra("board", boardInfo);
                    //清空当前activity之上的activity
                    intent.addFlags(Intent.
                            FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void onNext(BoardInfo boardInfo) {
                // The answer may come after the user left this screen.
                if (getActivity() == null) return;
                //获取排行榜id 失败
                if (boardInfo == null) {
                    Toast.makeText(getActivity().getApplicationContext(), "获取榜单信息异常", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), RankInfoExpandActivity.class);
                    intent.putExtra("board", boardInfo);
                    //清空当前activity之上的activity
                    intent.addFlags(Intent.
                            FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                // A failure shows the same toast as a null board in onNext and also writes a log
                // entry.
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), "获取榜单信息异常", Toast.LENGTH_SHORT).show();
                WoLog.e(t, "webview", "");
            }
        }, boardId, false, true);
    }

}
