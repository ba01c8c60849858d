/*
 * Lists song results for a search keyword on top of BaseSongListFragment, which asks for pages
 * through getSongDataList and receives them through addSongDataWitLoadMore. The keyword comes from
 * newInstance arguments and is replaced by SearchEvent posts, which bump searchId and call
 * clearData so replies to older keywords are ignored. Each page of 12 songs (search type "2") gets
 * an iscp flag and a picture URL before it is handed to the base class. Empty results and failures
 * stop paging and show one error view, inflated from a ViewStub on first use and reused
 * afterwards.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.bean.SuggestBean
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.ClickChecker
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseSongListFragment
import android.mivarix.com.songcomponent.ui.event.SearchEvent

import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSongListFragment : BaseSongListFragment() {

    /**
     * Looked up again on each showError call; the lookup returns null once the stub has been
     * inflated.
     */
    private var view_stub_error_loading: ViewStub? = null
    /**
     * Null until the first error; it is hidden again at the start of every request.
     */
    private var mErrorView: View? = null
    /**
     * The layout's own error text, saved at inflation so the failure case can restore it after the
     * empty-result text has replaced it.
     */
    private var mErrorText: CharSequence? = null
    private var keyWord = ""
    private var searchId = 0

    companion object {
        val KEY_WORD = "KEY_WORD"
        /**
         * A String is Serializable, so getString in initData reads this value back.
         */
        fun newInstance(keyWord: String): SearchSongListFragment {
            val fragment = SearchSongListFragment()
            val args = Bundle()
            args.putSerializable(KEY_WORD, keyWord)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        keyWord = arguments?.getString(KEY_WORD, "") ?: throw NullPointerException()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * pageNum is zero-based while the server counts from one. For example, pageNum 0 requests page
     * "1".
     */
    override fun getSongDataList(pageNum: Int) {
        mErrorView?.visibility = View.GONE
        val requestSearchId = searchId
        ApiNewService.getSingleton().getSearchInfo(keyWord, "2", (pageNum + 1).toString(), "12", object : SimpleCallBack<SuggestBean>() {
            override fun onSuccess(t: SuggestBean) {
                if (requestSearchId != searchId) return
                if (t.songInfo != null && t.songInfo.size > 0) {
                    val size = t.songInfo.size
                    for (i in 0 until size) {
                        // Songs whose contId starts with this fixed prefix get iscp 1, and all
                        // others get 0.
                        t.songInfo[i].iscp = if (t.songInfo[i].contId.startsWith("9178900")) 1 else 0
                        // The first album picture path is preferred and the first singer picture
                        // path is the fallback. If neither is non-empty, pic is left as it
                        // arrived.
                        if (t.songInfo[i].albumPicPaths != null
                                && t.songInfo[i].albumPicPaths.size > 0 && !TextUtils.isEmpty(t.songInfo[i].albumPicPaths[0] as String)) {
                            t.songInfo[i].pic = "https://audio.media.example/listener/picture" + t.songInfo[i].albumPicPaths[0]
                        } else if (t.songInfo[i].singerPicPaths != null
                                && t.songInfo[i].singerPicPaths.size > 0 && !TextUtils.isEmpty(t.songInfo[i].singerPicPaths[0] as String)) {
                            t.songInfo[i].pic = "https://audio.media.example/listener/picture" + t.songInfo[i].singerPicPaths[0]
                        }
                    }
                    // The base class appends the songs and uses total to decide whether more pages
                    // remain.
                    addSongDataWitLoadMore(t.songInfo, t.total)
                } else {
                    // An empty page, on any page number, is shown as the empty-result state.
                    showError(true)
                }
            }

            override fun onError(e: ApiException?) {
                if (requestSearchId != searchId) return
                showError(false)
            }
        })
    }

    fun showError(isEmpty: Boolean) {
        // The footer is stopped and paging disabled before the error view appears, so the list
        // stops requesting pages.
        loadMoreWrapper.loadingComplete()
        loadMoreWrapper.setLoadMore(false)
        // the stub is gone from the layout once it has been inflated
        view_stub_error_loading = rootView.findViewById<ViewStub>(R.id.view_stub_error_loading)
        // Only the first call inflates the stub; later calls take the else branch and reconfigure
        // the same view.
        if (view_stub_error_loading != null) {
            try {
                mErrorView = view_stub_error_loading?.inflate()
                mErrorText = mErrorView?.findViewById<TextView>(R.id.tv_loading_error)?.text
                val tv_refresh_data = mErrorView?.findViewById<View>(R.id.tv_refresh_data)
                // A retry re-enables paging and refetches the first page (index 0). Clicks for
                // which ClickChecker.checkClick returns true are ignored.
                tv_refresh_data?.setOnClickListener({ view ->
                    if (!ClickChecker.checkClick(view.id)) {
                        loadMoreWrapper.setLoadMore(true)
                        getSongDataList(0)
                    }
                })
                if (isEmpty) {
                    val view_empty = mErrorView?.findViewById<TextView>(R.id.tv_loading_error)
                    view_empty?.setText("没有数据哦～换个关键词试试？")
                    tv_refresh_data?.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Making a ViewStub visible also inflates it, which serves as the fallback here.
                view_stub_error_loading?.visibility = View.VISIBLE
            }
        } else {
            val tv_refresh_data = mErrorView?.findViewById<View>(R.id.tv_refresh_data)
            val tv_error = mErrorView?.findViewById<TextView>(R.id.tv_loading_error)
            // Because the view is shared between both cases, each call sets the message and the
            // retry button's visibility together.
            if (isEmpty) {
                tv_error?.setText("没有数据哦～换个关键词试试？")
                tv_refresh_data?.visibility = View.GONE
            } else {
                tv_error?.setText(mErrorText)
                tv_refresh_data?.visibility = View.VISIBLE
            }
            mErrorView?.visibility = View.VISIBLE
        }
    }


    override fun getListLayoutId(): Int {
        return R.layout.song_item_small_pic_song_layout
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_base_song_list
    }

    /**
     * searchId is bumped before clearData so any request still in flight for the old keyword is
     * dropped when it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchContentEventPost(data: SearchEvent) {
        val keyWord = data.keyWord
        if (!keyWord.isEmpty()) {
            this.keyWord = keyWord
            searchId++
            clearData()
        }
    }

}
