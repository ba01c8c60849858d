/*
 * Shows the user's VIP memberships as swipeable cards and lets them order or unsubscribe the card
 * in view. initView builds a ViewPager and then asks the presenter for the membership flags. The
 * pages and the order and cancel controls depend on three flags, which setVipStates stores and
 * refreshes. When the presenter calls goOrderWebsite, a web page opens under request code 1. Its
 * result either triggers a delayed reload of states (result 1) or cancels the pending order.
 * curPagePos, set on page changes, decides which vipType each action sends: "8" for page 0, "6"
 * for page 1, and nothing for page 2.
 */
package android.mivarix.com.songcomponent.ui.vip

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

class VipFragment : BaseFragment(), VipContract.View {
    /**
     * Created with the fragment and given this fragment as its View, so it already exists when
     * initView calls loadVipStates.
     */
    override var presenter: VipContract.Presenter = VipPresenter(ApiNewService.getSingleton(), this)

    /**
     * Assigned in initView and used by setVipStates through notifyDataSetChanged, so states must
     * not be delivered before initView has run.
     */
    lateinit var mAdapter: PagerAdapter

    /**
     * Membership flags, all false until setVipStates runs; the adapter, the page listener and the
     * button visibility logic all read them.
     */
    var isLekuHighVip: Boolean = false
    var isLekuNormalVip: Boolean = false
    var isLeXuanVip: Boolean = false
    /**
     * Index of the selected page, changed only in onPageSelected; it starts at 0 to match the
     * first page shown.
     */
    var curPagePos = 0

    companion object {
        fun newInstance(): VipFragment {
            return VipFragment()
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun showMsg(msg: String) {
        ToastUtils.showToast(msg, context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    override fun getContentViewId(): Int {
        return R.layout.song_activity_vip
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.song_ic_back)
                .setOnClickListener { finish() }

        mAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so the
            // images follow the new flags.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Inflated without a parent and added to the container by hand, since
                // instantiateItem must attach the page itself.
                val iv = layoutInflater.inflate(R.layout.song_iv_vip, null) as ImageView
                // Picks the image from the position and the matching flag; for example, position 1
                // gives ic_vip_leku_normal_s when isLekuNormalVip is true and ic_vip_leku_normal
                // when it is false.
                val resId = when (position) {
                    0 -> {
                        if (isLekuHighVip) {
                            R.drawable.ic_vip_leku_high_s
                        } else {
                            R.drawable.ic_vip_lexuan_high
                        }
                    }
                    1 -> {
                        if (isLekuNormalVip) {
                            R.drawable.ic_vip_leku_normal_s
                        } else {
                            R.drawable.ic_vip_leku_normal
                        }
                    }
                    2 -> {
                        R.drawable.ic_vip_lexuan
                    }
                    else -> R.drawable.ic_vip_lexuan_high
                }
                iv.setImageResource(resId)
                container.addView(iv)
                return iv
            }

            override fun getCount(): Int {
                // The third page exists only while isLeXuanVip is true; a new count takes effect
                // when setVipStates calls notifyDataSetChanged.
                return if (isLeXuanVip) 3 else 2
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // Each page is identified by the ImageView returned from instantiateItem.
                return view === `object`
            }
        }

        requireView().findViewById<ViewPager>(R.id.vp_vip).adapter = mAdapter
        // With at most three pages, a limit of 3 keeps every page alive while swiping.
        requireView().findViewById<ViewPager>(R.id.vp_vip).offscreenPageLimit = 3
        requireView().findViewById<ViewPager>(R.id.vp_vip).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swaps the permissions image and toggles the controls for the selected tier. A member
            // sees the cancel text and a non-member sees the order button, while page 2 never
            // shows cancel.
            override fun onPageSelected(position: Int) {
                var resId = R.drawable.ic_leku_high_permissions
                curPagePos = position
                when (position) {
                    0 -> {
                        resId = R.drawable.ic_leku_high_permissions
                        requireView().findViewById<Button>(R.id.btn_order_vip).visibility = if (isLekuHighVip) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = if (isLekuHighVip) View.VISIBLE else View.GONE
                    }
                    1 -> {
                        resId = R.drawable.ic_leku_normal_permissions
                        requireView().findViewById<Button>(R.id.btn_order_vip).visibility = if (isLekuNormalVip) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = if (isLekuNormalVip) View.VISIBLE else View.GONE
                    }
                    2 -> {
                        resId = R.drawable.ic_lexuan_permissions
                        requireView().findViewById<Button>(R.id.btn_order_vip).visibility = if (isLeXuanVip) View.GONE else View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    }
                }
                requireView().findViewById<ImageView>(R.id.iv_permission).setImageResource(resId)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        requireView().findViewById<Button>(R.id.btn_order_vip).setOnClickListener {
            // Maps the page to the vipType sent to the presenter: page 0 gives "8" and page 1
            // gives "6". Any other page returns without ordering.
            val vipType = when (curPagePos) {
                0 -> {
                    "8"
                }
                1 -> {
                    "6"
                }
                else -> {
                    return@setOnClickListener
                }
            }
            presenter.orderVip(vipType)
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            showCloseVipDialog()
        }

        // Runs last, after the adapter and listeners exist, because setVipStates touches mAdapter
        // and both controls.
        presenter.loadVipStates()
    }

    /**
     * Asks for confirmation before unsubscribing the current tier; on any page other than 0 or 1
     * it returns before the dialog is shown.
     */
    private fun showCloseVipDialog() {
        val dialog = CommonDialog(context)
        val vipName = when (curPagePos) {
            0 -> {
                "乐酷会员-高级版"
            }
            1 -> {
                "乐酷会员-标准版本"
            }
            else -> {
                return
            }
        }
        dialog.setTitle("退订 $vipName")
        dialog.setMessage("您当前正在退订$vipName\n退订后将无法享受相关权益，已设\n置的音视频彩铃也将失效哦～")
        // The Yes slot holds the keep-it option and the No slot the unsubscribe action, so only
        // the No button leads to closeVip.
        dialog.setYesOnclickListener("再想想") { dialog.dismiss() }
        dialog.setNoOnclickListener("退订") {
            dialog.dismiss()
            // Reads curPagePos when the button is tapped rather than when the dialog was built,
            // and sends nothing for pages other than 0 or 1.
            val vipType2 = when (curPagePos) {
                0 -> {
                    "8"
                }
                1 -> {
                    "6"
                }
                else -> {
                    return@setNoOnclickListener
                }
            }
            presenter.closeVip(vipType2)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Stores the flags first, because the page rebuild at the end reads them.
     */
    override fun setVipStates(isLekuHighVip: Boolean, isLekuNormalVip: Boolean, isLeXuanVip: Boolean) {
        this@VipFragment.isLekuHighVip = isLekuHighVip
        this@VipFragment.isLekuNormalVip = isLekuNormalVip
        this@VipFragment.isLeXuanVip = isLeXuanVip

        // Updates the controls for the current page here, because onPageSelected runs only on page
        // changes. For example, on page 0 with isLekuHighVip true, order is hidden and cancel is
        // shown. Page 2 hides both whatever isLeXuanVip is.
        when (curPagePos) {
            0 -> {
                requireView().findViewById<Button>(R.id.btn_order_vip).visibility = if (isLekuHighVip) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_cancel).visibility = if (isLekuHighVip) View.VISIBLE else View.GONE
            }
            1 -> {
                requireView().findViewById<Button>(R.id.btn_order_vip).visibility = if (isLekuNormalVip) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_cancel).visibility = if (isLekuNormalVip) View.VISIBLE else View.GONE
            }
            2 -> {
                requireView().findViewById<Button>(R.id.btn_order_vip).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
            }
        }

        // Rebuilds every page and rereads the count, so the third page appears or disappears with
        // isLeXuanVip.
        mAdapter.notifyDataSetChanged()
    }

    override fun setLoadingIndicator(active: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.layout_pb).visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun goOrderWebsite(url: String) {
        // Opens the order URL in WebViewActivity under request code 1, which onActivityResult
        // checks.
        val it = Intent(context, WebViewActivity::class.java)
        it.putExtra("WEB_ADDRESS", url)
        startActivityForResult(it, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles request code 1 only. Result 1 counts as a finished order, while any other
        // result, including backing out, cancels the pending order for the current page.
        if (requestCode == 1) when (resultCode) {
            1 -> {
                handleOpenVip()
            }
            else -> {
                // Same page-to-vipType mapping as ordering; on page 2 it returns without
                // cancelling anything.
                val vipType2 = when (curPagePos) {
                    0 -> {
                        "8"
                    }
                    1 -> {
                        "6"
                    }
                    else -> {
                        return
                    }
                }
                presenter.cancelOrder(vipType2)
            }
        }
    }

    private fun handleOpenVip() {
        // Shows the indicator at once. The states reload 5000 ms later on the looper of the
        // calling thread, here the main thread from onActivityResult.
        setLoadingIndicator(true)
        // Reload the VIP states after a delay so the order has time to take effect
        Handler().postDelayed({
            presenter.loadVipStates()
        }, 5000)
    }
}
