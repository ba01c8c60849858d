/*
 * Lists recently played songs. Each onStart asks the "app.main" component for the recent list and
 * passes it to a SimpleSongFragment, then switches between the list views and an empty layout. The
 * received list is cached in mSongList, and the play-all and batch buttons use that cache. They do
 * nothing until a non-empty list has arrived.
 */
package android.mivarix.com.songcomponent.ui.recent

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.SongData
import android.content.Intent
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.SimpleSongFragment
import android.mivarix.com.songcomponent.ui.SongBoardBatchActivity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback

import kotlinx.android.synthetic.main.song_activity_recent.*

class RecentActivity : BaseFloatWindowActivity() {
    override fun getLayoutId(): Int = R.layout.song_activity_recent
    override fun initPresenter() {

    }

    lateinit var fragment: SimpleSongFragment

    override fun initView() {
        val fm = supportFragmentManager
        // After recreation the FragmentManager may already hold the fragment in the container.
        // Reusing it avoids adding a second copy, and a new one is added only when none is found.
        val restored = fm.findFragmentById(com.mivarix.seen.R.id.fl_contain_song) as? SimpleSongFragment
        fragment = restored ?: SimpleSongFragment()

        if (restored == null) {
            val ft = fm.beginTransaction()
            ft.add(com.mivarix.seen.R.id.fl_contain_song, fragment)
            ft.commitAllowingStateLoss()
        }

        song_ic_back.setOnClickListener {
            finish()
        }

        layout_pall_all.setOnClickListener {
            clickPlayAllSongs(it)
        }

        btn_list.setOnClickListener {
            // The click is ignored while the list is null or empty.
            if (mSongList != null && mSongList!!.size > 0) {
                val intent = Intent(this@RecentActivity, SongBoardBatchActivity::class.java)
                // The list is cast to ArrayList so it can travel as a Serializable extra. TYPE 1
                // is read by SongBoardBatchActivity.
                intent.putExtra("SONG_DATA_LIST", mSongList as ArrayList<SongData>)
                intent.putExtra("TYPE", 1)
                startActivity(intent)
            }
        }

        btn_go_to_casual_player.setOnClickListener {
            CC.obtainBuilder("player.casual")
                    .setActionName("openCasualPlayer")
                    .build()
                    .callAsync()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetching in onStart refreshes the list every time the screen becomes visible again, for
        // example after returning from the player.
        getData()

    }

    private var mSongList: List<SongData>? = null
    private fun getData() {
        val cc = CC.obtainBuilder("app.main")
                .setActionName("getRecentPlaySongs")
                .build()

        // The result is delivered on the main thread, so the views below are updated directly.
        cc.callAsyncCallbackOnMainThread(object : IComponentCallback{
            override fun onResult(cc: CC?, result: CCResult?) {
                if (result!!.isSuccess) {
                    // mSongList is replaced on every result. A null item leaves it null, which
                    // disables both buttons.
                    mSongList = result.getDataItem<List<SongData>>("recent_list")

                    // Both a failed call and a null or empty list end in the same state: empty
                    // layout shown, and list, play-all and batch buttons hidden.
                    if (mSongList != null && !mSongList!!.isEmpty()) {
                        tv_song_count.text = mSongList!!.size.toString()
                        fragment.setSongList(mSongList!!)

                        layout_empty_list.visibility = View.GONE
                        fl_contain_song.visibility = View.VISIBLE
                        layout_pall_all.visibility = View.VISIBLE
                        btn_list.visibility = View.VISIBLE
                    } else {
                        layout_empty_list.visibility = View.VISIBLE
                        fl_contain_song.visibility = View.GONE
                        layout_pall_all.visibility = View.GONE
                        btn_list.visibility = View.GONE
                    }
                } else {
                    layout_empty_list.visibility = View.VISIBLE
                    fl_contain_song.visibility = View.GONE
                    layout_pall_all.visibility = View.GONE
                    btn_list.visibility = View.GONE
                }
            }
        })
    }

    // Sends the whole cached list with play_position 0, so playback starts at the first song. It
    // does nothing while no songs are loaded.
    private fun clickPlayAllSongs(v: View) {
        if (mSongList != null && mSongList!!.size > 0) {
            CC.obtainBuilder("app.main")
                    .setActionName("playAllWithPosition")
                    .addParam("song_list", mSongList!!)
                    .addParam("play_position", 0)
                    .build()
                    .callAsync()
        }
    }

}
