/*
 * A search screen that swaps two fragments in one container: a home fragment at index 0 and a
 * result fragment at index 1. The result fragment is created on the first non-empty search.
 * Submitting a keyword posts a SearchEvent on EventBus, which this activity also receives to
 * switch to results. Each edit posts a SeachWatchEvent and returns to the home fragment if results
 * are showing. Submitted keywords go to a history table capped at ten rows, newest first.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.base.BaseApplication
import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.dao.SearchHistoryInfo
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.event.SeachWatchEvent
import android.mivarix.com.songcomponent.ui.event.SearchEvent

import com.mivarix.greendao.gen.SearchHistoryInfoDao

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseFloatWindowActivity() {
    /**
     * True only while fragments[1] is the visible one; the text watcher reads it to switch back to
     * the home fragment.
     */
    private var isShowResult: Boolean = false
    /**
     * Index 0 is always the home fragment; index 1 exists only after the first non-empty
     * SearchEvent.
     */
    private val fragments = ArrayList<BaseFragment>()

    override fun getLayoutId(): Int {
        return R.layout.song_activity_search
    }

    override fun initPresenter() {}

    override fun initView() {

        //设置过渡动画
        val tran = TransitionSet()
        val fade = Fade()
        // Fade and slide share the same 300 ms duration and run together, so the screen fades in
        // while rising from the bottom.
        fade.duration = 300L
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 300L
        tran.run {
            addTransition(fade)
            addTransition(slide)
        }
        window.run {
            enterTransition = tran
            exitTransition = tran
        }

        fragments.add(SearchHomeFragment())
        showFragment(fragments[0])
        // Registered after the home fragment is shown and unregistered in onDestroy, so
        // SearchEvents reach onSearchContentEventPost while the activity lives.
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.search_tv_search_action).setOnClickListener {
            finishAfterTransition()
        }

        // Accepts the keyboard search action or a hardware enter key (IME_NULL with a key event),
        // and returns false so default editor handling still runs.
        findViewById<EditText>(R.id.search_et_search_contain).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (actionId == EditorInfo.IME_NULL && event != null)) {
                val keyWord = findViewById<EditText>(R.id.search_et_search_contain).text.toString().trim()
                // Trimming makes whitespace-only input empty: "   " is ignored, while " abc " is
                // posted and saved as "abc".
                if (!TextUtils.isEmpty(keyWord)) {
                    //通知搜索歌曲
                    EventBus.getDefault().post(SearchEvent(keyWord))
                    //把关键字存到数据库
                    insertSearchHistoryFromDao(keyWord)
                }
            }
            false
        }

        findViewById<EditText>(R.id.search_et_search_contain).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Empty text posts ("", true) and hides the clear icon with INVISIBLE, which keeps its
            // layout space.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.search_et_search_contain).text.isEmpty()) {
                    EventBus.getDefault().post(SeachWatchEvent("", true))
                    findViewById<ImageView>(R.id.iv_cancel_search).visibility = View.INVISIBLE
                } else {
                    EventBus.getDefault().post(SeachWatchEvent(findViewById<EditText>(R.id.search_et_search_contain).text.toString(), false))
                    findViewById<ImageView>(R.id.iv_cancel_search).visibility = View.VISIBLE
                }
                if (isShowResult) {
                    showFragment(fragments[0])
                    hideFragment(fragments[1])
                    isShowResult = false
                }
            }
        })

        // Clearing the text fires the watcher's empty branch, which posts the empty watch event
        // and returns to the home fragment.
        findViewById<ImageView>(R.id.iv_cancel_search).setOnClickListener { findViewById<EditText>(R.id.search_et_search_contain).setText("") }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchContentEventPost(data: SearchEvent) {
        val keyWord = data.keyWord
        if (keyWord.isEmpty()) {
            showFragment(fragments[0])
            hideFragment(fragments[1])
            isShowResult = false
        } else {
            // The result fragment is built once, with the first keyword only; later keywords reach
            // it through events, not through newInstance.
            if (fragments.size < 2) {
                fragments.add(SearchSongListFragment.newInstance(data.keyWord))
            }
            // setText runs before the flag is set. On a repeat search the watcher first sees true,
            // swaps to home and clears the flag. The lines below then show the results again.
            findViewById<EditText>(R.id.search_et_search_contain).setText(data.keyWord)
            findViewById<EditText>(R.id.search_et_search_contain).setSelection(data.keyWord.length)
            isShowResult = true
            showFragment(fragments[1])
            hideFragment(fragments[0])
        }
    }

    private fun showFragment(fragment: BaseFragment, searchText: String = "") {
        val ft = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            ft.show(fragment)
            // Hide and show leave the lifecycle state unchanged, so onResume is called directly to
            // let the fragment refresh when shown again.
            fragment.onResume()
        } else {
            ft.add(R.id.fl_contain, fragment)
        }
        ft.commitAllowingStateLoss()
    }

    private fun hideFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads history newest first. A repeated keyword is refreshed rather than duplicated. With
     * exactly ten rows, a new keyword first deletes searchList[9], the oldest, so the count stays
     * at ten.
     */
    private fun insertSearchHistoryFromDao(searchContent: String) {
        val daoSession = BaseApplication.getContext().daoSession
        val searchList = daoSession.searchHistoryInfoDao.queryBuilder().
                orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list()
        if (searchList.size > 0) {
            for (i in searchList.indices) {
                if (searchList[i].keyWord == searchContent) {
                    var temp = searchList[i]
                    temp.createTime = System.currentTimeMillis()
                    // Deleting and re-inserting the row with a new createTime moves it to the top
                    // of the descending order.
                    BaseApplication.getContext().daoSession.searchHistoryInfoDao.delete(searchList[i])
                    BaseApplication.getContext().daoSession.searchHistoryInfoDao.insert(temp)
                    return
                }
            }
            if (searchList.size == 10) {
                BaseApplication.getContext().daoSession.searchHistoryInfoDao.delete(searchList[9])
            }
        }
        val history = SearchHistoryInfo().apply {
            keyWord = searchContent
            createTime = System.currentTimeMillis()
        }
        BaseApplication.getContext().daoSession.searchHistoryInfoDao.insert(history)
    }

    /**
     * Back closes the screen with plain finish. The search action text instead uses
     * finishAfterTransition to play the exit transition.
     */
    override fun onBackPressed() {
        finish()
    }
}
