/*
 * Lays out an optional header view, the rows of mDatas and an optional footer view as one adapter,
 * so a row's index is its adapter position minus headerCount. Each bound row decides whether it is
 * the previewed ring, by playPosition when that is set and otherwise by matching playSongId. It
 * then draws its circle from playStatus and playProgress. Callers push preview changes through
 * resetPlayStatus, which redraws all rows. A tap logs a statistic when setUploadCode has given a
 * page, then goes to the listener with the row's index in mDatas.
 */
package com.mivarix.crbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.view.PlaySongCircleProgress;
import com.mivarix.data.bean.RingData;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rings (item_crbt_layout) with an optional header and footer view. Each row shows its
 * number in a play circle; the row being previewed shows the preview's state (1 playing with its
 * progress, 2 stopped) instead. A tap on a row asks the listener to preview it, the "more" button
 * opens the row's menu (ordering the ring-back tone, download, favourite, share).
 */
public class CrbtCommonItemAdapter extends RecyclerView.Adapter<RecycleViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context mContext;
    private final int mLayoutId;
    private List<RingData> mDatas;
    private View mHeaderView;
    private View mFooterView;
    private OnItemRingClickListener mListener;

    /** The previewed ring, its state (0 none, 1 playing, 2 stopped), progress and row (-1: by song id). */
    private long playSongId;
    private int playStatus;
    private int playProgress;
    private int playPosition = -1;
    /**
     * When true, the first previewed row to be bound clears playSongId and playPosition, so later
     * binds draw every row as not previewed.
     */
    private boolean resetAfterDraw;

    /** Statistics of a tap: page, module, board and name. */
    private String visitPage;
    private String gateModel;
    private String boardId;
    private String nameId;

    public CrbtCommonItemAdapter(Context context, List<RingData> datas, int layoutId) {
        mContext = context;
        // A null list becomes an empty one, so counting and binding need no null checks.
        mDatas = datas == null ? new ArrayList<RingData>() : datas;
        mLayoutId = layoutId;
    }

    public interface OnItemRingClickListener {
        void onItemRingClickListener(RecycleViewHolder holder, View view, int position, RingData data);

        void onPopWindowClickListener(int position, RingData data);
    }

    public void setOnItemRingClickListener(OnItemRingClickListener listener) {
        mListener = listener;
    }

    public void setUploadCode(String visitPage, String gateModel, String boardId, String nameId) {
        this.visitPage = visitPage;
        this.gateModel = gateModel;
        this.boardId = boardId;
        this.nameId = nameId;
    }

    public List<RingData> getData() {
        return mDatas;
    }

    public void setData(List<RingData> datas) {
        mDatas = datas == null ? new ArrayList<RingData>() : datas;
        notifyDataSetChanged();
    }

    /** The other half of the recommendations ("换一批"): shown without a previewed row. */
    public void setRecommendStauts(List<RingData> datas, boolean changed) {
        // Clears the row index so that in the new list the preview is matched by song id, not by
        // the old index.
        playPosition = -1;
        setData(datas);
    }

    public void remove(int position) {
        // Out-of-range positions are ignored; the index is into mDatas, not counting the header.
        if (position >= 0 && position < mDatas.size()) mDatas.remove(position);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public void setPlaySongId(long songId) {
        playSongId = songId;
    }

    public void setProgressStatus(int status) {
        playStatus = status;
    }

    public void resetPlayStatus(long songId, int status, int progress, int position) {
        playSongId = songId;
        playStatus = status;
        playProgress = progress;
        playPosition = position;
        resetAfterDraw = false;
        notifyDataSetChanged();
    }

    /** As above; reset clears the previewed ring once its new state is drawn. */
    public void resetPlayStatus(long songId, int status, int progress, int position, boolean reset) {
        resetPlayStatus(songId, status, progress, position);
        // notifyDataSetChanged only schedules the rebind, so setting the flag after it still
        // applies to that bind.
        resetAfterDraw = reset;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        // With a header, 3 rows and a footer, position 0 is the header, positions 1 to 3 are rows
        // and position 4 is the footer.
        if (position >= headerCount() + mDatas.size()) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mDatas.size() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The given header and footer views are wrapped as they are, not inflated.
        if (viewType == TYPE_HEADER) return new RecycleViewHolder(mHeaderView, mContext);
        if (viewType == TYPE_FOOTER) return new RecycleViewHolder(mFooterView, mContext);
        return new RecycleViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, int adapterPosition) {
        if (getItemViewType(adapterPosition) != TYPE_ITEM) return;
        final int position = adapterPosition - headerCount();
        final RingData data = mDatas.get(position);
        holder.setText(R.id.item_crbt_song_name_tv, data.songname);
        holder.setText(R.id.item_crbt_singer_name_tv, TextUtils.isEmpty(data.tagdesc) ? data.singername : data.tagdesc);
        PlaySongCircleProgress psb = holder.getView(R.id.item_crbt_psb);
        // With playPosition -1 a row matches by songid, and a playSongId of 0 matches nothing;
        // otherwise only the index decides, so playPosition 2 marks the third row even when
        // another row has the same song id.
        boolean previewed = playPosition == -1 ? playSongId != 0 && data.songid == playSongId : playPosition == position;
        if (previewed && playStatus != 0) {
            psb.setStatus(playStatus);
            // Stopped (2) shows a full circle; playing (1) shows playProgress.
            psb.setProgress(playStatus == 2 ? 100 : playProgress);
        } else {
            psb.setStatus(0);
            // A row that is not previewed, or a preview in state 0, shows its 1-based number, so
            // row index 4 shows "5".
            psb.setText(String.valueOf(position + 1));
            psb.setProgress(0);
        }
        if (previewed && resetAfterDraw) {
            resetAfterDraw = false;
            playSongId = 0;
            playPosition = -1;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visitPage != null) {
                    // The module code gets the row index appended, so gateModel "m" and row 3 give
                    // "m_3".
                    WoLog.addStatc(visitPage, gateModel + "_" + position, "broadcast", boardId, data.contentid, nameId);
                }
                // position is the row's index in mDatas as it was when the row was bound.
                if (mListener != null) mListener.onItemRingClickListener(holder, v, position, data);
            }
        });
        holder.getView(R.id.item_crbt_more_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onPopWindowClickListener(position, data);
            }
        });
    }
}
