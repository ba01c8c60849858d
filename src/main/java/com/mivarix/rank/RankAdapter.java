/*
 * Fills each ranking row with the board picture and the first three songs of its song list.
 */
package com.mivarix.rank;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongData;
import com.mivarix.woplayer.R;

import java.util.List;

public class RankAdapter extends CommonRecycleAdapter<BoardInfo> {


    public RankAdapter(Context context, List<BoardInfo> datas, int layoutId) {
        super(context, datas, layoutId);

    }

    @Override
    protected void convertView(RecycleViewHolder holder, BoardInfo item, int position) {
        //左边的图片
        holder.setRoundCornerImageByUrl(R.id.rank_item_left_iv, item.boardpicurl, 10);

        List<SongData> songs = item.songlist;
        // A null song list counts as zero songs.
        int count = songs != null ? songs.size() : 0;
        //    拼接文字
        holder.setText(R.id.rank_item_first_song_tv, count > 0 ? songs.get(0).songname + "-" + songs.get(0).singername : "");
        holder.setText(R.id.rank_item_second_song_tv, count > 1 ? songs.get(1).songname + "-" + songs.get(1).singername : "");
        holder.setText(R.id.rank_item_third_song_tv, count > 2 ? songs.get(2).songname + "-" + songs.get(2).singername : "");


    }
}
