/*
 * Shows a list of RingData rows and tracks which row is playing and how far it has played.
 * playingIndex, currentPlayId and currentPlayHolder together describe the playing row. refreshCrbt
 * picks that row from a song id, but only after a row click has set isClicked. refreshCrbtProgress
 * and finishCrbt then draw straight onto the bound holder of that row. setDatas and resetParams
 * clear this state, and clicks are forwarded to the OnItemClickListener as play or setting.
 */
package com.mivarix.ringlibrary.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mivarix.common.OnSingleClickListener
import com.mivarix.common.util.CommonUtils
import com.mivarix.data.bean.RingData
import com.mivarix.ringlibrary.Const
import com.mivarix.woplayer.R

/**
 * 铃音主页适配器
 */
class RingtoneAdapter(private val mContext: Context) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Nullable: getItemCount treats null as empty, but onBindViewHolder and refreshCrbt
     * dereference it with !!.
     */
    private var mDatas: List<RingData>? = ArrayList()
    /**
     * Progress updates write directly to this holder, so it must point only at a holder currently
     * bound to playingIndex.
     */
    private var currentPlayHolder: ViewHolder? = null //当前播放的view holder
    private var mListener: OnItemClickListener? = null
    /**
     * -1 means no row is playing; refreshCrbt sets it to the index of the matching song.
     */
    private var playingIndex = -1 //正在播放的铃音索引
    private var currentPlayId: Long = -1     //当前播放的id

    /**
     * Kept by refreshCrbtProgress so that refreshCrbt can redraw the same song's progress; resets
     * use 0 and 1 so the ratio is 0 without dividing by zero.
     */
    private var crbtPosition: Long = -1 //铃音播放位置
    private var crbtDuration: Long = -1 //铃音时长

    /**
     * refreshCrbt ignores every call until a row or its button has been clicked.
     */
    private var isClicked: Boolean = false //当前页面被点击后才开始播放
    private lateinit var drawableClicked: Drawable
    private lateinit var drawableNormal: Drawable

    init {
        initDrawables()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ringtone, parent, false)
        return ViewHolder(view)
    }

    private fun initDrawables() {
        drawableClicked = mContext.resources.getDrawable(R.drawable.ic_music_for_crbt)
        drawableNormal = mContext.resources.getDrawable(R.drawable.ic_music_for_crbt)
    }

    override fun getItemCount(): Int {
        return if (mDatas != null) mDatas!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ringData = mDatas!![position]

        holder.tvName.text = ringData.songname
        holder.tvSinger.text = ringData.tagdesc
        // The playing row records its holder and shows the setting label; resetCrbt(0) restarts
        // its circle at zero progress with status 1.
        if (position == playingIndex) {
            currentPlayHolder = holder
            setTopDrawable(holder, drawableClicked, -1)
            holder.btnSetting.text = mContext.resources.getString(R.string.setting_now)

            resetCrbt(0)
        } else {
            // A recycled holder that last showed the playing row is released, so later progress
            // updates do not draw on an unrelated row.
            if (currentPlayHolder === holder) {
                currentPlayHolder = null
            }
            holder.psbCircle.status = 0
            // Other rows show their 1-based number, e.g. position 0 shows "1".
            holder.psbCircle.setText((position + 1).toString())

            setTopDrawable(holder, drawableNormal, 1)
            holder.btnSetting.text = ""
        }

        holder.itemView.setOnClickListener {
            if (mListener != null) {
                // isClicked is set before play so that the refreshCrbt calls that follow are
                // accepted.
                isClicked = true
                mListener!!.play(position, ringData)
            }
        }
        holder.btnSetting.setOnClickListener(object : OnSingleClickListener() {
            override
            fun onSingleClick(v: View?) {
                if (mListener != null) {
                    isClicked = true
                    // On the playing row the button opens setting; on any other row it starts
                    // playback of that row.
                    if (playingIndex == position) {
                        mListener!!.setting(position, ringData)
                    } else {
                        mListener!!.play(position, ringData)
                    }
                }
            }
        })
    }

    private fun setTopDrawable(holder: ViewHolder, drawable: Drawable, top: Int) {
        holder.btnSetting.setPadding(0, 40, 0, 0)
        // Both sides are 15dp converted to pixels.
        drawable.setBounds(0, 0, CommonUtils.dip2px(mContext, 15f),
                CommonUtils.dip2px(mContext, 15f))  //必须设置图片大小，否则不显示
        holder.btnSetting.setCompoundDrawables(null, drawable, null, null)
    }

    private fun resetCrbt(progress: Int) {
        if (currentPlayHolder != null) {
            currentPlayHolder!!.btnSetting.setText(R.string.setting_now)
            currentPlayHolder!!.psbCircle.progress = progress
            currentPlayHolder!!.psbCircle.status = 1
        }
    }

    fun setDatas(datas: List<RingData>?) {
        if (datas != null) {
            resetParams()
            mDatas = datas
            notifyDataSetChanged()
        }
    }

    /**
     * With true it clears the same state as resetParams() and repaints the old playing row if its
     * index is in range; with false it does nothing.
     */
    fun resetParams(notifyDataChange: Boolean) {
        if (notifyDataChange) {
            finishCrbt(-1)
            currentPlayHolder = null
            currentPlayId = -1
            crbtPosition = 0
            crbtDuration = 1
            if (playingIndex > -1 && playingIndex < itemCount) {
                notifyItemChanged(playingIndex)
            }
            playingIndex = -1
        }
    }

    fun resetParams() {
        finishCrbt(-1)
        currentPlayHolder = null
        currentPlayId = -1
        crbtPosition = 0
        crbtDuration = 1
        playingIndex = -1
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    /**
     * The same id only redraws the stored progress; a new id is looked up in the list, and an id
     * not in the list marks the bound holder as finished.
     */
    fun refreshCrbt(crbt_id: Long) {
        if (mDatas == null) {
            return
        }

        if (!isClicked) {
            return
        }
        if (currentPlayId == crbt_id) {   //铃音id相同，刷新下进度
            // Float division, e.g. position 30000 of duration 60000 gives half of
            // Const.TOTAL_PROGRESS.
            val progress = (crbtPosition.toFloat() * 1 / crbtDuration * Const.TOTAL_PROGRESS).toInt()
            resetCrbt(progress)
            return
        }

        var resetParams = true
        // The loop does not stop at a match: each match repaints both the new row and the old row,
        // and the last match decides playingIndex.
        for (ring in mDatas!!) {
            if (ring.songid == crbt_id) {
                currentPlayId = crbt_id

                val crbtIndex = mDatas!!.indexOf(ring)
//              playingIndex==-1就是第一次刷新按钮状态
                notifyItemChanged(crbtIndex)
                notifyItemChanged(playingIndex)

                playingIndex = crbtIndex

                resetParams = false
            }
        }
        if (resetParams) {
            finishCrbt(currentPlayId)
        }
    }

    fun refreshCrbtProgress(crbt_id: Long, crbt_position: Long, crbt_duration: Long) {
        if (currentPlayHolder != null) {
            // Updates for another id, or while the playing row is not bound, are ignored; position
            // and duration are stored even when the circle is not redrawn.
            if (crbt_id == currentPlayId) {
                crbtPosition = crbt_position
                crbtDuration = crbt_duration
                val progress = (crbt_position.toFloat() * 1 / crbt_duration * Const.TOTAL_PROGRESS).toInt()
                // A computed value of 100 or more leaves the circle untouched; filling it is left
                // to finishCrbt.
                if (progress < 100) {
                    currentPlayHolder!!.psbCircle.status = 1
                    currentPlayHolder!!.psbCircle.progress = progress
                }
            }
        }
    }

    fun finishCrbt(crbt_id: Long) {
        // Both branches do the same thing: whatever the id, the bound holder gets status 2 and
        // full progress.
        if (currentPlayHolder != null) {
            if (crbt_id == currentPlayId) {
                currentPlayHolder!!.psbCircle.status = 2
                currentPlayHolder!!.psbCircle.progress = Const.TOTAL_PROGRESS

            } else {
                currentPlayHolder!!.psbCircle.status = 2
                currentPlayHolder!!.psbCircle.progress = Const.TOTAL_PROGRESS
            }
        }
    }
}
