/*
 * Shows the home recommendation page, a remote web page, in a WebView inside a pull-to-refresh
 * layout, and turns calls from the page's script into native actions. initView sets up the WebView
 * and builds the page address from the user's msisdn or a device identifier plus the app version
 * code. It then loads that address and wires the refresh, retry and touch handlers. The page calls
 * the JavaScriptInterface registered as "recommend" to report banner height, open screens, show
 * bottom popups, log statistics and play songs. The bannerHeight field is shared by that bridge
 * and two touch listeners, so touches over the banner stay with the page instead of starting a
 * refresh.
 */
package com.mivarix.recommend;

import android.annotation.SuppressLint;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendarix.library.NetUtils;
import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.mivarix.album.AlbumActivity;
import com.mivarix.classify.CategoryContentActivity;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.bean.BannerInfo;
import com.mivarix.common.bean.RecommendMessage;
import com.mivarix.common.bean.ReplaceInfo;
import com.mivarix.common.bean.SongPlayAllInfo;
import com.mivarix.common.bean.SongPlayInfo;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.view.BannerScrollerWebView;
import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.common.view.CustomSwipeRefreshLayout;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.crbt.CrbtActivity;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.home.WebViewActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.rank.RankActivity;
import com.mivarix.songmenu.SongListActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 推荐：首页推荐
 */
public class RecommendFragment extends BaseFragment {
    OnRingTabClicker onRingTabClicker;

    /**
     * Filled by RecommendFragment_ViewBinding when the layout is bound and set back to null on
     * unbind, so these views may only be used between the two.
     */
    @BindView(R.id.recommend_wb)
    BannerScrollerWebView recommendWb;
    @BindView(R.id.recommend_srl)
    CustomSwipeRefreshLayout recommendSrl;
    @BindView(R.id.recommend_net_connect_tip_tv)
    TextView recommendNetConnectTipTv;
    @BindView(R.id.recommend_refresh_tv)
    TextView recommendRefreshTv;
    @BindView(R.id.recommend_net_refresh_rl)
    RelativeLayout recommendNetRefreshRl;
    /**
     * Height below the top of the page that the page reports as its banner, in the touch
     * coordinates of the WebView. It stays 0 until the page calls bannerHeight, so until then no
     * touch is held back from the refresh layout.
     */
    private float bannerHeight;
    /**
     * Built with its title and message in noWifiState during initView.
     */
    protected MessageDialog messageDialog;
    /**
     * Base page address from NetConfig with "http:" replaced by "https:". It ends in "?" so
     * initView can append query parameters, and refresh and retry reload the value initView
     * finished.
     */
    private String URL = NetConfig.INSTANCE.getBASEORDER().replace("http:", "https:") + "woapp600/index.html#/recommend/?";

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Runs after the views are bound: configures the WebView, loads the page, then installs the
     * progress, refresh, touch, SSL and retry handlers.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // When offline at start the retry panel is shown, but the page is still requested so a
        // cached copy can appear.
        if (!NetWorkUtil.isNetConnected(getActivity())) {
            recommendNetRefreshRl.setVisibility(View.VISIBLE);
        }
        noWifiState();
        recommendWb.getSettings().setJavaScriptEnabled(true);
        recommendWb.getSettings().setDomStorageEnabled(true);
        recommendWb.getSettings().setBlockNetworkImage(false);
        recommendWb.getSettings().setSupportMultipleWindows(false);
        recommendWb.getSettings().setSupportZoom(true);
        recommendWb.getSettings().setTextZoom(100);
        // Online, normal cache rules apply; offline, any cached copy is used whatever its age, so
        // a page loaded before can still show.
        if (NetUtils.isConnected(getContext())) {
            recommendWb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            recommendWb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //开启 app cache 功能
        recommendWb.getSettings().setAppCacheEnabled(true);
        //js接口
        recommendWb.addJavascriptInterface(new JavaScriptInterface(getActivity()), "recommend");


        // Mixed content settings exist from API 21; compatibility mode lets the https page load
        // some plain http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            recommendWb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A logged-in user with a non-empty msisdn is identified by it (accountType=userphone);
        // anyone else by a device string (accountType=imei).
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMsisdn())) {
            URL = URL + "userphone=" + userInfo.msisdn + "&accountType=userphone&apn=wifi";
        } else {
            // IMEI + 序列号
            String imei = "";
            try {
                // Reads ro.serialno through the hidden SystemProperties.get(key, default), getting
                // "unknown" when it is unset. Any exception, from reflection or from reading the
                // IMEI, is swallowed and leaves imei as "".
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                String serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
                imei = MiscUtils.getIMEI(getContext()) + serialnum;
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
            // Example: the address becomes "...#/recommend/?userphone=<device
            // string>&accountType=imei&apn=wifi". apn is always sent as wifi, whatever the
            // network.
            URL = URL + "userphone=" + imei + "&accountType=imei&apn=wifi";
        }
        // The version code is appended with a trailing "&"; code 60, for example, adds
        // "&version=60&".
        URL += "&version=" + AppUtils.getVerCode(getContext()) + "&";
        recommendWb.loadUrl(URL);
        // For a touch above the banner height, the WebView asks its parents, the refresh layout
        // among them, not to intercept, so swipes on the banner reach the page. Returning false
        // still lets the WebView handle the event.
        recommendWb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getY() < bannerHeight) {
                    ((WebView) v).requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        recommendSrl.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        // At 100% progress the spinner stops; below that it is started if not already running. So
        // the first load and every reload show the spinner until done.
        recommendWb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    recommendSrl.setRefreshing(false);
                } else {
                    if (!recommendSrl.isRefreshing()) {
                        recommendSrl.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Pull to refresh: offline it stops the spinner at once and shows the retry panel; online
        // it reloads URL and lets the progress callback end the spinner.
        recommendSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetWorkUtil.isNetConnected(getActivity())) {
                    recommendSrl.setRefreshing(false);
                    recommendNetRefreshRl.setVisibility(View.VISIBLE);
                } else {
                    recommendWb.loadUrl(URL);
                }
            }
        });
        // Returning true for touches above the banner height consumes them in this listener, so
        // the refresh layout's own touch handling never sees them.
        recommendSrl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getY() < bannerHeight) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Any certificate error cancels the load. Setting a client also keeps link navigation
        // inside this WebView.
        recommendWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });

        // Retry: with a connection the panel is hidden and the page reloaded; without one only a
        // toast is shown and the panel stays.
        recommendRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    recommendNetRefreshRl.setVisibility(View.GONE);
                    recommendWb.loadUrl(URL);
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Makes a new dialog on each call, replacing any earlier one in messageDialog.
     */
    protected void noWifiState() {
        messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle("非WI-FI状态下");
        messageDialog.setMessage("检测非WI-FI状态下，试听/下载将消耗流量 是否继续");
    }

    //显示下载窗口
    private void showDownloadWindows() {
        // 一个自定义的布局，作为显示的内容
        final BottomPopupWindow downloadPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_download_layout);
        // Shown at the bottom centre of the activity window, which is dimmed to 0.7 alpha; the
        // dismiss listener sets alpha back to 1.
        downloadPopupWindow.showAtLocation(recommendWb, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        downloadPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    //显示整曲、crbt窗口
    private void showChangeWindows() {
        // 一个自定义的布局，作为显示的内容
        final BottomPopupWindow changePopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_change_layout);
        // Same dim-and-restore pattern as showDownloadWindows, with the change layout.
        changePopupWindow.showAtLocation(recommendWb, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        changePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Returns this so it can be chained, as in newInstance().setOnRingTabClicker(listener).
     */
    public RecommendFragment setOnRingTabClicker(OnRingTabClicker onRingTabClicker) {
        this.onRingTabClicker = onRingTabClicker;
        return this;
    }

    public interface OnRingTabClicker {
        void onRingTabClick();
    }

    //JS交互的Class
    public class JavaScriptInterface {
        /**
         * Activity passed at construction, used for the error toast in playSongWithWifiNoVip.
         */
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void bannerHeight(float height) {
            // Stored for the two touch listeners in initView and passed to the refresh layout as
            // well.
            bannerHeight = height;
            recommendSrl.setBannerHeight(bannerHeight);
        }

        @JavascriptInterface
        public void download(String detailObj) {
            // The bridge calls on a thread of its own; the window is shown on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDownloadWindows();
                    Toast.makeText(getActivity(), "点击下载", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @JavascriptInterface
        public void songClick(String recommendMenu) {
            // The page's string is passed on unchanged as the "recommendMenu" extra.
            Intent intent = new Intent(getActivity(), SongMenuDetailActivity.class);
            intent.putExtra("recommendMenu", recommendMenu);
            startActivity(intent);
        }

        @JavascriptInterface
        public void wholesong(String detailObj) {
            // The bridge calls on a thread of its own; the window is shown on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showChangeWindows();
                    Toast.makeText(getActivity(), "点击整曲", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Only shows a toast.
         */
        @JavascriptInterface
        public void collection(String detailObj) {
            Toast.makeText(getActivity(), "点击收藏", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void postMessage(String detailObj) {
            // The type inside the message decides the screen; see handlePostMessage.
            handlePostMessage(detailObj);
        }

        /**
         * Only shows a toast.
         */
        @JavascriptInterface
        public void crbt(String detailObj) {
            Toast.makeText(getActivity(), "点击炫铃", Toast.LENGTH_SHORT).show();
        }

        /**
         * Only shows a toast.
         */
        @JavascriptInterface
        public void ringing(String songId) {
            Toast.makeText(getActivity(), "点击振铃", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void loadList(String songList) {
            Intent intent = new Intent(getActivity(), SongListActivity.class);
            intent.putExtra("songList", songList);
            startActivity(intent);
        }

        /**
         * Parses the banner, logs a click statistic, then chooses a screen by bannertype. Types 0
         * and 2 open linkurl in WebViewActivity, 3 opens a song menu, 4 an album, and any other
         * type only logs. Example: type 4 with objectid 123 sends a bundle whose albumId is "123".
         */
        @JavascriptInterface
        public void bannerClick(String bannerJson) {
            BannerInfo bannerInfo = GsonUtils.gson.fromJson(bannerJson, BannerInfo.class);
            // Gson returns null for empty input, so an empty string from the page does nothing
            // here.
            if (bannerInfo != null) {
                WoLog.addStatc("main", bannerInfo.getModel(), "click", bannerInfo.getObjectid() + "", null, bannerInfo.getBannername());
                Bundle bundle = new Bundle();
                switch (bannerInfo.getBannertype()) {
                    case 0:
                        //WebView
                        Intent intentInternalWeb = new Intent(getActivity(), WebViewActivity.class);
                        intentInternalWeb.putExtra("web_adress", bannerInfo.getLinkurl());
                        startActivity(intentInternalWeb);
                        break;
                    case 2:
                        //WebView
                        Intent intentWeb = new Intent(getActivity(), WebViewActivity.class);
                        intentWeb.putExtra("web_adress", bannerInfo.getLinkurl());
                        startActivity(intentWeb);
                        break;
                    case 3:
                        //歌单
                        bundle.putString("menuId", bannerInfo.getObjectid() + "");
                        bundle.putString("coverImg", bannerInfo.getBannerimg());
                        bundle.putString("title", bannerInfo.getBannername());
                        bundle.putString("", bannerInfo.getRemark());
                        Intent intentMenuBanner = new Intent(getActivity(), SongMenuDetailActivity.class);
                        intentMenuBanner.putExtra("menuBanner", bundle);
                        startActivity(intentMenuBanner);
                        break;
                    case 4:
                        //专辑数据
                        bundle.putString("albumId", bannerInfo.getObjectid() + "");
                        bundle.putString("coverImg", bannerInfo.getBannerimg());
                        bundle.putString("title", bannerInfo.getBannername());
                        Intent intentAlbumBanner = new Intent(getActivity(), AlbumActivity.class);
                        intentAlbumBanner.putExtra("albumBanner", bundle);
                        startActivity(intentAlbumBanner);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * songPlay 单曲播放
         */
        @JavascriptInterface
        public void songPlay(final String songPlay) {
            // judgeNotWifiPlay decides whether playback may go ahead; only a true result fetches
            // and queues the song.
            PlayUtils.judgeNotWifiPlay(getContext(), new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean play) {
                    if(play) {
                        playSongWithWifiNoVip(songPlay);
                    }
                }
            });
        }

        /**
         * 获取歌曲资源并加入播放队列
         */
        private void playSongWithWifiNoVip(String songPlay) {
            SongPlayInfo songPlayInfo = GsonUtils.gson.fromJson(songPlay, SongPlayInfo.class);
            WoLog.addStatc("xihuan", songPlayInfo.getModel(), "broadcast", null, "" + songPlayInfo.getSongId(), null);
            songPlayInfo.getSongId();
            long songId = songPlayInfo.getSongId();
            ActivityUtils.enterPlayingActivity(getActivity(), true);
            try {
                // Each non-empty list delivered through onStart or onNext is converted to one
                // MusicInfo and appended to the player queue; empty or null lists are ignored.
                SongDataSource.getInstance().withContext(getContext()).getPlaySongRes(songId, new ICallBack<List<SongRes>>() {
                    @Override
                    public void onStart(List<SongRes> songRes) {
                        if (songRes != null && songRes.size() > 0) {
                            MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                            MusicPlayer.addToQueue(musicInfo);
                        }
                    }

                    @Override
                    public void onNext(List<SongRes> songRes) {
                        if (songRes != null && songRes.size() > 0) {
                            MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                            MusicPlayer.addToQueue(musicInfo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // A failed fetch shows the error text in a toast and logs the song id; nothing
                    // is queued.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + songId + "资源错误 = " + e);
                    }
                }, false, false);
            } catch (Exception e) {
                WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误：" + songId + " e = " + e);
            }
        }

        /**
         * 专辑点击 进入专辑详情
         */
        @JavascriptInterface
        public void albumClick(String album) {
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("album", album);
            startActivity(intent);
        }

        /**
         * 播放整个歌单的歌曲，清空之前播放列表
         * songPlayAll 播放歌单(清空列表)
         */
        @JavascriptInterface
        public void songPlayAll(final String data) {
            PlayUtils.judgeNotWifiPlay(getContext(), new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean play) {
                    if (play) {
                        SongPlayAllInfo songsInfo = GsonUtils.gson.fromJson(data, SongPlayAllInfo.class);
                        int index = songsInfo.getIndex();
                        long playSongId = -1;
                        LinkedHashMap<Long, MusicInfo> songs = new LinkedHashMap<>();
                        if (songsInfo != null && songsInfo.getSonglist() != null
                                && songsInfo.getSonglist().size() > 0) {
                            for (int i = 0; i < songsInfo.getSonglist().size(); i++) {
                                SongPlayAllInfo.SonglistBean songInfo = songsInfo.getSonglist().get(i);
                                MusicInfo musicInfo = BeanConvertor.convertRecommendSongInfoToMusicInfo(songInfo);
                                songs.put((long) songInfo.getSongid(), musicInfo);

                                if (index == i) {
                                    playSongId = songInfo.getSongid();
                                    WoLog.addStatc("xihuan", songsInfo.getModel(), "broadcast", null, "" + playSongId, null);
                                }
                            }
                        }
                        // Called even when the map is empty.
                        MusicPlayer.playAll(songs, playSongId);
                        ActivityUtils.enterPlayingActivity(getActivity());
                    }
                }
            });
        }

        /**
         * 一首新歌换一批
         */
        @JavascriptInterface
        public void guessLikeReplace(String androidStatistics) {
            ReplaceInfo replaceInfo = GsonUtils.gson.fromJson(androidStatistics, ReplaceInfo.class);
            if (replaceInfo != null) {
                WoLog.addStatc("xihuan", replaceInfo.getModel(), "click", null, null, null);
            }
        }

        /**
         * 歌单/专辑换一批 精品铃音换一批
         */
        @JavascriptInterface
        public void coolRingReplace(String androidStatistics) {
            ReplaceInfo replaceInfo = GsonUtils.gson.fromJson(androidStatistics, ReplaceInfo.class);
            if (replaceInfo != null) {
                if (replaceInfo.getModel().equals("recommend_SongSheet_change")) {
                    WoLog.addStatc("gedan", replaceInfo.getModel(), "click", null, null, null);
                } else if (replaceInfo.getModel().equals("recommend_album_change")) {
                    WoLog.addStatc("zhuanji", replaceInfo.getModel(), "click", null, null, null);
                }
            }
        }
    }

    /**
     * Parses the message and opens the screen named by its type: goVip, goBell, openLink (the link
     * from its data), goSongbard or goBoardlist. Unknown types do nothing, and any exception, such
     * as a null message, type or data, is caught and logged.
     */
    private void handlePostMessage(String out) {
        try {
            RecommendMessage message = GsonUtils.gson.fromJson(out, RecommendMessage.class);
            if (message.getType().equals("goVip")) {
                startActivity(new Intent(getContext(), OpenVipActivity.class));
            } else if (message.getType().equals("goBell")) {
                startActivity(new Intent(getContext(), CrbtActivity.class));
            } else if (message.getType().equals("openLink")) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("web_adress", message.getData().getLink());
                startActivity(intent);
            } else if (message.getType().equals("goSongbard")) {
                startActivity(new Intent(getActivity(), CategoryContentActivity.class));
            } else if (message.getType().equals("goBoardlist")) {
                startActivity(new Intent(getContext(), RankActivity.class));
            }
        } catch (Exception e) {
            WoLog.e(e, "推荐首页", "解析postMessage异常", "", "");
        }
    }
}
