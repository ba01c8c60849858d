/*
 * Shows a singer's detail screen with a song list and an album list as embedded child fragments.
 * It reads a singer id from its arguments and asks the presenter to load the detail and the
 * favourite state. The presenter answers through showSingerDetail, which fills the name, tags and
 * avatar and passes songs and albums to the children. It also answers through setFav, which stores
 * and draws the favourite flag. A favourite tap first asks the login component for user info, then
 * toggles through the presenter.
 */
package android.mivarix.com.songcomponent.ui.singer

import android.changker.com.commoncomponent.base.BaseFragment
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.mivarix.com.songcomponent.R

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.utils.GlideCircleTransform

class SingerFragment : BaseFragment(), SingerContract.View, View.OnClickListener {

    companion object {
        fun newInstance(): SingerFragment {
            return SingerFragment()
        }
    }


    override fun showMsg(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Must be assigned before initView runs, because initView calls it straight away; reading an
     * unassigned lateinit property throws.
     */
    override lateinit var presenter: SingerContract.Presenter

    lateinit private var singerSongFragment: SingerSongFragment
    lateinit private var singerAlbumListFragment: SingerAlbumListFragment
    private lateinit var singerId: String

    /**
     * Stays null until showSingerDetail runs, so a favourite tap before the detail arrives does
     * nothing.
     */
    private var info: SingerDetailBean.SingerinfoBean? = null
    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.btn_fav -> {
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_singer
    }

    override fun initView() {
        // Children already held by the child manager are reused, so a second copy is never added
        // to the same container; only fragments not yet added go into the transaction.
        singerSongFragment = childFragmentManager.findFragmentById(R.id.fl_song) as? SingerSongFragment ?: SingerSongFragment()
        singerAlbumListFragment = childFragmentManager.findFragmentById(R.id.fl_album) as? SingerAlbumListFragment ?: SingerAlbumListFragment()
        val transaction = childFragmentManager.beginTransaction()
        if (!singerSongFragment.isAdded) transaction.add(R.id.fl_song, singerSongFragment)
        if (!singerAlbumListFragment.isAdded) transaction.add(R.id.fl_album, singerAlbumListFragment)
        transaction.commit()
        // A missing "singerId" argument throws here; only an empty or blank id reaches the check
        // below, which closes the activity.
        singerId = (arguments?.getString("singerId"))!!
        if (singerId.isBlank()) {
            Toast.makeText(context, "抱歉，数据异常", Toast.LENGTH_LONG).show()
            activity?.finish()
            return
        }
        presenter.getSingerDetail(singerId)

        presenter.checkFav(singerId)

        // Favouriting requires the user info from the login component first
        view!!.findViewById<ImageButton>(R.id.btn_fav).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // The login result only acts as a gate: on failure the tap is dropped without a
                // message.
                CC.obtainBuilder("login.main").setActionName("getUserInfo").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (!result.isSuccess) return
                        info?.let {
                            it.singername?.let {
                                // Sends the inverse of the last reported state, so repeated taps
                                // before setFav updates send the same request.
                                presenter.favOper(!isFav, it, singerId)
                            }

                        }
                    }
                })
            }
        })


        view!!.findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                activity?.finish()
            }
        })


    }

    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to the detail and favourite requests made once in
        // initView.
        presenter.start()
    }

    override fun showSingerDetail(info: SingerDetailBean.SingerinfoBean) {
        this.info = info
        view!!.findViewById<TextView>(R.id.tv_singer_name).setText(info.singername)
        // Tags are joined with a leading "#" and a trailing space, then trimmed below. For
        // example, ["pop", "rock"] gives "#pop #rock " and then "#pop #rock"; null or empty tags
        // leave an empty string.
        var singerTag: String = ""
        info.singertags?.let {
            for (tag in it) {
                singerTag += "#${tag} "
            }
        }
        // Drop the trailing space
        if (singerTag.length > 1) {
            singerTag = singerTag.substring(0, singerTag.length - 1)
        }
        view!!.findViewById<TextView>(R.id.tv_tags).setText(singerTag)
        Glide.with(activity).load(info.picurl).transform(GlideCircleTransform(activity)).into(view!!.findViewById<ImageView>(R.id.img_singer_head))
        info.songlist?.let {
            singerSongFragment.setSongList(it)
        }

        info.albumlist?.let {
            singerAlbumListFragment.setData(it)
        }
    }

    private var isFav: Boolean = false;
    /**
     * The only place isFav changes, so a favourite tap always starts from the state the presenter
     * last reported.
     */
    override fun setFav(isFav: Boolean) {
        this.isFav=isFav
        view!!.findViewById<ImageButton>(R.id.btn_fav).setImageResource(if (isFav) R.drawable.ico_singer_fav_s else R.drawable.ic_singer_fav)
    }


}
