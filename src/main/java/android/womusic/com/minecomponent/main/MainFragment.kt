/*
 * Fills the "mine" tab as the view side of MainContract. MainPresenter fetches the data after
 * start() and hands it back through the show* and setVipStates callbacks, which fill the header,
 * the counts, the banner and the background picture. mainPresenter gets its value only through
 * setPresenter, so a presenter must be built with this fragment before any click or visibility
 * change; newInstance and initView both do that. userInfo, stored by showUserInfo, is the login
 * state that the click handler reads. The account screens go through openForUser, which asks the
 * presenter to log in first when userInfo is null.
 */
package android.womusic.com.minecomponent.main

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.BannerList
import android.changker.com.commoncomponent.bean.HomePicture
import android.changker.com.commoncomponent.bean.MyFavSongsResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.VipResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.minecomponent.adapter.BannerAdapter
import android.mivarix.com.minecomponent.setting.SettingActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.womusic.com.minecomponent.R
import android.womusic.com.minecomponent.advise.AdviseActivity
import android.womusic.com.minecomponent.download.DownloadActivity
import android.womusic.com.minecomponent.edit.EditActivity
import android.womusic.com.minecomponent.message.UserMessageActivity
import com.billy.cc.core.component.CC
import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.utils.GlideCircleTransform
import kotlinx.android.synthetic.main.mine_fragment_main.*

/**
 * The mine tab: the user's profile and VIP state (or a login prompt), counts of recent plays and
 * favourite songs, the banner, and the entries to downloads, profile, messages, feedback and
 * settings. Everything is reloaded whenever the tab comes back into view.
 */
class MainFragment : BaseFragment(), MainContract.View, View.OnClickListener {
    // Assigned only in setPresenter, never by the constructor calls in this class, so reading it
    // before a presenter has registered throws UninitializedPropertyAccessException.
    private lateinit var mainPresenter: MainContract.Presenter
    // Null means no one is logged in. openForUser relies on this, so it must be set even when the
    // view is already gone.
    private var userInfo: UserInfo? = null
    private var bannerAdapter: BannerAdapter? = null

    override fun getContentViewId() = R.layout.mine_fragment_main

    override fun setPresenter(presenter: MainContract.Presenter) {
        mainPresenter = presenter
    }

    override fun initView() {
        // newInstance has already built a presenter. A fragment created without it (for example
        // when the system recreates it) gets one here, and the check keeps a second one from being
        // made.
        if (!::mainPresenter.isInitialized) {
            MainPresenter(ApiNewService.getSingleton(), this)
        }
        // Each listed view goes to the one onClick below, which tells them apart by id.
        for (entry in listOf(iv_mine_head, tv_mine_nickname, tv_mine_top_message, tv_mine_top_setting, ll_mine_recent,
                ll_mine_fav, ll_mine_download, tv_mine_edit, tv_mine_message, tv_mine_advise, tv_mine_setting)) {
            entry.setOnClickListener(this)
        }
        // Banner taps go to openBanner; long presses return false and are not consumed.
        bannerAdapter = BannerAdapter(activity, BannerList.BannerlistBean::class.java, R.layout.mine_item_banner)
        bannerAdapter?.setOnItemClickListener(object : OnItemClickListener<BannerList.BannerlistBean> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, item: BannerList.BannerlistBean?, position: Int) {
                item?.let { openBanner(it) }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, item: BannerList.BannerlistBean?, position: Int) = false
        })
        // The banners scroll sideways in a single row.
        rv_mine_banner.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_mine_banner.adapter = bannerAdapter
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab also gets onResume when its activity resumes. The check keeps a tab that is
        // not on screen from reloading.
        if (!isHidden) {
            mainPresenter.start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This covers switching back to this tab, which calls onHiddenChanged and not onResume.
        // The view check skips the call before the views exist.
        if (!hidden && view != null) {
            mainPresenter.start()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Profile, messages, feedback and favourites need an account, so they go through
            // openForUser. Settings, downloads and recent plays open at once.
            R.id.iv_mine_head, R.id.tv_mine_nickname, R.id.tv_mine_edit -> openForUser(Intent(activity, EditActivity::class.java))
            R.id.tv_mine_top_message, R.id.tv_mine_message -> openForUser(Intent(activity, UserMessageActivity::class.java))
            R.id.tv_mine_advise -> openForUser(Intent(activity, AdviseActivity::class.java))
            // Favourites and recent plays are started by class name, so no class from the song
            // component has to be imported here.
            R.id.ll_mine_fav -> openForUser(Intent().setClassName(requireContext(), FAV_ACTIVITY))
            R.id.tv_mine_top_setting, R.id.tv_mine_setting -> startActivity(Intent(activity, SettingActivity::class.java))
            R.id.ll_mine_download -> startActivity(Intent(activity, DownloadActivity::class.java))
            R.id.ll_mine_recent -> startActivity(Intent().setClassName(requireContext(), RECENT_ACTIVITY))
        }
    }

    /** Opens the screen for a logged-in user; otherwise the user logs in first, then it opens. */
    private fun openForUser(screen: Intent) {
        // The check uses the cached userInfo from the last showUserInfo, not a fresh lookup.
        if (userInfo != null) {
            startActivity(screen)
        } else {
            // The screen opens only if the login succeeds and the fragment is still attached.
            // initUserInfo runs first so the tab reloads the new user's header.
            mainPresenter.login { _, result ->
                if (result.isSuccess && isAdded) {
                    mainPresenter.initUserInfo()
                    startActivity(screen)
                }
            }
        }
    }

    // Types "0" and "2" open linkurl as a web page, and "3" opens the song board objectid. Any
    // other type does nothing. Both calls go asynchronously to the "song" component.
    private fun openBanner(banner: BannerList.BannerlistBean) {
        when (banner.bannertype) {
            "0", "2" -> CC.obtainBuilder("song").setActionName("showWeb")
                    .addParam("address", banner.linkurl).build().callAsync()
            "3" -> CC.obtainBuilder("song").setActionName("showSongBoard")
                    .addParam("songBoardId", banner.objectid).build().callAsync()
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // The safe call leaves this a no-op while the view is gone.
        layout_pb?.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showMsg(msg: String) {
        ToastUtils.showTipsToast(msg, context)
    }

    override fun showPlayRecord(songs: List<SongData>?) {
        // A null list shows "0". Three recent songs show "3".
        tv_mine_recent_count?.text = (songs?.size ?: 0).toString()
    }

    override fun showFavRecord(result: MyFavSongsResult?) {
        // The count comes from the server's songcount field, not from the size of a list.
        tv_mine_fav_count?.text = (result?.songcount ?: 0).toString()
    }

    override fun showUserInfo(userInfo: UserInfo?) {
        // Stored before the view check so the login state stays current even while the view is
        // gone.
        this.userInfo = userInfo
        if (view == null) return
        if (userInfo == null) {
            tv_mine_nickname.text = getString(R.string.mine_tab_login)
            tv_mine_phone.visibility = View.GONE
            tv_mine_vip.text = getString(R.string.mine_tab_not_vip)
            iv_mine_head.setImageResource(R.drawable.mine_ic_head_default)
            return
        }
        val phone = userInfo.msisdn
        // The nickname falls back to the phone number, and to an empty text when both are missing.
        tv_mine_nickname.text = if (userInfo.nickname.isNullOrEmpty()) phone ?: "" else userInfo.nickname
        tv_mine_phone.visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only an 11-digit number is masked: "13812345678" becomes "138****5678".
        if (!phone.isNullOrEmpty() && phone.length == 11) {
            tv_mine_phone.text = phone.substring(0, 3) + "****" + phone.substring(7)
        }
        // vipstatus "1" means VIP. setVipStates also writes this view, so whichever answer arrives
        // last wins.
        tv_mine_vip.text = getString(if (userInfo.vipstatus == "1") R.string.mine_tab_vip else R.string.mine_tab_not_vip)
        // Without a picture URL the default head is set directly. Otherwise Glide shows it as a
        // placeholder and crops the loaded picture to a circle.
        if (userInfo.headpicurl.isNullOrEmpty()) {
            iv_mine_head.setImageResource(R.drawable.mine_ic_head_default)
        } else {
            Glide.with(this).load(userInfo.headpicurl).placeholder(R.drawable.mine_ic_head_default)
                    .transform(GlideCircleTransform(context)).into(iv_mine_head)
        }
    }

    override fun showBanner(list: BannerList?) {
        val banners = list?.bannerlist
        // An empty or missing list hides the row and leaves the adapter's old items as they were.
        rv_mine_banner?.visibility = if (banners.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!banners.isNullOrEmpty()) {
            bannerAdapter?.setItems(banners)
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    override fun showImg(list: List<HomePicture.PiclistBean>) {
        // The first entry with a non-empty URL is used. If none has one, the background is left
        // unchanged.
        val picture = list.firstOrNull { !it.picurl.isNullOrEmpty() } ?: return
        if (view != null) {
            Glide.with(this).load(picture.picurl).into(iv_mine_top_bg)
        }
    }

    override fun setVipStates(vips: VipResult) {
        val member = vips.memberinfos?.firstOrNull()
        // Only the first membership is shown. With none, the text falls back to the "not VIP"
        // string.
        tv_mine_vip?.text = member?.membername ?: getString(R.string.mine_tab_not_vip)
    }

    companion object {
        /** The song component's recent plays and favourites, opened by name. */
        private const val RECENT_ACTIVITY = "android.mivarix.com.songcomponent.ui.recent.RecentActivity"
        private const val FAV_ACTIVITY = "android.mivarix.com.songcomponent.ui.fav.FavActivity"

        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            // The presenter is built with the fragment, so mainPresenter is set before initView
            // runs.
            MainPresenter(ApiNewService.getSingleton(), fragment)
            return fragment
        }
    }
}
