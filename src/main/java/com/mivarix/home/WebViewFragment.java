/*
 * Hosts a WebView that opens the URL passed in the host activity's intent extra "web_adress" and
 * lets the page drive native features through a JavaScript bridge named "woBrowser". Each bridge
 * method first checks the host of pageUrl against the start address's host or the payment host,
 * then plays songs, opens app screens or shows a share popup. The WebViewClient and
 * WebChromeClient keep pageUrl, the title, the icon, the progress bar and currentIndex up to date
 * as pages load. After every finished page and on each resume, the stored user's data is pushed
 * into the page through javascript:loadVip. initView must run first, because it sets address, the
 * dialog handler, the clients and the bridge that everything else relies on.
 */
package com.mivarix.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rendarix.library.NetUtils;
import com.elvishew.xlog.XLog;
import com.mivarix.album.AlbumActivity;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.bean.WbData;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.DialogHelper;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.utils.ProgressDialogHandler;
import com.mivarix.common.utils.ShareUtils;
import com.mivarix.common.view.BottomPopupWindow;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import android.changker.com.commoncomponent.bean.CheckVipResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.login.LoginActivity;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class WebViewFragment extends BaseFragment {

    /**
     * The tip text and refresh row form the offline panel: initView shows the row when there is no
     * network, and a refresh click hides it again once a reload starts.
     */
    @BindView(R.id.woplayer_net_connect_tip_tv)
    TextView recommendNetConnectTipTv;
    @BindView(R.id.woplayer_net_refresh_tv)
    TextView recommendRefreshTv;
    @BindView(R.id.woplayer_net_refresh_rl)
    RelativeLayout recommendNetRefreshRl;
    /**
     * Driven by webChromeClient.onProgressChanged: it is hidden at 100 percent and shown again
     * when a new load reports less.
     */
    @BindView(R.id.music_wb_progressbar)
    ProgressBar progressBar;
    /**
     * The share button in the toolbar. A click opens the web share popup for the current URL, and
     * the page can hide or show it through the bridge calls noShare and hasShare.
     */
    @BindView(R.id.iv_woplayer_share_web)
    ImageView ivPull;
    @BindView(R.id.toolbar_base)
    Toolbar toolbar;
    /**
     * Receives each page title from onReceivedTitle, so the toolbar follows the page rather than a
     * fixed label.
     */
    @BindView(R.id.tv_base_title)
    TextView songMenuTitleTv;
    @BindView(R.id.iv_songmenu_right_icon)
    ImageView rightIcon;
    @BindView(R.id.webview)
    WebView webView;

    private Handler mHandler = new Handler();
    /**
     * Created in initView. Until then, showProgressDialog and dismissProgressDialog do nothing
     * because of their null checks.
     */
    ProgressDialogHandler mProgressDialogHandler;


    /**
     * The share popup built most recently. Each show method replaces it, and the back-key handler,
     * the button handlers and shareSong dismiss it only when it is non-null and showing.
     */
    private BottomPopupWindow shareMenuPopupWindow;
    /**
     * The start URL read from the intent. Its host is the home host accepted by isTrustedPage, the
     * refresh button reloads it, and shareTopic shares it rather than the current page.
     */
    private String address;
    /**
     * Title and favicon reported by the chrome client for the current page. Both stay null until
     * the page supplies them, and the share popups pass them on as they are.
     */
    private String webTitle;
    private Bitmap webIcon;
    /**
     * Starts at -1 and rises by one in each onPageFinished, so it reaches 0 after the first page
     * finishes; clickBack lowers it again.
     */
    private int currentIndex=-1;//记录当前页面的索引
    /**
     * The throwaway WebView handed back for each window the page opens. Its client forwards the
     * requested URL to the main webView.
     */
    public WebView newWebView = null;
    /**
     * Written on the UI thread by onPageStarted and by the URL overrides, and read on the bridge
     * thread by every JSInterface method. volatile makes each bridge check see the latest written
     * value.
     */
    private volatile String pageUrl;


    /**
     * Takes no arguments, because the fragment reads its URL from the host activity's intent in
     * initView.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Sends a message to the dialog handler instead of showing a dialog directly, so the request
     * goes through that handler's own thread and message queue.
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Compares hosts only, case-insensitively; scheme, port and path are ignored. A URL on the
     * start address's host with different letter case and any path passes. A URL without a host,
     * such as a javascript: URI, or a null URL, never passes. If address is null the home host is
     * null, so only the payment host matches.
     */
    private boolean isTrustedPage(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        String home = address == null ? null : Uri.parse(address).getHost();
        return host != null && (host.equalsIgnoreCase(home) || host.equalsIgnoreCase("pay.music-portal.example"));
    }

    /**
     * Sends the stored user data again on every resume, so the page sees login or VIP changes made
     * while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserJson();
    }

    /**
     * Makes the fragment's root view take key events. Back on key-up closes an open share popup
     * first, and otherwise steps back in the WebView history when there is any. Every other key
     * event, including the back key-down, finishes the activity and is consumed.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()){
                        shareMenuPopupWindow.dismiss();
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                }else{
                    getActivity().finish();
                    return true;
                }
                // Returns false after handling back key-up, so the event still continues to other
                // listeners.
                return false;
            }
        });
    }
    /**
     * Always returns true. A back key with history goes back and lowers currentIndex twice;
     * otherwise it lowers it once. For example, 3 becomes 1 when going back, and 0 becomes -1 when
     * there is nothing to go back to.
     */
    public boolean clickBack(int keycode,KeyEvent event) {
        if(keycode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
            webView.goBack();
            currentIndex--;
        }

        currentIndex--;

        return true;

    }
    /**
     * Exposes the counter kept by onPageFinished and clickBack, so the host can see how far the
     * page count has moved.
     */
    public int getCurrentIndex(){
        return currentIndex;
    }
    public boolean canGoback() {

        return webView.canGoBack();
    }
    /**
     * Goes back one step. If the page it lands on still contains one of the two payment URL
     * prefixes, it reloads the first history entry instead, so back leaves the payment pages
     * altogether. It then clears the history 1000 ms later.
     */
    public void goBack() {

        XLog.d("webViewUrl"+webView.getUrl());
        webView.goBack();
        if (webView.getUrl().contains("https://wx.tenpay.com")||webView.getUrl().contains("https://pay.music-portal.example")){
            WebBackForwardList list = webView.copyBackForwardList();
            webView.loadUrl(list.getItemAtIndex(0).getUrl());
            // The delay lets the reload of the first entry get under way before the history is
            // cleared, so the cleared history is left holding the page being returned to.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();

                }
            }, 1000);

        }

        XLog.d("webViewUrl"+webView.getUrl());
    }
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_webview;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void initView(Bundle savedInstanceState) {
        // pageUrl is seeded with the start URL so the bridge checks have a value before the first
        // onPageStarted fires.
        address = getActivity().getIntent().getStringExtra("web_adress");
        pageUrl = address;
        // The cancel listener is empty, so cancelling the progress dialog has no other effect
        // here.
        mProgressDialogHandler = new ProgressDialogHandler(getActivity(), new ProgressDialogHandler.ProgressCancelListener() {
            @Override
            public void onCancelProgress() {
            }
        }, true);

        //支持javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage plus multiple-window support with automatic window opening means window.open
        // in the page reaches webChromeClient.onCreateWindow instead of being ignored.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);//多窗口

        //不阻止加载网络图片
        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setSupportZoom(true);
        // Zoom, plugins, wide viewport and file access are all set once here, before the first
        // load, and are not changed later.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //支持屏幕缩放
        webView.getSettings().setUseWideViewPort(true);
        // 允许访问文件
        webView.getSettings().setAllowFileAccess(true);

        // Mixed-content mode exists only from API 21. In compatibility mode, an https page may
        // still load some http subresources.
        if (Build.VERSION.SDK_INT >= 21) {  //重点是在这里设置支持混合内容
            //https页面中允许加载http内容，主要针对5.0以上
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposed to every page this WebView loads, whatever its origin. That is why each
        // JSInterface method repeats the isTrustedPage check itself.
        webView.addJavascriptInterface(new JSInterface(getActivity()), "woBrowser");
        //根据网络状态设置缓存的使用策略
        if (NetUtils.isConnected(getActivity())){   //判断网络
            //网络可用，使用默认缓存策略
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else {
            //网络不可用，优先使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.getSettings().setAppCacheEnabled(true);

        // Both clients are installed before loadUrl, so even the first navigation goes through the
        // URL override, the page callbacks and the progress updates.
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(webChromeClient);
        //请求网址
        if (!TextUtils.isEmpty(address)) {
            // Payment-host URLs get a Referer header. The same rule is repeated in both
            // shouldOverrideUrlLoading methods, so a change here must be made in all three places.
            if (address.contains("pay.music-portal.example")){
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer","http://pay.music-portal.example");
                webView.loadUrl(address,extraHeaders);
            }else{
                webView.loadUrl(address);
            }

        }
        /**
         * 分享按钮监听
         */
        ivPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareWebMenuPopWindow(webTitle, "沃音乐 让你的心情多一种表达", webIcon, webView.getUrl());
            }
        });
        /*
         * 无网络时直接显示刷新按钮
         */
        if (!NetWorkUtil.isNetConnected(getActivity())) {
            // Only shows the refresh row. The load above has already been attempted regardless of
            // connectivity.
            recommendNetRefreshRl.setVisibility(View.VISIBLE);
        }
        // Refresh reloads the start address, not the current page, and without the payment Referer
        // header. It only hides the row when a connection exists.
        recommendRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    recommendNetRefreshRl.setVisibility(View.GONE);
                    webView.loadUrl(address);
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Turns on hardware acceleration for the whole host window after the WebView has been set
        // up.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * 给网页传用户信息的json
     */
    private void setUserJson() {

        // The page receives user data only when a user is stored and the URL currently shown
        // passes isTrustedPage. In every other case loadVip is called with no argument. Before the
        // first load, getUrl can be null, which fails the check.
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (null != userInfo && isTrustedPage(webView.getUrl())) {
           // Only six of UserData's fields are filled: listennumber, hasCancelVip and
           // hasCancelRing stay null. missdn takes the value of getMsisdn.
           UserData data = new UserData();

            data.vipstatus = userInfo.getVipstatus();
            data.ringstatus = userInfo.getRingstatus();
            data.nickname = userInfo.getNickname();
            data.headpicurl = userInfo.getHeadpicurl();
            data.missdn = userInfo.getMsisdn();
            data.userid = userInfo.getUserid();

            String userInfoJson = GsonUtils.gson.toJson(data);
             // The Gson output is placed straight into the javascript: URL as an object literal,
             // so loadVip receives an object, not a string.
             webView.loadUrl("javascript:loadVip(" + userInfoJson + ")");

        }else{
            webView.loadUrl("javascript:loadVip()");

        }
    }

    /**
     * Expects a JSON object with a string "type". A missing field or malformed JSON throws
     * JSONException, which postMessage catches and prints. Only "navigateBack" is handled; any
     * other type does nothing.
     */
    private void handlePostMessage(String detailObj) throws JSONException {
        JSONObject jsObj = new JSONObject(detailObj);
        if("navigateBack".equals(jsObj.getString("type"))){
            final UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            // With no stored user, navigateBack does nothing at all: no VIP check runs and the
            // activity stays open.
            if(null!=userInfo){
                UserHelper.getInstance(getActivity()).checkVip(userInfo.msisdn, userInfo.userid)//检查vip
                        .subscribe(new Subscriber<CheckVipResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(CheckVipResult checkVipResult) {
                                if(null!=checkVipResult){
                                    // The stored status is only ever raised to "1" here. A result
                                    // of any other status leaves the stored user unchanged.
                                    if(checkVipResult.getVipstatus().equals("1")){
                                        userInfo.setVipstatus("1");
                                        MainApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
                                    }
                                }
                            }
                        });

                // finish is called right after subscribing, without waiting for the VIP check. The
                // stored status is updated later, whenever onNext arrives.
                getActivity().finish();
            }
        }



    }

    /**
     * 播放多首歌
     *
     * @param songs
     */
    private void playSongs(final ArrayList<Long> songs) {

        // Fetches play resources for all ids in one batch. mInfos belongs to the callback object,
        // so entries added in onStart stay when onNext adds more.
        SongDataSource.getInstance().getPlaySongResBatch(songs, new ICallBack<Map<Long, List<SongRes>>>() {

            // A LinkedHashMap keeps ids in the order they arrive. The songs list passed to playAll
            // gives the intended playback order, and playback starts at index 0.
            LinkedHashMap<Long, MusicInfo> mInfos = new LinkedHashMap<>();

            @Override
            public void onStart(Map<Long, List<SongRes>> stringLongMap) {
                // The loading indicator is turned on here on every call, but it is turned off in
                // onStart only when the map is non-null. Otherwise onCompleted or onError must
                // turn it off.
                DialogHelper.getInstance().showLoadingProgress(getContext(), true);
                if (stringLongMap != null) {
                    for (Map.Entry<Long, List<SongRes>> map : stringLongMap.entrySet()) {
                        Long id = map.getKey();
                        List<SongRes> songRes = map.getValue();
                        // onStart skips ids whose resource list is null or empty, while onNext
                        // below converts every entry without that check.
                        if (songRes != null && songRes.size() > 0) {
                            MusicInfo info = BeanConvertor.convertSongResToMusicInfo(songRes);
                            mInfos.put(id, info);
                        }
                    }
                    MusicPlayer.playAll(mInfos, songs, 0, false);
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                    ActivityUtils.enterPlayingActivity(getActivity(), true);
                }
            }

            @Override
            public void onNext(Map<Long, List<SongRes>> stringLongMap) {
                if (stringLongMap != null) {
                    for (Map.Entry<Long, List<SongRes>> map : stringLongMap.entrySet()) {
                        Long id = map.getKey();
                        List<SongRes> songRes = map.getValue();
                        MusicInfo info = BeanConvertor.convertSongResToMusicInfo(songRes);
                        mInfos.put(id, info);
                    }
                    // Playback and the jump to the playing screen run again for each non-null
                    // onNext map, so a start followed by a next result calls playAll twice.
                    MusicPlayer.playAll(mInfos, songs, 0, false);
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                    ActivityUtils.enterPlayingActivity(getActivity(), true);
                }
            }

            @Override
            public void onCompleted() {
                DialogHelper.getInstance().showLoadingProgress(getContext(), false);
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                // A failed fetch only shows a toast. Nothing is queued and the page is not told.
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }, false, true);
    }

    /**
     * 单首播放
     *
     * @param songPlay
     */
    private void playSongWithWifiNoVip(String songPlay) {
        // Long.parseLong runs before the try block. An id that is missing or not numeric throws
        // out of this method to the bridge call rather than being logged below.
        WbData wbData = GsonUtils.gson.fromJson(songPlay, WbData.class);
        final long songId = Long.parseLong(wbData.getId());

        try {
            // The try only catches exceptions thrown while the request is being set up. Failures
            // reported later arrive in onError.
            SongDataSource.getInstance().withContext(getActivity()).getPlaySongRes(songId, new ICallBack<List<SongRes>>() {

                @Override
                public void onStart(List<SongRes> songRes) {
                    DialogHelper.getInstance().showLoadingProgress(getContext(), true);
                    if (songRes != null && songRes.size() > 0) {
                        MusicInfo info = BeanConvertor.convertSongResToMusicInfo(songRes);
                        // The song is appended to the queue rather than replacing it, and then the
                        // playing screen opens.
                        MusicPlayer.addToQueue(info);
                        DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                        ActivityUtils.enterPlayingActivity(getActivity(), true);
                    }
                }

                @Override
                public void onNext(List<SongRes> songRes) {
                    if (songRes != null && songRes.size() > 0) {
                        MusicInfo info = BeanConvertor.convertSongResToMusicInfo(songRes);
                        MusicPlayer.addToQueue(info);
                        DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                        ActivityUtils.enterPlayingActivity(getActivity(), true);
                    }
                }

                @Override
                public void onCompleted() {
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                }

                @Override
                public void onError(Throwable e) {
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                    WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + songId + "资源错误 = " + e);
                }
            } ,false, false);
        } catch (Exception e) {
            WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误：" + songId + " e = " + e);
            DialogHelper.getInstance().showLoadingProgress(getContext(), false);
        }
    }

    /**
     * Builds a fresh popup for sharing one song and dims the host window to 0.7 alpha; the dismiss
     * listener restores it to 1. Each button maps to a type code for shareSong: 0 to 3 select a
     * share target, 4 copies a link and 5 opens it in a browser.
     */
    private void showShareSongMenuPopWindow(final String songname, final String singername, final String songid) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);

        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qq_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickChecker filters out repeated clicks on the same view id. Only the buttons
                // that pass it log a share statistic with the song id.
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_Qqhaoyou", "share", null, songid, null);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    shareSong(songname, singername, songid, 1);
                }
            }
        });

        // Copy and browser buttons skip both the repeat-click filter and the statistic, and go
        // straight to shareSong.
        shareMenuPopupWindow.getContentView().findViewById(R.id.copy_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 4);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatfriends_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_weixinhaoyou", "share", null, songid, null);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    shareSong(songname, singername, songid, 2);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatmoments_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_pengyouquan", "share", null, songid, null);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    shareSong(songname, singername, songid, 3);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_sinaweibo_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_xinlangweibo", "share", null, songid, null);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    shareSong(songname, singername, songid, 0);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechat_by_browse_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 5);
            }
        });

        // This button also uses type code 1, so it takes the same shareSong branch as the first
        // button.
        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qqzone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_Qqkongjian", "share", null, songid, null);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    shareSong(songname, singername, songid, 1);
                }
            }
        });
        // Shown at the bottom centre, anchored to the WebView's window.
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /***
     * 分享html本地网址
     *
     * @param title 标题
     * @param desc  描述
     * @param img   图片链接
     * @param url   网址
     */
    private void showShareWebMenuPopWindow(final String title, final String desc, final String img, final String url) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);

        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qq_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_Qqhaoyou", "share", null, null, title);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    ShareUtils.shareWebMsgQQ(getActivity(), title, desc, img, url);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.copy_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                // Copies the page URL itself, not a generated share link.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatfriends_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_weixinhaoyou", "share", null, null, title);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    ShareUtils.shareWebWechatSession(getActivity(), title, desc, img, url);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatmoments_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_pengyouquan", "share", null, null, title);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    ShareUtils.shareWebWechatTimeline(getActivity(), title, desc, img, url);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_sinaweibo_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_xinlangweibo", "share", null, null, title);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    ShareUtils.shareWebMsgWeibo(getActivity(), title, desc, img, url);
                }
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechat_by_browse_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                // Hands the URL to whichever activity handles ACTION_VIEW for it. No check is made
                // that one exists.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qqzone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickChecker.checkClick(v.getId())) {
                    WoLog.addStatc("share", "share_Qqkongjian", "share", null, null, title);
                    if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    }
                    ShareUtils.shareWebMsgQQ(getActivity(), title, desc, img, url);
                }
            }
        });
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /***
     * 分享html本地网址
     *
     * @param title 标题
     * @param desc  描述
     * @param img   图片
     * @param url   网址
     */
    private void showShareWebMenuPopWindow(final String title, final String desc, final Bitmap img, final String url) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);

        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qq_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgQQ(getActivity(), title, desc, img, url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.copy_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatfriends_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatSession(getActivity(), title, desc, img, url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechatmoments_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatTimeline(getActivity(), title, desc, img, url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_sinaweibo_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgWeibo(getActivity(), title, desc, img, url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_wechat_by_browse_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.share_qqzone_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgQQ(getActivity(), title, desc, img, url);
            }
        });
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches share content for the song, using an empty user id when no user is stored. The
     * progress dialog opens before the request and closes on completion or error.
     */
    private void shareSong(final String songname, final String singername, final String songid, final int type) {
        String userId = "";
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }
        showProgressDialog();
        UserHelper.getInstance(getActivity()).getShareMsg(userId, songid, "1001")
                .subscribe(new Subscriber<ShareMsgResult>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(getActivity(), "抱歉，网络异常，分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ShareMsgResult shareMsgResult) {
                        // type picks the target: 0 to 3 go to ShareUtils targets; 4 copies, and 5
                        // opens, a link built from a fixed prefix plus the song id. Any other
                        // value only dismisses the popup.
                        if (null != shareMsgResult) {
                            if (type == 0) {
                                ShareUtils.shareSongResToWeibo(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 1) {
                                ShareUtils.shareSongResToQQ(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 2) {
                                ShareUtils.shareSongResToWechatSession(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 3) {
                                ShareUtils.shareSongResToWechatTimeline(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 4) {
                                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText("http://box.music-portal.example/Club/portal/share/share2.jsp?copyid=" + songid);
                                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
                            } else if (type == 5) {
                                Uri uri = Uri.parse("http://box.music-portal.example/Club/portal/share/share2.jsp?copyid=" + songid);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            }
                            // The popup is usually dismissed already by the button that started
                            // the share. This covers the case where it is still showing when the
                            // result arrives.
                            if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                                shareMenuPopupWindow.dismiss();
                            }
                        } else {
                            // A null result gets the same failure toast as a network error.
                            Toast.makeText(getActivity(), "抱歉，网络异常，分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Methods the page calls as woBrowser.name(data). Each one checks pageUrl with isTrustedPage
     * and returns early if it fails. Calls arrive on the WebView bridge thread, so the methods
     * that touch views or popups post to mHandler.
     */
    public class JSInterface {
        /**
         * The activity passed in from initView. goToLogin casts it to Activity, and orderCrbt
         * starts its activity through it.
         */
        Context mContext;

        JSInterface(Context c) {
            mContext = c;
        }

        @Override
        @JavascriptInterface
        public String toString() {
            return "woBrowser";
        }


        /**
         * 单曲点播
         *
         * @param data
         */
        @JavascriptInterface
        public void playSingles(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            // data is a JSON object whose id must be a numeric string; see playSongWithWifiNoVip.
            playSongWithWifiNoVip(data);
        }

        /**
         * 播放全部
         *
         * @param data
         */
        @JavascriptInterface
        public void playAll(String data) {
            // data must be a JSON array of objects, each with a numeric "id", for example an array
            // of two objects with ids 7 and 9 plays the list 7, 9. Any malformed entry aborts the
            // whole call with only a printed stack trace, and an empty array passes an empty list
            // to playSongs.
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(data);
                ArrayList<Long> songs = new ArrayList<Long>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    songs.add(object.getLong("id"));
                }
                playSongs(songs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 开通彩铃
         *
         * @param data
         */
        @JavascriptInterface
        public void orderCrbt(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            // The id is passed on as given. This method starts the activity through mContext,
            // while the others use the fragment's startActivity.
            WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            Intent intent = new Intent(mContext, OrderCrbtActivity.class);
            intent.putExtra("songid", wbData.getId());
            mContext.startActivity(intent);
        }

        /**
         * 跳转开通VIP页面
         *
         * @param data
         */
        @JavascriptInterface
        public void orderVIP(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            startActivity(new Intent(getActivity(), OpenVipActivity.class));
        }

        /**
         * 跳转歌单页面
         *
         * @param data
         */
        @JavascriptInterface
        public void openSongboard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            Bundle menuBanner = new Bundle();
            // Appending "" turns a missing id into the text "null" rather than failing here.
            menuBanner.putString("menuId", wbData.getId() + "");
            menuBanner.putString("coverImg", wbData.getImg());
            menuBanner.putString("title", wbData.getTitle());
            Intent intent = new Intent(getActivity(), SongMenuDetailActivity.class);
            intent.putExtra("menuBanner", menuBanner);
            startActivity(intent);
        }

        /**
         * 跳转榜单页面
         *
         * @param data
         */
        @JavascriptInterface
        public void openBoard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            // Posted to the handler so that gotoBoard runs on the handler's looper instead of the
            // bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    gotoBoard(wbData.getId());
                }
            });
        }

        /**
         * 跳转专辑页面
         *
         * @param data
         */
        @JavascriptInterface
        public void openAlbum(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }

            // Same bundle shape as openSongboard, under the key albumBanner instead of menuBanner.
            WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            Bundle albumBanner = new Bundle();
            albumBanner.putString("albumId", wbData.getId() + "");
            albumBanner.putString("coverImg", wbData.getImg());
            albumBanner.putString("title", wbData.getTitle());
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("albumBanner", albumBanner);
            startActivity(intent);
        }

        /**
         * 歌曲分享弹出框
         *
         * @param data
         */
        @JavascriptInterface
        public void shareSingles(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }

            final WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The popup must be built on the handler's thread, so only the parsed data is
                    // captured here.
                    showShareSongMenuPopWindow(wbData.getSongname(), wbData.getSinger(), wbData.getId() + "");
                }
            });
        }

        /**
         * 歌单分享弹出框
         *
         * @param data
         */
        @JavascriptInterface
        public void shareSongboard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData wbData = GsonUtils.gson.fromJson(data, WbData.class);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Shares a link built from a fixed prefix plus the song list id, and uses the
                    // string-image overload because the image arrives as a URL.
                    showShareWebMenuPopWindow(wbData.getTitle(), wbData.getDescription(),
                            wbData.getImg(), "http://box.music-portal.example/Club/portal/share/gedan.jsp?id=" + wbData.getId());
                }
            });
        }

        /**
         * 去登录
         *
         * @param data
         */
        @JavascriptInterface
        public void goToLogin(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, Object> bundles = new HashMap<>();
                    bundles.put("showToast", true);
                    // Passes the showToast flag to the login screen through ActivityUtils, using
                    // the activity held by the bridge.
                    ActivityUtils.enterActivity((Activity) mContext, LoginActivity.class, bundles);
                }
            });

        }

        /**
         * 主题分享
         *
         * @param data
         */
        @JavascriptInterface
        public void shareTopic(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Shares the start address with the latest title and icon, even if the user
                    // has navigated to another page since.
                    showShareWebMenuPopWindow(webTitle, "沃音乐 让你的心情多一种表达", webIcon, address);
                }
            });
        }

        /**
         * 无分享隐藏按钮
         *
         * @param data
         */
        @JavascriptInterface
        public void noShare(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility changes must happen on the UI thread, hence the post. The button
                    // stays as set until the page calls the other method.
                    ivPull.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 有分享显示按钮
         *
         * @param data
         */
        @JavascriptInterface
        public void hasShare(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ivPull.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 处理网页发来的消息
         *
         * @param detailObj
         */
        @JavascriptInterface
        public void postMessage(String detailObj) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            try {
                // Parsing errors from handlePostMessage are caught here and printed, so a bad
                // message never reaches the WebView.
                handlePostMessage(detailObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        // The page's window.open gets a blank WebView, whose only job is to catch the first URL
        // the new window requests. That URL is loaded in the main webView instead, and returning
        // true stops newWebView from loading it itself. So opened windows replace the current
        // page.
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The URL is recorded before it is loaded, so bridge checks already see the
                    // new page.
                    pageUrl = url;
                    if(url.contains("pay.music-portal.example")) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://pay.music-portal.example");
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url);
                    }
                     return true;
                }
            });

            // Handing newWebView back through the transport and sending the message completes the
            // window request. Returning true tells WebView that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Stored for the share popups as well as shown in the toolbar.
            webTitle = title;
            songMenuTitleTv.setText(webTitle);
            super.onReceivedTitle(view, title);

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The animated setProgress overload exists only from API 24; older versions jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(newProgress, true);
            } else {
                progressBar.setProgress(newProgress);
            }

            // At 100 the bar fades out and is hidden. Any lower value makes it visible again, so a
            // new load brings it back.
            if (newProgress == 100) {
                progressBar.startAnimation(AnimationUtils.loadAnimation(MainApplication.getContext(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // Kept for the share popups. It stays null until the page supplies an icon.
            webIcon = icon;
            super.onReceivedIcon(view, icon);
        }
    };

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any URL starting with "http" is loaded by this WebView itself, with the payment
            // Referer rule. Any other scheme goes to an external app through ACTION_VIEW when one
            // resolves, otherwise to a toast. Every path returns true, so navigation only happens
            // through the explicit loadUrl.
            if (url.startsWith("http")) {
                pageUrl = url;
                if (url.contains("pay.music-portal.example")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://pay.music-portal.example");
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Asks the package manager whether any activity can handle the URI before
                    // starting it; a URI with no handler gets a toast instead. Any exception from
                    // parsing or starting is swallowed.
                    List<ResolveInfo> resolves = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                    boolean flag = !resolves.isEmpty();
                    if (flag) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "您暂未安装该应用", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }


            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at each load start, including loads that never passed through
            // shouldOverrideUrlLoading, so the bridge checks follow the page actually loading.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            // Counts every finished load, then pushes user data, so each finished page gets
            // loadVip with or without an argument.
            currentIndex++;
            super.onPageFinished(view, url);
            setUserJson();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels that load; no page with an SSL error is shown.
            handler.cancel();
        }
    };

    /**
     * Serialized by Gson in setUserJson. The field names become the JSON keys that loadVip
     * receives, so renaming a field changes what the page sees.
     */
    private class UserData {
        public String userid;
        public String headpicurl;
        public String ringstatus;
        public String missdn;
        public String nickname;
        public String vipstatus;
        public String listennumber;
        public String hasCancelVip;
        public String hasCancelRing;
    }



}
