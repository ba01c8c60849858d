/*
 * Pager adapter whose pages and titles come from two index-aligned lists that subclasses fill.
 * Pages that leave are hidden instead of destroyed, and instantiateItem shows the fragment the
 * superclass returns, so each page's fragment stays in the FragmentManager.
 */
package com.mivarix.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public FragmentManager fm;
    protected Context mContext;
    protected List<Fragment> mFragmentTab = new ArrayList<>();
    protected List<String> mFragmentTitle = new ArrayList<>();


    /**
     * This constructor leaves mContext null and runs no init hooks, so both lists start empty
     * until addFragmentAndTitle fills them.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * Only this constructor calls the init hooks. They run before subclass field
     * initializers, so they must not depend on subclass fields.
     */
    public BaseFragmentPagerAdapter(FragmentManager fm, Context mContext) {
        super(fm);
        this.mContext = mContext;
        this.fm = fm;
        initFragmentTab();
        initFragmentTitle();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the list size returns null instead of throwing.
        return mFragmentTab != null && mFragmentTab.size() > position ? mFragmentTab.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This assumes a title exists at every tab index, which addFragmentAndTitle keeps true by
        // adding to both lists together.
        return mFragmentTitle.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentTab != null ? mFragmentTab.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = mFragmentTab.get(position);
        // super.destroyItem is not called, so the fragment stays attached and is only hidden.
        fm.beginTransaction().hide(fragment).commit();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    public void addFragmentAndTitle(BaseFragment fragment, String title) {
        mFragmentTab.add(fragment);
        mFragmentTitle.add(title);
    }

    //初始化fragment
    abstract protected void initFragmentTab();

    //初始化fragment的title
    abstract protected void initFragmentTitle();
}
