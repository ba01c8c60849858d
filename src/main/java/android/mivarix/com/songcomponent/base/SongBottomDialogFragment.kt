/*
 * Shows a bottom dialog of actions for a single song, which it receives as a serialized SongData
 * in its arguments. initView binds the views, loads the cover and names, and starts two async
 * checks: whether the song is a favorite (only when logged in) and whether it is already
 * downloaded. Each action goes to the presenter (play next, favorite), to the "song" CC component
 * (ring order), or to another dialog (download quality, share). The presenter reports back through
 * favoriteOperateStatus and orderRingStatus. The isFav flag is shared by checkFav, the like click
 * and favoriteOperateStatus, and it always holds the state from before the pending operation.
 */
package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.base.BaseMvpDialogFragment
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.download.DownloadManger
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.CustomDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.order.OrderHelper

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.bumptech.glide.Glide
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import rx.Observer

/**
 * Implements the BaseSongListView contract so that presenter results arrive here. mPresenter and
 * rootView are inherited from BaseMvpDialogFragment.
 */
class SongBottomDialogFragment : BaseMvpDialogFragment<BaseSongListPresenter, BaseSongListModel>(), BaseSongListContract.BaseSongListView {

    /**
     * Assigned at the start of initView from the arguments bundle. Any code that reads it before
     * initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var songData: SongData
    private lateinit var song_bottom_dialog_iv_song_pic: ImageView
    private lateinit var song_bottom_dialog_iv_download: ImageView

    private lateinit var song_bottom_dialog_tv_song_name: TextView
    private lateinit var song_bottom_dialog_tv_singer_name: TextView

    private lateinit var song_bottom_dialog_tv_next_song_play: TextView
    private lateinit var song_bottom_dialog_tv_set_crbt: TextView
    private lateinit var song_bottom_dialog_tv_set_ring_call: TextView
    private lateinit var song_bottom_dialog_tv_download: TextView
    private lateinit var song_bottom_dialog_tv_like: TextView
    private lateinit var song_bottom_dialog_tv_share: TextView

    /**
     * 控制收藏状态的标志
     */
    private var isFav: Boolean = false
    /**
     * Set only when the like action gets a successful getUserInfo result. Until then
     * openCountAndOrderCrbtForFree passes a null msisdn.
     */
    private var userInfo: UserInfo? = null

    /**
     * Notified only after a successful unfavorite. It stays null unless a host calls
     * setOnSongBottomDialogClickEvent.
     */
    private var onSongBottomDialogClickEvent: OnSongBottomDialogClickEvent? = null

    /**
     * The toast is chosen while isFav still holds the old state, and the flag is flipped
     * afterwards. Example: isFav true and success shows the "cancelled" toast, isFav becomes
     * false, the listener's unFav fires and the label resets. On failure only the error message is
     * shown and isFav and the label stay unchanged.
     */
    override fun favoriteOperateStatus(message: String, isSuccess: Boolean) {

        if (!isSuccess) {
            ToastUtils.showErrorToast(message, activity)
        } else if (isFav) {
            ToastUtils.showTipsToast("已取消收藏", activity)
        } else {
            ToastUtils.showOKToast("收藏成功", activity)
        }
        if (isSuccess) {
            isFav = !isFav
            if (onSongBottomDialogClickEvent != null && !isFav) {
                onSongBottomDialogClickEvent!!.unFav(songData)
            }
            if (isFav) {
                song_bottom_dialog_tv_like.text = "取消收藏"
            } else {
                song_bottom_dialog_tv_like.text = "收藏"
            }
        }
        // The dialog closes whatever the outcome, so the label update is only visible if the
        // dialog is reopened on this same instance.
        dialog?.dismiss()
    }

    /**
     * Created only in openCountAndOrderCrbtForFree. If it was never created, orderRingStatus skips
     * the dismiss and shows only the toast.
     */
    private var orderRingDialog: CustomDialog? = null
    override fun orderRingStatus(message: String?, isSuccess: Boolean) {
        if (orderRingDialog != null) {
            if (orderRingDialog!!.isShowing) {
                orderRingDialog!!.dismiss()
            }
        }
        if (isSuccess) {
            ToastUtils.showOKToast("设置成功！10分钟内会生效成为您的专属彩铃，请留意短信通知", activity)
        } else {
            ToastUtils.showErrorToast("订购失败，请稍后重试", activity)
        }
    }

    /**
     * These loading and error hooks from the view contract do nothing here, so the presenter's
     * loading signals have no visible effect.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showMessage(msg: String?) {}

    /**
     * The order matters: songData must be read before any view is filled or any check runs,
     * because all of them read it.
     */
    override fun initView() {
        // If the fragment was not built through newInstance, the arguments are missing and this
        // non-null cast throws before anything is bound.
        songData = arguments?.getSerializable(SONG_DATA) as SongData
        song_bottom_dialog_iv_song_pic = rootView.findViewById(R.id.song_bottom_dialog_iv_song_pic)
        val rl_bottom_dialog = rootView.findViewById<RelativeLayout>(R.id.rl_bottom_dialog)
        val cl_bottom_dialog = rootView.findViewById<ConstraintLayout>(R.id.cl_bottom_dialog)
        song_bottom_dialog_iv_song_pic = rootView.findViewById(R.id.song_bottom_dialog_iv_song_pic)
        song_bottom_dialog_iv_download = rootView.findViewById(R.id.song_bottom_dialog_iv_download)
        song_bottom_dialog_tv_song_name = rootView.findViewById(R.id.song_bottom_dialog_tv_song_name)
        song_bottom_dialog_tv_singer_name = rootView.findViewById(R.id.song_bottom_dialog_tv_singer_name)
        song_bottom_dialog_tv_next_song_play = rootView.findViewById(R.id.song_bottom_dialog_tv_next_song_play)
        song_bottom_dialog_tv_set_crbt = rootView.findViewById(R.id.song_bottom_dialog_tv_set_crbt)
        song_bottom_dialog_tv_set_ring_call = rootView.findViewById(R.id.song_bottom_dialog_tv_set_ring_call)
        song_bottom_dialog_tv_download = rootView.findViewById(R.id.song_bottom_dialog_tv_download)
        song_bottom_dialog_tv_like = rootView.findViewById(R.id.song_bottom_dialog_tv_like)
        song_bottom_dialog_tv_share = rootView.findViewById(R.id.song_bottom_dialog_tv_share)

        // The default song icon is shown while the cover loads and is kept when pic is null or
        // loading fails.
        Glide.with(activity)
                .load(songData?.pic)
                .crossFade(100)
                .placeholder(R.drawable.ico_song_default)
                .error(R.drawable.ico_song_default)
                .into(song_bottom_dialog_iv_song_pic)
        song_bottom_dialog_tv_song_name.text = songData?.songname
        song_bottom_dialog_tv_singer_name.text = songData?.singername
        // A tap on the outer layout dismisses the dialog. The inner layout below swallows taps so
        // that only taps outside the card close it.
        rl_bottom_dialog.setOnClickListener {
            dialog.dismiss()
        }
        // consume clicks on the content so they don't reach the dismissing background
        cl_bottom_dialog.setOnClickListener {

        }
        // Both checks finish later on callbacks, so the like label and the download views may
        // change after the dialog is already visible.
        checkFav()
        checkIsDownloaded()
        initClickEvent()

    }

    /**
     * Hides both download views when the stored download records report the song as present. An
     * error or a false value leaves them visible.
     */
    private fun checkIsDownloaded() {
        val downloadManger = DownloadManger.getInstance()
        downloadManger.isAlreadyDownloadedFromDao(songData?.songid).subscribe(object : Observer<Boolean> {
            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: Boolean?) {
                if (t!!) {
                    song_bottom_dialog_tv_download.visibility = View.GONE
                    song_bottom_dialog_iv_download.visibility = View.GONE
                }
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * The server is asked only if the login component reports success. Only favflag == 1 marks the
     * song as a favorite; any other value, an error or a logged-out user leaves isFav false, so
     * the next like tap sends FAVORITE.
     */
    private fun checkFav() {
        CC.obtainBuilder("login.main")
                .setActionName("isLogin")
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult?) {
                        if (result!!.isSuccess) {
                            ApiNewService.getSingleton()
                                    .checkFavState(FavoriteObjectType.SONG, songData?.songid,
                                            object : SimpleCallBack<CheckFavBean>() {
                                                override fun onError(e: ApiException?) {
                                                }

                                                override fun onSuccess(t: CheckFavBean) {
                                                    if (t.favflag == 1) {
                                                        song_bottom_dialog_tv_like.text = "取消收藏"
                                                        isFav = true
                                                    }
                                                }

                                            })
                        }
                    }
                })
    }

    /**
     * Wires every action button. None of the handlers checks for a repeated tap.
     */
    private fun initClickEvent() {
        song_bottom_dialog_tv_next_song_play.setOnClickListener {
            // The confirmation toast appears before the presenter call and does not depend on its
            // result.
            ToastUtils.showOKToast("已添加至下一首播放", activity)
            mPresenter.nextSongPlay(songData)
        }
        song_bottom_dialog_tv_set_crbt.setOnClickListener {
            orderCrbt()
        }
        song_bottom_dialog_tv_set_ring_call.setOnClickListener {
            ToastUtils.showToast("来电铃声", activity)
        }
        song_bottom_dialog_tv_download.setOnClickListener {
            // Only a VIP result continues: this dialog closes and the quality picker opens for the
            // same song. A non-VIP result does nothing in this callback.
            OrderHelper.getInstance().makeSureVip(activity!!, object : OrderHelper.CallBack {
                override fun isVip(isVip: Boolean, userInfo: UserInfo?) {
                    if (isVip) {
                        this@SongBottomDialogFragment.dismiss()
                        SongDownloadQualityDialogFragment.newInstance(songData).show(fragmentManager,"")
                    }
                }
            })
        }
        song_bottom_dialog_tv_like.setOnClickListener {
            // Fetches the user info first and then sends UN_FAVORITE or FAVORITE depending on the
            // current isFav. If the login component fails, nothing is sent and no message is
            // shown.
            CC.obtainBuilder("login.main")
                    .setActionName("getUserInfo")
                    .build()
                    .callAsyncCallbackOnMainThread(object : IComponentCallback {
                        override fun onResult(cc: CC?, result: CCResult?) {
                            if (result!!.isSuccess) {
                                userInfo = result.getDataItem<UserInfo?>("userInfo")
                                mPresenter.favoriteOperate(if (isFav) FavoriteOperateType.UN_FAVORITE else FavoriteOperateType.FAVORITE,
                                        FavoriteObjectType.SONG,
                                        songData?.songid, songData?.songname,
                                        songData?.singername)
                            }
                        }
                    })

        }
        // Closes this dialog, then opens the share dialog for the same song with the song share
        // type.
        song_bottom_dialog_tv_share.setOnClickListener {
            this.dismiss()
            ShareBottomDialogFragment.newInstance(this.songData,ShareBottomDialogFragment.SHARE_SONG).show(fragmentManager,"")
        }
    }

    /**
     * Opens the quality picker through its no-argument constructor, and only after the login
     * component reports success.
     */
    private fun download() {
        CC.obtainBuilder("login.main")
                .setActionName("isLogin")
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult?) {
                        if (result!!.isSuccess) {
                            SongDownloadQualityDialogFragment().show(fragmentManager, "")
                        }
                    }
                })
    }


    /**
     * Passes the song to the "song" component's orderRing action with a synchronous call. The
     * dialog is dismissed even when there is no activity and the call is skipped.
     */
    private fun orderCrbt() {
        this.activity?.let {
            CC.obtainBuilder("song")
                    .setActionName("orderRing")
                    .addParam("songData", songData)
                    .setContext(it)
                    .build()
                    .call()
        }
        this.dismiss()
    }

    /**
     * The progress dialog is shown first so that orderRingStatus can close it when the presenter
     * answers. The msisdn comes from userInfo and is null until getUserInfo has succeeded.
     */
    private fun openCountAndOrderCrbtForFree() {
        orderRingDialog = CustomDialog(activity, R.style.CustomDialog, "彩铃设置中")
        orderRingDialog?.show()
        mPresenter.ringOrder(userInfo?.msisdn, "", songData?.songid, "", "", "1")
    }

    /**
     * The window is configured here before the layout id is returned, because a no-title feature
     * request must come before content is added to the window.
     */
    override fun getContentViewId(): Int {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0x33020202))
        dialog.window!!.setWindowAnimations(R.style.song_dialogWindowAnim)
        return R.layout.song_fragment_song_bottom_dialog
    }

    /**
     * setStyle has to run before the dialog is created, so it is called in onCreate rather than
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }


    /**
     * On API 21 and above the content is laid out behind a transparent status bar with
     * light-status-bar icon styling. On API 19–20 only the translucent status flag is added. Below
     * 19 nothing changes.
     */
    protected fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialog.window!!.statusBarColor = Color.TRANSPARENT
            dialog.window!!.navigationBarColor = -0x56000000
        } else if (Build.VERSION.SDK_INT >= 19) {
            val localLayoutParams = dialog.window!!.attributes
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
        }
    }


    /**
     * Lets a host react when this song is successfully unfavorited from the dialog.
     */
    interface OnSongBottomDialogClickEvent {
        fun unFav(songData: SongData)
    }

    fun setOnSongBottomDialogClickEvent(onSongBottomDialogClickEvent: OnSongBottomDialogClickEvent) {
        this.onSongBottomDialogClickEvent = onSongBottomDialogClickEvent
    }

    companion object {

        const val SONG_DATA = "SONG_DATA"
        /**
         * Stores the song under SONG_DATA, which is the key initView reads back, so this is the
         * only shown way to create a usable instance.
         */
        fun newInstance(songData: SongData): SongBottomDialogFragment {
            val songBottomDialogFragment = SongBottomDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(SONG_DATA, songData)
            songBottomDialogFragment.arguments = bundle
            return songBottomDialogFragment
        }
    }
}
