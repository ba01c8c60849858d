/*
 * Shows a song list passed in by the caller inside a SimpleSongFragment. initView attaches the
 * fragment and reads the list from the intent. onStart then hands that list to the fragment. Both
 * fields are set in initView, so it must run before onStart.
 */
package android.mivarix.com.songcomponent.ui.scene

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.SongData
import android.widget.ImageView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.SimpleSongFragment

class SceneSongActivity : BaseActivity() {

    lateinit var fragment: SimpleSongFragment
    private var mSongList: List<SongData>? = null

    override fun getLayoutId(): Int {
        return R.layout.song_activity_scene_song
    }


    override fun initPresenter() {
    }

    override fun initView() {
        fragment = SimpleSongFragment()
        val ft =  supportFragmentManager.beginTransaction()
        ft.add(com.mivarix.seen.R.id.fl_contain_song, fragment)
        ft.commitAllowingStateLoss()

        mSongList = intent?.getSerializableExtra("SONG_DATA_LIST") as ArrayList<SongData>

        findViewById<ImageView>(R.id.song_ic_back).setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The list is handed over on every onStart, so the fragment gets it again each time the
        // activity becomes visible.
        fragment.setSongList(mSongList!!)
    }

}
