/*
 * Manages the list of downloads still in progress. The list is loaded from the DAO, and the user
 * can pause or resume all of them, delete all, or delete one. Adapter callbacks, EventBus task
 * progress events and network status events all edit the adapter's item list. hideDownload then
 * turns that list's size into the count text and a choice between the list and the empty layout. A
 * finished item is deleted here and announced with an AlreadyDownloadEvent. initView must run
 * before any handler, because every handler reads the adapter it creates.
 */
package android.mivarix.com.songcomponent.ui.download

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.dao.DownloadInfo
import android.changker.com.commoncomponent.download.DownloadManger
import android.changker.com.commoncomponent.download.DownloadNetWorkStatusEvent
import android.changker.com.commoncomponent.download.SongDownloadManager
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.changker.com.commoncomponent.view.ToastUtils
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.DownloadingAdapter
import android.mivarix.com.songcomponent.ui.event.AlreadyDownloadEvent
import com.billy.cc.core.component.CC
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscriber
import rx.Subscription

class DownloadingFragment : BaseFragment(), DownloadingAdapter.OnDownloadingItemClickEvent {
    /**
     * Holds the rows on screen; each handler edits its items and then refreshes the count from
     * their size.
     */
    private var adapter: DownloadingAdapter? = null
    /**
     * True while downloads run. The option button flips it, so the first tap pauses everything.
     */
    private var isDownload = true
    /**
     * Only the initial DAO load is kept, so that onDestroyView can cancel it. The reloads in
     * networkChange and deleteAllDownload are not stored.
     */
    private var loadSubscription: Subscription? = null

    /**
     * Adapter callback for a finished task. It deletes the DAO record with flag true
     * (deleteDownloadingSong passes false), drops the row, starts the next queued task and posts
     * AlreadyDownloadEvent(true) for the finished list.
     */
    override fun completeDownload(downloadInfo: DownloadInfo) {
        DownloadManger.getInstance().deleteDownloadInfoDao(downloadInfo, true)
        adapter?.items?.remove(downloadInfo)
        adapter?.notifyDataSetChanged()
        SongDownloadManager.getInstance().startNextDownloadTask()
        EventBusUtils.post(AlreadyDownloadEvent(true))
        hideDownload()
    }

    /**
     * The given item and positions are not used: it redraws all rows and asks the manager for the
     * next task.
     */
    override fun changeDownloadStatus(downloadInfo: DownloadInfo?, position: Int, currentDownloadPosition: Int) {
        adapter?.notifyDataSetChanged()
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    /**
     * Pauses the task by its taskId before deleting the record and the row. Unlike hideDownload,
     * it refreshes only the count text and does not switch the empty-state views.
     */
    override fun deleteDownloadingSong(downloadInfo: DownloadInfo) {
        FileDownloader.getImpl().pause(downloadInfo.taskId)
        DownloadManger.getInstance().deleteDownloadInfoDao(downloadInfo, false)
        adapter?.items?.remove(downloadInfo)
        adapter?.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.mine_download_tv_count).text = adapter?.items?.size.toString()
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_downloading
    }

    override fun initView() {
        // Created first, because the RecyclerView, the DAO subscription and the item listener
        // below all use it.
        adapter = DownloadingAdapter(context, DownloadInfo::class.java, R.layout.song_item_downloading_layout)
        requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).adapter = adapter
        requireView().findViewById<ImageView>(R.id.mine_download_iv_option).setOnClickListener {
            // The if expression yields the new flag. Pausing writes status 2 to every item and
            // stores false; resuming writes status 0 and stores true.
            isDownload = if (isDownload) {
                requireView().findViewById<ImageView>(R.id.mine_download_iv_option).setImageResource(R.drawable.ic_download_stop)
                stopAllDownload()
                false
            } else {
                startAllDownload()
                requireView().findViewById<ImageView>(R.id.mine_download_iv_option).setImageResource(R.drawable.ic_download_start)
                true
            }
        }
        requireView().findViewById<ImageView>(R.id.mine_download_iv_delete).setOnClickListener {
            deleteAllDownload()
        }
        // onNext replaces the adapter items with the DAO list, then hideDownload sets the count
        // and chooses between list and empty view. onError leaves the current list as it was.
        loadSubscription = DownloadManger.getInstance()
            .getDownloadInfoListFromDao().subscribe(object : Subscriber<List<DownloadInfo>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(downloadInfos: List<DownloadInfo>) {
                    adapter?.setItems(downloadInfos)
                    adapter?.notifyDataSetChanged()
                    hideDownload()
                }
            })
        requireView().findViewById<Button>(R.id.btn_go_to_casual_player).setOnClickListener {
            CC.obtainBuilder("player.casual")
                .setActionName("openCasualPlayer")
                .build()
                .callAsync()
        }
        // Bus registration pairs with the unregister in onDestroy, not onDestroyView.
        adapter?.setOnDownloadingItemClickEvent(this)
        EventBusUtils.register(this)
    }

    /**
     * Deletes all DAO records first. Only on a true result does it clear the manager's task list,
     * pause every download and empty the adapter. On false it shows an error toast and leaves the
     * list and tasks in place.
     */
    private fun deleteAllDownload() {
        DownloadManger.getInstance()
            .deleteAllDownloadInfoListFromDao().subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(isDelete: Boolean) {
                    if (isDelete) {
                        SongDownloadManager.getTasks().clear()
                        FileDownloader.getImpl().pauseAll()
                        adapter?.clearItems()
                        adapter?.notifyDataSetChanged()
                        hideDownload()
                    } else {
                        ToastUtils.showErrorToast("删除失败", activity)
                    }
                }
            })
    }

    /**
     * Expects the adapter items to be an ArrayList, or the cast throws. It gives every item status
     * 0 and writes them back in one update, then asks the manager to start the next task.
     */
    private fun startAllDownload() {
        val temp = adapter?.items as ArrayList<DownloadInfo>
        val size = temp.size
        for (i in 0 until size) {
            temp[i].currentStatus = 0
        }
        DownloadManger.getInstance().updateAllDownloadInfoDao(temp)
        adapter?.notifyDataSetChanged()
        SongDownloadManager.getInstance().startNextDownloadTask()
    }

    /**
     * Reloads the whole list from the DAO the same way initView does, then refreshes the count and
     * views. This subscription is not kept.
     */
    private fun networkChange() {
        DownloadManger.getInstance().getDownloadInfoListFromDao()
            .subscribe(object : Subscriber<List<DownloadInfo>>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(downloadInfos: List<DownloadInfo>) {
                    adapter?.setItems(downloadInfos)
                    adapter?.notifyDataSetChanged()
                    hideDownload()
                }
            })
    }

    /**
     * Mirrors startAllDownload with status 2, but pauses every downloader task instead of starting
     * the next one.
     */
    private fun stopAllDownload() {
        val temp = adapter?.items as ArrayList<DownloadInfo>
        val size = temp.size
        for (i in 0 until size) {
            temp[i].currentStatus = 2
        }
        DownloadManger.getInstance().updateAllDownloadInfoDao(temp)
        adapter?.notifyDataSetChanged()
        FileDownloader.getImpl().pauseAll()
    }

    /**
     * Runs on the main thread for each download task posted on the bus, and redraws only that
     * task's row plus the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadEventPost(data: BaseDownloadTask) {
        val downloadList = adapter?.items as List<DownloadInfo>
        // Position of the item whose id matches the task tag, first item if none matches
        val downloadPosition = downloadList.indices.firstOrNull {
            downloadList[it].id == data.tag
        } ?: 0
        adapter?.notifyItemChanged(downloadPosition)
        requireView().findViewById<TextView>(R.id.mine_download_tv_count).text = adapter?.items?.size.toString()
        // Zero items shows the empty layout and hides both the list and the option bar; any other
        // count does the reverse.
        if (adapter?.items?.size == 0) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_empty_list).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.mine_download_cl_downloading_option).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_empty_list).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.mine_download_cl_downloading_option).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadNetWorkStatusEventPost(data: DownloadNetWorkStatusEvent) {
        // A start event first starts the next queued task. Both start and stop events then reload
        // the list from the DAO.
        if (data.isStart) {
            SongDownloadManager.getInstance().startNextDownloadTask()
        }
        networkChange()
    }

    /**
     * Every path that changes the list size ends here. It writes the item count and shows either
     * the list with its option bar or the empty layout.
     */
    private fun hideDownload() {
        if (requireView().findViewById<TextView>(R.id.mine_download_tv_count) != null) {
            requireView().findViewById<TextView>(R.id.mine_download_tv_count).text = adapter?.items?.size.toString()
            if (adapter?.items?.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_empty_list).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.mine_download_cl_downloading_option).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layout_empty_list).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.mine_download_rv_downloading_list).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.mine_download_cl_downloading_option).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        // Cancels the initial load before the view is torn down, so its onNext no longer reaches
        // views through requireView.
        loadSubscription?.unsubscribe()
        loadSubscription = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBusUtils.register call at the end of initView.
        EventBusUtils.unregister(this)
    }
}
