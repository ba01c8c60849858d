package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.bean.NewDownloadInfo
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.dao.DownloadInfo
import android.changker.com.commoncomponent.download.DownloadManger
import android.changker.com.commoncomponent.enums.NewSongQualityType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.graphics.drawable.ColorDrawable
import android.mivarix.com.songcomponent.R
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Bottom sheet that lists the download qualities of a song. Picking one asks the server for the
 * song's file in that quality (resource type 5, song download) and puts it in the download queue
 * (the DownloadInfo table), where the download screen takes it up.
 */
class SongDownloadQualityDialogFragment : DialogFragment() {

    private var songData: SongData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0x33020202))
        dialog.window!!.setWindowAnimations(R.style.song_dialogWindowAnim)
        val rootView = inflater.inflate(R.layout.song_fragment_download_quality_dialog, container, false)
        songData = arguments?.getSerializable(SONG_DATA) as SongData?
        rootView.findViewById<View>(R.id.rl_bottom_dialog).setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.song_quality_tv_cancel).setOnClickListener { dismiss() }
        val list = rootView.findViewById<LinearLayout>(R.id.song_quality_ll_list)
        for (quality in NewSongQualityType.values()) {
            val row = inflater.inflate(R.layout.song_item_download_quality, list, false) as TextView
            row.text = quality.fullName
            row.setOnClickListener { download(quality) }
            list.addView(row)
        }
        return rootView
    }

    private fun download(quality: NewSongQualityType) {
        val song = songData
        if (song == null) {
            ToastUtils.showErrorToast("该歌曲暂不支持下载", activity)
            dismiss()
            return
        }
        val context = activity?.applicationContext
        ApiNewService.getSingleton().getDownloadInfo(song.songid, "5", quality.type.toString(), object : SimpleCallBack<NewDownloadInfo>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast("下载失败，请稍后重试", context)
            }

            override fun onSuccess(result: NewDownloadInfo) {
                val info = result.downloadinfo
                if (info == null || info.fileurl.isNullOrEmpty()) {
                    ToastUtils.showErrorToast(result.resultmsg, context)
                    return
                }
                val downloadInfo = DownloadInfo()
                downloadInfo.songId = song.songid
                downloadInfo.url = info.fileurl
                downloadInfo.fileName = song.songname
                downloadInfo.singerName = song.singername
                downloadInfo.picUrl = song.pic
                downloadInfo.lyricUrl = info.lyricurl
                downloadInfo.qualityType = quality.type
                downloadInfo.isCp = song.iscp
                downloadInfo.createdTime = System.currentTimeMillis()
                DownloadManger.getInstance().insertDownloadInfo(downloadInfo)
                ToastUtils.showOKToast("已加入下载列表", context)
            }
        })
        dismiss()
    }

    companion object {
        const val SONG_DATA = "SONG_DATA"

        fun newInstance(songData: SongData): SongDownloadQualityDialogFragment {
            val fragment = SongDownloadQualityDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(SONG_DATA, songData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
