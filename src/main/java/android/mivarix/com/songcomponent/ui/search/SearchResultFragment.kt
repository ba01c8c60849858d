/*
 * Shows the results for one keyword as three tabbed pages for songs, albums and singers, each a
 * fragment built by the pager adapter from its class and its own bundle carrying the same keyword.
 * newInstance stores the keyword in the arguments that initView later reads. The tab strip is
 * bound to the ViewPager after the adapter is attached.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.base.BaseFragment
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.mivarix.com.songcomponent.R

import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class SearchResultFragment : BaseFragment() {

    companion object {
        val KEY_WORD = "KEY_WORD"
        fun newInstance(keyWord: String): SearchResultFragment {
            var searchResultFragment = SearchResultFragment()
            var bundle = Bundle()
            // A String is Serializable, so getString in initView reads back the value stored here.
            bundle.putSerializable(KEY_WORD, keyWord)
            searchResultFragment.arguments = bundle
            return searchResultFragment
        }
    }

    override fun getContentViewId(): Int = R.layout.song_fragment_search_result

    override fun initView() {

        var fragmentPageItems = FragmentPagerItems.with(activity)

        // This is null when the fragment has no arguments. The empty default applies only when
        // arguments exist but lack the key.
        val keyWord = arguments?.getString(KEY_WORD, "")

        var songBundle = Bundle()
        songBundle.putString(KEY_WORD, keyWord)

        var singerBundle = Bundle()
        singerBundle.putString(KEY_WORD, keyWord)

        var albumBundle = Bundle()
        albumBundle.putString(KEY_WORD, keyWord)


        fragmentPageItems.add("歌曲", SearchSongListFragment::class.java, songBundle)
        fragmentPageItems.add("专辑", SearchAlbumListFragment::class.java, albumBundle)
        fragmentPageItems.add("歌手", SearchSingerListFragment::class.java, singerBundle)

        var adapter = FragmentPagerItemAdapter(childFragmentManager, fragmentPageItems.create())
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // Three pages with a limit of 3 keep every page alive once created.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        requireView().findViewById<SmartTabLayout>(R.id.viewpagertab).setViewPager(requireView().findViewById(R.id.view_pager))
    }
}
