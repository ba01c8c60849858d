/*
 * Builds the older home page once its view exists. It wires the top bar's buttons to the drawer
 * (through onNavClick) and to search, creates the recommend and rank pages, and gives the rank
 * page its presenter. Both pages then go into a pager with fixed tabs.
 */
package com.mivarix.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.BaseFragmentPagerAdapter;
import com.mivarix.crbt.CrbtActivity;
import com.mivarix.rank.RankFragment;
import com.mivarix.rank.RankPresenter;
import com.mivarix.recommend.RecommendFragment;
import com.mivarix.search.SearchActivity;
import com.mivarix.woplayer.R;

/**
 * The older home page: a top bar (the drawer's button, search) over two pages, the recommend page
 * and the boards; the recommend page's ring tab opens the ring library.
 */
public class HomeFragment extends BaseFragment {
    private ViewPager pager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView.findViewById(R.id.iv_home_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavClick(v);
            }
        });
        rootView.findViewById(R.id.iv_home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // The ring tab inside the recommend page doesn't switch pages here; its callback starts
        // the ring library activity instead.
        RecommendFragment recommend = RecommendFragment.newInstance().setOnRingTabClicker(new RecommendFragment.OnRingTabClicker() {
            @Override
            public void onRingTabClick() {
                startActivity(new Intent(getActivity(), CrbtActivity.class));
            }
        });
        RankFragment rank = RankFragment.newInstance();
        // The presenter is created for the rank page but not stored in this class, and it is made
        // before the pager shows the page.
        new RankPresenter(rank, getActivity());
        // Both hooks are left empty because the pages and titles are added directly below. The
        // order of those adds is the page and tab order, with recommend first.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), getActivity()) {
            @Override
            protected void initFragmentTab() {
            }

            @Override
            protected void initFragmentTitle() {
            }
        };
        adapter.addFragmentAndTitle(recommend, getString(R.string.home_tab_recommend));
        adapter.addFragmentAndTitle(rank, getString(R.string.home_tab_rank));
        pager = rootView.findViewById(R.id.vp_home);
        pager.setAdapter(adapter);
        XTabLayout tabs = rootView.findViewById(R.id.tab_home);
        // The tabs take their titles from the adapter, so this call must come after setAdapter.
        tabs.setupWithViewPager(pager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
    }
}
