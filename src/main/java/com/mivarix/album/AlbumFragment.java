/*
 * Shows an album page on top of BaseSongListFragment, which owns the song list, the title views
 * and the shared fields used here (name, coverUrl, nameid, songDatas). initContentViewAndData
 * takes the album id from the intent, shows any name and cover the intent carries, then asks the
 * presenter for the like state and the album info. The presenter answers through setAlbumInfo,
 * setSingerName and isLikeAlbum. The heart goes through the base presenter's favOper, and its
 * success callbacks update the icon. Song taps and "play all" go to the presenter's playSong after
 * the non-Wi-Fi check.
 */
package com.mivarix.album;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.resultbean.album.AlbumInfoResult;
import com.mivarix.login.LoginActivity;
import com.mivarix.woplayer.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * An album's page. The album comes as the recommend page's JSON ("album"), a banner's bundle
 * ("albumBanner": albumId, coverImg, title) or a push or splash id ("splashAlbum"); its songs,
 * name, picture and singer come from the server. The heart keeps it among the favourites.
 */
public class AlbumFragment extends BaseSongListFragment implements AlbumContract.AlbumView {
    /**
     * The favourites object type for an album. It is sent by the heart, checked in favOperSuccess,
     * and matches the "2" that AlbumPresenter passes to checkfav.
     */
    private static final String ALBUM_TYPE = "2";
    private AlbumContract.AlbumPresenter albumPresenter;
    private ImageView ivCover;
    private ImageView ivCoverBg;
    private ImageView ivLike;
    private TextView tvSinger;
    private String albumId;
    /**
     * Picks the operation the heart sends. It changes only through isLikeAlbum.
     */
    private boolean isLike;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_album_info;
    }

    @Override
    protected void initContentPresenter() {
    }

    @Override
    protected void initContentViewAndData() {
        ivCover = rootView.findViewById(R.id.iv_album_cover);
        ivCoverBg = rootView.findViewById(R.id.iv_album_cover_bg);
        ivLike = rootView.findViewById(R.id.iv_album_like);
        tvSinger = rootView.findViewById(R.id.tv_album_singer);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that ClickChecker flags are dropped, so one tap sends one
                // favourites request.
                if (ClickChecker.checkClick(v.getId())) return;
                UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
                // Without a stored user the login screen opens and nothing is sent.
                if (userInfo == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Operation "2" is sent when the album is already liked, "1" otherwise. The
                // album's name as known so far goes with it.
                baseSongListPresenter.favOper(userInfo.getUserid(), isLike ? "2" : "1", ALBUM_TYPE, albumId, name, "", 0);
            }
        });
        // Stays empty, so the album info request here never starts a song when it arrives.
        String playId = "";
        Intent intent = getActivity().getIntent();
        String album = intent.getStringExtra("album");
        Bundle banner = intent.getBundleExtra("albumBanner");
        // The sources are tried in order: the album JSON, then the banner bundle, then
        // splashAlbum. Only the first two give a name and cover before the server answers.
        if (!TextUtils.isEmpty(album)) {
            AlbumInfoResult.AlbuminfoEntity entity = GsonUtils.gson.fromJson(album, AlbumInfoResult.AlbuminfoEntity.class);
            albumId = String.valueOf(entity.getAlbumid());
            showCover(entity.getPicurl());
            showName(entity.getAlbumname());
        } else if (banner != null) {
            albumId = banner.getString("albumId");
            showCover(banner.getString("coverImg"));
            showName(banner.getString("title"));
        } else {
            albumId = intent.getStringExtra("splashAlbum");
        }
        // With no id from any source, the error view shows and no request is sent. showError then
        // sets no retry, since albumId is empty.
        if (TextUtils.isEmpty(albumId)) {
            showError();
            return;
        }
        // The base class's nameid and songBoradId also take the album id, and the adapter gets it
        // with the name for its upload code.
        nameid = albumId;
        songBoradId = albumId;
        baseSongListRecycleAdapter.setUploadCode("zhuanji", nameid, name);
        albumPresenter.isLikeAlbum(albumId);
        // Asks for page "0" with up to "100" songs.
        albumPresenter.getAlbumInfo(albumId, "0", "100", playId);
    }

    /**
     * An empty URL leaves both the cover and coverUrl untouched. Otherwise the sharp cover, a
     * blurred copy (radius 25, sampling 10) behind it, and the toolbar colour all come from the
     * same picture.
     */
    private void showCover(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) return;
        coverUrl = picUrl;
        Glide.with(this).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.player_album_placeholder).error(R.drawable.player_album_placeholder).into(ivCover);
        Glide.with(this).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new BlurTransformation(getActivity(), 25, 10)).into(ivCoverBg);
        setCollapsingToolbarColor(picUrl);
    }

    private void showName(String albumName) {
        if (TextUtils.isEmpty(albumName)) return;
        // Kept even if the title view is not there yet, because the favourites request and the
        // logging read name.
        name = albumName;
        if (albumTitleTv != null) albumTitleTv.setText(albumName);
    }

    @Override
    public void setAlbumInfo(List<SongData> songDataList, String albumName, String albumPic) {
        showName(albumName);
        // A cover given by the intent wins. A banner's coverImg set coverUrl, so the server's
        // picture is skipped. On the splash path no cover was set, so the server's picture is
        // shown.
        if (TextUtils.isEmpty(coverUrl)) showCover(albumPic);
        // Replaces the list rather than adding to it, so a retry does not double the songs.
        songDatas.clear();
        songDatas.addAll(songDataList);
        // With 12 songs the button reads "播放全部(共12首)".
        if (playAllTv != null) playAllTv.setText("播放全部(共" + songDatas.size() + "首)");
        baseSongListRecycleAdapter.setData(songDatas);
        if (commonSongListRv != null) commonSongListRv.notifyData();
    }

    @Override
    public void setSingerName(String singerName) {
        tvSinger.setText(singerName);
    }

    @Override
    public void isLikeAlbum(boolean like) {
        isLike = like;
        // Swaps the icon between the filled and the outline heart.
        ivLike.setImageResource(like ? R.drawable.ic_fav_added : R.drawable.ic_music_collection_white);
    }

    @Override
    public void favOperSuccess(String objType, int position) {
        super.favOperSuccess(objType, position);
        // Only an album-type success marks the album liked. Other types are left to the base
        // class.
        if (ALBUM_TYPE.equals(objType)) isLikeAlbum(true);
    }

    @Override
    public void deleteMenuSuccess(int position) {
        super.deleteMenuSuccess(position);
        // After a deletion succeeds, the album counts as not liked.
        isLikeAlbum(false);
    }

    @Override
    public void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    @Override
    protected void songItemClick(SongData songData, final int position) {
        // The logged position is one-based, so the first row is "song_1".
        WoLog.addStatc("zhuanji", "song_" + (position + 1), "broadcast", nameid, songData.songid, name);
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean play) {
                // Plays only when the non-Wi-Fi check returns true; otherwise nothing happens.
                if (play) albumPresenter.playSong(songDatas, position);
            }
        });
    }

    @Override
    protected void playSongList() {
        // An empty list gets a toast instead of a play call.
        if (songDatas.isEmpty()) {
            Toast.makeText(getActivity(), "歌曲资源异常", Toast.LENGTH_SHORT).show();
            return;
        }
        albumPresenter.playSong(songDatas, 0);
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The presenter given must implement AlbumPresenter, or the cast throws. AlbumPresenter's
        // constructor calls this method with itself.
        albumPresenter = (AlbumContract.AlbumPresenter) presenter;
    }

    @Override
    public void showError() {
        super.showError();
        // A retry is set only when an id is known. It asks again with an empty playId.
        if (view_network_error != null && !TextUtils.isEmpty(albumId)) {
            view_network_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumPresenter.getAlbumInfo(albumId, "0", "100", "");
                }
            });
        }
    }
}
