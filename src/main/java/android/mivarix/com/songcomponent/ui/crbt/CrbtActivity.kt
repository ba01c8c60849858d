/*
 * Shows the song passed in the intent plus a horizontal list of two icon rows, and turns the
 * adapter's click status into membership, ring-service or ring-order requests. initView must run
 * first: it sets songData, which every order request reads for songid, and loads userInfo, which
 * decides the branch. Paid paths open WebViewActivity with the returned confirm URL under request
 * code 1 or 2. onActivityResult waits two seconds and re-checks membership for code 1, and
 * finishes the activity for any other code.
 */
package android.mivarix.com.songcomponent.ui.crbt

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckVipResult
import android.changker.com.commoncomponent.bean.ConfirmResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.UserInfoHelper
import android.changker.com.commoncomponent.view.CustomDialog
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.CustomLinearLayoutManager
import android.mivarix.com.songcomponent.adapter.OrderCrbtAdapter
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.utils.GlideRoundTransform
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_activity_order_crbt.*

import java.util.Timer
import java.util.TimerTask

class CrbtActivity : BaseFloatWindowActivity(), OrderCrbtAdapter.OnOrderCrbtClickListener {
    /**
     * Null when nothing is stored at start. A click then fetches user info instead of acting. It
     * is not refreshed after the membership check, so the ringstatus read later is the value
     * loaded here or by the login call.
     */
    private var userInfo: UserInfo? = null
    /**
     * Set only in initView. Any order method reaching it before that throws because the property
     * is uninitialized.
     */
    private lateinit var songData: SongData
    private val adapter = OrderCrbtAdapter(this, CrbtItem::class.java,
            R.layout.song_item_order_crbt_rights)
    /**
     * Scrolling is switched off for a VIP user without ring status, in both initView and
     * onActivityResult.
     */
    private val manager = CustomLinearLayoutManager(this)

    override fun getLayoutId(): Int {
        return R.layout.song_activity_order_crbt
    }

    override fun initPresenter() {
    }

    override fun initView() {
        // The cast throws if the extra is absent or not a SongData, so callers must always supply
        // it.
        songData = intent.getSerializableExtra("SONG_DATA") as SongData
        Glide.with(this).load(songData.pic).transform(GlideRoundTransform(this, 16)).into(crbt_iv_pic)
        crbt_tv_song_name.text = songData.songname
        crbt_tv_singer_name.text = songData.singername

        // The two lists hold the same five rights in the same order: coloured icons for the first
        // row and gray ones for the second.
        val crbtItemsVip = ArrayList<Int>()
        crbtItemsVip.add(R.drawable.ic_crbt)
        crbtItemsVip.add(R.drawable.ic_crbt_free_listener)
        crbtItemsVip.add(R.drawable.ic_crbt_download)
        crbtItemsVip.add(R.drawable.ic_crbt_week_card)
        crbtItemsVip.add(R.drawable.ic_crbt_month_card)
        val crbtItems = ArrayList<Int>()
        crbtItems.add(R.drawable.ic_crbt_gray)
        crbtItems.add(R.drawable.ic_crbt_free_listener_gray)
        crbtItems.add(R.drawable.ic_download_gray)
        crbtItems.add(R.drawable.ic_crbt_week_card_gray)
        crbtItems.add(R.drawable.ic_crbt_month_card_gray)
        val items = ArrayList<CrbtItem>()
        items.add(CrbtItem(crbtItemsVip))
        items.add(CrbtItem(crbtItems))
        // Horizontal orientation places the two CrbtItem rows side by side as pages.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        crbt_rv_order_crbt_rights.layoutManager = manager
        adapter.setOnOrderCrbtClickListener(this)
        crbt_rv_order_crbt_rights.adapter = adapter
        // The listener and adapter are attached before items are set, so clicks work as soon as
        // the rows render.
        adapter.setItems(items)
        adapter.notifyDataSetChanged()

        userInfo = UserInfoHelper.getUserInfoFromDao()
        // With a null userInfo both comparisons are null == "1" or null == "0", which are false,
        // so the list keeps its default state.
        if (userInfo?.vipstatus == "1" && userInfo?.ringstatus == "0") {
            adapter.setOpenCrbtText("开通彩铃功能（5元/月）", 1)
            manager.setScrollEnabled(false)
        }

        song_ic_back.setOnClickListener { finish() }
    }

    /**
     * With a user present, status 0 opens membership and 1 orders for free. Status 2 depends on
     * the stored flags: vipstatus "1" with ringstatus "0" orders for free, vipstatus "0" with
     * ringstatus "0" goes to the paid path, and ringstatus "1" calls orderCrbt. Other status
     * values do nothing.
     */
    override fun orderCrbtClick(status: Int) {
        if (userInfo != null) {
            when (status) {
                0 -> {
                    // open vip
                    openVip()
                }
                1 -> {
                    // free count/order crbt
                    openCountAndOrderCrbtForFree()
                }
                2 -> {
                    // order crbt
                    if (userInfo?.vipstatus == "1" && userInfo?.ringstatus == "0") {
                        openCountAndOrderCrbtForFree()
                    } else if (userInfo?.ringstatus == "0") {
                        openCountAndOrderCrbtForFee()
                    } else {
                        orderCrbt()
                    }
                }
            }
        } else {
            // The result comes back asynchronously on the main thread, and the original click is
            // not replayed, so the user must tap again. On failure userInfo stays null.
            CC.obtainBuilder("login.main").setActionName("getUserInfo").build()
                    .callAsyncCallbackOnMainThread(object : IComponentCallback {
                        override fun onResult(cc: CC, result: CCResult) {
                            if (result.isSuccess) {
                                userInfo = result.getDataItem<UserInfo>("userInfo")
                            }
                        }
                    })
        }
    }

    /**
     * 开通会员
     */
    private fun openVip() {
        // On success the confirm page opens under request code 1, which makes onActivityResult run
        // the delayed membership check.
        ApiNewService.getSingleton().openVip(userInfo?.msisdn, object : SimpleCallBack<ConfirmResult>() {
            override fun onSuccess(t: ConfirmResult) {
                val intent = Intent(this@CrbtActivity, WebViewActivity::class.java)
                intent.putExtra("WEB_ADDRESS", t.confirmurl)
                startActivityForResult(intent, 1)
            }

            override fun onError(e: ApiException?) {
                Toast.makeText(this@CrbtActivity, e?.message ?: "开通失败，请重试", Toast.LENGTH_SHORT).show()
            }
        });
    }

    private fun openCount(){
        val msisdn=userInfo?.msisdn
        // On success this shows the server's resultmsg, and an error shows nothing.
        ApiNewService.getSingleton().openCount(msisdn,object :SimpleCallBack<BaseResult>(){
            override fun onSuccess(t: BaseResult) {
                Toast.makeText(this@CrbtActivity,t.resultmsg,Toast.LENGTH_SHORT).show()
            }
            override fun onError(e: ApiException?) {
            }
        })
    }

    /**
     * 会员开通并免费设置彩铃
     */
    private fun openCountAndOrderCrbtForFree() {
        // The dialog is shown before the request and dismissed in both callbacks, so it never
        // outlives the call.
        val dialog = CustomDialog(this, R.style.CustomDialog, "正在为您设置彩铃")
        dialog.show()
        val msisdn = userInfo?.msisdn
        ApiNewService.getSingleton().openCountAndOrderCrbtForFree(msisdn, "", songData.songid, "", "", "1",
                object : SimpleCallBack<BaseResult>() {
                    override fun onSuccess(t: BaseResult) {
                        Toast.makeText(this@CrbtActivity, t.resultmsg, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }

                    override fun onError(e: ApiException?) {
                        dialog.dismiss()
                    }
                })
    }

    /**
     * 开通会员并收费设置彩铃
     */
    private fun openCountAndOrderCrbtForFee() {
        val dialog = CustomDialog(this, R.style.CustomDialog, "正在为您设置彩铃")
        dialog.show()
        val msisdn = userInfo?.msisdn
        // On success the confirm page opens under request code 2, so returning from it closes this
        // activity whatever the page reported.
        ApiNewService.getSingleton().openCountAndOrderCrbtForFee(msisdn, "", songData.songid, "", "", "1",
                object : SimpleCallBack<ConfirmResult>() {
                    override fun onSuccess(t: ConfirmResult) {
                        val intent = Intent(this@CrbtActivity, WebViewActivity::class.java)
                        intent.putExtra("WEB_ADDRESS", t.confirmurl)
                        startActivityForResult(intent, 2)
                        dialog.dismiss()
                    }

                    override fun onError(e: ApiException?) {
                        dialog.dismiss()
                    }
                })
    }

    /**
     * 收费彩铃设置
     */
    private fun orderCrbt() {
        // No progress dialog is used here. Errors show the exception message, or a fallback text
        // when the message is null.
        ApiNewService.getSingleton().orderAndConfirm(userInfo?.msisdn, "", songData.songid, "", "", "1",
                object : SimpleCallBack<ConfirmResult>() {
                    override fun onSuccess(t: ConfirmResult) {
                        val intent = Intent(this@CrbtActivity, WebViewActivity::class.java)
                        intent.putExtra("WEB_ADDRESS", t.confirmurl)
                        startActivityForResult(intent, 2)
                    }

                    override fun onError(e: ApiException?) {
                        Toast.makeText(this@CrbtActivity, e?.message ?: "设置失败，请重试", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * 设置彩铃
     */
    fun ringOrder() {
        // Called after a successful membership check when the stored ringstatus is "1". It reports
        // the server's resultmsg and dismisses its dialog either way.
        val dialog = CustomDialog(this, R.style.CustomDialog, "正在为您设置彩铃")
        dialog.show()
        ApiNewService.getSingleton().ringOrder(userInfo?.msisdn, "", songData.songid, "", "", "1",
                object : SimpleCallBack<BaseResult>() {
                    override fun onSuccess(t: BaseResult) {
                        Toast.makeText(this@CrbtActivity, t.resultmsg, Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                    }

                    override fun onError(e: ApiException?) {
                        dialog.dismiss()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The resultCode is not checked, so the membership check runs even if the user backed out
        // of the page.
        if (requestCode == 1) {
            val dialog = CustomDialog(this, R.style.CustomDialog, "开通中...")
            dialog.show()
            // TimerTask runs on the timer's background thread. Cancelling inside run ends that
            // thread after the one delayed run, and the request is posted back to the UI thread.
            val mTimer = Timer()
            // give the server time to register the membership before checking it
            mTimer.schedule(object : TimerTask() {
                override fun run() {
                    mTimer.cancel()
                    runOnUiThread(Runnable {
                        ApiNewService.getSingleton().checkVip(userInfo?.msisdn, object : SimpleCallBack<CheckVipResult>() {
                            override fun onSuccess(t: CheckVipResult) {
                                if (t.vipstatus == "1") {
                                    // Ring status is read from the stored userInfo, not from the
                                    // check result.
                                    if (userInfo?.ringstatus == "1") {
                                        ringOrder()
                                    }else {
                                        // This puts the list in the same state initView sets for a
                                        // VIP user who does not yet have ring status.
                                        adapter.setOpenCrbtText("开通彩铃功能（5元/月）", 1)
                                        manager.setScrollEnabled(false)
                                        Toast.makeText(this@CrbtActivity, "开通成功", Toast.LENGTH_SHORT).show()
                                    }
                                } else {
                                    Toast.makeText(this@CrbtActivity, "开通失败，请重试", Toast.LENGTH_SHORT).show()
                                }
                                // Reached on both success branches. The error callback dismisses
                                // separately, so the dialog closes in every outcome.
                                dialog.dismiss()
                            }

                            override fun onError(e: ApiException?) {
                                dialog.dismiss()
                            }
                        });
                    })
                }
            }, 2000)
        } else {
            // Every other request code, including 2 from the paid ring-order paths, closes the
            // screen whatever resultCode was returned.
            finish()
        }
    }
}
