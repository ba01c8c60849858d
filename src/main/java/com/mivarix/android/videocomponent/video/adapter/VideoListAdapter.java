/*
 * Binds VideoData items into rows whose thumbnail shape depends on the item type: type 1 is laid
 * out as portrait and any other type as landscape. Each bind resizes the thumbnail, moves the play
 * icon, loads the picture and name, hides the ring button, and attaches click handlers. Those
 * handlers forward to an optional OnVideoListItemClickListener. A row tap passes the topic details
 * given to the constructor, which stay null when the three-argument constructor is used.
 */
package com.mivarix.android.videocomponent.video.adapter;

import android.changker.com.commoncomponent.bean.VideoData;
import android.changker.com.commoncomponent.bean.VideoTopicDetails;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.android.videocomponent.R;

//详情列表Adapter
public class VideoListAdapter extends CommonAdapter<VideoData> {

    /**
     * Kept so dp sizes can be turned into pixels on each bind.
     */
    private Context mContext;
    private OnVideoListItemClickListener onVideoListItemClickListener;
    private VideoTopicDetails mVideoTopicDetails;


    public VideoListAdapter(Context context, Class<? extends VideoData> tClass, int layoutId, VideoTopicDetails mVideoTopicDetails) {
        super(context, tClass, layoutId);
        mContext = context;
        this.mVideoTopicDetails = mVideoTopicDetails;
    }

    public VideoListAdapter(Context context, Class<? extends VideoData> tClass, int layoutId) {
        super(context, tClass, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final VideoData infoBean, final int position) {
//        视频类型
        final ImageView video_item_iv = holder.getView(R.id.video_item_iv);
        final ImageView video_item_video_play_iv = holder.getView(R.id.video_item_video_play_iv);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) video_item_iv.getLayoutParams();
        // Width is always 157dp; only the height and the play icon's top margin change with the
        // type.
        params.width = CommonUtils.dip2px(mContext, 157);
        if (infoBean.getType() == 1) {
            //竖屏视频
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) video_item_video_play_iv.getLayoutParams();
            // Portrait: the icon sits 96dp down inside a 215dp-tall thumbnail.
            params2.setMargins(0, CommonUtils.dip2px(mContext, 96), 0, 0);
            video_item_video_play_iv.setLayoutParams(params2);
            params.height = CommonUtils.dip2px(mContext, 215);
            // The ring button is hidden for both orientations.
            holder.getView(R.id.video_item_set_ring).setVisibility(View.GONE);
        } else {//横屏视频
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) video_item_video_play_iv.getLayoutParams();
            // Landscape: the icon sits 30dp down inside an 88dp-tall thumbnail.
            params2.setMargins(0, CommonUtils.dip2px(mContext, 30), 0, 0);
            video_item_video_play_iv.setLayoutParams(params2);
            params.height = CommonUtils.dip2px(mContext, 88);
            holder.getView(R.id.video_item_set_ring).setVisibility(View.GONE);
        }
        // The params object was changed in place, and setting it back makes the new width and
        // height take effect.
        video_item_iv.setLayoutParams(params);
        holder.setImageByUrl(R.id.video_item_iv, infoBean.getPicpath());
        holder.setText(R.id.video_item_video_name, infoBean.getName());
        // Listeners are attached again on each bind, replacing those left from the view's previous
        // item. They read the listener field when tapped, so a listener set after binding still
        // receives clicks.
        holder.getView(R.id.video_item_set_ring).setOnClickListener(v -> {
            if (onVideoListItemClickListener != null) {
//                设置彩铃
                onVideoListItemClickListener.onOrderAndSetVideo(infoBean);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onVideoListItemClickListener != null) {
                // Reports the position captured at bind time together with the adapter's topic
                // details.
                onVideoListItemClickListener.onVideoListItemClick(position, mVideoTopicDetails);
            }
        });
    }

    /**
     * Callbacks for a row tap and for the ring button, which receives the tapped item.
     */
    public interface OnVideoListItemClickListener {
        void onVideoListItemClick(int position, VideoTopicDetails videoTopicDetails);

        //        设置彩铃
        void onOrderAndSetVideo(VideoData videoData);
    }

    /**
     * May be null; each click checks for this and then does nothing.
     */
    public void setOnVideoListItemClickListener(OnVideoListItemClickListener onVideoListItemClickListener) {
        this.onVideoListItemClickListener = onVideoListItemClickListener;
    }
}
