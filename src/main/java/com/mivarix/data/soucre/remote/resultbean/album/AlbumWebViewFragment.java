/*
 * Shows a web page inside the album screen and lets the page call native features through a
 * JavaScript bridge. initView reads the start address from the activity intent, sets up the
 * WebView, and installs webViewClient, webChromeClient and the JSInterface bridge. Page callbacks
 * then keep pageUrl, webTitle, webIcon and currentIndex up to date. Each bridge method first
 * checks pageUrl with isTrustedPage, then parses its JSON argument to play songs, open native
 * screens or show a bottom share menu. Share menus are stored in shareMenuPopupWindow so that back
 * handling can close them, and song sharing fetches share data through shareSong before handing
 * off to ShareUtils.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

import android.annotation.SuppressLint;
import android.changker.com.commoncomponent.base.BaseApplication;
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
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The BindView fields are filled by ButterKnife binding against the fragment_webview layout.
 * initView, the clients and the bridge all read these fields, so none of them may run before
 * binding.
 */
public class AlbumWebViewFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.recommend_net_connect_tip_tv)
    TextView recommendNetConnectTipTv;
    @BindView(R.id.recommend_refresh_tv)
    TextView recommendRefreshTv;
    @BindView(R.id.recommend_net_refresh_rl)
    RelativeLayout recommendNetRefreshRl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.songmenu_title_tv)
    TextView songMenuTitleTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rightIcon)
    ImageView rightIcon;
    /**
     * This Handler is bound to the looper of the thread that constructs the fragment. Bridge
     * methods post view work to it because WebView calls JavascriptInterface methods on a
     * background thread, not on the UI thread.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.iv_pull)
    ImageView ivPull;  //弹出底部分享菜单
    ProgressDialogHandler mProgressDialogHandler;

    /**
     * Starts at -1 and goes up by one in each onPageFinished, so it reads 0 after the first page
     * finishes. clickBack lowers it, and callers read it through getCurrentIndex.
     */
    private int currentIndex = -1;
    private BottomPopupWindow shareMenuPopupWindow;
    /**
     * The start address from the intent. It is loaded at init, reloaded by the refresh button and
     * shared by shareTopic. Its host is the reference host for isTrustedPage.
     */
    private String address;
    /**
     * Set by onReceivedTitle and stays null until the page reports a title. It is passed unchanged
     * to the share menu as the share title.
     */
    private String webTitle;
    /**
     * Set by onReceivedIcon and null until the page reports a favicon. The ivPull button and
     * shareTopic pass it to the Bitmap share-menu overload.
     */
    private Bitmap webIcon;
    /**
     * Written on the UI thread by onPageStarted and read on the bridge thread by every JSInterface
     * method. It is volatile so the bridge sees the latest page start.
     */
    private volatile String pageUrl;
    public static AlbumWebViewFragment newInstance() {
        return new AlbumWebViewFragment();
    }

    /**
     * 显示旋转框 网络请求时需要显示此旋转框，一般在请求前显示，所以此方法在主线程中调用
     */
    private void showProgressDialog() {
        // mProgressDialogHandler is only created in initView, so before that this call does
        // nothing. obtainMessage plus sendToTarget queues the request, so the spinner appears when
        // the handler processes it, not during this call.
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 将旋转框dismiss 一般在网络请求返回数据后dismiss，所以此方法在主线程中调用
     */
    private void dismissProgressDialog() {
        // Queues the dismiss message behind any pending show message on the same handler, so a
        // show followed by a dismiss ends with the spinner hidden.
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Returns true only when the url's host equals, ignoring case, either the host of address or
     * one fixed payment host. A null url or a url with no host gives false. If address is null,
     * home is null and equalsIgnoreCase(null) is false, so only the payment host can pass. A host
     * that differs from address's host only in letter case passes.
     */
    private boolean isTrustedPage(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        String home = address == null ? null : Uri.parse(address).getHost();
        return host != null && (host.equalsIgnoreCase(home) || host.equalsIgnoreCase("pay.music-portal.example"));
    }

    /**
     * 给予界面焦点，捕捉用户返回点击事件
     */
    private void getFocus() {
        // Making the root view focusable in touch mode and giving it focus is what lets the key
        // listener below receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On release of the back key, an open share popup is closed first; otherwise the
                // WebView steps back in its history if it can. Returning false leaves the event
                // unconsumed.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    //PopWind显示时第一点击返回使其popwind隐藏
                    if (shareMenuPopupWindow != null && shareMenuPopupWindow.isShowing()) {
                        shareMenuPopupWindow.dismiss();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    return false;
                } else {
                    // Every event that is not a back-key release takes this branch, including the
                    // back key's own press, so the host activity is finished and the event is
                    // consumed.
                    getActivity().finish();
                }

                return true;
            }
        });
    }

    /**
     * 界面后退，后退指令由Activity传入
     *
     * @param keycode
     * @param event
     * @return
     */
    public boolean clickBack(int keycode, KeyEvent event) {
        // KEYCODE_BACK is read through the event instance and is the same static constant. When
        // history exists the page goes back and currentIndex drops once here and once more below.
        // Example: 2 with history becomes 0, and 2 without history becomes 1. The method always
        // returns true.
        if (keycode == event.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                currentIndex--;
            }
        }
        currentIndex--;
        return true;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Lets the host activity ask about WebView history before deciding whether to go back in the
     * page or close the screen.
     */
    public boolean canGoback() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    @Override
    protected int getContentViewId() {

        // The layout must contain every view id bound above, or binding cannot fill those fields.
        return R.layout.fragment_webview;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected void initView(Bundle savedInstanceState) {
        // The extra key is spelled "web_adress" and must match the sender. A missing extra leaves
        // address null, so nothing loads at startup and isTrustedPage accepts only the payment
        // host.
        address = getActivity().getIntent().getStringExtra("web_adress");
        // The cancel listener is empty, so cancelling the spinner only hides it; the share request
        // in shareSong keeps running.
        mProgressDialogHandler = new ProgressDialogHandler(getActivity(), new ProgressDialogHandler.ProgressCancelListener() {
            @Override
            public void onCancelProgress() {

            }
        }, true);
        // JavaScript and DOM storage are needed for bridge pages. Without JavaScript the woBrowser
        // calls could never happen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 有时需要使用JS打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows supported, window.open and target-blank links reach onCreateWindow
        // below instead of replacing the page directly.
        webView.getSettings().setSupportMultipleWindows(true);

        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version guard. Older versions
            // keep their default behaviour.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes JSInterface to page scripts as the global woBrowser, so a page calls for example
        // woBrowser.playAll(jsonText). Each exposed method does its own isTrustedPage check on
        // pageUrl.
        webView.addJavascriptInterface(new JSInterface(getActivity()), "woBrowser");
        // The cache mode is chosen once, at init. If connectivity changes later the mode is not
        // switched, so a screen opened offline keeps preferring cache.
        if (NetUtils.isConnected(getActivity())) {
            //根据cache-control获取数据。
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // An empty or null address skips the load and leaves the WebView blank. The refresh button
        // can still call loadUrl with that address.
        if (!TextUtils.isEmpty(address)) {
            webView.loadUrl(address);
        }
        // Shares the current page (webView.getUrl) with the title and favicon reported so far,
        // through the Bitmap overload. shareTopic instead shares the start address.
        ivPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareWebMenuPopWindow(webTitle, "沃音乐 让你的心情多一种表达", webIcon, webView.getUrl());
            }
        });
        // The offline panel is shown over the page at init only. The load above has already been
        // started and may still be served from cache.
        if (!NetWorkUtil.isNetConnected(getActivity())) {
            recommendNetRefreshRl.setVisibility(View.VISIBLE);
        }
        recommendRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on each tap. Only when connected is the panel
                // hidden and the start address reloaded; otherwise a toast is shown and the panel
                // stays.
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    recommendNetRefreshRl.setVisibility(View.GONE);
                    webView.loadUrl(address);
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Turns on hardware acceleration for the whole host window, not just this fragment's
        // views.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * 触发返回或者关闭
     *
     * @param detailObj
     * @throws JSONException
     */
    private void handlePostMessage(String detailObj) throws JSONException {
        // detailObj must be a JSON object with a string "type". A missing key or bad JSON throws
        // JSONException, which postMessage catches. Only "navigateBack" does anything; every other
        // type is ignored.
        JSONObject json = new JSONObject(detailObj);
        String navigateMsg = json.getString("type");
        if (navigateMsg.equals("navigateBack")) {//PostMessage关闭该页面的时候，重新请求是否为vip数据刷新
            UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
            if (userInfo != null) {
                // The VIP check runs asynchronously, and finish() below is called right after
                // subscribing without waiting for it. The subscriber only upgrades the stored
                // record to "1" when the server reports "1"; other statuses and errors leave the
                // local record unchanged.
                UserHelper.getInstance(getActivity()).checkVip(userInfo.msisdn, userInfo.userid)
                        .subscribe(new Subscriber<CheckVipResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(CheckVipResult checkVipResult) {
                                if (checkVipResult != null) {//更新本地数据库
                                    if (checkVipResult.getVipstatus().equals("1")) {
                                        userInfo.setVipstatus("1");
                                        // Writing through the DAO updates the stored user record,
                                        // so later reads from UserInfoHelper.getUserInfoFromDao
                                        // see the new VIP status.
                                        BaseApplication.getContext().getDaoSession().getUserInfoDao().update(userInfo);
                                    }
                                }
                            }
                        });
            }
            //检查vip通知刷新数据
            getActivity().finish();
        }
    }


    /**
     * Tracks page title, load progress and favicon for the toolbar, progress bar and share menus,
     * and routes popup windows back into the main WebView.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is never shown. It only receives the popup's first navigation, which
            // its client reloads in the main webView and consumes by returning true.
            newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                // 新窗口的链接在当前页面中打开
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
            // The WebView is handed over through the transport, and sendToTarget completes the
            // window creation. Returning true tells WebView a window was created; without this
            // handoff the popup's request would have no WebView to load into.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is kept for the share menus and also shown as the toolbar title.
            webTitle = title;
            songMenuTitleTv.setText(webTitle);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The animated setProgress overload exists only from API 24, so older versions set the
            // value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(newProgress, true);
            } else {
                progressBar.setProgress(newProgress);
            }
            // At 100 the bar fades out and is hidden. Any later value below 100 makes it visible
            // again: 100 hides it, and a following 10 from the next load shows it.
            if (newProgress == 100) {
                progressBar.startAnimation(AnimationUtils.loadAnimation(
                        MainApplication.getContext(), android.R.anim.fade_out));
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }


        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // The favicon is kept for ivPull and shareTopic, which pass it to the Bitmap
            // share-menu overload.
            webIcon = icon;
            super.onReceivedIcon(view, icon);
        }
    };
    /**
     * Replaced on every onCreateWindow call, so only the most recent popup WebView is referenced.
     */
    public WebView newWebView = null;
    private WebViewClient webViewClient = new WebViewClient() {
        // 点击webView打开的其他URL
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix matches both http and https links, which load in this same
            // WebView. Any other scheme is turned into an ACTION_VIEW intent. The method always
            // returns true, so WebView never loads these URLs on its own.
            boolean isValid = false;
            if (url.startsWith("http")) {
                webView.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    List<ResolveInfo> resolveinfoList = getActivity().getPackageManager()
                            .queryIntentActivities(intent,
                                    0);

                    // queryIntentActivities with flags 0 lists the apps that can open the link.
                    // With at least one match the app is started and the host activity finished;
                    // with none a toast is shown. Any exception during parsing or starting is
                    // swallowed, and the page stays put.
                    if (!resolveinfoList.isEmpty()) {
                        isValid = true;
                    }
                    if (isValid) {
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getContext(), "您暂未安装该应用", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set at page start rather than page finish, so bridge calls made while the new page
            // loads are checked against the new page's host.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        // 页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished load adds one to currentIndex, whether it came from a link, a reload
            // or a goBack.
            currentIndex++;
            super.onPageFinished(view, url);

        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only delegates to the default handling. HTTP error responses do not show the offline
            // panel.
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; this client never proceeds past a certificate
            // problem.
            handler.cancel();
        }
    };

    /**
     * The bridge object the page sees as woBrowser. Its methods run on WebView's bridge thread, so
     * the ones that touch views post to mHandler. mContext is the activity passed in initView.
     */
    public class JSInterface {

        Context mContext;

        JSInterface(Context c) {
            mContext = c;
        }

        @Override
        @JavascriptInterface
        public String toString() {
            // Also exposed to scripts, returning the bridge name when the page converts the object
            // to a string.
            return "woBrowser";
        }

        /**
         * 这里命名一定要规范：xxx(），在H5页面区分大小写
         */
        @JavascriptInterface
        public void playSingles(String data) {
            // The same guard opens every bridge method: if the current page's host fails
            // isTrustedPage, the call returns quietly with no error sent back to the page.
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            // data is a JSON object that Gson maps to WbData. Its id must parse as a long in
            // playSongWithWifiNoVip.
            playSongWithWifiNoVip(data);
        }

        @JavascriptInterface
        public void playAll(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            JSONArray json;
            try {
                // data must be a JSON array of objects, each with a numeric "id"; for example, ids
                // 5 and 9 in that order become the list [5, 9]. A malformed element throws before
                // playSongs runs, so nothing is played for a partly bad list.
                json = new JSONArray(data);
                ArrayList<Long> ids = new ArrayList<Long>();
                for (int i = 0; i < json.length(); i++) {
                    ids.add(json.getJSONObject(i).getLong("id"));
                }
                playSongs(ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void orderCrbt(String data) {//开通彩铃
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            // Starts the order screen through mContext, the activity, passing the song id as the
            // "songid" extra.
            WbData orderCrbtInfo = GsonUtils.gson.fromJson(data, WbData.class);
            Intent intent = new Intent(mContext, OrderCrbtActivity.class);
            intent.putExtra("songid", orderCrbtInfo.getId());
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void orderVIP(String data) {//跳转vip订购界面
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            // The data argument is ignored; the call always opens the VIP screen.
            startActivity(new Intent(getActivity(), OpenVipActivity.class));
        }

        @JavascriptInterface
        public void openSongboard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            WbData openSongboardInfo = GsonUtils.gson.fromJson(data, WbData.class);
            Bundle bundle = new Bundle();
            // The numeric id is turned into a String by concatenation. The detail screen reads
            // these values from the bundle stored under "menuBanner".
            bundle.putString("menuId", "" + openSongboardInfo.getId());
            bundle.putString("coverImg", openSongboardInfo.getImg());
            bundle.putString("title", openSongboardInfo.getTitle());
            Intent intent = new Intent(getActivity(), SongMenuDetailActivity.class);
            intent.putExtra("menuBanner", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openBoard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData openBoardInfo = GsonUtils.gson.fromJson(data, WbData.class);
            // Posted to mHandler so gotoBoard runs on that handler's thread instead of the bridge
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    gotoBoard(openBoardInfo.getId());
                }
            });
        }

        @JavascriptInterface
        public void openAlbum(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData openAlbumInfo = GsonUtils.gson.fromJson(data, WbData.class);
            Bundle bundle = new Bundle();
            // Same shape as openSongboard, but with the keys "albumId" and "albumBanner" and the
            // album screen as the target.
            bundle.putString("albumId", "" + openAlbumInfo.getId());
            bundle.putString("coverImg", openAlbumInfo.getImg());
            bundle.putString("title", openAlbumInfo.getTitle());
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            intent.putExtra("albumBanner", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareSingles(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData shareSinglesInfo = GsonUtils.gson.fromJson(data, WbData.class);
            // Building and showing the popup touches views, so it is posted to mHandler rather
            // than run on the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showShareSongMenuPopWindow(shareSinglesInfo.getSongname(), shareSinglesInfo.getSinger(), "" + shareSinglesInfo.getId());
                }
            });
        }

        @JavascriptInterface
        public void shareSongboard(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            final WbData shareSongboardInfo = GsonUtils.gson.fromJson(data, WbData.class);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the String-image overload. The share link is a fixed share page
                    // followed by the song board id.
                    showShareWebMenuPopWindow(shareSongboardInfo.getTitle(), shareSongboardInfo.getDescription(),
                            shareSongboardInfo.getImg(), "http://share.example/Club/portal/share/gedan.jsp?id=" + shareSongboardInfo.getId());
                }
            });
        }

        @JavascriptInterface
        public void shareTopic(String data) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Shares the start address, not the page currently shown, together with the
                    // title and favicon reported so far.
                    showShareWebMenuPopWindow(webTitle, "沃音乐 让你的心情多一种表达", webIcon, address);
                }
            });
        }

        @JavascriptInterface
        public void noShare(String data) {//隐藏分享图标
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Hides the share button for the rest of this fragment's life, since no code
                    // here shows it again.
                    ivPull.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void postMessage(String detailObj) {
            if (!isTrustedPage(pageUrl)) {
                return;
            }
            try {
                // JSON errors are only printed; the page gets no answer and the screen stays open.
                handlePostMessage(detailObj);//处理发送信息
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放部分歌曲播放接口
     *
     * @param ids 歌ID
     */
    private void playSongs(final ArrayList<Long> ids) {
        // The same mInfos map is filled by both onStart and onNext, so when both deliver data the
        // later one overwrites entries with the same id. LinkedHashMap keeps insertion order.
        SongDataSource.getInstance().getPlaySongResBatch(ids, new ICallBack<Map<Long, List<SongRes>>>() {
            LinkedHashMap<Long, MusicInfo> mInfos = new LinkedHashMap<>();

            @Override
            public void onStart(Map<Long, List<SongRes>> longListMap) {
                DialogHelper.getInstance().showLoadingProgress(getContext(), true);
                // onStart shows the spinner, skips ids whose list is null or empty, and starts
                // playback at once when a map is given. If the map is null the spinner stays until
                // onNext, onCompleted or onError hides it.
                if (longListMap != null) {
                    for (Map.Entry<Long, List<SongRes>> entry : longListMap.entrySet()) {
                        Long id = entry.getKey();
                        List<SongRes> songResList = entry.getValue();
                        if (songResList != null && songResList.size() > 0) {
                            MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songResList);
                            mInfos.put(id, musicInfo);
                        }
                    }
                    // Passes the ids in the order the page sent them, starting at index 0. Ids
                    // skipped above have no entry in mInfos.
                    MusicPlayer.playAll(mInfos, ids, 0, false);
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                    ActivityUtils.enterPlayingActivity(getActivity(), true);
                }

            }

            @Override
            public void onNext(Map<Long, List<SongRes>> longListMap) {
                // Unlike onStart, every entry is converted without an empty check. Both callbacks
                // start playback, so a map in onStart followed by one in onNext calls playAll and
                // enterPlayingActivity twice.
                if (longListMap != null) {
                    for (Map.Entry<Long, List<SongRes>> entry : longListMap.entrySet()) {
                        Long id = entry.getKey();
                        List<SongRes> songResList = entry.getValue();
                        MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songResList);
                        mInfos.put(id, musicInfo);
                    }
                    MusicPlayer.playAll(mInfos, ids, 0, false);
                    DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                    ActivityUtils.enterPlayingActivity(getActivity(), true);
                }
            }

            @Override
            public void onCompleted() {
                // Hiding the spinner here covers the case where neither onStart nor onNext got a
                // map.
                DialogHelper.getInstance().showLoadingProgress(getContext(), false);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner is hidden and a toast is shown; no playback starts.
                DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }, false, true);
    }

    /**
     * The id is parsed before the try block. A non-numeric id therefore throws
     * NumberFormatException out of this method instead of reaching the catch below, and songId
     * must be defined before the try because the catch logs it.
     */
    private void playSongWithWifiNoVip(String songPlay) {
        final WbData songPlayInfo = GsonUtils.gson.fromJson(songPlay, WbData.class);
        final long songId = Long.parseLong(songPlayInfo.getId());
        try {
            SongDataSource
                    .getInstance()
                    .withContext(getActivity())
                    .getPlaySongRes(songId, new ICallBack<List<SongRes>>() {
                        @Override
                        public void onStart(List<SongRes> songRes) {
                            DialogHelper.getInstance().showLoadingProgress(getContext(), true);
                            // onStart shows the spinner and, when the list is non-empty, converts
                            // it, queues the song, hides the spinner and opens the playing screen.
                            // An empty start leaves the spinner for the later callbacks.
                            if (songRes != null && songRes.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                                MusicPlayer.addToQueue(musicInfo);
                                DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                                ActivityUtils.enterPlayingActivity(getActivity(), true);
                            }
                        }

                        @Override
                        public void onNext(List<SongRes> songRes) {
                            // Repeats the queueing for fresh data, so a song delivered in both
                            // onStart and onNext goes through addToQueue twice.
                            if (songRes != null && songRes.size() > 0) {
                                MusicInfo musicInfo = BeanConvertor.convertSongResToMusicInfo(songRes);
                                MusicPlayer.addToQueue(musicInfo);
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
                            // Errors are only logged with the song id; the user sees the spinner
                            // disappear and nothing more.
                            DialogHelper.getInstance().showLoadingProgress(getContext(), false);
                            WoLog.e("mivarix", "JavaScriptInterface#onError# 获取歌曲" + songId + "资源错误 = " + e);
                        }
                    }, false, false);
        } catch (Exception e) {
            // Catches exceptions thrown while setting up the request, logs them and hides any
            // spinner.
            WoLog.e("mivarix", "JavaScriptInterface#songClick# 获取id错误：" + songId + " e = " + e);
            DialogHelper.getInstance().showLoadingProgress(getContext(), false);
        }
    }

    /**
     * Builds a new popup on each call and replaces shareMenuPopupWindow, then dims the window to
     * alpha 0.7. Button-to-type mapping for shareSong: tv_weibo_share 0, tv_qqfriend_share and
     * tv_qq_share both 1, tv_weixin_share 2, tv_pengyouquan_share 3, tv_copy_share 4,
     * tv_browser_share 5.
     */
    private void showShareSongMenuPopWindow(final String songname, final String singername, final String songid) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup, whether a button, the back key or shareSong,
                // passes through here and restores full window opacity.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qqfriend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored when ClickChecker.checkClick returns true for this view id.
                // The copy and browser buttons skip this check and the statistics call.
                if (ClickChecker.checkClick(v.getId()))
                    return;
                // Logs a statistics event carrying the song id before the popup is dismissed and
                // the share request starts.
                WoLog.addStatc("share", "share_Qqhaoyou", "share", null, songid, null);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 1);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_copy_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 4);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weixin_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_weixinhaoyou", "share", null, songid, null);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 2);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_pengyouquan_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_pengyouquan", "share", null, songid, null);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 3);

            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weibo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_xinlangweibo", "share", null, songid, null);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 0);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_browser_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                shareSong(songname, singername, songid, 5);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_Qqkongjian", "share", null, songid, null);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                shareMenuPopupWindow.dismiss();
            }
                shareSong(songname, singername, songid, 1);
            }
        });
        // Anchored to the bottom centre of the WebView. All three overloads show their popup the
        // same way.
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * For a page share with an image given as a String. The share helpers are called directly with
     * no server round trip, and statistics log the title instead of an id.
     */
    private void showShareWebMenuPopWindow(final String title, final String desc, final String img, final String url) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qqfriend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_Qqhaoyou", "share", null, null, title);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgQQ(getActivity(),title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_copy_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                // Copy puts the share url on the clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(url);
                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weixin_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_weixinhaoyou", "share", null, null, title);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatSession(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_pengyouquan_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_pengyouquan", "share", null, null, title);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatTimeline(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weibo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_xinlangweibo", "share", null, null, title);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgWeibo(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_browser_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                // The browser button sends the url to an ACTION_VIEW intent without first checking
                // that any app can handle it, unlike shouldOverrideUrlLoading.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickChecker.checkClick(v.getId()))
                    return;
                WoLog.addStatc("share", "share_Qqkongjian", "share", null, null, title);
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                shareMenuPopupWindow.dismiss();
            }
                ShareUtils.shareWebMsgQQ(getActivity(),title, desc, img, url);
            }
        });
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * For a page share with a Bitmap image, used by ivPull and shareTopic. The layout and button
     * roles match the String overload, but no button checks ClickChecker or logs statistics.
     */
    private void showShareWebMenuPopWindow(final String title, final String desc, final Bitmap img, final String url) {
        shareMenuPopupWindow = new BottomPopupWindow(getActivity(), R.layout.pop_window_webview);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        shareMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qqfriend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgQQ(getActivity(),title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_copy_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(url);
                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weixin_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatSession(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_pengyouquan_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebWechatTimeline(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_weibo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgWeibo(getActivity(), title, desc, img,url);
            }
        });

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_browser_share).setOnClickListener(new View.OnClickListener() {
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

        shareMenuPopupWindow.getContentView().findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                    shareMenuPopupWindow.dismiss();
                }
                ShareUtils.shareWebMsgQQ(getActivity(),title, desc, img, url);
            }
        });
        shareMenuPopupWindow.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * userId stays empty when no user is stored, and the request is still sent. The spinner shown
     * here is hidden only by onCompleted or onError.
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
                        if (shareMsgResult != null) {
                            // Dispatches on the type set by the popup buttons. A type outside 0 to
                            // 5 shares nothing but still reaches the dismiss below.
                            if (type == 0) {
                                ShareUtils.shareSongResToWeibo(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 1) {
                                ShareUtils.shareSongResToQQ(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 2) {
                                ShareUtils.shareSongResToWechatSession(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 3) {
                                ShareUtils.shareSongResToWechatTimeline(getActivity(), songname, singername, songid, shareMsgResult);
                            } else if (type == 4) {
                                // Copy builds the share link from a fixed share page plus the song
                                // id, not from the returned result.
                                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setText("http://share.example/Club/portal/share/share2.jsp?copyid=" + songid);
                                Toast.makeText(getActivity(), "分享链接已经复制到粘贴板", Toast.LENGTH_SHORT).show();
                            } else if (type == 5) {
                                // The browser choice opens the same link as copy through an
                                // ACTION_VIEW intent.
                                Uri uri = Uri.parse("http://share.example/Club/portal/share/share2.jsp?copyid=" + songid);
                                // 创建Intent
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                // 跳转
                                startActivity(it);
                            }

                            // The button handler has usually already dismissed the popup, so this
                            // only acts if it is still showing.
                            if (null != shareMenuPopupWindow && shareMenuPopupWindow.isShowing()) {
                                shareMenuPopupWindow.dismiss();
                            }

                        } else {
                            // A null result counts as a failed share and gets the same toast as a
                            // network error.
                            Toast.makeText(getActivity(), "抱歉，网络异常，分享失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



}
