/*
 * Shows the search home list, where slot 0 holds the search history and slot 1 holds the hot
 * songs, both loaded asynchronously after initView seeds placeholders. The fragment listens for
 * SeachWatchEvent over EventBus. An empty event restores the home list, and any other event points
 * the adapter at a separate suggestion list built from the suggest API. Clicks on history or
 * suggestion rows write the keyword to the greenDAO history table and then post a SearchEvent.
 * initView registers with EventBus and onDestroy unregisters, so events only arrive between those
 * calls.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.base.BaseApplication
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.HotSingerList
import android.changker.com.commoncomponent.bean.HotSongList
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SuggestBean
import android.changker.com.commoncomponent.dao.SearchHistoryInfo
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.OnSearchItemClickListener
import android.mivarix.com.songcomponent.ui.event.SeachWatchEvent
import android.mivarix.com.songcomponent.ui.event.SearchEvent
import android.mivarix.com.songcomponent.ui.itemview.HotSongItemView
import android.mivarix.com.songcomponent.ui.itemview.SearchHistoryItemView
import android.mivarix.com.songcomponent.ui.itemview.SearchResultItemView
import android.mivarix.com.songcomponent.ui.itemview.SearchSuggestionItemView
import android.mivarix.com.songcomponent.ui.itemview.SongViewStubItemView
import android.mivarix.com.songcomponent.ui.singer.SingerActivity

import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.MultiTypeAdapter
import com.mivarix.greendao.gen.SearchHistoryInfoDao
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchHomeFragment : BaseFragment(), OnSearchItemClickListener, OnSearchClickEvent {

    /**
     * Home list in adapter order: index 0 is history, 1 is hot songs, and 2 and 3 stay as string
     * placeholders. Every index write here assumes initView has already added the four entries.
     */
    private val items = ArrayList<Any>()

    /**
     * Holds at most one SuggestBean. While suggestions show, the adapter points at this list
     * instead of items.
     */
    private val suggestionItems = ArrayList<Any>()

    private val adapter = MultiTypeAdapter()

    override fun onSearchHistoryClearClick() {
        BaseApplication.getContext().daoSession.searchHistoryInfoDao.deleteAll()
        // Putting a string back in slot 0 makes the adapter draw the placeholder view in place of
        // the now empty history block.
        items[0]=""
        adapter.notifyDataSetChanged()
    }

    override fun getContentViewId(): Int = R.layout.song_fragment_search_home

    override fun onHotSingerItemViewItemClick(singerlistBean: HotSingerList.SingerlistBean?) {
        //跳转到歌手首页
        var intent = Intent()
        intent.setClass(activity, SingerActivity::class.java)
        // If singerlistBean is null, the safe call yields null and toString() passes the text
        // "null" as the id.
        intent.putExtra("singerId", singerlistBean?.singerid.toString())
        activity?.startActivity(intent)
    }

    override fun onHotSongItemViewItemClick(view: View, songData: SongData) {
        //添加到播放列表
        CC.obtainBuilder("app.main").setActionName("addSongToPlay").addParam("song", songData).build()
                .callAsyncCallbackOnMainThread { cc, result ->
                    //结果不做处理
                }
    }

    override fun onSearchHistoryItemViewClick(searchHistoryInfo: SearchHistoryInfo) {
        // The keyword is recorded before the event is posted, so any history reload that follows
        // already includes it.
        insertSearchHistoryFromDao(searchHistoryInfo.keyWord)
        EventBus.getDefault().post(SearchEvent(searchHistoryInfo.keyWord))
    }

    override fun onSuggestionItemClickListener(songData: SongData) {
        insertSearchHistoryFromDao(songData.songname)
        EventBus.getDefault().post(SearchEvent(songData.songname))
    }

    /**
     * Reads history newest first. An existing keyword is moved to the top by rewriting it with the
     * current time. Otherwise a full table of ten loses its oldest row before the new keyword is
     * inserted.
     */
    private fun insertSearchHistoryFromDao(searchContent: String) {
        var searchList = BaseApplication.getContext().daoSession.searchHistoryInfoDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list()
        if (searchList.size > 0) {
            for ((i) in searchList.withIndex()) {
                if (searchList[i].keyWord == searchContent) {
                    var temp = searchList[i]
                    temp.createTime = System.currentTimeMillis()
                    // Deleting and reinserting the same entity with the new createTime moves it to
                    // the front of the descending order. The early return skips the new insert.
                    BaseApplication.getContext().daoSession.searchHistoryInfoDao.delete(searchList[i])
                    BaseApplication.getContext().daoSession.searchHistoryInfoDao.insert(temp)
                    return
                }
            }

            // With ten stored, index 9 is the oldest entry, so the table stays at ten after the
            // insert; a count above ten is not trimmed.
            if (searchList.size == 10) {
                BaseApplication.getContext().daoSession.searchHistoryInfoDao.delete(searchList[9])
            }
        }
        var history = SearchHistoryInfo()
        history.keyWord = searchContent
        history.createTime = System.currentTimeMillis()
        BaseApplication.getContext().daoSession.searchHistoryInfoDao.insert(history)
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.home_rv_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.home_rv_list).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R.id.home_rv_list).isNestedScrollingEnabled = true

        var hotSong = HotSongItemView(activity)
        hotSong.setOnSearchClickEvent(this)

        var searchHistoryItemView = SearchHistoryItemView(activity)
        searchHistoryItemView.setOnSearchClickEvent(this)

        // The adapter picks a row view by the item's class, so the String placeholders render
        // through SongViewStubItemView and a SuggestBean renders as the suggestion block.
        adapter.register(SearchHistory::class.java, searchHistoryItemView)
        adapter.register(HotSongList::class.java, hotSong)                                                               //热歌
        adapter.register(SongData::class.java, SearchResultItemView(activity, fragmentManager))                           //搜索结果
        adapter.register(String::class.java, SongViewStubItemView())                                               //占位
        var suggestionItemView = SearchSuggestionItemView(activity)
        suggestionItemView.setOnSearchItemClickListener(this)
        adapter.register(SuggestBean::class.java, suggestionItemView)                                            //联想词

        requireView().findViewById<RecyclerView>(R.id.home_rv_list).adapter = adapter
        adapter.setItems(items)

        //0.搜索历史 1.热歌
        for (item in 0..3) {
            //先用“”占位，真正数据出来替换掉
            items.add("" + item)
        }

        //搜索历史
        Observable.create(ObservableOnSubscribe<List<SearchHistoryInfo>> { e ->
            e.onNext(BaseApplication.getContext().daoSession.searchHistoryInfoDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list())
        }).delay(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<SearchHistoryInfo>> {
                    // The query runs on the io scheduler and the result is delivered on the main
                    // thread, so slot 0 is replaced where the adapter can be touched.
                    override fun accept(t: List<SearchHistoryInfo>?) {
                        items[0] = SearchHistory(t)
                        adapter.notifyItemChanged(0)
                    }
                })

        //热搜
        ApiNewService.getSingleton().getHotSongList(object : SimpleCallBack<HotSongList>() {
            // Errors are ignored, so slot 1 keeps its placeholder string.
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: HotSongList) {
                items[1] = t
                adapter.notifyItemChanged(1)
            }
        })
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode lets the handler query the DAO and redraw the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeachWatchEventPost(data: SeachWatchEvent) {
        // Reloads history and hands items back to the adapter, undoing any earlier switch to
        // suggestionItems.
        if (data.isEmpty()) {
            var searchHistory = BaseApplication.getContext().daoSession.searchHistoryInfoDao.queryBuilder().orderDesc(SearchHistoryInfoDao.Properties.CreateTime).list()
            items[0] = SearchHistory(searchHistory)
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        } else {
            //开始搜索
            var search = data.search
            searchAction(search, adapter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * On success, a pseudo entry is prepended to the suggestions so that the first row offers a
     * search for the typed text. If songInfo is null, the adapter keeps whatever list it showed,
     * and errors are ignored.
     */
    private fun searchAction(keyWord: String, adapter: MultiTypeAdapter) {
        ApiNewService.getSingleton().getSearchSuggest(keyWord, object : SimpleCallBack<SuggestBean>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: SuggestBean) {
                suggestionItems.clear()
                var songInfo = SongData()
                // For keyword abc, the first row reads 搜索“abc”.
                songInfo.songname = "搜索“" + keyWord + "”"
                if (t.songInfo != null) {
                    t.songInfo.add(0, songInfo)
                    suggestionItems.add(t)
                    adapter.setItems(suggestionItems)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
