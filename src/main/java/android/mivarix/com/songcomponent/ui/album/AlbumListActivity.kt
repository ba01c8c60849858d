/*
 * Shows the album lists as two swipeable tabs, the album library and digital albums, backed by
 * AlbumListFragment and DigitalAlbumListFragment in the order they are added.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.support.v4.view.ViewPager
import android.mivarix.com.songcomponent.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * 描述：专辑列表Activity
 */

            class AlbumListActivity: BaseFloatWindowActivity() {
                override fun getLayoutId(): Int {
                    return R.layout.song_activity_album_list
                }

                override fun initPresenter() {
                }

                override fun initView() {
                    val pages = FragmentPagerItems.with(this)
                            .add("专辑库", AlbumListFragment::class.java)
                            .add("数字专辑", DigitalAlbumListFragment::class.java)
                            .create()

                    // The adapter builds each page's fragment from its class through
                    // supportFragmentManager.
                    val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)

                    val viewPager = findViewById(R.id.view_pager) as ViewPager
                    viewPager.adapter = adapter

                    val viewPagerTab = findViewById(R.id.viewpagertab) as SmartTabLayout
                    // Binding after the adapter is attached lets the tab strip read the two page
                    // titles from it and follow page changes.
                    viewPagerTab.setViewPager(findViewById(R.id.view_pager) as ViewPager)
                }


            }
