/*
 * Shows the song queue in a bottom dialog and forwards row clicks, delete clicks and the clear-all
 * button to a single OnSongListViewClickListener. The adapter is built once in the constructor and
 * reused by every showSongList, so data passed to updateSongListData is kept between shows. Header
 * values passed to updateHeaderData are stored in fields and drawn by updateHeaderView. The
 * dialog's bind callback also runs updateHeaderView, so values set before the dialog opens still
 * appear. The context must be an AppCompatActivity, because showSongList casts it.
 */
package com.mivarix.player.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivarix.common.view.BaseBottomDialogUtil;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.adapter.SongListAdapter_List;
import com.mivarix.woplayer.ui.DrawableText;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * 歌曲列表工具类
 */
public class SongListViewHelper {
    private static final String TAG = SongListViewHelper.class.getSimpleName();
    private Context mContext;
    private BaseBottomDialog mSongListDialog;
    /**
     * May be null; each forwarding path checks it, so clicks made before a listener is set are
     * dropped.
     */
    private OnSongListViewClickListener mListener;
    /**
     * This field, mDtHeader and mTvClearAll stay null until the dialog binds its view.
     */
    private ListView mListView;
    private DrawableText mDtHeader;
    private SongListAdapter_List mAdapter;

    private int mSongNums;
    private int mCycleMode;
    private int mShuffleMode;
    private TextView mTvClearAll;
    private int mDialogHeight;
    private int mFirstShowPosition;

    public interface OnSongListViewClickListener {
        void onSongClick(MusicInfo musicInfo, int position);

        void onDeleteClick(MusicInfo musicInfo, int position);

        void onClearAllClick();
    }

    final View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                mListener.onClearAllClick();
            }
        }
    };

    /**
     * height is handed to the bottom dialog as its height each time it is shown.
     */
    public SongListViewHelper(Context context, int height) {
        mContext = context;
        mDialogHeight = height;
        mAdapter = new SongListAdapter_List();
        // Clicks are forwarded through mListener at click time, so a listener set after
        // construction still receives them.
        mAdapter.setOnSongClickListener(new SongListAdapter_List.OnSongListClickListener() {
            @Override
            public void onSongClick(MusicInfo musicInfo, int position) {
                if (mListener != null) {
                    mListener.onSongClick(musicInfo, position);
                }
            }

            @Override
            public void onDeleteClick(MusicInfo musicInfo, int position) {
                if (mListener != null) {
                    mListener.onDeleteClick(musicInfo, position);
                }
            }
        });
    }

    public void setOnSongListViewClickListener(OnSongListViewClickListener listener) {
        mListener = listener;
    }

    public void showSongList() {
        // Each call builds a new dialog and replaces the reference that dismissSongList and
        // isVisible check.
        mSongListDialog = BaseBottomDialogUtil.showBottomDialog((AppCompatActivity) mContext, new BaseBottomDialogUtil.OnBindBottomDialog() {
            @Override
            public void bindDialogView(View bindView) {
                mListView = (ListView) bindView.findViewById(R.id.lv_song_list);
                mDtHeader = (DrawableText) bindView.findViewById(R.id.dt_header);
                mDtHeader.setContentSize(13);
                mDtHeader.setContent2Size(13);
                // Draws the header from the stored mode fields now that mDtHeader exists.
                updateHeaderView();
                mTvClearAll = (TextView) bindView.findViewById(R.id.btn_clear_all);
                mTvClearAll.setOnClickListener(clearListener);
                mListView.setAdapter(mAdapter);
                // Selects the row before the current queue position, e.g. queue position 5 selects
                // row 4.
                mListView.setSelection(MusicPlayer.getQueuePosition() - 1);
            }
        }, R.layout.dialog_song_list, "SongList", mDialogHeight);
    }

    public void dismissSongList() {
        // Only a dialog that exists and is showing is dismissed.
        if (mSongListDialog != null && mSongListDialog.isVisible()) {
            mSongListDialog.dismiss();
        }
    }

    public boolean isVisible() {
        // False when the dialog has never been shown.
        return mSongListDialog != null ? mSongListDialog.isVisible() : false;
    }

    //设置播放列表显示的数据集合
    public void updateSongListData(LinkedHashMap<Long, MusicInfo> collection, ArrayList<Long> songQueue, int fistShowPosition) {
        mAdapter.setDatas(collection, songQueue);
        mFirstShowPosition = fistShowPosition;
        // The selection is applied only once the list exists; before that the adapter still takes
        // the new data.
        if (mListView != null) {
            mListView.setSelection(mFirstShowPosition);
        }
    }

    //设置播放列表的表头信息
    public void updateHeaderData(int cyclemodel, int shufflemodel, int songnums) {
        mSongNums = songnums;

        mCycleMode = cyclemodel;

        mShuffleMode = shufflemodel;
        updateHeaderView();
    }

    public SongListAdapter_List getAdapter() {
        return mAdapter;
    }

    private void updateHeaderView() {
        // Count label, e.g. songnums 12 gives "(共12首)".
        String content2 = "(共" + mSongNums + "首)";
        String content = "";
        Drawable drawable = null;
        // 1: 单曲循环, 2: 列表循环
        switch (mCycleMode) {
            // Cycle modes other than 1 or 2 leave the label empty and the icon null.
            case 2: {
                content = "循环全部";
                drawable = mContext.getResources().getDrawable(R.drawable.play_list_cycle_all);
                break;
            }
            case 1: {
                content = "循环当前";
                drawable = mContext.getResources().getDrawable(R.drawable.play_list_cycle_one);
                break;
            }
        }
        // 随机播放时覆盖循环模式的显示
        switch (mShuffleMode) {
            // E.g. cycle mode 2 with shuffle mode 1 shows the shuffle label and icon instead of
            // the cycle-all ones.
            case 1:
                content = "随机播放";
                drawable = mContext.getResources().getDrawable(R.drawable.play_list_shuffle);
                break;
            default:
                break;
        }
        // Skipped until the dialog has bound; the stored fields are drawn at that point.
        if (mDtHeader != null) {
            mDtHeader.setContent(content);
            mDtHeader.setContent2(content2);
            mDtHeader.setLeftDrawable(drawable);
        }
    }
}
