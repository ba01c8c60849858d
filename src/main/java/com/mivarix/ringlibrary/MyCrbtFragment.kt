/*
 * Shows the user's four configured rings (crbt, SMS, alarm and incoming call) and lets each one be
 * previewed or replaced. On every resume the presenter is asked for each ring and answers through
 * the show* callbacks. These set the title text and record, in the show*Psb flags, whether that
 * ring's circular progress widget should stay visible. Tapping a widget sets isClicked and asks
 * the presenter to play; the playback callbacks then pick a widget by comparing the id with
 * Const.ID_ALARM, ID_INCOMING and ID_SMS, and use the crbt widget for any other id. The
 * no-argument initView must run before onResume, because it creates the presenter and binds every
 * lateinit view the callbacks use.
 */
package com.mivarix.ringlibrary

import android.media.Ringtone
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elvishew.xlog.XLog
import com.mivarix.common.BaseFragment
import com.mivarix.common.log.WoLog
import com.mivarix.common.rxbus.RxBus
import com.mivarix.common.rxbus.RxBusResult
import com.mivarix.common.utils.ActivityUtils
import com.mivarix.common.view.PlaySongCircleProgress
import com.mivarix.woplayer.R

class MyCrbtFragment : BaseFragment(), MyCrbtContract.IMyCrbtView {
    /**
     * Created by initPresenter from the no-argument initView; the onResume requests, the click
     * handlers and the RxBus handler all use it, so it must be set before any of them runs.
     */
    private lateinit var mPresenter: MyCrbtContract.IMyCrbtPresenter

    /**
     * 是否已经开始播放的标志位
     */
    private var isClicked: Boolean = false

    override fun getContentViewId(): Int {
        return R.layout.fragment_my_crbt
    }

    /**
     * Only clears the crbt flag; the views are bound later by the no-argument initView, called
     * from onActivityCreated.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showCrbtPsb = false
    }

    override fun showCrbt(crbtName: String) {
        if (!TextUtils.isEmpty(crbtName)) {
            showCrbtPsb = true
            XLog.d("show crbt# # 炫铃")
            // The widget is reset to its finished state only when the name differs from the one
            // already shown, so a repeated callback with the same crbt leaves it untouched.
            if (crbtName != tvCrbt.text) {
                finishCrbt(psbCrbt, true)
            }
            tvCrbt.text = crbtName
        } else {
            // An empty name means no crbt is set: the widget is hidden and the flag is cleared so
            // that resetPsbs keeps it hidden.
            psbCrbt.visibility = View.GONE
            showCrbtPsb = false
            tvCrbt.text = resources.getString(R.string.add_crbt)
        }
    }

    override fun showAlarm(ringTone: Ringtone?) {
        // A null ringtone and an empty title both count as no alarm set: the widget is hidden, the
        // placeholder is shown, and the flag is cleared for resetPsbs.
        if (ringTone == null || ringTone.getTitle(context).isNullOrEmpty()) {
            showAlarmPsb = false
            psbAlarm.visibility = View.GONE
            tvAlarm.text = resources.getString(R.string.please_add_alarm)
            return
        }
        showAlarmPsb = true
        finishCrbt(psbAlarm, true)
        var text = ringTone.getTitle(context)
        // Strips the suffix from the title, e.g. "Morning闹铃.mp3" becomes "Morning"; replace
        // removes every occurrence, not only a trailing one.
        if (text.contains("闹铃.mp3")) text = text.replace("闹铃.mp3", "")
        tvAlarm.text = text
    }

    override fun showSMSRingtone(ringTone: Ringtone?) {
        if (ringTone == null || ringTone.getTitle(context).isNullOrEmpty()) {
            showSmsPsb = false
            tvSMSSinger.text = resources.getString(R.string.please_add_sms)
            psbSMSName.visibility = View.GONE
            return
        }
        showSmsPsb = true
        finishCrbt(psbSMSName, true)
        var text = ringTone.getTitle(context)
        if (text.contains("短信铃.mp3")) text = text.replace("短信铃.mp3", "")
        tvSMSSinger.text = text
    }

    override fun showComingRing(ringTone: Ringtone?) {
        // Unlike the other rows, the missing case forces the title visible and hides the widget
        // through finishCrbt with the just-cleared flag, which does nothing while the fragment is
        // detached.
        if (ringTone == null || ringTone.getTitle(context).isNullOrEmpty()) {
            showIncomingPsb = false
            tvIncoming.visibility = View.VISIBLE
            tvIncoming.text = resources.getString(R.string.please_add_incoming)
            finishCrbt(psbIncoming, showIncomingPsb)
            return
        }
        showIncomingPsb = true
        finishCrbt(psbIncoming, true)
        var text = ringTone.getTitle(context)
        if (text.contains("振铃.mp3")) text = text.replace("振铃.mp3", "")
        tvIncoming.text = text
    }

    fun initPresenter() {
        mPresenter = MyCrbtPresenterImpl(this)
    }

    /**
     * Each request is answered asynchronously through the matching show* callback. This runs from
     * onResume, so the titles are fetched again every time the fragment resumes.
     */
    private fun initDatas() {
        //获取设定的炫铃
        mPresenter.getCrbt(context!!)
        //获得设定的短信铃声
        mPresenter.getSMSRingtone(context!!)
        //获得设定的闹铃铃声
        mPresenter.getAlarmRingtone(context!!)
        //获得设定的来电铃声
        mPresenter.getInComingRingtone(context!!)
    }

    /**
     * Views are bound here and not in initView(savedInstanceState). Because this runs before
     * onResume, mPresenter and the views are ready when initDatas is called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initRxBus()
    }

    private fun initRxBus() {
        // When the "del_default_crbt" event arrives on the main thread, the presenter deletes the
        // default crbt, and showCrbt("") switches the row to its placeholder and hides the widget.
        // onDestroy removes this observer by the same key.
        RxBus.getInstance().toObserverableOnMainThread("del_default_crbt", object : RxBusResult {
            override fun onRxBusResult(result: Any?) {
                mPresenter.delDefaultCrbt()
                showCrbt("")
            }
        })
    }

    fun initView() {
        initPresenter()

        llCrbt = rootView.findViewById<LinearLayout>(R.id.ll_crbt)
        flCrbt = rootView.findViewById<FrameLayout>(R.id.fl_crbt)
        btnAddCrbt = rootView.findViewById<Button>(R.id.btn_add_crbt)
        rlAddCrbt = rootView.findViewById<RelativeLayout>(R.id.rl_addcrbt)
        psbCrbt = rootView.findViewById<PlaySongCircleProgress>(R.id.psb_crbt)
        tvCrbt = rootView.findViewById<TextView>(R.id.tv_crbt_name)

        llSMS = rootView.findViewById<LinearLayout>(R.id.ll_sms)
        flSms = rootView.findViewById<FrameLayout>(R.id.fl_sms)
        btnAddSMS = rootView.findViewById<Button>(R.id.btn_add_sms)
        rlAddSMS = rootView.findViewById<RelativeLayout>(R.id.rl_add_smsringtone)
        tvSMSSinger = rootView.findViewById<TextView>(R.id.tv_sms_singer)
        psbSMSName = rootView.findViewById<PlaySongCircleProgress>(R.id.psb_sms)

        llIncoming = rootView.findViewById<LinearLayout>(R.id.ll_incoming)
        flIncoming = rootView.findViewById<FrameLayout>(R.id.fl_incoming)
        btnAddInComing = rootView.findViewById<Button>(R.id.btn_add_incoming)
        tvIncoming = rootView.findViewById<TextView>(R.id.tv_incoming_name)
        rlIncoming = rootView.findViewById<RelativeLayout>(R.id.rl_add_incoming)
        psbIncoming = rootView.findViewById<PlaySongCircleProgress>(R.id.psb_incoming)

        llAlarm = rootView.findViewById<LinearLayout>(R.id.ll_alarm)
        flAlarm = rootView.findViewById<FrameLayout>(R.id.fl_alarm)
        btnAddAlarm = rootView.findViewById<Button>(R.id.btn_add_alarm)
        tvAlarm = rootView.findViewById<TextView>(R.id.tv_alarm_name)
        rlAlarm = rootView.findViewById<RelativeLayout>(R.id.rl_add_alarm)
        psbAlarm = rootView.findViewById<PlaySongCircleProgress>(R.id.psb_alarm)

        // The add buttons log a click statistic before opening the ring screen; the row layouts
        // below open the same screen without logging.
        btnAddCrbt.setOnClickListener {
            WoLog.addStatc("wode_lingyinku", "add_crbt", "click", null, null, null)
            enterRemoteRingActivity(Const.TYPE_HUGE_CRBT)
        }

        btnAddSMS.setOnClickListener {
            WoLog.addStatc("wode_lingyinku", "add_SMSbell", "click", null, null, null)
            enterRemoteRingActivity(Const.TYPE_SMS)
        }

        btnAddAlarm.setOnClickListener {
            WoLog.addStatc("wode_lingyinku", "add_quarterbell", "click", null, null, null)
            enterRemoteRingActivity(Const.TYPE_ALARM)
        }

        btnAddInComing.setOnClickListener {
            WoLog.addStatc("wode_lingyinku", "add_ring", "click", null, null, null)
            enterRemoteRingActivity(Const.TYPE_INCOMING)
        }

        rlAddCrbt.setOnClickListener {
            enterRemoteRingActivity(Const.TYPE_HUGE_CRBT)
        }

        rlAddSMS.setOnClickListener {
            enterRemoteRingActivity(Const.TYPE_SMS)
        }

        rlAlarm.setOnClickListener {
            enterRemoteRingActivity(Const.TYPE_ALARM)
        }

        rlIncoming.setOnClickListener {
            enterRemoteRingActivity(Const.TYPE_INCOMING)
        }

        // Tapping sets isClicked so that later playback callbacks are no longer ignored. The crbt
        // goes through playCurrentCrbt, while the other rows call the presenter directly.
        psbCrbt.setOnClickListener {
            isClicked = true
            playCurrentCrbt()
        }

        psbAlarm.setOnClickListener({
            isClicked = true
            mPresenter.playAlarmRingtone(context!!)
        })

        psbIncoming.setOnClickListener {
            isClicked = true
            mPresenter.playInComingRingtone(context!!)
        }

        psbSMSName.setOnClickListener {
            isClicked = true
            mPresenter.playSMSRingtone(context!!)
        }
    }

    /**
     * Clearing isClicked makes playback callbacks ignored until the next tap. resetPsbs finishes
     * every widget using the flags from earlier show* calls, and initDatas then refetches, which
     * updates those flags again.
     */
    override fun onResume() {
        super.onResume()
        isClicked = false
        resetPsbs()
        initDatas()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().removeObserverable("del_default_crbt")
    }

    /**
     * The Const.TYPE_* value is passed under Const.KEY_TYPE, so the same activity serves all four
     * rows.
     */
    private fun enterRemoteRingActivity(type: Int) {
        val params = hashMapOf<String, Any>()
        params.put(Const.KEY_TYPE, type)
        ActivityUtils.enterActivity(activity, RemoteRingActivity::class.java, params)
    }

    /**
     * 存放播放歌曲的动画对象
     */
    private var psbPlaying: PlaySongCircleProgress? = null

    private fun playCurrentCrbt() {
        psbPlaying = psbCrbt
        mPresenter.playCrbt(context!!)
    }

    /**
     * Puts one widget into status 1 at the given progress and forces it visible, whatever its show
     * flag says. crbtChanged passes 0; refreshPsbStatus passes the resumed progress.
     */
    private fun resetPsb(psbCircle: PlaySongCircleProgress, progress: Int) {
        if (psbCircle.visibility != View.VISIBLE) {
            psbCircle.visibility = View.VISIBLE
        }
        psbCircle.setStatus(1)
        psbCircle.progress = progress
    }

    override fun onPause() {
        super.onPause()
        // Stops any preview when the fragment leaves the foreground; onResume resets the widgets
        // afterwards.
        mPresenter.stopPlaying()
    }

    /**
     * Ignored unless the user has tapped since the last resume. It finishes all widgets first and
     * then restarts the matching one at progress 0, so only one widget shows playback at a time.
     */
    override fun crbtChanged(crbt_id: Long) {
        if (isClicked) {
            XLog.d("crbtchanged# # 炫铃")
            val crbtId: Int = parseCrbtId(crbt_id)
            resetPsbs()
            if (crbtId == Const.ID_ALARM) {
                resetPsb(psbAlarm, 0)
            } else if (crbtId == Const.ID_INCOMING) {
                resetPsb(psbIncoming, 0)
            } else if (crbtId == Const.ID_SMS) {
                resetPsb(psbSMSName, 0)
            } else {
                resetPsb(psbCrbt, 0)
            }

        }
    }

    override fun crbtError(crbt_id: Long) {

    }

    /**
     * Routed by id like crbtChanged. refreshCrbtProgress also stores the position and duration
     * that getProgress reads later.
     */
    override fun crbtPositionChanged(crbt_id: Long, crbt_position: Long, crbt_duration: Long) {
        if (isClicked) {
            XLog.d("crbt position changed# # 炫铃")
            val crbtId: Int = parseCrbtId(crbt_id)
            if (crbtId == Const.ID_ALARM) {
                refreshCrbtProgress(psbAlarm, crbt_position, crbt_duration)
            } else if (crbtId == Const.ID_INCOMING) {
                refreshCrbtProgress(psbIncoming, crbt_position, crbt_duration)
            } else if (crbtId == Const.ID_SMS) {
                refreshCrbtProgress(psbSMSName, crbt_position, crbt_duration)
            } else {
                refreshCrbtProgress(psbCrbt, crbt_position, crbt_duration)
            }

        }
    }

    /**
     * toInt keeps only the low 32 bits of the Long, so ids are compared as Int against the Const
     * ids.
     */
    private fun parseCrbtId(crbt_id: Long) = crbt_id.toInt()

    override fun crbtPrepared(crbt_id: Long) {

    }

    /**
     * Forwarded only after a tap; refreshPsbStatus decides whether to resume or finish the
     * matching widget.
     */
    override fun crbtStatusChanged(crbt_id: Long, crbt_status: Boolean) {
        if (isClicked) {
            XLog.d("crbtstatus changed# # 炫铃")
            val crbtId: Int = parseCrbtId(crbt_id)
            refreshPsbStatus(crbtId, crbt_status)
        }
    }

    /**
     * Widgets whose flag is false end up GONE and the others show full progress. Setting duration
     * to 1 and position to 0 makes getProgress return 0, not divide by zero, until a new position
     * arrives.
     */
    private fun resetPsbs() {
        XLog.d("reset psb# # 炫铃")
        finishCrbt(psbCrbt, showCrbtPsb)
        finishCrbt(psbAlarm, showAlarmPsb)
        finishCrbt(psbIncoming, showIncomingPsb)
        finishCrbt(psbSMSName, showSmsPsb)
        currentDuration = 1
        currentPosition = 0
    }

    /**
     * Sets the widget to status 2 at Const.TOTAL_PROGRESS; showPsb chooses between visible and
     * GONE. The show* callbacks also call this with true to reveal the widget for a configured
     * ring.
     */
    fun finishCrbt(psbCircle: PlaySongCircleProgress, showPsb: Boolean) {
        // 未附加到Activity时直接返回
        if (!isAdded) return

        XLog.d("Alex", "finish crbt# # 炫铃")
        if (showPsb) {
            if (psbCircle.visibility != View.VISIBLE) {
                psbCircle.visibility = View.VISIBLE
            }
        } else {
            psbCircle.visibility = View.GONE
        }
        psbCircle.setStatus(2)
        psbCircle.progress = Const.TOTAL_PROGRESS
    }

    /**
     * Last values stored by refreshCrbtProgress; getProgress reads them when playback resumes.
     */
    private var currentPosition: Long = 0
    private var currentDuration: Long = 0

    /**
     * Uses float division. For example, position 3000 and duration 12000 give 0.25, i.e. a quarter
     * of Const.TOTAL_PROGRESS. With both at 0 the ratio is NaN, and toInt turns it into 0.
     */
    private fun getProgress(): Int {
        return ((currentPosition.toFloat().times(1)).div(currentDuration) * (Const.TOTAL_PROGRESS)).toInt()
    }

    private fun refreshPsbStatus(crbtId: Int, crbt_status: Boolean) {
        XLog.d("refresh psb# # 炫铃")
        if (crbt_status) {
            // Must be read before resetPsbs, which sets the position to 0 and the duration to 1
            // and would turn this into 0.
            val progress: Int = getProgress()
            resetPsbs()
            if (crbtId == Const.ID_ALARM) {
                resetPsb(psbAlarm, progress)
            } else if (crbtId == Const.ID_INCOMING) {
                resetPsb(psbIncoming, progress)
            } else if (crbtId == Const.ID_SMS) {
                resetPsb(psbSMSName, progress)
            } else {
                resetPsb(psbCrbt, progress)
            }
        } else {
            // On a false status only the matching widget is finished, visible or GONE according to
            // its flag; the others keep their state.
            if (crbtId == Const.ID_ALARM) {
                finishCrbt(psbAlarm, showAlarmPsb)
            } else if (crbtId == Const.ID_INCOMING) {
                finishCrbt(psbIncoming, showIncomingPsb)
            } else if (crbtId == Const.ID_SMS) {
                finishCrbt(psbSMSName, showSmsPsb)
            } else {
                finishCrbt(psbCrbt, showCrbtPsb)
            }
        }
    }

    /**
     * Not gated by isClicked, so a completion always finishes the matching widget, with the crbt
     * widget used for unknown ids.
     */
    override protected fun crbtPlayCompletion(crbt_id: Long, crbt_status: Boolean) {
        val crbtId: Int = parseCrbtId(crbt_id)
        if (crbtId == Const.ID_ALARM) {
            finishCrbt(psbAlarm, showAlarmPsb)
        } else if (crbtId == Const.ID_INCOMING) {
            finishCrbt(psbIncoming, showIncomingPsb)
        } else if (crbtId == Const.ID_SMS) {
            finishCrbt(psbSMSName, showSmsPsb)
        } else {
            finishCrbt(psbCrbt, showCrbtPsb)
        }
    }

    /**
     * Forces the widget visible even when its flag is false. Progress is computed as in
     * getProgress, and only values below 100 are applied; otherwise the widget keeps its last
     * value until finishCrbt runs. With duration 0 and a positive position the ratio is Infinity,
     * toInt gives Int.MAX_VALUE, and the update is skipped.
     */
    fun refreshCrbtProgress(psbCircle: PlaySongCircleProgress, crbt_position: Long, crbt_duration: Long) {
        if (psbCircle.visibility != View.VISIBLE) {
            psbCircle.visibility = View.VISIBLE
        }
        currentPosition = crbt_position
        currentDuration = crbt_duration
        val progress: Int = ((crbt_position.toFloat().times(1)).div(crbt_duration) * (Const.TOTAL_PROGRESS)).toInt()

        if (progress < 100) {
            psbCircle.setStatus(1)
            psbCircle.progress = progress
        }
    }

    private lateinit var btnAddCrbt: Button
    /**
     * Whether a crbt is set; resetPsbs, refreshPsbStatus and crbtPlayCompletion pass it to
     * finishCrbt to keep the widget visible or GONE.
     */
    private var showCrbtPsb: Boolean = false
    private lateinit var btnAddSMS: Button
    private lateinit var btnAddInComing: Button
    private lateinit var btnAddAlarm: Button
    private lateinit var tvIncoming: TextView
    private lateinit var tvCrbt: TextView
    private lateinit var tvSMSSinger: TextView
    private lateinit var tvAlarm: TextView

    private lateinit var llCrbt: LinearLayout
    private lateinit var flCrbt: FrameLayout
    private lateinit var rlAddCrbt: RelativeLayout
    private lateinit var psbCrbt: PlaySongCircleProgress
    private lateinit var rlAddSMS: RelativeLayout
    private lateinit var llSMS: LinearLayout
    private lateinit var flSms: FrameLayout
    private lateinit var psbSMSName: PlaySongCircleProgress
    private lateinit var rlIncoming: RelativeLayout
    private lateinit var llIncoming: LinearLayout
    private lateinit var flIncoming: FrameLayout
    private lateinit var psbIncoming: PlaySongCircleProgress
    private lateinit var rlAlarm: RelativeLayout
    private lateinit var llAlarm: LinearLayout
    private lateinit var flAlarm: FrameLayout
    private lateinit var psbAlarm: PlaySongCircleProgress

    /**
     * Same role as showCrbtPsb for the alarm, SMS and incoming rows. Each is set by its show*
     * callback and read whenever that row's widget is finished.
     */
    private var showAlarmPsb: Boolean = false
    private var showSmsPsb: Boolean = false
    private var showIncomingPsb: Boolean = false

}
