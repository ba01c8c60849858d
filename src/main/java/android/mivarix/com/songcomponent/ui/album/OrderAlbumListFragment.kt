/*
 * Loads the bought albums once in initView and shows a progress view until the answer comes. The
 * request returns raw JSON text, which is parsed here with Gson into MyAlbumsBean before the
 * albums reach the two-column grid. The success path and the error path both end in showEmpty,
 * which swaps the grid and the empty notice. Clicking an album starts AlbumActivity with it under
 * SongBoardFragment.SONG_MENU.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.MyAlbumsBean
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.google.gson.Gson
import com.wenld.multitypeadapter.base.OnItemClickListener

/**
 * 已购专辑: the digital albums the user bought (v5/album/myalbums.do) in a grid; an album opens its
 * page. Without any, the empty notice offers the casual player.
 */
class OrderAlbumListFragment : BaseFragment(), OnItemClickListener<SongMenu> {
    /**
     * Built in initView, so it is null until then, and each use goes through a safe call.
     */
    private var adapter: SongBoardListAdapter? = null

    override fun getContentViewId() = R.layout.song_fragment_order_album_list

    override fun initView() {
        rootView.findViewById<View>(R.id.song_ic_back).setOnClickListener { activity?.finish() }
        rootView.findViewById<TextView>(R.id.tv_empty_list).text = "还没有购买过数字专辑"
        rootView.findViewById<View>(R.id.btn_go_to_casual_player).setOnClickListener {
            CC.obtainBuilder("player.casual").setActionName("openCasualPlayer").build().callAsync()
        }
        adapter = SongBoardListAdapter(activity, SongMenu::class.java, R.layout.song_item_song_board)
        adapter?.setOnItemClickListener(this)
        val list = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        val loading = rootView.findViewById<View>(R.id.layout_pb)
        loading.visibility = View.VISIBLE
        // The answer is asked for as a String and parsed in map, so a body Gson cannot parse fails
        // inside the chain and reaches the error handler below.
        ApiNewService.getSingleton().getOrderAlbums(String::class.java)
                .map { Gson().fromJson(it, MyAlbumsBean::class.java) }
                .subscribe({ result ->
                    loading.visibility = View.GONE
                    val albums = result.list
                    // A reply without a list shows the server's message and is treated as empty;
                    // an empty list shows the notice without any message.
                    if (albums == null) ToastUtils.showErrorToast(result.resultmsg, context)
                    adapter?.setItems(albums ?: emptyList<SongMenu>())
                    adapter?.notifyDataSetChanged()
                    showEmpty(albums.isNullOrEmpty())
                }, {
                    loading.visibility = View.GONE
                    ToastUtils.showErrorToast("加载失败，请稍后重试", context)
                    showEmpty(true)
                })
    }

    private fun showEmpty(empty: Boolean) {
        // Does nothing once the view is gone, since the reply can arrive after the view was
        // destroyed.
        val root = view ?: return
        root.findViewById<View>(R.id.layout_empty_list).visibility = if (empty) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.rv_song_list).visibility = if (empty) View.GONE else View.VISIBLE
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, album: SongMenu, position: Int) {
        val intent = Intent(activity, AlbumActivity::class.java)
        intent.putExtra(SongBoardFragment.SONG_MENU, album)
        startActivity(intent)
    }

    /**
     * Returning false leaves long clicks unhandled, so they fall through to any other handling.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, album: SongMenu?, position: Int) = false
}
