/*
 * Reuses the song-book favourites layout for videos and hides its batch and casual-player buttons.
 * Each onResume sends one request for up to 50 favourites of the video type and parses the string
 * body with Gson. Every entry becomes a VideoData, and the whole list replaces what the adapter
 * showed. There is no paging. showCount then picks between the grid and the empty view.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.MyFavListResult
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.FavVideoListAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.gson.Gson

/**
 * 视频: the favourite videos (v5/my/favs.do, type 6, the first 50) in a two-column grid of
 * picture and name; read again each time the page comes back into view.
 */
class FavVideoListFragment : BaseFragment() {
    private var adapter: FavVideoListAdapter? = null

    override fun getContentViewId() = R.layout.song_fragment_fav_song_book

    override fun initView() {
        adapter = FavVideoListAdapter(activity, VideoData::class.java, R.layout.song_item_song_board)
        val list = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        // Neither batch editing nor the casual player is offered for videos.
        rootView.findViewById<View>(R.id.song_tv_fav_batch).visibility = View.GONE
        rootView.findViewById<View>(R.id.btn_go_to_casual_player).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_empty_list).text = "还没有收藏过视频"
    }

    override fun onResume() {
        super.onResume()
        rootView.findViewById<View>(R.id.layout_pb).visibility = View.VISIBLE
        // Only the first page of 50 is asked for; favourites beyond that are not shown.
        ApiNewService.getSingleton()
                .getUserFavSets(FavoriteObjectType.VIDEO.valtype.toString(), "50", "0", String::class.java)
                .map { Gson().fromJson(it, MyFavListResult::class.java) }
                .subscribe({ result ->
                    if (view == null) return@subscribe
                    rootView.findViewById<View>(R.id.layout_pb).visibility = View.GONE
                    // A failed code shows the message but still builds the list from songlist. A
                    // null songlist gives an empty list.
                    if (result.resultcode != "000") ToastUtils.showToast(result.resultmsg, context)
                    val videos = (result.songlist ?: emptyList()).map {
                        // Only name, picture, id and singer name come from the entry, with each
                        // null turned into an empty string; the other arguments are fixed.
                        VideoData(0, it.objname ?: "", "", it.picurl ?: "", it.objid ?: "", it.singername ?: "", 0, true)
                    }
                    // Replaces the adapter's items rather than appending, so each resume shows the
                    // current set.
                    adapter?.setItems(videos)
                    adapter?.notifyDataSetChanged()
                    showCount(videos.size)
                }, {
                    if (view == null) return@subscribe
                    rootView.findViewById<View>(R.id.layout_pb).visibility = View.GONE
                    // A failed request hides the grid and shows the empty view with a count of 0,
                    // even if rows from an earlier load are still in the adapter.
                    showCount(0)
                })
    }

    /**
     * Count 0 shows the empty view. Any other count shows the grid and the count bar.
     */
    private fun showCount(count: Int) {
        rootView.findViewById<TextView>(R.id.song_tv_fav_count).text = "共" + count + "个视频"
        rootView.findViewById<View>(R.id.layout_batch_operate).visibility = if (count > 0) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.rv_song_list).visibility = if (count > 0) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.layout_empty_list).visibility = if (count > 0) View.GONE else View.VISIBLE
    }
}
