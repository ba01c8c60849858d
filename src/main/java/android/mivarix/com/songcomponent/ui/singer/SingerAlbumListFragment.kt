/*
 * Shows the albums passed to setData in a three-column grid, and opens the album screen for the
 * album the user taps. The fragment keeps its own album list and hands it to the adapter in
 * initView. Later calls to setData refill that list and ask the adapter to redraw.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.SongMenu
import android.content.Intent
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.album.AlbumActivity
import android.mivarix.com.songcomponent.ui.album.AlbumFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.wenld.multitypeadapter.base.OnItemClickListener

/**
 * The singer's albums in a grid of three; a tap opens the album.
 */
class SingerAlbumListFragment : BaseFragment(), OnItemClickListener<SongMenu> {
    private var adapter: SingerAlbumAdapter? = null
    /**
     * Holds albums that arrive before initView; initView then hands this list to the adapter.
     */
    private val items = ArrayList<SongMenu>()

    override fun getContentViewId() = R.layout.song_fragment_singer_album_list

    override fun initView() {
        val list = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = GridLayoutManager(activity, 3)
        adapter = SingerAlbumAdapter(activity, SongMenu::class.java, R.layout.song_item_search_album_layout)
        adapter!!.setOnItemClickListener(this)
        adapter!!.setItems(items)
        list.adapter = adapter
    }

    /** Shows these albums in place of the ones shown before. */
    fun setData(albums: List<SongMenu>) {
        items.clear()
        items.addAll(albums)
        // Before initView the adapter is null, so only the list changes and nothing is redrawn.
        adapter?.notifyDataSetChanged()
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, menu: SongMenu, position: Int) {
        val intent = Intent(activity, AlbumActivity::class.java)
        // The tapped SongMenu travels as an intent extra under AlbumFragment's key.
        intent.putExtra(AlbumFragment.SONG_MENU, menu)
        startActivity(intent)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, menu: SongMenu?, position: Int) = false
}
