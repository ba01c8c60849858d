/*
 * Adapter for a RecyclerView list of MusicInfo rows, all inflated into one NormalVH layout, in one
 * of two modes chosen by setType: a numbered song list with a more button, or a ring list that
 * shows a circular play progress per row. Rows expand to show an action strip. keepOne allows only
 * one expanded holder at a time, and mShowHolder tracks which one it is. Playback state lives in
 * playingIndex, currentPlayId, currentPlayHolder and crbtPosition/crbtDuration, which callers
 * drive through refreshPos, refreshCrbt, refreshCrbtProgress, finishCrbt and resetParams. setType
 * must run before holders are created, because each NormalVH picks its visible views from mType
 * once, in its constructor.
 */
package com.mivarix.mine.recentplay;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.mivarix.common.OnSingleClickListener;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.view.PlaySongCircleProgress;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;
import com.mivarix.ringlibrary.Const;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 最近播放 Adapter
 */

public class RecentPlayAdapter extends RecyclerView.Adapter<RecentPlayAdapter.NormalVH> {

    /**
     * Null until setDatas runs, and getItemCount treats null as empty. setDatas keeps the caller's
     * list itself, so removeItem also removes from that list.
     */
    private ArrayList<MusicInfo> mDatas;
    private boolean mShowExpandAnimator = false;
    /**
     * Set by refreshPos and cleared once a progress update above zero arrives. While it is set,
     * finishCrbt(long) does nothing, so an end signal cannot mark a just-started row as finished.
     */
    private boolean isStartPlay;

    /**
     * Callbacks for the expanded action strip. Every method has an empty default, so callers
     * override only the actions they handle.
     */
    public static abstract class OnExpandClickListener {
        public void onCrbt(MusicInfo musicInfo) {
        }

        public void onShare(MusicInfo musicInfo) {

        }

        public void onDownload(MusicInfo musicInfo) {
        }

        public void onRingtone(MusicInfo musicInfo) {
        }

        public void onLike(MusicInfo musicInfo) {

        }

        /**
         * Returning false makes the clear handler in bindExpandItem collapse the row through
         * keepOne; returning true leaves the row expanded.
         */
        public boolean onClear(NormalVH holder, MusicInfo musicInfo, int pos) {
            return false;
        }

        //短信铃声
        public void onSms(MusicInfo musicInfo, int position) {

        }

        public void onAlarm(MusicInfo musicInfo, int position) {

        }
    }

    //item展开listener
    private OnExpandClickListener mExpandClickListener;
    //item显示listener
    private OnItemShowListener mOnShowListener;
    //歌曲点击listener
    private OnSongClickListener mSongClickListener;
    //当前展开的holder
    private NormalVH mShowHolder;
    //保持单个展开
    ExpandableViewHoldersUtil.KeepOneH<NormalVH> keepOne = new ExpandableViewHoldersUtil.KeepOneH<>();
    /**
     * Values for mType; getItemViewType returns NORMAL in both modes, so the mode is not a
     * RecyclerView view type.
     */
    public static final int NORMAL = 0;
    public static final int TYPE_RING = 1;
    private int mType = NORMAL;
    /**
     * -1 means no row is playing; resetParams restores that value.
     */
    private int playingIndex = -1; //当前正在播放的index
    /**
     * Set when a row is tapped and cleared by the next progress update or by resetParams. While it
     * is true, finishCrbt(long) is ignored.
     */
    private boolean isClicked = false; //是否点击item
    /**
     * Row whose song name NormalVH.setData draws in orange; -1 means no such row.
     */
    private int mDefaultIndex = -1; //默认彩铃
    private long currentPlayId; //当前彩铃id
    private NormalVH currentPlayHolder; //当前播放彩铃的holder
    /**
     * Holds the last holder bound at each adapter position. Entries are overwritten on rebind but
     * never removed, so refreshPos checks getLayoutPosition before it uses one.
     */
    private Map<Integer, NormalVH> mHolders = new HashMap<>();
    /**
     * resetParams sets crbtDuration to 1, and finishCrbt sets both of these values to 0.
     */
    private long crbtPosition;//彩铃进度
    private long crbtDuration;//彩铃总时长

    private String pageCode;
    private String model;

    /**
     * Page code and module name that prefix the statistics events. When pageCode is empty, the
     * row-click event in initItemClickListener is skipped.
     */
    public void setUploadCode(String page, String model) {
        pageCode = page;
        this.model = model;
    }

    public void setDatas(ArrayList<MusicInfo> datas) {
        try {
            mDatas = datas;
            // A playing row's id is kept in resumePlayId for resumePlaying to find again in the
            // new list. isResume stays set across later calls until resetParamsWithResume(true)
            // clears it.
            if (playingIndex > -1) {
                resumePlayId = currentPlayId;
                isResume = true;
            }
            // When resuming with a row open, the row is collapsed first and the reset plus full
            // refresh run in the collapse callback; otherwise they run at once. Any exception is
            // printed and swallowed, which leaves whatever state was already reached.
            if (isResume && mShowHolder != null) {
                if (keepOne.isOpend()) {
                    keepOne.toggle(mShowHolder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                        @Override
                        public void expandChanged(boolean closed) {
                            resetParams();
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    resetParams();
                    notifyDataSetChanged();
                }
            } else {
                resetParams();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param datas      数据
     * @param defaultPos 默认彩铃索引
     */
    public void setDatas(ArrayList<MusicInfo> datas, int defaultPos) {
        // Assigned before setDatas so that the rebind it triggers colours the default row.
        mDefaultIndex = defaultPos;
        setDatas(datas);
    }

    private long resumePlayId; //恢复的id
    private boolean isResume; //是否恢复播放

    /**
     * Does nothing unless setDatas recorded a playing id. The first row whose song id equals
     * resumePlayId becomes the playing row and is rebound; in ring mode that rebind sets
     * currentPlayHolder. If no row matches, playingIndex and currentPlayId keep their values.
     */
    public void resumePlaying() {
        if (!isResume) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSongId() == resumePlayId) {
                currentPlayId = resumePlayId;
                playingIndex = i;
                notifyItemChanged(playingIndex);
                break;
            }
        }
        // notifyItemChanged only schedules the rebind, so currentPlayHolder is set later. The task
        // runs 500 ms afterwards on the calling thread's Looper, then toggles that holder open and
        // records it as mShowHolder through openHolder.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Leaves any row that is already open as it is.
                if (keepOne.isOpend()) {
                    return;
                }
                try {
                    keepOne.toggle(currentPlayHolder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                        @Override
                        public void expandChanged(boolean closed) {
                            openHolder(currentPlayHolder, true);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    public boolean isResume() {
        return isResume;
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL;
    }

    @Override
    public NormalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recentplay_normal, parent, false);
        return new NormalVH(view);
    }

    /**
     * Stores the holder under its position after binding, so the refresh methods can reach a
     * visible row without a rebind.
     */
    @Override
    public void onBindViewHolder(final NormalVH holder, final int position) {
        bindNormalItem(holder, position);
        mHolders.put(position, holder);
    }

    private void bindNormalItem(final NormalVH holder, final int position) {
        // For a position past the end of mDatas, the method returns early and the holder keeps its
        // old content.
        if (position > mDatas.size() - 1) {
            return;
        }
        if (mType == TYPE_RING) {
            bindRingType(holder, position);
        } else {
            bindNonRingType(holder, position);
        }
        // The listener is replaced on every bind and captures this bind's position. isClicked is
        // set before the click is handled, so finishCrbt(long) ignores end signals until the next
        // progress update.
        holder.rlNormal.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!isClicked) {
                    setClick(true);
                }
                initItemClickListener(holder, position);
            }
        });
        MusicInfo info = mDatas.get(position);
        holder.setData(info, position);
        bindExpandItem(holder, position);
    }

    /**
     * Collapses holder when a row is open and passes the result on to listener. With a null holder
     * the listener gets false at once. With a non-null holder and no open row, the listener is
     * never called. On an exception, a non-null listener gets false.
     */
    public void closeShowHolder(final NormalVH holder, final ExpandableViewHoldersUtil.OnExpandChangedListener listener) {
        try {
            if (holder != null) {
                if (keepOne.isOpend()) {
                    keepOne.toggle(holder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                        @Override
                        public void expandChanged(boolean closed) {
                            if (null != listener) {
                                listener.expandChanged(closed);
                            }
                        }
                    });
                }
            } else {
                listener.expandChanged(false);
            }
        } catch (Exception e) {
            if (null != listener) {
                listener.expandChanged(false);
            }
            e.printStackTrace();
        }
    }

    private void bindRingType(final NormalVH holder, final int position) {
        // The playing row becomes both currentPlayHolder and mShowHolder and is redrawn at the
        // stored progress.
        if (playingIndex == position) {
            currentPlayHolder = holder;
            mShowHolder = currentPlayHolder;
            if (crbtPosition > 0) {
                // Example: crbtPosition 3000 with crbtDuration 12000 gives 0.25 ×
                // getTOTAL_PROGRESS(), truncated to int.
                int progress = (int) (crbtPosition * 1.0f / crbtDuration * Const.INSTANCE.getTOTAL_PROGRESS());
                resetCrbt(progress);
            } else {
                resetCrbt(0);
            }
        } else {
            // A recycled holder that was the playing one is dropped from currentPlayHolder, so
            // later progress updates do not draw on a row that now shows another song. The row is
            // then drawn with status 0 and its 1-based number.
            if (currentPlayHolder == holder) {
                currentPlayHolder = null;
            }
            holder.psbCircle.setStatus(0);
            holder.psbCircle.setText("" + (position + 1));
        }
    }

    /**
     * 设置播放出错item的状态
     */
    public void setPlayErrorStatus(MusicInfo musicInfo) {
        // Compares by reference, so musicInfo must be the same object that is held in the list.
        // The holder is marked finished only when one is recorded for that index, and the loop
        // stops at the first match either way.
        for (int i = 0; i < getItemCount(); i++) {
            if (mDatas.get(i) != musicInfo) {
                continue;
            }

            if (mHolders.containsKey(i)) {
                NormalVH holder = mHolders.get(i);
                finishCrbt(holder, musicInfo);
            }
            break;
        }
    }

    /**
     * Ignores positions outside the list. The stored holder is used only if it still sits at that
     * layout position, since holders are recycled; it then becomes currentPlayHolder with status 1
     * and progress 0.
     */
    public void refreshPos(int position) {
        if (position >= getItemCount() || position < 0) {
            return;
        }
        isStartPlay = true;
        if (mHolders.containsKey(position) && mHolders.get(position).getLayoutPosition() == position) {
            NormalVH holder = mHolders.get(position);
            currentPlayHolder = holder;
            MusicInfo currentCrbt = mDatas.get(position);
            currentPlayId = currentCrbt.getSongId();
            holder.psbCircle.setStatus(1);
            holder.psbCircle.setmBigCircleColor(Color.parseColor(holder.itemView.getContext()
                    .getString(R.string.color_big_circle)));
            holder.psbCircle.setRectColor(Color.parseColor(holder.itemView.getContext()
                    .getString(R.string.color_orange)));
            holder.psbCircle.setProgress(0);
        }
        // The old playing row goes back to status 0 with its number. setPlayingIndex runs last so
        // that getCurrentPlayIndex still returns the old index while that text is built.
        if (playingIndex != position && mHolders.containsKey(playingIndex)) {
            L.D("RecentPlayAdapter#refreshPos 重置正在播放的铃声 item " + getCurrentPlayIndex());
            NormalVH playHolder = mHolders.get(playingIndex);
            playHolder.psbCircle.setStatus(0);
            playHolder.psbCircle.setText("" + (getCurrentPlayIndex() + 1));
        }
        setPlayingIndex(position);
    }

    /**
     * For a new id, the matching row becomes playingIndex and both the old and new rows are
     * rebound, which lets bindRingType move currentPlayHolder. If no row has the id,
     * finishCrbt(currentPlayId) runs and is still subject to the isClicked/isStartPlay gate. For
     * the same id, the holder is redrawn at the stored progress.
     */
    public void refreshCrbt(long currentCrbtId) {
        if (null == mDatas) {
            return;
        }
        if (currentPlayId != currentCrbtId) {
            boolean isLost = true;
            for (int i = 0; i < mDatas.size(); i++) {
                MusicInfo info = mDatas.get(i);
                if (info.songId == currentCrbtId) {
                    currentPlayId = currentCrbtId;
                    int newPlayingPosition = i;
                    notifyItemChanged(newPlayingPosition);
                    notifyItemChanged(playingIndex);
                    playingIndex = newPlayingPosition;
                    isLost = false;
                    break;
                }
            }
            if (isLost) {
                finishCrbt(currentPlayId);
            }
            return;
        }
        int progress = (int) (crbtPosition * 1.0f / crbtDuration * Const.INSTANCE.getTOTAL_PROGRESS());
        resetCrbt(progress);
    }

    /**
     * 更新播放进度
     *
     * @param crbtId       彩铃id
     * @param crbtPosition 进度
     * @param crbtDuration 总时长
     */
    public void refreshCrbtProgress(Long crbtId, Long crbtPosition, long crbtDuration) {
        // Reports for another song id, or reports arriving while no row is playing, are dropped.
        if (currentPlayHolder == null || crbtId != currentPlayHolder.getData().getSongId()) {
            return;
        }
        L.D("RecentPlayAdapter#refreshCrbtProgress 更新铃声位置#" + getCurrentPlayIndex() + " 进度 " + crbtPosition);
        this.crbtPosition = crbtPosition;
        this.crbtDuration = crbtDuration;
        int progress = (int) (crbtPosition * 1.0f / crbtDuration * Const.INSTANCE.getTOTAL_PROGRESS());
        // Any report clears isClicked, and a progress above zero clears isStartPlay; together
        // these re-enable finishCrbt(long).
        setClick(false);
        if (progress > 0) {
            isStartPlay = false;
        }
        // Only values up to 100 are drawn; each drawn update reapplies status 1 and the colours
        // along with the progress.
        if (progress <= 100) {
            currentPlayHolder.psbCircle.setmBigCircleColor(Color.parseColor(currentPlayHolder.itemView.getContext()
                    .getString(R.string.color_big_circle)));
            currentPlayHolder.psbCircle.setRectColor(Color.parseColor(currentPlayHolder.itemView.getContext()
                    .getString(R.string.color_orange)));
            currentPlayHolder.psbCircle.setStatus(1);
            currentPlayHolder.psbCircle.setProgress(progress);
        }
    }

    /**
     * 重置播放进度
     *
     * @param progress 播放进度
     */
    private void resetCrbt(int progress) {
        // Has no effect while no holder is marked as playing.
        if (currentPlayHolder != null) {
            L.D("RecentPlayAdapter#resetCrbt 重置播放进度 " + progress);
            currentPlayHolder.psbCircle.setProgress(progress);
            currentPlayHolder.psbCircle.setRectColor(Color.parseColor(currentPlayHolder.itemView.getContext()
                    .getString(R.string.color_orange)));
            currentPlayHolder.psbCircle.setStatus(1);
            currentPlayHolder.psbCircle.setmBigCircleColor(Color.parseColor(currentPlayHolder.itemView.getContext()
                    .getString(R.string.color_big_circle)));
        }
    }

    public void setClick(boolean isClicked) {
        this.isClicked = isClicked;
    }

    /**
     * Ignored while a click or a fresh start is pending. Otherwise it marks currentPlayHolder
     * finished, or does nothing when that holder is null.
     */
    public void finishCrbt(long crbt_id) {
        L.D("RecentPlayAdapter#finishCrbt 结束铃声播放 " + isClicked);
        if (isClicked || isStartPlay) {
            return;
        }
        finishCrbt(currentPlayHolder, crbt_id);
    }

    /**
     * Puts holder into status 2 at full progress and zeroes the stored position and duration.
     */
    public void finishCrbt(final NormalVH holder, MusicInfo currentCrbt) {
        if (holder == null) {
            return;
        }
        if (holder == currentPlayHolder) {
            holder.psbCircle.setStatus(2);
            holder.psbCircle.setProgress(Const.INSTANCE.getTOTAL_PROGRESS());
        } else {
            holder.psbCircle.setStatus(2);
            holder.psbCircle.setProgress(Const.INSTANCE.getTOTAL_PROGRESS());
        }
        crbtPosition = 0;
        crbtDuration = 0;
    }

    /**
     * Puts the given holder into status 2 at full progress and zeroes the stored position and
     * duration.
     */
    public void finishCrbt(final NormalVH holder, long crbt_id) {
        if (holder == null) {
            return;
        }
        if (crbt_id == currentPlayId) {
            holder.psbCircle.setStatus(2);
            holder.psbCircle.setProgress(Const.INSTANCE.getTOTAL_PROGRESS());
        } else {
            holder.psbCircle.setStatus(2);
            holder.psbCircle.setProgress(Const.INSTANCE.getTOTAL_PROGRESS());
        }
        crbtPosition = 0;
        crbtDuration = 0;
    }

    public void resetParamsWithResume(boolean resetResume) {
        // true also forgets the resume target, so a later resumePlaying returns at once unless
        // setDatas records a new playing row.
        if (resetResume) {
            isResume = false;
            resumePlayId = -1;
        }
        resetParams();
    }

    /**
     * finishCrbt(-1) marks the old holder finished before its reference is dropped, unless a click
     * or start is pending. crbtDuration becomes 1, so the progress formula gives 0 / 1 = 0 until
     * new values arrive.
     */
    public void resetParams() {
        finishCrbt(-1);
        currentPlayHolder = null;
        mShowHolder = null;
        currentPlayId = -1;
        crbtPosition = 0;
        crbtDuration = 1;
        setClick(false);
        // The rebind requested here runs after playingIndex is set to -1, so that row is drawn as
        // not playing.
        if (playingIndex > -1 && playingIndex < getItemCount()) {
            int tmpPlayingIndex = playingIndex;
            notifyItemChanged(tmpPlayingIndex);
        }
        playingIndex = -1;
    }

    /**
     * With shouldResetVH set, the playing row is collapsed and the full reset runs from the
     * collapse callback; nothing happens when no holder is playing. Otherwise only finishCrbt(-1)
     * runs and the indices stay as they are.
     */
    public void resetParams(boolean shouldResetVH) {
        if (shouldResetVH) {
            if (currentPlayHolder != null) {
                keepOne.toggle(currentPlayHolder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                    @Override
                    public void expandChanged(boolean closed) {
                        resetParams();
                    }
                });
            }
        } else {
            finishCrbt(-1);
        }
    }

    /**
     * Normal mode: shows the 1-based number and lets the more button toggle the row. The row is
     * recorded as mShowHolder when the toggle reports it open.
     */
    private void bindNonRingType(final NormalVH holder, int position) {
        holder.tvNumber.setText("" + (position + 1));
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOne.toggle(holder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                    @Override
                    public void expandChanged(boolean closed) {
                        openHolder(holder, !closed);
                    }
                });
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param holder 当前holder
     * @param pos    item index
     */
    private void initItemClickListener(final NormalVH holder, final int pos) {
        // In normal mode with a row open, the tapped row is toggled first; openHolder, the
        // statistics event and the song click then run from the toggle callback. In ring mode, or
        // when no row is open, the click goes straight to mSongClickListener and no event is
        // logged.
        if (keepOne.isOpend() && mType != TYPE_RING) {
            keepOne.toggle(holder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                @Override
                public void expandChanged(boolean isClosed) {
                    openHolder(holder, !isClosed);
                    if (!TextUtils.isEmpty(pageCode)) {
                        WoLog.addStatc(pageCode, model + "_" + (holder.getLayoutPosition() + 1), "broadcast", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    }
                    if (null != mSongClickListener) {
                        mSongClickListener.onItemClick(holder, pos);
                    }
                }
            });
        } else {
            if (null != mSongClickListener) {
                L.D("RecentPlayAdapter#onClick 点击播放歌曲的 适配器 = " + hashCode());
                mSongClickListener.onItemClick(holder, pos);
            }
        }
    }

    /**
     * 保存当前打开的holder
     *
     * @param holder ViewHolder
     * @param isOpen 是否打开
     */
    public void openHolder(NormalVH holder, boolean isOpen) {
        if (isOpen) {
            XLog.d("RecentPlayAdapter#openHolder # 打开holder：" + holder);
            mShowHolder = holder;
        } else {
            mShowHolder = null;
        }
    }

    /**
     * 关闭彩铃播放状态holder
     */
    public void closePlayingHolder() {
        // Acts only when a ring holder exists and a row is open. It shows status 0 with the row
        // number, collapses the row, and then runs resetParams(false), which only calls
        // finishCrbt(-1).
        if (null != currentPlayHolder && keepOne.isOpend()) {
            currentPlayHolder.psbCircle.setStatus(0);
            currentPlayHolder.psbCircle.setText("" + (getCurrentPlayIndex() + 1));
            keepOne.toggle(currentPlayHolder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                @Override
                public void expandChanged(boolean closed) {
                    resetParams(false);
                }
            });
        }
    }

    /**
     * 关闭已经打开的holder
     *
     * @param holder 所要关闭的holder
     * @param pos    position
     */
    public void closeHolder(final NormalVH holder, int pos) {
        // Only the row recorded as open is closed, and other holders are left alone. mShowHolder
        // is assigned again only when the toggle reports the row still open.
        if (!keepOne.isOpend() || holder != mShowHolder) {
            return;
        }

        XLog.d("RecentPlayAdapter#closeHolder # 关闭holder:" + holder + " #" + pos);

        keepOne.toggle(holder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
            @Override
            public void expandChanged(boolean isClosed) {
                if (!isClosed) {
                    mShowHolder = holder;
                }
            }
        });
    }

    /**
     * 切换铃声holder展开状态
     *
     * @param operator     要操作的holder
     * @param pos          position
     * @param changeListen 监听
     */
    public void toggleRingHolder(final NormalVH operator, int pos, final ExpandableViewHoldersUtil.OnExpandChangedListener changeListen) {
        XLog.d("RecentPlayAdapter#toggleRingHolder # 操作holder:" + operator + " #" + pos);
        // Returns at once when operator is already the open row, and changeListen is not called in
        // that case. Otherwise operator becomes mShowHolder whatever the toggle reports, so
        // changeListen must be non-null.
        if (mShowHolder == operator) {
            return;
        }
        keepOne.toggle(operator, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
            @Override
            public void expandChanged(boolean isClosed) {
                mShowHolder = operator;
                changeListen.expandChanged(isClosed);
            }
        });
    }

    /**
     * musicInfo and position are fixed at bind time, while the statistics labels use
     * getAdapterPosition() + 1 read at click time. Each logged id is "0" when the song id is 0,
     * and contentId otherwise.
     */
    private void bindExpandItem(final NormalVH holder, int position) {
        final MusicInfo musicInfo = mDatas.get(position);
        holder.tvCrbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_crbt", "order", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onCrbt(musicInfo);
                }
            }
        });
        // The download and clear actions send no statistics event.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    mExpandClickListener.onDownload(musicInfo);
                }
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_share", "share", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onShare(musicInfo);
                }
            }
        });
        holder.tvRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_ring", "ringOptimised", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onRingtone(musicInfo);
                }
            }
        });
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_like", "collection", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onLike(musicInfo);
                }
            }
        });
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandClickListener != null) {
                    boolean showDialog = mExpandClickListener.onClear(holder, musicInfo, holder.getAdapterPosition());
                    if (!showDialog) {
                        // The empty callback means nothing else happens after the collapse.
                        keepOne.toggle(holder, new ExpandableViewHoldersUtil.OnExpandChangedListener() {
                            @Override
                            public void expandChanged(boolean isClosed) {

                            }
                        });
                    }
                }
            }
        });

        holder.tvSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_SMSbell", "ringOptimised", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onSms(musicInfo, position);
                }
            }
        });

        holder.tvAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExpandClickListener != null) {
                    WoLog.addStatc(pageCode, model + "_" + (holder.getAdapterPosition() + 1) + "_set_quarterbell", "ringOptimised", null, holder.getData().getSongId() == 0 ? "" + holder.getData().getSongId() : holder.getData().contentId, null);
                    mExpandClickListener.onAlarm(musicInfo, position);
                }
            }
        });
    }

    /**
     * Keeps the MusicInfo that was last bound; pos is accepted but not stored here.
     */
    class BaseVH extends RecyclerView.ViewHolder {

        private MusicInfo mData;

        public BaseVH(View itemView) {
            super(itemView);
        }

        public void setData(MusicInfo data, int pos) {
            this.mData = data;
        }

        public MusicInfo getData() {
            return mData;
        }
    }

    /**
     * One row holder. ButterKnife.bind fills the annotated fields from itemView, and getExpandView
     * gives keepOne the action strip to expand.
     */
    public class NormalVH extends BaseVH implements ExpandableViewHoldersUtil.Expandable {

        private String txtOrange = "#fc5d07";
        private String txtBlack = "#000000";
        @BindView(R.id.expand_layout_crbt)
        TextView tvCrbt;
        @BindView(R.id.expand_layout_download)
        TextView tvDownload;
        @BindView(R.id.expand_layout_like)
        TextView tvLike;
        @BindView(R.id.expand_layout_ringing)
        TextView tvRingtone;
        @BindView(R.id.expand_layout_clear)
        TextView tvClear;
        @BindView(R.id.expand_layout_share)
        TextView tvShare;
        //短信铃声
        @BindView(R.id.expand_layout_sms)
        TextView tvSms;
        @BindView(R.id.expand_layout_alarm)
        TextView tvAlarm;

        @BindView(R.id.ll_expand_container)
        LinearLayout llExpand;
        @BindView(R.id.psb_history)
        PlaySongCircleProgress psbCircle;
        @BindView(R.id.item_index_normal)
        TextView tvNumber;
        @BindView(R.id.item_common_song_expand_iv)
        ImageView ivMore;
        @BindView(R.id.rl_recentplay_normal)
        RelativeLayout rlNormal;
        @BindView(R.id.item_common_song_name_tv)
        TextView tvSongName;
        @BindView(R.id.item_common_song_singer_name_tv)
        TextView tvArtist;

        /**
         * bind must run before initType, which uses the bound views. initType reads mType only
         * here, so holders created before setType keep the layout of the old mode.
         */
        public NormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initType();
        }

        /**
         * Ring mode shows the progress circle and the SMS and alarm actions, and hides the number,
         * the more button, download and like. Normal mode shows the number, the more button and
         * like, and hides the circle, SMS and alarm.
         */
        private void initType() {
            if (mType == TYPE_RING) {
                psbCircle.setVisibility(View.VISIBLE);
                tvAlarm.setVisibility(View.VISIBLE);
                tvSms.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);
                tvDownload.setVisibility(View.GONE);
                tvLike.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
                psbCircle.setVisibility(View.GONE);
                tvAlarm.setVisibility(View.GONE);
                tvLike.setVisibility(View.VISIBLE);
                tvSms.setVisibility(View.GONE);
            }
        }

        /**
         * Draws the default row's name in txtOrange and every other row's name in txtBlack, hands
         * the holder to keepOne for this position, and sets the like button from favorite == 1.
         */
        @Override
        public void setData(MusicInfo data, int pos) {
            super.setData(data, pos);
            tvSongName.setText(data.getMusicName());
            if (mDefaultIndex == pos) {
                tvSongName.setTextColor(Color.parseColor(txtOrange));
            } else {
                tvSongName.setTextColor(Color.parseColor(txtBlack));
            }
            tvArtist.setText(data.getTagDesc());
            keepOne.bind(this, pos);
            setFav(data.getFavorite() == 1);
        }

        /**
         * Switches the like label and its top icon between the favorited and the plain state.
         */
        public void setFav(boolean isFaver) {
            if (isFaver) {
                tvLike.setText("取消");
                Drawable drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.ic_item_song_expand_had_favorite);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                tvLike.setText("喜欢");
                Drawable drawable = MainApplication.getContext().getResources().getDrawable(R.drawable.ic_item_song_expand_favorite);
                tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }

        @Override
        public View getExpandView() {
            return llExpand;
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnExpandListener(OnExpandClickListener listener) {
        this.mExpandClickListener = listener;
    }

    public void setOnShowListener(OnItemShowListener listener) {
        this.mOnShowListener = listener;
    }

    public void setOnSongClickListener(OnSongClickListener listener) {
        mSongClickListener = listener;
    }

    interface OnItemShowListener {
        void onExpand(int pos);

        void onHide(int pos);
    }

    public interface OnSongClickListener {
        void onItemClick(NormalVH holder, int pos);
    }

    /**
     * Copies the favorite flag from info onto the first list item with the same song id. If the
     * open row shows that item, its button is updated at once, and the row is then rebound.
     * Nothing happens when the list is null or no id matches.
     */
    public void changeData(MusicInfo info) {
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                MusicInfo musicInfo = mDatas.get(i);
                if (info.getSongId() == musicInfo.getSongId()) {
                    musicInfo.setFavorite(info.getFavorite());
                    if (mShowHolder != null && mShowHolder.getData() == musicInfo) {
                        mShowHolder.setFav(info.getFavorite() == 1);
                    }
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    public void removeItem(MusicInfo info, int pos) {
        // Removes by index; a pos at or past the end of the list is ignored.
        if (mDatas != null && mDatas.size() > pos) {
            mDatas.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Must be called before holders are created; see initType.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 当前播放彩铃index
     */
    public int getCurrentPlayIndex() {
        return playingIndex;
    }

    /**
     * 刷新铃声默认彩铃状态
     */
    public void refreshDefaultCrbt(int position) {
        // Ignored when position is already the default or lies outside the list. When the old
        // default is a valid row, it is rebound as well so its name goes back to black.
        if (position == mDefaultIndex || position <= -1 || position >= getItemCount()) {
            return;
        }
        if (mDefaultIndex > -1 && mDefaultIndex < getItemCount()) {
            notifyItemChanged(mDefaultIndex);
            mDefaultIndex = position;
            notifyItemChanged(position);
        } else {
            mDefaultIndex = position;
            notifyItemChanged(mDefaultIndex);
        }
    }

    /**
     * Only stores the index; nothing is redrawn.
     */
    public void setPlayingIndex(int index) {
        playingIndex = index;
    }

    /**
     * true redraws the playing row at the stored progress; for example, 6000 of 12000 gives half
     * of getTOTAL_PROGRESS(). false marks it finished unless a click or start is pending.
     */
    public void playOrPauseCrbt(boolean isPlaying) {
        if (isPlaying) {
            int progress = (int) (crbtPosition * 1.0f / crbtDuration * Const.INSTANCE.getTOTAL_PROGRESS());
            resetCrbt(progress);
        } else {
            finishCrbt(-1);
        }
    }
}
