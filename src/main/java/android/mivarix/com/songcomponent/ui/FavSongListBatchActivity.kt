/*
 * Reuses the whole batch screen of SongBoardBatchActivity and only turns its favourite button into
 * an unfavourite button. The chosen songs are mapped to FavSong records and sent in one batch
 * request. A resultcode of 0 posts a SongBatchEvent with those songs, shows the server message and
 * closes the screen; any other code, or a network error, only shows a toast.
 */
package android.mivarix.com.songcomponent.ui

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.FavSong
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.event.SongBatchEvent
import android.widget.TextView
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import org.greenrobot.eventbus.EventBus

/**
 * 批量操作 of the favourite songs (extra "SONG_DATA_LIST"): the song batch screen whose second
 * action removes the chosen songs from the favourites on the server, tells the list behind
 * (SongBatchEvent) and closes.
 */
class FavSongListBatchActivity : SongBoardBatchActivity() {

    override fun initView() {
        // super.initView must run first: it wires this same button to favSelected, and the
        // listener set below replaces that one.
        super.initView()
        val unFav = findViewById<TextView>(R.id.song_batch_tv_fav)
        unFav.text = "取消收藏"
        unFav.setOnClickListener { unFavSelected() }
    }

    private fun unFavSelected() {
        // selected() returns null after showing its own tip when nothing is picked, so no request
        // goes out.
        val songs = selected() ?: return
        val favs = songs.map {
            val fav = FavSong()
            fav.objid = it.songid
            fav.objname = it.songname
            fav.singername = it.singername
            fav
        }
        ApiNewService.getSingleton().stowfavbatch(favs, FavoriteOperateType.UN_FAVORITE, FavoriteObjectType.SONG, object : SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast("取消收藏失败", this@FavSongListBatchActivity)
            }

            override fun onSuccess(result: BaseResult) {
                // Only code 0 counts as success; the songs are posted before finish so the list
                // behind learns of the change as this screen closes.
                if (result.resultcode == 0) {
                    EventBus.getDefault().post(SongBatchEvent(songs))
                    ToastUtils.showOKToast(result.resultmsg, this@FavSongListBatchActivity)
                    finish()
                } else {
                    ToastUtils.showErrorToast(result.resultmsg, this@FavSongListBatchActivity)
                }
            }
        })
    }
}
