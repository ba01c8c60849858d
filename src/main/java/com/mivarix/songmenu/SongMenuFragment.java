/*
 * Hosts the song menu web page in a WebView and links it to native screens. load opens the page
 * when a network is present; otherwise it shows the refresh panel and a toast. The pull-to-refresh
 * gesture and the refresh button both call load. The page talks back through the "songmenu"
 * JavaScript object: it sets the banner height on the refresh layout and opens a menu's detail
 * screen.
 */
package com.mivarix.songmenu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.view.BannerScrollerWebView;
import com.mivarix.common.view.CustomSwipeRefreshLayout;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

/**
 * The song menus page of the web app: a tapped menu ("songClick", the same form as the recommend
 * page's) opens its detail; pull down to load again; without network a refresh button.
 */
public class SongMenuFragment extends BaseFragment {
    @BindView(R.id.song_menu_wb)
    BannerScrollerWebView songMenuWb;
    @BindView(R.id.song_menu_srl)
    CustomSwipeRefreshLayout songMenuSrl;
    @BindView(R.id.song_menu_net_connect_tip_tv)
    TextView songMenuNetConnectTipTv;
    @BindView(R.id.song_menu_refresh_tv)
    TextView songMenuRefreshTv;
    @BindView(R.id.song_menu_net_refresh_rl)
    RelativeLayout songMenuNetRefreshRl;

    /**
     * Fixed when the fragment object is built, from the configured base host.
     */
    private final String url = NetConfig.INSTANCE.getBASEORDER() + "woapp600/index.html#/songsheet";

    public static SongMenuFragment newInstance() {
        return new SongMenuFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_song_menu;
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        songMenuWb.getSettings().setJavaScriptEnabled(true);
        songMenuWb.getSettings().setDomStorageEnabled(true);
        // The cache mode is chosen once here. Online, pages load normally; offline, cached content
        // is used even when it has expired. Later loads keep this mode.
        songMenuWb.getSettings().setCacheMode(NetWorkUtil.isNetConnected(getActivity()) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The page reaches JavaScriptInterface as the global object "songmenu".
        songMenuWb.addJavascriptInterface(new JavaScriptInterface(), "songmenu");
        songMenuWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The refresh spinner runs while the page is below 100 percent loaded, so it also
                // shows for loads not started by a pull.
                songMenuSrl.setRefreshing(newProgress < 100);
                super.onProgressChanged(view, newProgress);
            }
        });
        songMenuSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        songMenuRefreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    private void load() {
        if (NetWorkUtil.isNetConnected(getActivity())) {
            songMenuNetRefreshRl.setVisibility(View.GONE);
            songMenuWb.loadUrl(url);
        } else {
            // Offline, the spinner started by a pull is stopped here, since no page load will end
            // it.
            songMenuSrl.setRefreshing(false);
            songMenuNetRefreshRl.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /** What the page calls: the banner's height (touches above it stay with the banner), a menu. */
    public class JavaScriptInterface {
        /**
         * Only methods with this annotation can be called from the page's script.
         */
        @JavascriptInterface
        public void bannerHeight(float height) {
            songMenuSrl.setBannerHeight(height);
        }

        @JavascriptInterface
        public void songClick(String recommendMenu) {
            // The page's string goes on unchanged as the "recommendMenu" extra of the detail
            // screen.
            startActivity(new Intent(getActivity(), SongMenuDetailActivity.class).putExtra("recommendMenu", recommendMenu));
        }
    }
}
