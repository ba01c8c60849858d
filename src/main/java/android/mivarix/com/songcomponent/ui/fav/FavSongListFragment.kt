/*
 * Shows the user's favorite songs with paging, a count label and batch actions, and keeps the list
 * in step with removals. getSongDataList fetches each page, sets songCount and the label, and
 * switches between the list and the empty view through updateVisibilityByCount. unFav and the
 * EventBus handler onSongBatchEventPost remove songs locally and lower songCount without
 * refetching. initData registers for events and onDestroy unregisters. Page requests live in
 * favDisposables, which is cleared with the view.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseSongListFragment
import android.mivarix.com.songcomponent.base.SongBottomDialogFragment
import android.mivarix.com.songcomponent.ui.event.SongBatchEvent
import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import org.greenrobot.eventbus.Subscribe

class FavSongListFragment : BaseSongListFragment(), SongBottomDialogFragment.OnSongBottomDialogClickEvent {
    /**
     * Set from songcount on each successful page, then lowered locally on each removal.
     */
    private var songCount = 0
    /**
     * Holds page requests so onDestroyView can drop them. Their callbacks call requireView, which
     * throws once the view is gone.
     */
    private val favDisposables = CompositeDisposable()
    public override fun unFav(songData: SongData) {
        // Stops at the first equal item, so if the same song appears twice only one copy is
        // removed.
        for (i in 0..(items.size - 1)) {
            if (items.get(i) == songData) {
                loadMoreWrapper.notifyItemRemoved(i)
                items.remove(songData)
                commonSongListAdapter?.setItems(items)
                songCount -= 1
                // requireView throws if there is no view, so unFav must only run while the
                // fragment's view exists.
                val songCountView = requireView().findViewById<TextView>(R.id.song_tv_board_song_play_count)
                songCountView.text = songCount.toString()
                break
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // A null adapter gives null != 0, so the reset also runs then. Only an adapter known to be
        // empty skips it.
        if (commonSongListAdapter?.itemCount != 0) {
            clearData()
            // The progress bar stays visible until updateVisibilityByCount hides it after the next
            // page result or error.
            requireView().findViewById<LinearLayout?>(R.id.layout_pb)?.visibility = View.VISIBLE
        }
        XLog.d("onResume")
    }

    public override fun onItemSongMoreClick(songData: SongData, position: Int) {
        val songBottomDialog = SongBottomDialogFragment.newInstance(songData)
        // Registering this fragment as the listener sends the dialog's
        // OnSongBottomDialogClickEvent callbacks back here.
        songBottomDialog.setOnSongBottomDialogClickEvent(this)
        songBottomDialog.show(fragmentManager, "")
    }

    public override fun getSongDataList(pageNum: Int) {
        XLog.d(pageNum)
        favDisposables.add(ApiNewService.getSingleton()
                .getUserFavSets("1", "10", pageNum.toString(), String::class.java)
                .map({ t -> Gson().fromJson<MyFavSongsResult>(t, MyFavSongsResult::class.java) })
                .filter(object: Predicate<MyFavSongsResult> {
                    override fun test(result: MyFavSongsResult): Boolean {
                        if ("000".equals(result.resultcode) && result.songlist != null && !result.songlist!!.isEmpty()) {
                            return true
                        } else {
                            // A "000" page with no songs is treated as the end of paging without a
                            // toast. Only a failing code shows resultmsg.
                            if ( "000" != result.resultcode ) ToastUtils.showToast(result.resultmsg, context)
                            loadMoreWrapper.setLoadMore(false)
                            loadMoreWrapper.loadingComplete()
                            //容错一下，再次刷新当前页面元素
                            updateVisibilityByCount(getData().size)
                            return false
                        }
                    }


                })
                .subscribe({
                    val songList = it.songlist
                    if (songList != null) {
                        // Visibility uses the reported songcount rather than the size of this
                        // page.
                        updateVisibilityByCount(it.songcount)
                        addSongDataWitLoadMore(songList, it.songcount)
                        val songCountView = requireView().findViewById<TextView>(R.id.song_tv_board_song_play_count)
                        songCountView.text = it.songcount.toString()
                        // Each page overwrites songCount with the reported value, replacing any
                        // local decrements made since the last page.
                        songCount = it.songcount
                    }
                }, {
                    // On error the loading state ends and the views are rebuilt from the rows
                    // already held. Load-more is left enabled here.
                    loadMoreWrapper.loadingComplete()
                    updateVisibilityByCount(getData().size)
                }))
    }

    override fun onDestroyView() {
        favDisposables.clear()
        super.onDestroyView()
    }


    public override fun initData() {
        // Both the play icon and the count label start playback from the first song.
        requireView().findViewById<ImageView>(R.id.song_tv_board_play).setOnClickListener { playSongs(0) }
        requireView().findViewById<TextView>(R.id.song_tv_board_song_play_count).setOnClickListener { playSongs(0) }

        // Nullable lookup: the casual-player button is wired only if the layout contains it.
        val btn = requireView().findViewById<Button?>(R.id.btn_go_to_casual_player)
        if (btn != null) {
            btn.setOnClickListener(View.OnClickListener {
                var cc = CC.obtainBuilder("player.casual")
                        .setActionName("openCasualPlayer")
                        .build()
                cc.callAsync()
            })
        }

        requireView().findViewById<ImageView>(R.id.song_tv_board_list).setOnClickListener({
            val intent = Intent(getActivity(), android.mivarix.com.songcomponent.ui.FavSongListBatchActivity::class.java)
            // getData() must be an ArrayList for this cast. The list is passed as a Serializable
            // extra under SONG_DATA_LIST.
            intent.putExtra("SONG_DATA_LIST", getData() as ArrayList<SongData>)
            startActivity(intent)

        })

        // initData can run more than once for the same fragment. The check avoids EventBus's
        // exception on a second register of the same subscriber.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in initData. The subscription lasts until the fragment itself is
        // destroyed, not just its view.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it changes the adapter and views.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onSongBatchEventPost(data: SongBatchEvent) {
        if (data.songData != null) {
            val items = getData()
            val temp = getData() as ArrayList<SongData>
            // For each song in the event, collects every row with the same songid, then removes
            // those rows.
            for (j in 0..(data.songData.size - 1)) {
                val indexList = ArrayList<Int>()
                for (i in 0..(temp.size - 1)) {
                    if (data.songData.get(j).songid == temp.get(i).songid) {
                        indexList.add(i)
                    }
                }
                // Removing from the highest index down keeps the lower indexes in indexList valid.
                for (index in indexList.reversed()) {
                    items.remove(items.get(index))
                }
            }
            // The count drops by the number of songs in the event. For example, 30 with a 3-song
            // event becomes 27.
            songCount -= data.songData.size
            requireView().findViewById<TextView>(R.id.song_tv_board_song_play_count).setText(songCount.toString())
            commonSongListAdapter?.setItems(items)
            loadMoreWrapper.notifyDataSetChanged()
        }
    }

    override fun getListLayoutId(): Int {
        return R.layout.song_item_small_pic_song_layout
    }

    protected override  fun getContentViewId(): Int {
        return R.layout.song_fragment_fav_song_list
    }

    /**
     * 收藏歌曲数量<=0 隐藏批量操作和列表，显示空列表
     * 收藏歌曲数量>0 批量操作和列表正常显示
     */
    private fun updateVisibilityByCount(songCount: Int) {
        // Hides the progress bar on every call, whichever branch runs.
        requireView().findViewById<LinearLayout?>(R.id.layout_pb)?.visibility = View.GONE

        // For example, a count of 0 hides the batch bar and the list and shows the empty layout. A
        // count of 5 does the reverse, refreshes the adapter and writes 5 into the count label.
        if (songCount <= 0) {
            requireView().findViewById<ConstraintLayout?>(R.id.layout_batch_operate)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout?>(R.id.layout_empty_list)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.rv_song_list)?.visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout?>(R.id.layout_batch_operate)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout?>(R.id.layout_empty_list)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.rv_song_list)?.visibility = View.VISIBLE
            commonSongListAdapter?.setItems(items)
            loadMoreWrapper.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.song_tv_board_song_play_count).text = songCount.toString()
        }
    }
}
