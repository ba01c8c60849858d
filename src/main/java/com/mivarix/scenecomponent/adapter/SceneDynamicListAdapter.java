/*
 * Renders scene song pages, each with song and singer names, the shared title, a scene animation,
 * a round album cover and a lyric view. Taps go to a SceneDynamicClickListener, which must be set
 * before any tap. Play, like and lyric-seek state are single fields shared by all rows, not stored
 * per item. So isPlaySong, isLike and seekToLrc affect any row that is bound again. setLrcRow
 * stores lyrics with a target position; the next bind of that position loads them and clears the
 * target.
 */
package com.mivarix.scenecomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.scenecomponent.R;

import java.util.List;

public class SceneDynamicListAdapter extends CommonAdapter<SongData> {

    private int progress = 0;
    /**
     * Lyric position applied to every bound lyric view; a value of 0 or less skips seeking.
     */
    private int lrcPosition = 0;
    private boolean isPlay = false;
    private List<LrcRow> lrcRow;
    /**
     * Position waiting for a lyric load; -1 means none.
     */
    private int playPosition = -1;
    /**
     * Shown as the song-menu label on every row; empty until set.
     */
    private String title = "";
    private boolean isLike = false;
    private SceneDynamicClickListener sceneDynamicClickListener;
    private Context context;

    public SceneDynamicListAdapter(Context context, Class<? extends SongData> clazz, int layoutId) {
        super(context, clazz, layoutId);
        this.context = context;

    }

    public SceneDynamicListAdapter(Context context, Class<? extends SongData> clazz, int layoutId, String title) {
        super(context, clazz, layoutId);
        this.title = title;
    }


    @Override
    protected void convert(ViewHolder holder, SongData songData, int position) {
        ImageView iv_scenes_play = holder.getView(R.id.iv_scenes_play);
        ImageView iv_mine_collect = holder.getView(R.id.iv_mine_collect);
        ImageView iv_song_pic = holder.getView(R.id.iv_song_pic);
        LrcView lrc_line = holder.getView(R.id.lrc_line);
        holder.setText(R.id.tv_scenes_song_name, songData.getSongname());
        holder.setText(R.id.tv_scenes_song_menu, title);
        holder.setText(R.id.tv_scenes_singer_name, songData.getSingername());
        holder.setImageByUrl(R.id.iv_scene, songData.getGif());
        holder.setCircleImageByUrl(R.id.iv_song_pic, songData.getAlbumpicpath());
        // Seeking needs both a positive position and a non-empty lyric list.
        if (lrcPosition > 0 && lrcRow != null && lrcRow.size() > 0) {
            lrc_line.seekTo(lrcPosition, true, true);
        }
        // The play overlay is hidden while playing and shown while paused.
        if (isPlay) {
            iv_scenes_play.setVisibility(View.GONE);
        } else {
            iv_scenes_play.setVisibility(View.VISIBLE);
        }
        if (isLike) {
            iv_mine_collect.setImageResource(R.drawable.ic_player_favorited);
        } else {
            iv_mine_collect.setImageResource(R.drawable.ic_player_favorite);
        }


        // The view is reset before loading so the previous song's lyrics do not remain. Clearing
        // playPosition makes the load happen once per setLrcRow: setLrcRow(rows, 2) loads only on
        // the next bind of row 2.
        if (playPosition == position) {
            lrc_line.reset();
            playPosition = -1;
            lrc_line.setLrcRows(lrcRow);
        }

        holder.getView(R.id.cl_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shared play flag, reports the new state, then updates this row's
                // overlay directly without a rebind.
                isPlay = !isPlay;
                sceneDynamicClickListener.playOrPause(isPlay);
                if (isPlay) {
                    iv_scenes_play.setVisibility(View.GONE);
                } else {
                    iv_scenes_play.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.getView(R.id.ll_scenes_song_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneDynamicClickListener.selectScene();
            }
        });
        iv_mine_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneDynamicClickListener.isLike(songData);
            }
        });
        iv_song_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sceneList", "sssss");
                sceneDynamicClickListener.enterSceneList();
            }
        });
        holder.getView(R.id.iv_scenes_ringtone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneDynamicClickListener.orderSceneCrbt(songData);
            }
        });
        holder.getView(R.id.iv_mine_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneDynamicClickListener.downloadSong(songData);
            }
        });
        holder.getView(R.id.iv_scene_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneDynamicClickListener.back();
            }
        });

    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * notifyItemChanged triggers the bind that consumes playPosition.
     */
    public void setLrcRow(List<LrcRow> lrcRow, int position) {
        this.lrcRow = lrcRow;
        playPosition = position;
        notifyItemChanged(position);
    }

    /**
     * Redraws all rows, since the lyric position is shared.
     */
    public void seekToLrc(int lrcPosition) {
        this.lrcPosition = lrcPosition;
        notifyDataSetChanged();
    }

    /**
     * Only the given row is redrawn, but the flag is shared, so other rows pick it up when they
     * are next bound.
     */
    public void isPlaySong(boolean isPlay, int position) {
        this.isPlay = isPlay;
        notifyItemChanged(position);
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * The like flag is shared as well; only the given row is refreshed at once.
     */
    public void isLike(boolean isLike, int position) {
        this.isLike = isLike;
        notifyItemChanged(position);
    }

    public void setSceneDynamicClickListener(SceneDynamicClickListener sceneDynamicClickListener) {
        this.sceneDynamicClickListener = sceneDynamicClickListener;
    }

    public interface SceneDynamicClickListener {
        /**
         * 是否点赞
         */
        void isLike(SongData songData);

        /**
         * 播放或暂停
         */
        void playOrPause(boolean isPlay);

        /**
         * 选择播放列表
         */
        void selectScene();

        /**
         * 进入场景列表
         */
        void enterSceneList();

        /**
         * 订场景
         */
        void orderSceneCrbt(SongData songData);

        /**
         * 下载
         */
        void downloadSong(SongData songData);

        /**
         * 返回
         */
        void back();
    }
}
