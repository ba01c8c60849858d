/*
 * Keeps the sections in one list that the adapter shares by reference, so each change is made to
 * that list and then announced to the adapter. initView loads the sections once. A section's more
 * click replaces that one entry with the fuller section from the server. An album click starts
 * AlbumActivity with the album under SongBoardFragment.SONG_MENU.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.DigitalAlbumList
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.itemview.DigitalAlbumListItemView
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.wenld.multitypeadapter.MultiTypeAdapter
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * 数字专辑: the digital albums in named sections (v5/album/digitallist.do), a few albums each.
 * "更多" of a section loads all of its albums (v5/album/moredigitallist.do, by the section's name)
 * in place; an album opens its page.
 */
class DigitalAlbumListFragment : BaseFragment(), DigitalAlbumListItemView.OnDigitalAlbumListItemViewClickListener {
    private val adapter = MultiTypeAdapter()
    /**
     * The same instance is given to the adapter in initView, so it must be changed in place, never
     * reassigned.
     */
    private val sections = ArrayList<DigitalAlbumList.RecommendlistBean>()

    override fun getContentViewId() = R.layout.song_fragment_base_song_list

    override fun initView() {
        val itemView = DigitalAlbumListItemView(activity)
        itemView.setOnDigitalAlbumListItemViewClickListener(this)
        // One item view instance renders every section and forwards its more and album clicks to
        // this fragment.
        adapter.register(DigitalAlbumList.RecommendlistBean::class.java, itemView)
        adapter.setItems(sections)
        val list = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        ApiNewService.getSingleton().geDigitalList(object : SimpleCallBack<DigitalAlbumList>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast(e?.message.orEmpty(), context)
            }

            override fun onSuccess(result: DigitalAlbumList) {
                // The list is cleared before adding, so a reply without recommendlist leaves the
                // screen empty and shows the server's message.
                sections.clear()
                result.recommendlist?.let { sections.addAll(it) }
                adapter.notifyDataSetChanged()
                if (result.recommendlist == null) ToastUtils.showErrorToast(result.resultmsg, context)
            }
        })
    }

    override fun onDigitalAlbumListMoreClick(title: String, position: Int) {
        ApiNewService.getSingleton().getMoreDigitalList(title, object : SimpleCallBack<DigitalAlbumList>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(result: DigitalAlbumList) {
                // Only the first section of the reply is used; an empty reply, like an error,
                // changes nothing.
                val whole = result.recommendlist?.firstOrNull() ?: return
                // The position is checked against the current size and the view must still exist,
                // since the list may have changed or the fragment been left while the request ran.
                if (position < sections.size && view != null) {
                    sections[position] = whole
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    override fun onDigitalAlbumListItemViewClick(album: SongMenu) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra(SongBoardFragment.SONG_MENU, album)
        startActivity(intent)
    }
}
