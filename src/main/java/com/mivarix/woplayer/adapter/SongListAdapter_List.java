/*
 * Backs a ListView of songs, using an id-to-MusicInfo LinkedHashMap plus an ordered id list, like
 * SongListAdapter. getView reuses convertView through a tagged ViewHolder, fills name, artist and
 * Fresco cover, and highlights and scrolls the title of the row matching MusicPlayer's current
 * track. Taps go to the OnSongListClickListener; delete taps pass through ClickChecker first.
 * removeSong drops a song from both structures and then redraws on the UI thread. Colors are set
 * up lazily on the first getView call.
 */
package com.mivarix.woplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.ui.MarqueeTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SongListAdapter_List extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Keyed by song id; rows are ordered by mIds.
     */
    LinkedHashMap<Long,MusicInfo> mDatas = new LinkedHashMap<>();
    private ArrayList<Long> mIds;
    private OnSongListClickListener mListener;

    int mSongLightedColor;
    int mSongCommonColor;
    int mSingerLightedColor;
    int mSingerCommonColor;
    
    public void setOnSongClickListener(OnSongListClickListener listener){
        mListener = listener;
    }
    /**
     * Stores both arguments by reference and redraws the list.
     */
    public void setDatas(LinkedHashMap<Long,MusicInfo> datas,ArrayList<Long> ids){
        mDatas = datas;
        mIds = ids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from the map, so rows whose index is at or past mIds.size() are returned
        // unbound by getView.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the song id as a Long, while getItemId returns the position itself.
        return mIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mContext doubles as the first-call flag, so these colors are parsed once. The singer
        // colors are the song hues with a 0x66 alpha byte in front, which makes them partly
        // transparent.
        if(mContext == null){
            mContext = parent.getContext();
            mSongLightedColor = Color.parseColor("#FFE411");
            mSongCommonColor = Color.parseColor("#FFFFFF");
            mSingerLightedColor = Color.parseColor("#66FFE411");
            mSingerCommonColor = Color.parseColor("#66FFFFFF");
        }
        ViewHolder holder;
        // A new row inflates item_song and tags its ViewHolder on the view; a recycled row reads
        // the holder back from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
            holder.llSongInfo = (ViewGroup) convertView.findViewById(R.id.ll_song);
            holder.sdvAlbum = (SimpleDraweeView) convertView.findViewById(R.id.sdv_album);
            holder.tvSongName = (MarqueeTextView) convertView.findViewById(R.id.tv_song_name);
            holder.tvArtist = (TextView) convertView.findViewById(R.id.tv_artist);
            holder.btnDelete = (ImageView) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards against positions the map count allows but the id list does not have.
        if(position < mIds.size()){
            long id = mIds.get(position);
            final MusicInfo musicInfo = mDatas.get(id);

            MusicTrack currentTrack = MusicPlayer.getCurrentTrack();
            // Playing row: highlighted title with marquee scrolling on, and a highlighted artist.
            // Other rows turn scrolling off so a recycled view stops moving.
            if(currentTrack != null && mIds.get(position) == currentTrack.mId){
                holder.tvSongName.setTextColor(mSongLightedColor);
                holder.tvSongName.setMovingText(true);
                holder.tvArtist.setTextColor(mSingerLightedColor);
            }else{
                holder.tvSongName.setTextColor(mSongCommonColor);
                holder.tvSongName.setMovingText(false);
                holder.tvArtist.setTextColor(mSingerCommonColor);
            }
            // A missing map entry leaves the recycled row's old text and cover in place.
            if(musicInfo != null){
                    holder.tvSongName.setText(musicInfo.getMusicName());
                    holder.tvArtist.setText(musicInfo.getArtist());
                    String albumPath = musicInfo.albumData;
                    final ViewHolder holder1 = holder;

                    //设置专辑封面
                    ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                        }

                        // A failed cover load falls back to the default song icon, the same one
                        // used when there is no path.
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            holder1.sdvAlbum.setImageURI(Uri.parse("res:/"+ R.drawable.ico_song_default));
                        }
                    };
                    if(albumPath == null){
                        holder.sdvAlbum.setImageURI(Uri.parse("res:/"+ R.drawable.ico_song_default));
                    }else{
                        // Exceptions from parsing the path or building the request are only
                        // printed; the previous cover controller stays.
                        try{
                            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(albumPath)).build();
                            DraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setOldController(holder.sdvAlbum.getController())
                                    .setImageRequest(request)
                                    .setControllerListener(controllerListener)
                                    .build();
                            holder.sdvAlbum.setController(controller);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
            }

            // The listeners capture this call's musicInfo, which may be null, and its position.
            // mListener must be set before any tap.
            holder.llSongInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onSongClick(musicInfo,position);
                }
            });
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete callback runs only when ClickChecker.checkClick returns false for
                    // this button's id.
                    if(!ClickChecker.checkClick(v.getId())){
                        mListener.onDeleteClick(musicInfo,position);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder{
        public SimpleDraweeView sdvAlbum;
        ViewGroup llSongInfo;
        ImageView btnDelete;
        MarqueeTextView tvSongName;
        TextView tvArtist;
    }
    public interface OnSongListClickListener {
        public void onSongClick(MusicInfo musicInfo,int pos);
        public void onDeleteClick(MusicInfo musicInfo,int pos);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The long songId is boxed to Long, so mIds.remove picks the remove(Object) overload and
     * removes the id by value, not by index. The context must be an Activity or the cast throws;
     * the redraw is posted to its UI thread.
     */
    public void removeSong(Context context,final long songId){
        mDatas.remove(songId);
        mIds.remove(songId);
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
    private boolean mNotifySome = false;
    private int mOldPos;
    private int mCurrentPos;
    /**
     * mNotifySome is true only while notifyDataSetChanged runs and goes back to false right after;
     * mOldPos and mCurrentPos keep the values passed in.
     */
    public void notifySomeDataChanged(boolean some,int oldPos,int pos){
        mNotifySome = some;
        mOldPos = oldPos;
        mCurrentPos = pos;
        notifyDataSetChanged();
        mNotifySome = false;
    }
}
