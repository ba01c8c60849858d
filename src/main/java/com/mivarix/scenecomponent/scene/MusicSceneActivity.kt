/*
 * Plays a dynamic song board as full-screen vertical pages. loadBoards fetches the boards, fills
 * the menu and opens the first; onSceneChange loads a board's songs into mSongs and selects page
 * 0. ViewPagerLayoutManager reports settled pages to onPageSelected, which sends the whole list
 * and the page to the main player and records mCurrent. Player broadcasts refresh the lyrics and
 * the play icon, and while a song plays mLrcTick polls the position each second to move the lyric
 * line. Board choices and the first user page turn travel over EventBus and are handled here on
 * the main thread.
 */
package com.mivarix.scenecomponent.scene

import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.DynamicSongBoardList
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.changker.com.commoncomponent.view.lrc.LrcRow
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.mivarix.scenecomponent.R
import com.mivarix.scenecomponent.SceneListActivity
import com.mivarix.scenecomponent.adapter.SceneAdapter
import com.mivarix.scenecomponent.adapter.SceneDynamicListAdapter
import com.mivarix.scenecomponent.widget.OnViewPagerListener
import com.mivarix.scenecomponent.widget.ViewPagerLayoutManager
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音乐场景: the songs of a dynamic song board, one full page each over its scene picture, with
 * the current lyric line. Moving to a page plays its song in the main player (app.main); the
 * board menu switches boards.
 */
class MusicSceneActivity : BaseActivity(), OnViewPagerListener, SceneDynamicListAdapter.SceneDynamicClickListener {

    /**
     * Backs the page adapter; it is refilled in place and followed by notifyDataSetChanged.
     */
    private val mSongs = ArrayList<SongData>()
    private val mBoards = ArrayList<DynamicSongBoardList.SongboardlistBean>()
    private lateinit var mAdapter: SceneDynamicListAdapter
    private lateinit var mMenuAdapter: SceneAdapter
    private lateinit var mLayoutManager: ViewPagerLayoutManager
    /**
     * The page whose song was last sent to the player; NO_POSITION before the first selection and
     * after a board reload.
     */
    private var mCurrent = RecyclerView.NO_POSITION
    /**
     * The running board request, kept so a new board choice or onDestroy can dispose it and an
     * older reply cannot overwrite newer pages.
     */
    private var mRequest: Disposable? = null
    /**
     * Created with the activity, so mLrcTick runs on the main thread.
     */
    private val mHandler = Handler()

    /** While a song plays, the lyric line follows its position once a second. */
    private val mLrcTick = object : Runnable {
        override fun run() {
            // A blocking call each tick; on failure the lyric stays where it is but the tick still
            // reschedules.
            val result = CC.obtainBuilder("app.main").setActionName("getPositionAndDuration").build().call()
            // A missing position falls back to 0.
            if (result.isSuccess) mAdapter.seekToLrc(result.getDataItem<Number>("position", 0).toInt())
            // Reschedules itself; only removeCallbacks in showPlaying and onDestroy stop it.
            mHandler.postDelayed(this, 1000)
        }
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent gives a null action, which matches no branch.
            when (intent?.action) {
                "com.mivarix.womusicplayer.change_music" -> loadLyrics()
                "com.mivarix.womusicplayer.playstatechanged" -> showPlaying(intent.getBooleanExtra("playing", false))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.scene_activity_music_scene

    override fun initPresenter() {
    }

    override fun initView() {
        mAdapter = SceneDynamicListAdapter(this, SongData::class.java, R.layout.scene_item_dynamic_song)
        mAdapter.setItems(mSongs)
        mAdapter.setSceneDynamicClickListener(this)
        // Vertical paging; this activity receives onInitComplete, onPageRelease and
        // onPageSelected.
        mLayoutManager = ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL)
        mLayoutManager.setOnViewPagerListener(this)
        val pages = findViewById<RecyclerView>(R.id.scene_rv_dynamic)
        pages.layoutManager = mLayoutManager
        pages.adapter = mAdapter

        mMenuAdapter = SceneAdapter(this, DynamicSongBoardList.SongboardlistBean::class.java, R.layout.scene_item_scene_menu)
        mMenuAdapter.setItems(mBoards)
        mMenuAdapter.setOnItemClickListener(object : OnItemClickListener<DynamicSongBoardList.SongboardlistBean> {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, board: DynamicSongBoardList.SongboardlistBean, position: Int) {
                // The choice goes through EventBus to onSceneChange rather than being called
                // directly.
                EventBus.getDefault().post(SceneChangeEvent(board))
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, board: DynamicSongBoardList.SongboardlistBean, position: Int): Boolean = false
        })
        val menu = findViewById<RecyclerView>(R.id.scene_rv_scene_menu)
        menu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        menu.adapter = mMenuAdapter
        findViewById<View>(R.id.scene_tv_menu_close).setOnClickListener { showMenu(false) }
        // The swipe tip stays visible until onTipsHide has stored the flag.
        findViewById<View>(R.id.scene_tv_scene_tips).visibility =
                if (getSharedPreferences("music_scene", Context.MODE_PRIVATE).getBoolean("tips_shown", false)) View.GONE else View.VISIBLE

        // Must be registered before any event aimed at this screen is posted; onDestroy undoes
        // both registrations.
        EventBus.getDefault().register(this)
        registerReceiver(mReceiver, IntentFilter().apply {
            addAction("com.mivarix.womusicplayer.change_music")
            addAction("com.mivarix.womusicplayer.playstatechanged")
        })
        loadBoards()
    }

    private fun loadBoards() {
        showState(getString(R.string.scene_loading))
        ApiNewService.getSingleton().getDynamicSongBoardList(object : SimpleCallBack<DynamicSongBoardList>() {
            override fun onSuccess(result: DynamicSongBoardList?) {
                val boards = result?.songboardlist
                // A null reply or an empty board list shows the server message or the empty text,
                // and no board opens.
                if (boards.isNullOrEmpty()) {
                    showState(result?.resultmsg ?: getString(R.string.scene_list_empty))
                } else {
                    mBoards.clear()
                    mBoards.addAll(boards)
                    mMenuAdapter.notifyDataSetChanged()
                    // The first board is opened by calling the handler directly, without EventBus.
                    onSceneChange(SceneChangeEvent(boards[0]))
                }
            }

            override fun onError(e: ApiException?) {
                showState(getString(R.string.scene_load_failed))
            }
        })
    }

    /** A board was chosen in the menu: its songs replace the pages. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneChange(event: SceneChangeEvent) {
        val board = event.scene
        showMenu(false)
        // A board not found in the list gives -1, which is raised to 0 so the first item is
        // highlighted.
        mMenuAdapter.selectItem(mBoards.indexOf(board).coerceAtLeast(0))
        mAdapter.setTitle(board.title)
        showState(getString(R.string.scene_loading))
        // Drops any earlier board request so only the latest choice fills the pages.
        mRequest?.dispose()
        mRequest = ApiNewService.getSingleton().getSongBoardInfo(board.songboardid.toString()).subscribe({ result ->
            val songs = result.info?.songlist
            if (songs.isNullOrEmpty()) {
                showState(result.resultmsg)
            } else {
                showState(null)
                mSongs.clear()
                mSongs.addAll(songs)
                mAdapter.notifyDataSetChanged()
                // reset lets the layout manager report page 0 again, and clearing mCurrent keeps
                // onPageSelected's same-page check from skipping it.
                mLayoutManager.reset()
                mLayoutManager.scrollToPosition(0)
                mCurrent = RecyclerView.NO_POSITION
                // isBottom is true for a one-song board, e.g. size 1 shows the last-song toast at
                // once.
                onPageSelected(0, songs.size == 1)
            }
        }, {
            showState(getString(R.string.scene_load_failed))
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTipsHide(event: TipsHideEvent) {
        findViewById<View>(R.id.scene_tv_scene_tips).visibility = View.GONE
        getSharedPreferences("music_scene", Context.MODE_PRIVATE).edit().putBoolean("tips_shown", true).apply()
    }

    override fun onInitComplete() {
        // Covers a first page that attaches after the songs arrived with nothing selected yet;
        // once mCurrent is set it does nothing.
        if (mCurrent == RecyclerView.NO_POSITION && mSongs.isNotEmpty()) onPageSelected(0, mSongs.size == 1)
    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        // Ignores a repeated report of the same page and any position past the current list.
        if (position == mCurrent || position >= mSongs.size) return
        // the first page turn by the user ends the swipe tip
        if (mCurrent != RecyclerView.NO_POSITION) EventBus.getDefault().post(TipsHideEvent())
        mCurrent = position
        // A copy of mSongs is sent, so later refills of mSongs do not change what was passed.
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .addParam("song_list", ArrayList(mSongs))
                .addParam("play_position", position)
                .build()
                .callAsync()
        // favflag 1 marks the song as liked.
        mAdapter.isLike(mSongs[position].favflag == 1, position)
        // Marked as playing right away, which also starts the lyric tick.
        showPlaying(true)
        if (isBottom) ToastUtils.showToast(getString(R.string.scene_last_song), this)
    }

    private fun showPlaying(playing: Boolean) {
        // Nothing to show before a page is selected.
        if (mCurrent == RecyclerView.NO_POSITION) return
        mAdapter.isPlaySong(playing, mCurrent)
        // Removing before posting keeps at most one tick queued, e.g. two playing reports in a row
        // still leave one.
        mHandler.removeCallbacks(mLrcTick)
        if (playing) mHandler.postDelayed(mLrcTick, 1000)
    }

    /** The lyrics of the song the player has just moved to, for the current page. */
    private fun loadLyrics() {
        // The page is captured now; a reply for a page the user has since left is dropped.
        val page = mCurrent
        CC.obtainBuilder("app.main").setActionName("getLrcRowList").build().callAsyncCallbackOnMainThread { _, result ->
            val rows = result.getDataItem<List<LrcRow>>("lrc_row_list")
            if (result.isSuccess && rows != null && page == mCurrent) mAdapter.setLrcRow(rows, page)
        }
    }

    private fun showState(text: String?) {
        val state = findViewById<TextView>(R.id.scene_tv_music_scene_state)
        // null hides the label; any text shows it.
        state.visibility = if (text == null) View.GONE else View.VISIBLE
        state.text = text
    }

    private fun showMenu(show: Boolean) {
        findViewById<View>(R.id.scene_layout_scene_menu).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun isLike(songData: SongData) {
        // Taken before the request so the icon refresh targets the page the song was on.
        val position = mSongs.indexOf(songData)
        // favflag 1 means unlike; any other value means like.
        val like = songData.favflag != 1
        ApiNewService.getSingleton().favoriteOperate(if (like) FavoriteOperateType.FAVORITE else FavoriteOperateType.UN_FAVORITE,
                FavoriteObjectType.SONG, songData.songid, songData.songname, songData.singername, object : SimpleCallBack<BaseResult>() {
            override fun onSuccess(t: BaseResult?) {
                if (t != null && t.resultcode == 0) {
                    // The flag changes only after the server accepts with resultcode 0.
                    songData.favflag = if (like) 1 else 0
                    if (position == mCurrent) mAdapter.isLike(like, position)
                    ToastUtils.showOKToast(getString(if (like) R.string.scene_liked else R.string.scene_unliked), this@MusicSceneActivity)
                } else {
                    ToastUtils.showErrorToast(t?.resultmsg, this@MusicSceneActivity)
                }
            }

            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast(e?.message, this@MusicSceneActivity)
            }
        })
    }

    override fun playOrPause(isPlay: Boolean) {
        CC.obtainBuilder("app.main").setActionName("forcePlayOrPause").addParam("force_to_play", isPlay).build().callAsync()
        // The play icon updates at once instead of waiting for the broadcast.
        showPlaying(isPlay)
    }

    override fun selectScene() {
        showMenu(true)
    }

    override fun enterSceneList() {
        startActivity(Intent(this, SceneListActivity::class.java))
    }

    override fun orderSceneCrbt(songData: SongData) {
        // Ordering the ring is handed to the song component with this activity as context.
        CC.obtainBuilder("song").setActionName("orderRing").setContext(this).addParam("songData", songData).build().callAsync()
    }

    override fun downloadSong(songData: SongData) {
        CC.obtainBuilder("song").setActionName("downloadSong").setContext(this)
                .addParam("song_data", songData).addParam("fragment_manager", supportFragmentManager).build().callAsync()
    }

    override fun back() {
        finish()
    }

    override fun onDestroy() {
        // Stopping the tick and the request before unregistering keeps later ticks and replies
        // from reaching this screen.
        mHandler.removeCallbacks(mLrcTick)
        mRequest?.dispose()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
