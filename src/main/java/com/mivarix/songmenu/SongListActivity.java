/*
 * Plays a fixed list of songs handed over as JSON in the "songList" extra. initView parses the
 * list once into songs, shows its count on the play all button and binds each entry to a row. A
 * row tap or play all calls play. After the non-Wi-Fi check, play converts every song to a
 * MusicInfo keyed by song id, starts playback at the chosen song and opens the playing screen.
 */
package com.mivarix.songmenu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.bean.SongPlayAllInfo;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A list of songs the recommend page hands over ("songList", the same form as its "play all"):
 * each row plays the list from that song, as does "play all" from the first.
 */
public class SongListActivity extends BaseActivity {
    /**
     * Filled once in initView and shared by the adapter and play; nothing here changes it
     * afterwards.
     */
    private final List<SongPlayAllInfo.SonglistBean> songs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Sets up the status bar as a side effect whenever the layout id is asked for.
        setStatusBar();
        return R.layout.activity_song_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        String json = getIntent().getStringExtra("songList");
        SongPlayAllInfo info = TextUtils.isEmpty(json) ? null : GsonUtils.gson.fromJson(json, SongPlayAllInfo.class);
        // A missing extra, a null parse result or a null song list leaves songs empty, and the
        // button then counts 0 songs.
        if (info != null && info.getSonglist() != null) songs.addAll(info.getSonglist());
        TextView playAll = findViewById(R.id.tv_play);
        playAll.setText("播放全部(共" + songs.size() + "首)");
        playAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(0);
            }
        });
        RecyclerView list = findViewById(R.id.rv_song_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        CommonRecycleAdapter<SongPlayAllInfo.SonglistBean> adapter = new CommonRecycleAdapter<SongPlayAllInfo.SonglistBean>(this, songs, R.layout.item_common_song_list) {
            @Override
            protected void convertView(RecycleViewHolder holder, SongPlayAllInfo.SonglistBean song, int position) {
                // Row numbers are 1-based: position 0 shows 1.
                holder.setText(R.id.item_common_song_index_tv, position + 1);
                holder.setText(R.id.item_common_song_name_tv, song.getSongname());
                holder.setText(R.id.item_common_song_singer_name_tv, song.getSinger());
                holder.setRoundCornerImageByUrl(R.id.item_song_list_download_singer_pic_iv, song.getImg(), 10);
                // The expand icon of the shared row layout is hidden.
                holder.setViewVisibility(R.id.item_common_song_expand_iv, View.GONE);
            }
        };
        adapter.setOnItemClickLitener(new CommonRecycleAdapter.OnItemClickListener<SongPlayAllInfo.SonglistBean>() {
            @Override
            public void onItemClick(RecycleViewHolder holder, View view, SongPlayAllInfo.SonglistBean data, int position) {
                play(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        list.setAdapter(adapter);
        // The empty line shows only when nothing was parsed; the adapter is bound either way.
        if (songs.isEmpty()) findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    private void play(final int index) {
        // Guard for the empty list, since play all passes index 0 even when there are no songs.
        if (songs.isEmpty()) return;
        PlayUtils.judgeNotWifiPlay(this, new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean play) {
                if (!play) return;
                LinkedHashMap<Long, MusicInfo> infos = new LinkedHashMap<>();
                for (SongPlayAllInfo.SonglistBean song : songs) {
                    // The LinkedHashMap keeps list order. Two songs with the same id collapse into
                    // one entry at the first song's place, holding the later song's info.
                    infos.put((long) song.getSongid(), BeanConvertor.convertRecommendSongInfoToMusicInfo(song));
                }
                // Playback starts at the chosen song's id, not at an index into the map.
                MusicPlayer.playAll(infos, (long) songs.get(index).getSongid());
                ActivityUtils.enterPlayingActivity(SongListActivity.this);
            }
        });
    }
}
