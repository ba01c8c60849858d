/*
 * Pages through one favorites category as a song list. getSongDataList asks for one page as a raw
 * JSON string and parses it into MyFavSongsResult. Only successful, non-empty pages reach
 * addSongDataWitLoadMore. Any other result shows its resultmsg in a toast and turns off load-more,
 * so an empty page ends paging.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.network.ApiNewService
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseSongListFragment
import com.google.gson.Gson
import io.reactivex.functions.Predicate

class FavRingListFragment : BaseSongListFragment() {
    override fun getListLayoutId(): Int {
        return R.layout.song_item_small_pic_song_layout
    }

    protected override fun getContentViewId() = R.layout.song_fragment_base_song_list

    override fun getSongDataList(pageNum: Int) {
        ApiNewService.getSingleton()
                .getUserFavSets("5", "10", pageNum.toString(), String::class.java)
                .map({ t -> Gson().fromJson<MyFavSongsResult>(t, MyFavSongsResult::class.java) })
                .filter(object : Predicate<MyFavSongsResult> {
                    override fun test(result: MyFavSongsResult): Boolean {
                        // A page counts only when resultcode is "000" and songlist has at least
                        // one song. A "000" page with no songs also falls into the else branch and
                        // toasts its message.
                        if ("000".equals(result.resultcode) && result.songlist != null && !result.songlist!!.isEmpty()) {
                            return true
                        } else {
                            Toast.makeText(context, result.resultmsg, Toast.LENGTH_LONG).show()
                            loadMoreWrapper.setLoadMore(false)
                            loadMoreWrapper.loadingComplete()
                            return false
                        }
                    }
                })
                .subscribe({
                    val songs = it.songlist
                    if (songs != null) {
                        addSongDataWitLoadMore(songs, it.songcount)
                    }
                }, {
                    loadMoreWrapper.setLoadMore(false)
                    loadMoreWrapper.loadingComplete()
                })
    }

    override fun initData() {

    }
}
