/*
 * Shows the locally downloaded songs through the list machinery of BaseSongListFragment, which
 * asks for data through getSongDataList. Every such request, whatever the page, reads the whole
 * table again through load(). load() also runs after a delete finishes and on each
 * AlreadyDownloadEvent, which the fragment receives between initData (register) and onDestroy
 * (unregister). Each pass clears the list before adding, so repeated loads replace the rows rather
 * than append to them.
 */
package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.download.DownloadManger
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.event.AlreadyDownloadEvent
import android.view.View
import android.widget.TextView
import com.billy.cc.core.component.CC
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscriber

/**
 * 已下载: the songs downloaded (the AlreadyDownloadInfo table, newest first). A tap plays the list
 * from that song; "more" asks whether to delete the song, which removes its file and its record.
 * The list is read again when a download finishes (AlreadyDownloadEvent).
 */
class AlreadyDownloadListFragment : BaseSongListFragment() {

    override fun getContentViewId() = R.layout.song_fragment_already_download_list

    override fun getListLayoutId() = R.layout.song_item_song_layout

    /**
     * pageNum is not used: the table is read in one go, so each page request replaces the list
     * with every row.
     */
    override fun getSongDataList(pageNum: Int) {
        load()
    }

    override fun initData() {
        rootView.findViewById<TextView>(R.id.tv_empty_list).text = "还没有下载过歌曲"
        rootView.findViewById<View>(R.id.btn_go_to_casual_player).setOnClickListener {
            CC.obtainBuilder("player.casual").setActionName("openCasualPlayer").build().callAsync()
        }
        EventBusUtils.register(this)
    }

    private fun load() {
        DownloadManger.getInstance().getAlreadyDownloadInfoListFromDao().subscribe(object : Subscriber<List<SongData>>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(songs: List<SongData>) {
                // The query answers asynchronously; if the fragment's view is gone by then, the
                // result is dropped rather than written into views that no longer exist.
                if (view == null) return
                clearData()
                addSongData(songs)
                // For three songs the count reads 共3首; an empty result shows 共0首 together with the
                // empty notice below.
                rootView.findViewById<TextView>(R.id.song_tv_download_count).text = "共" + songs.size + "首"
                rootView.findViewById<View>(R.id.layout_empty_list).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onItemSongMoreClick(songData: SongData, position: Int) {
        val dialog = CommonDialog(activity)
        dialog.setTitle("删除歌曲")
        dialog.setMessage("确定删除已下载的《" + songData.songname + "》吗？")
        dialog.setYesOnclickListener("删除") {
            DownloadManger.getInstance().deleteAlreadyDownloadOneSong(songData).subscribe { deleted ->
                if (deleted) {
                    ToastUtils.showOKToast("已删除", context)
                } else {
                    ToastUtils.showErrorToast("删除失败", context)
                }
                // Runs on both outcomes, so after a failed delete the list is still read again and
                // matches the table.
                load()
            }
        }
        dialog.setNoOnclickListener("取消") { }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlreadyDownloadEvent(event: AlreadyDownloadEvent) {
        // Events can arrive while the fragment has no view, since it stays registered until
        // onDestroy, so the reload runs only when the view exists.
        if (view != null) load()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
