package com.mivarix.mine.download;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.mivarix.common.BaseFragmentPagerAdapter;

/** My downloads' pages, in the order the screen adds them (downloaded, downloading). */
public class MyDownloadFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public MyDownloadFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    @Override
    protected void initFragmentTab() {
    }

    @Override
    protected void initFragmentTitle() {
    }
}
