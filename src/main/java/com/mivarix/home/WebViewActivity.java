package com.mivarix.home;

import android.view.KeyEvent;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.woplayer.R;

/**
 * A web page of the app (extra "web_adress"): subjects, help, activities, pay pages. The page
 * itself, its JS bridge and its share menu are WebViewFragment's; back goes back in the page's
 * history first.
 */
public class WebViewActivity extends BaseActivity {
    private WebViewFragment webViewFragment;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {
        webViewFragment = WebViewFragment.newInstance();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), webViewFragment, R.id.fl_web);
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewFragment != null && webViewFragment.getView() != null
                && webViewFragment.canGoback()) {
            webViewFragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
