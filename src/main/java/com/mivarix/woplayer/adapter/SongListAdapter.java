/*
 * Backs a RecyclerView of songs. setDatas supplies an id-to-MusicInfo map plus an id list that
 * fixes row order. Each bind looks up the row's id, fills in the name, artist and a Fresco-loaded
 * cover, and highlights the row if its id matches MusicPlayer's current track. Row and delete taps
 * go to the registered OnSongListClickListener, which must be set before the user can tap. The row
 * count comes from the map while rows are read through mIds, so mIds must hold at least as many
 * ids as the map has entries.
 */
package com.mivarix.woplayer.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongListViewHolder>{
    private Context mContext;
    /**
     * Rows look songs up here by id; display order comes from mIds, not from this map.
     */
    HashMap<Long,MusicInfo> mDatas = new HashMap<>();
    private ArrayList<Long> mIds;
    private OnSongListClickListener mListener;

    /**
     * Resolved once in the constructor from app resources: orange marks the playing song, black
     * and gray are the normal name and artist colors.
     */
    int orangeColor;
    int blackColor;
    int grayColor;
    
    public SongListAdapter(Context context){
        mContext = context;
        orangeColor = mContext.getResources().getColor(R.color.app_orange);
        blackColor = mContext.getResources().getColor(R.color.txt_black);
        grayColor = mContext.getResources().getColor(R.color.tip_gray);
    }
    public void setOnSongClickListener(OnSongListClickListener listener){
        mListener = listener;
    }
    /**
     * Both arguments are kept by reference, so later changes the caller makes to them show up on
     * the next count or bind; every row is then redrawn.
     */
    public void setDatas(HashMap<Long,MusicInfo> datas,ArrayList<Long> ids){
        L.D("SongListAdapter#setDatasrv设置数据");
        mDatas = datas;
        mIds = ids;
        notifyDataSetChanged();
    }

    @Override
    public SongListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongListViewHolder holder, final int position) {
        // When the id has no map entry, the recycled holder keeps its previous text and cover,
        // though the colors and click handlers below are still reset.
        long id = mIds.get(position);
        final MusicInfo musicInfo = mDatas.get(id);
        if(musicInfo != null){
            L.D("SongListAdapter#onBindViewHolder设置音乐名字 = " + musicInfo.getMusicName());
            holder.tvSongName.setBackground(new ColorDrawable(0xE7));
            holder.tvSongName.setText(musicInfo.getMusicName());
            holder.tvArtist.setText(musicInfo.getArtist());
            String albumPath = musicInfo.albumData;
            final SongListViewHolder holderTmp = holder;

            //设置专辑封面
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {

                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

                }

                // A failed cover load falls back to the bundled placeholder, matching the no-path
                // case.
                @Override
                public void onFailure(String id, Throwable throwable) {
                    holderTmp.sdvAlbum.setImageURI(Uri.parse("res:/"+ R.drawable.player_album_placeholder));
                }
            };
            // No album path means no Fresco request; the placeholder is shown directly.
            if(albumPath == null){
                holder.sdvAlbum.setImageURI(Uri.parse("res:/"+ R.drawable.player_album_placeholder));
            }else{
                // Parsing the path or building the request may throw; the error is only printed
                // and the view keeps its previous controller and image.
                try{
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(albumPath)).build();
                    // Passing the holder's old controller lets Fresco reuse it when the view is
                    // recycled.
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

        //如果为正在播放
        MusicTrack currentTrack = MusicPlayer.getCurrentTrack();
        // The highlight reflects the current track only at bind time, so a track change needs a
        // rebind (for example setDatas) before colors update.
        if(currentTrack != null && mIds.get(position) == currentTrack.mId){
            L.D("SongListAdapter#onBindViewHolder正在播放歌曲");
            holder.tvSongName.setTextColor(orangeColor);
            holder.tvArtist.setTextColor(orangeColor);
        }else{
            holder.tvSongName.setTextColor(blackColor);
            holder.tvArtist.setTextColor(grayColor);
        }

        //删除歌曲
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteClick(musicInfo,position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSongClick(musicInfo,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counting by map size rather than mIds means a longer id list shows only as many rows as
        // the map has entries.
        L.D("SongListAdapter#getItemCount rv数据长度 = " + (mDatas == null ? 0 : mDatas.size()));
        return mDatas == null? 0 : mDatas.size();
    }
    
    /**
     * Caches the views of R.layout.item_song once per inflated row so binds skip findViewById.
     */
    class SongListViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView sdvAlbum;
        LinearLayout llSongItem;
        TextView btnDelete;
        TextView tvSongName;
        TextView tvArtist;
        public SongListViewHolder(View itemView) {
            super(itemView);
            llSongItem = (LinearLayout) itemView.findViewById(R.id.ll_song);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            tvArtist = (TextView) itemView.findViewById(R.id.tv_artist);
            btnDelete = (TextView) itemView.findViewById(R.id.btn_delete);
            sdvAlbum = (SimpleDraweeView) itemView.findViewById(R.id.sdv_album);
        }
    }
    public interface OnSongListClickListener {
        public void onSongClick(MusicInfo musicInfo,int pos);
        public void onDeleteClick(MusicInfo musicInfo,int pos);
    }
}
