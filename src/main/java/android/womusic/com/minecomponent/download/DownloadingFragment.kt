/*
 * Lists the downloads read from the download store and keeps that list in step with the download
 * manager. The rows live in the adapter. items() returns that list so deletes and completions can
 * change it in place, and each change redraws the list. After any change that may free a download,
 * startNextDownloadTask keeps the queue moving. An event-bus subscription, registered in initView
 * and dropped in onDestroy, reloads the whole list when a task event arrives.
 */
package android.womusic.com.minecomponent.download

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.dao.DownloadInfo
import android.changker.com.commoncomponent.download.DownloadManger
import android.changker.com.commoncomponent.download.SongDownloadManager
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.mivarix.com.minecomponent.adapter.DownloadingAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.womusic.com.minecomponent.R
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscriber

/**
 * 下载中: the stored downloads not yet finished. A row pauses or resumes its download, its delete
 * button drops it; the bar above pauses or resumes them all, or deletes them all. A finished
 * download leaves the list and the next one starts.
 */
class DownloadingFragment : BaseFragment(), DownloadingAdapter.OnDownloadingItemClickEvent {
    private var adapter: DownloadingAdapter? = null
    /**
     * True while the bar is in its running state; the bar's button flips it.
     */
    private var isDownload = true

    override fun getContentViewId() = R.layout.mine_fragment_downloading

    override fun initView() {
        adapter = DownloadingAdapter(context, DownloadInfo::class.java, R.layout.mine_item_downloading)
        adapter?.setOnDownloadingItemClickEvent(this)
        val list = requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        val option = requireView().findViewById<ImageView>(R.id.mine_download_iv_option)
        option.setOnClickListener {
            isDownload = !isDownload
            // Every row gets status 0 when resuming or 2 when pausing, and the new statuses are
            // written back to the store.
            setAllStatus(if (isDownload) 0 else 2)
            // Resuming goes through the manager's next-task call. Pausing stops every task through
            // FileDownloader.
            if (isDownload) SongDownloadManager.getInstance().startNextDownloadTask() else FileDownloader.getImpl().pauseAll()
            option.setImageResource(if (isDownload) R.drawable.mine_ic_download_start else R.drawable.mine_ic_download_stop)
        }
        requireView().findViewById<View>(R.id.mine_download_iv_delete).setOnClickListener { deleteAllDownload() }
        EventBusUtils.register(this)
        loadList()
        // The queue is started each time the screen opens, independently of the list load above.
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    private fun loadList() {
        // Errors are ignored, so a failed read leaves the list as it was.
        DownloadManger.getInstance().getDownloadInfoListFromDao().subscribe(object : Subscriber<List<DownloadInfo>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(downloadInfos: List<DownloadInfo>) {
                // The adapter gets a new mutable ArrayList. items() casts the adapter's list back
                // to MutableList to remove rows.
                adapter?.setItems(ArrayList(downloadInfos))
                adapter?.notifyDataSetChanged()
                showCount()
            }
        })
    }

    /**
     * Returns a fresh empty list when there is no adapter or its list is not a MutableList;
     * removals then change nothing on screen.
     */
    private fun items(): MutableList<DownloadInfo> {
        @Suppress("UNCHECKED_CAST")
        return (adapter?.items as? MutableList<DownloadInfo>) ?: ArrayList()
    }

    private fun setAllStatus(status: Int) {
        val all = items()
        all.forEach { it.currentStatus = status }
        // All changed rows are written to the store together, after every status is set.
        DownloadManger.getInstance().updateAllDownloadInfoDao(all)
        adapter?.notifyDataSetChanged()
    }

    private fun deleteAllDownload() {
        DownloadManger.getInstance().deleteAllDownloadInfoListFromDao().subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(isDelete: Boolean) {
                // Runs once the store emits its result. The manager's tasks are cleared and every
                // download paused before the rows are removed.
                SongDownloadManager.getTasks().clear()
                FileDownloader.getImpl().pauseAll()
                items().clear()
                adapter?.notifyDataSetChanged()
                showCount()
            }
        })
    }

    override fun changeDownloadStatus(downloadInfo: DownloadInfo, position: Int, downloadPosition: Int) {
        adapter?.notifyDataSetChanged()
        // Only redraws the list and lets the manager start its next task.
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    override fun deleteDownloadingSong(downloadInfo: DownloadInfo) {
        // The task is paused before its record is deleted. The row is then removed by equality.
        FileDownloader.getImpl().pause(downloadInfo.taskId)
        DownloadManger.getInstance().deleteDownloadInfoDao(downloadInfo, false)
        items().remove(downloadInfo)
        adapter?.notifyDataSetChanged()
        showCount()
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    override fun completeDownload(downloadInfo: DownloadInfo) {
        // Rows are matched by id, so a different object for the same record still removes the row.
        items().removeAll { it.id == downloadInfo.id }
        adapter?.notifyDataSetChanged()
        showCount()
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    /** The manager's tasks report here while no row listens to them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEventPost(task: BaseDownloadTask) {
        // Events that arrive after the view is gone are ignored; otherwise the whole list is
        // reloaded from the store.
        if (view != null) loadList()
    }

    private fun showCount() {
        val root = view ?: return
        val count = items().size
        root.findViewById<TextView>(R.id.mine_download_tv_count).text = count.toString()
        // With no rows, the empty placeholder shows and both the list and the option bar hide.
        root.findViewById<View>(R.id.layout_empty_list).visibility = if (count == 0) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.mine_download_rv_downloading_list).visibility = if (count == 0) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.mine_download_cl_downloading_option).visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the bus, so no task events reach this fragment after it is destroyed.
        EventBusUtils.unregister(this)
    }
}
