/*
 * Builds a home screen as a RecyclerView of three rows (header picture, player row, tab row)
 * inside a StickyNestedScrollView that pins the tab row to the top. The outer scroll listener
 * posts HomeScrollerEvent for each scroll direction over EventBus. While the tab row is pinned, it
 * records the current offset for whichever tab was last chosen. The sticky listener flips isSticky
 * and restyles the status bar, and the tab click handlers read isSticky and the stored offsets to
 * restore each tab's position. Header clicks start SearchActivity or make async CC component
 * calls.
 */
package android.mivarix.com.songcomponent.ui.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.HomePicture
import android.changker.com.commoncomponent.utils.CommonUtils
import android.content.Intent
import android.graphics.Color
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.event.HomeScrollerEvent
import android.mivarix.com.songcomponent.ui.itemview.HomeHeaderItemView
import android.mivarix.com.songcomponent.ui.itemview.HomePlayerItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeSongAndMenuListItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeTab
import android.mivarix.com.songcomponent.ui.search.SearchActivity

import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.MultiTypeAdapter
import com.wenld.multitypeadapter.sticky.StickyNestedScrollView

import kotlinx.android.synthetic.main.song_fragment_sticky_tab_home.*

import org.greenrobot.eventbus.EventBus

class StickyTabHomeFragment : BaseFragment(),HomeSongAndMenuListItemView.OnHomeSongAndMenuClick,
        HomeHeaderItemView.OnHomeHeaderClickListener{


    override fun onMusicMatchClickEvent() {
        CC.obtainBuilder("player.casual")
                .setActionName("openCasualPlayer")
                .build()
                .callAsync()
    }

    override fun onMusicSceneClickEvent() {
        CC.obtainBuilder("scene")
                .setActionName("enterMusicScene")
                .build()
                .callAsync()
    }



    override fun onSearchClickEvent() {
        startActivity(Intent(activity, SearchActivity::class.java))
    }


    /**
     * Only acts while the tab row is pinned: it jumps back to the offset last recorded under the
     * menu tab, and if none was recorded (still 0) a second queued scroll moves to 1600 px. The
     * flag is set before the posted scrolls run, so the scroll they cause is recorded as the menu
     * tab's offset.
     */
    override fun onSongMenuClick() {
        if (isSticky){
            sticky_nested.post{sticky_nested.scrollTo(0,scrollMenu)}
            if (scrollMenu==0){
                sticky_nested.post { sticky_nested.scrollTo(0,1600) }
            }
        }
        isSelectedMenu = true
    }

    /**
     * Mirror of onSongMenuClick for the singer tab, restoring scrollSong and marking the singer
     * tab as selected.
     */
    override fun onSingerMenuClick() {
        if (isSticky){
            sticky_nested.post{sticky_nested.scrollTo(0,scrollSong)}
            if (scrollSong==0){
                sticky_nested.post { sticky_nested.scrollTo(0,1600) }
            }
        }
        isSelectedMenu = false
    }


    override fun getContentViewId(): Int = R.layout.song_fragment_sticky_tab_home

    private lateinit var layoutManager: LinearLayoutManager
    private val adapter = MultiTypeAdapter()
    private val items: ArrayList<Any> = ArrayList()

    override fun initView() {
        layoutManager = LinearLayoutManager(activity)
        home_rv_list.setLayoutManager(layoutManager)
        home_rv_list.setHasFixedSize(false)
        // Nested scrolling is off so the list lays out at full height and sticky_nested alone
        // scrolls it.
        home_rv_list.setNestedScrollingEnabled(false)

        val homePlayerItemView = HomePlayerItemView()
        // The adapter picks a row type by item class, so the String added below selects
        // HomePlayerItemView.
        adapter.register(String::class.java, homePlayerItemView)


        val homeHeaderItemView = HomeHeaderItemView()
        homeHeaderItemView.setOnHomeHeaderClickListener(this)
        adapter.register(HomePicture::class.java,homeHeaderItemView)


        val homeSongAndMenuListItemView = HomeSongAndMenuListItemView(activity,childFragmentManager)
        homeSongAndMenuListItemView.setOnHomeSongAndMenuClick(this)
        adapter.register(HomeTab::class.java, homeSongAndMenuListItemView)

        // Row order follows insertion order: header picture first, then player row, then the tab
        // row that sticks.
        items.add(HomePicture())
        items.add("homePlayerItemView")
        items.add(HomeTab())
        home_rv_list.adapter = adapter
        adapter.setItems(items)
        adapter.notifyDataSetChanged()

        sticky_nested.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // A negative delta posts false and a positive one posts true. A zero delta, such
                // as a horizontal-only change, posts nothing.
                if(scrollY-oldScrollY<0){
                    EventBus.getDefault().post(HomeScrollerEvent(false))
                }else if(scrollY-oldScrollY>0){
                    EventBus.getDefault().post(HomeScrollerEvent(true))
                }
                // Offsets are stored only while pinned, into the slot of the currently selected
                // tab, so each tab keeps its own position.
                if (isSticky&&isSelectedMenu){
                    scrollMenu = scrollY
                }
                if (isSticky&&!isSelectedMenu){
                    scrollSong = scrollY
                }
            }
        })

        sticky_nested.addOnViewStickyListener(object : StickyNestedScrollView.OnViewStickyListener {
            override fun onSticky(view: View) {
                // The isSticky guard applies the restyle once per pin, even if the callback
                // repeats. Pinning adds 10 dp top padding, makes the status bar opaque black and
                // stops the root view fitting system windows.
                if (!isSticky){
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    view.setPadding(0, CommonUtils.dip2px(activity,10f),0,0)
                    view.layoutParams = params
                    activity?.window?.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    activity?.window?.statusBarColor=Color.BLACK
                    rootView.fitsSystemWindows=false
                    isSticky = true
                }
            }
            override fun onUnSticky(view: View) {
                // Unpinning removes the padding and turns translucent status back on. It does not
                // reset the status bar color or fitsSystemWindows.
                if (isSticky){
                    val params = view.layoutParams as LinearLayout.LayoutParams
                    view.setPadding(0, 0,0,0)
                    view.layoutParams = params
                    activity?.window?.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    isSticky = false
                }
            }
        })
    }

    /**
     * The click handlers and both listeners share this state. scrollMenu and scrollSong start at
     * 0, which the click handlers treat as "no offset yet".
     */
    private var isSelectedMenu = false
    private var scrollMenu = 0
    private var scrollSong = 0
    private var isSticky = false
}
