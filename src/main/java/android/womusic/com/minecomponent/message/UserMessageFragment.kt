/*
 * Shows the user's messages as a paged list that fetches more as the user reaches its end. One
 * message can be expanded at a time, and expanding an unread one marks it read on the server. A
 * long press offers deletion, and links inside a message open other screens through CC. getData
 * runs only when the load-more wrapper asks for it. Each reply advances pageNo and appends to
 * items, which stays the adapter's backing list. Read, delete and link actions all go back through
 * the adapter's listeners to this fragment.
 */
package android.womusic.com.minecomponent.message

import android.app.AlertDialog
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.MyMessageListResult
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.minecomponent.message.UserMessageAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.womusic.com.minecomponent.R

import com.billy.cc.core.component.CC
import com.google.gson.Gson
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import kotlinx.android.synthetic.main.mine_fragment_message.*

class UserMessageFragment : BaseFragment(), OnItemClickListener<MyMessageListResult.ListEntity>,
        UserMessageAdapter.OnMsgReadListener, UserMessageAdapter.OnLinkClickListener {

    private var adapter: UserMessageAdapter? = null
    private lateinit var loadMoreWrapper: LoadMoreWrapper2
    // The page counter sent with each request, starting at 0. It advances only after a reply with
    // resultcode "000".
    private var pageNo: Int = 0
    // Every message loaded so far, across all pages. It is handed to the adapter after each page.
    private val items = ArrayList<Any>()

    override fun getContentViewId(): Int {
        return R.layout.mine_fragment_message
    }

    fun showMsg(msg: String) {
        ToastUtils.showTipsToast(msg, context)
    }

    fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    override fun initView() {
        song_ic_back.setOnClickListener {
            this@UserMessageFragment.activity?.finish()
        }
        rv_list.layoutManager = GridLayoutManager(activity, 1)

        adapter = UserMessageAdapter(activity, MyMessageListResult.ListEntity::class.java, R.layout.mine_item_message)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnMsgReadListener(this)
        adapter?.setOnLinkClickListener(this)
        // The wrapper adds a loading row to the end of the list and calls onLoadMoreRequested.
        // That call is what loads every page, including the first.
        loadMoreWrapper = LoadMoreWrapper2(adapter)

        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity).inflate(R.layout.common_defalut_loading_layout, rv_list, false))

        rv_list.adapter = loadMoreWrapper

        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                getData()
            }
        })
    }

    private fun getData() {
        ApiNewService.getSingleton().getUserMessage("10",
                pageNo.toString(), String::class.java)
                .map { Gson().fromJson(it, MyMessageListResult::class.java) }
                .filter {
                    layout_pb?.visibility = View.GONE
                    if (it.resultcode != "000") {
                        showErr("加载失败")
                        loadMoreWrapper.loadingComplete()
                    }
                    it.resultcode == "000"
                }
                .subscribe({
                    pageNo += 1
                    if (it.list != null && it.list.size > 0) {
                        items.addAll(it.list)
                        adapter?.items = items
                        //判断是否显示加载更多
                        if (items.size == it.resultcount) {
                            loadMoreWrapper.setLoadMore(false)
                        }
                        loadMoreWrapper.loadingComplete()
                        loadMoreWrapper.notifyDataSetChanged()
                    } else {

                        // An empty page means either that there are no messages at all
                        // (resultcount 0), which shows the empty layout, or that the pages have
                        // run out, which keeps the list. Loading stops in both cases.
                        rv_list.visibility = if (it.resultcount == 0) View.GONE else View.VISIBLE
                        layout_empty_list.visibility = if (it.resultcount == 0) View.VISIBLE else View.GONE

                        loadMoreWrapper.loadingComplete()
                        loadMoreWrapper.setLoadMore(false)
                    }

                }, {
                    // A network or parsing error ends the loading state but keeps load-more on, so
                    // the same page can be asked for again.
                    layout_pb?.visibility = View.GONE
                    loadMoreWrapper.loadingComplete()
                    showErr("加载失败")
                })
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: MyMessageListResult.ListEntity?, position: Int) {
        // Works like an accordion. The tapped message is expanded only if it was collapsed, and
        // every other message is collapsed. Tapping an expanded message therefore closes them all.
        item?.let { it ->

            adapter?.items?.forEach {
                if (it is MyMessageListResult.ListEntity) {
                    it.isExpand = if (it.id == item.id && item.isExpand == 0) {
                        // The message is marked read on the server the first time it opens. The
                        // local isread flag is set right away, so the request is not sent again.
                        if (it.isread == 0) {
                            msgRead(it.id)
                            it.isread = 1
                        }
                        1
                    } else {
                        0
                    }
                }
            }
            loadMoreWrapper.notifyDataSetChanged()
        }
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, msg: MyMessageListResult.ListEntity?, position: Int): Boolean {
        // The dialog has a single option, and choosing it sends the delete request for this
        // message.
        AlertDialog.Builder(activity)
                .setItems(arrayOf<CharSequence>("删除")) { dialog, which ->
                    if (msg != null) {
                        msgDel(msg.id)
                    }
                }
                .show()
        return false
    }

    override fun msgRead(id: String) {
        // Sends msgOper with "1", the same call msgDel makes with "2". The result is ignored.
        ApiNewService.getSingleton().msgOper("1", id, String::class.java)
                .subscribe({

                }, {
                })
    }

    private fun msgDel(id: String) {
        ApiNewService.getSingleton().msgOper("2", id, String::class.java)
                .map { Gson().fromJson(it, BaseResult::class.java) }
                .filter { if (it.resultcode == "000") true else {
                    if (it.resultmsg != null) {
                        ToastUtils.showErrorToast(it.resultmsg, context)
                    }
                    false
                }
                }
                .subscribe({
                    // Only the first item with a matching id is removed. The break stops the loop
                    // right after removal, so it never goes on iterating over the changed list.
                    for (item in adapter!!.items) {
                        if (item is MyMessageListResult.ListEntity && item.id == id) {
                            adapter?.items?.remove(item)
                            loadMoreWrapper.notifyDataSetChanged()
                            break
                        }
                    }
                }, {

                })
    }

    override fun onClick(type: String, content: String?) {
        // content is the subject id. The page is built on BASE_ORDER_HOST with its scheme switched
        // to https.
        if (type == "1") {// 跳转url

            val cc = CC.obtainBuilder("song")
                    .setActionName("showWeb")
                    .addParam("address", NetConfig.BASE_ORDER_HOST.replace("http:", "https:") + "wowebapp/woapp600/index.html#/subject?subjectid=" + content)
                    .build()

            cc.callAsyncCallbackOnMainThread { _, _ ->
            }
        } else if (type == "2") { // 跳转榜单

            // content is passed on as the song board id.
            val cc = CC.obtainBuilder("song")
                    .setActionName("showSongBoard")
                    .addParam("songBoardId", content)
                    .build()

            cc.callAsyncCallbackOnMainThread { _, _ ->
            }
        } else if (type == "3" || type == "4" || type == "5" || type == "6") {

        } else if (type == "8") {
            // content is used as the full web address, unchanged.
            val cc = CC.obtainBuilder("song")
                    .setActionName("showWeb")
                    .addParam("address", content)
                    .build()
            cc.callAsyncCallbackOnMainThread { _, _ ->
            }
        } else if (type == "7") {
        }
    }

}
