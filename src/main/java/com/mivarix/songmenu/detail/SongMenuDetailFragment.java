/*
 * Shows the detail screen of one song list: fills the header (blurred backdrop, cover logo, title,
 * description) from whichever intent extra opened the screen, then asks the presenter for the like
 * state and the list's songs. The presenter answers through isLikeMenu and setSongBoardInfoResult,
 * and the second one fills the adapter and songDatas. Play taps, the like toggle and the retry
 * button all go back through the same presenter. The download button swaps in a selectable
 * download adapter and hides the floating player over the RxBus "floatPlayer" channel, and the
 * close button restores both. setPresenter must run before initContentViewAndData, because the
 * presenter field is only assigned there.
 */
package com.mivarix.songmenu.detail;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.bean.RecommendMenu;
import com.mivarix.common.bean.SongMenuInfo;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.GsonUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.bean.SongData;
import android.changker.com.commoncomponent.bean.RandSongBoard;
import com.mivarix.login.LoginActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.StringUtils;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Detail view for one song list; list widgets, the base adapter, songDatas, coverUrl, name and
 * nameid are inherited from BaseSongListFragment.
 */
public class SongMenuDetailFragment extends BaseSongListFragment implements SongMenuDetailContract.SongMenuDetailExpandView{
    /**
     * Assigned only in setPresenter by casting the base presenter, so it is null until that call.
     */
    private SongMenuDetailContract.SongMenuDetailPresenter songMenuDetailPresenter;

    @BindView(R.id.song_detail_menu_cover_img_iv)
    ImageView songDetailMenuCoverImgIv;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    /**
     * Swapped between the added and not-added drawables by isLikeMenu, favOperSuccess and
     * deleteMenuSuccess.
     */
    @BindView(R.id.iv_song_menu_like)
    ImageView ivSongMenuLike;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.right_icon)
    ImageView rightIcon;

    /**
     * Visible only in download mode; onResume checks its visibility to decide whether the floating
     * player stays hidden.
     */
    @BindView(R.id.rl_opt_batch)
    RelativeLayout rlOptBatch;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.rl_play_all)
    RelativeLayout rlPlayAll;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.song_detail_list_download_iv)
    ImageView songDetailListDownloadIv;
    @BindView(R.id.song_list_download_close_tv)
    TextView songListDownloadCloseTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Never changed here, so every getSongBoardInfo call sends "0" as its last argument.
     */
    private int pageNum = 0;
    /**
     * Mirrors the like icon and decides in favOperSongMenu whether the request adds or removes.
     */
    private boolean isLike = false;
    /**
     * Stays "" when no user is stored; refreshed in onResume so a login made elsewhere is picked
     * up.
     */
    private String userId = "";
    /**
     * Id of the list being shown; most branches also copy it into the inherited songBoradId.
     */
    private String songBoradId;
    private UserInfo userInfo;
    /**
     * Read from the "position" extra only in the likeMenu branch, default 0.
     */
    private int favPosition = 0;
    /**
     * Set once a branch has loaded the cover so setSongBoardInfoResult does not load it again; it
     * stays false for the splashMenu branch and for a menuBanner without cover, so their cover
     * comes from the server result.
     */
    private boolean hasLoadImg = false;
    /**
     * Takes no arguments; all input is read from the host activity's intent.
     */
    public static SongMenuDetailFragment newInstance() {
        return new SongMenuDetailFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_song_menu_detail_layout;
    }

    /**
     * Left empty because the presenter arrives through setPresenter.
     */
    @Override
    protected void initContentPresenter() {

    }

    /**
     * Tries the intent extras in a fixed order, "songBoard", "songMenuInfo", "recommendMenu",
     * "likeMenu", "splashMenu", "randSongBoard", "menuBanner", and only the first one present is
     * used; each branch sets songBoradId, requests like state and songs, and fills whatever header
     * fields its source carries.
     */
    @Override
    protected void initContentViewAndData() {
        // Inherited prompt text asking whether to download every song in this list.
        downloadTitle = "是否下载此歌单内的所有歌曲";
        // Setting a listener makes the bar clickable, so taps on it are consumed instead of
        // reaching the list underneath.
        rlOptBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // swallow clicks on the batch bar
            }
        });
        // A null user means not logged in; userId then stays "".
        userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }

        SongBoard songMenu = (SongBoard) getActivity().getIntent().getSerializableExtra("songBoard");
        if (songMenu != null) {
            coverUrl = songMenu.coverimg;
            // Two loads of the same image: a blurred copy (radius 25, sampling 10) for the
            // backdrop and a plain one for the logo.
            Glide.with(getActivity()).load(songMenu.coverimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.rect_default)
                    .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                    .crossFade(1000)
                    .into(songDetailMenuCoverImgIv);
            Glide.with(this).load(songMenu.coverimg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.player_album_placeholder)
                    .error(R.drawable.player_album_placeholder)
                    .into(logo);
            // Inherited helper that derives the collapsing toolbar colour from the cover image.
            setCollapsingToolbarColor(songMenu.coverimg);
            hasLoadImg = true;
            if (!TextUtils.isEmpty(songMenu.title)) {
                songMenuTitleTv.setText(songMenu.title);
            }
            if (!TextUtils.isEmpty(songMenu.songboarddesc)) {
                setDesc(songMenu.songboarddesc);
            }
            songBoradId = songMenu.songboardid;
            // Both requests are asynchronous; their answers come back through isLikeMenu and
            // setSongBoardInfoResult.
            songMenuDetailPresenter.isLikeMenu(songBoradId);
            // Same fixed arguments as every other song request in this file; only the id differs
            // between branches.
            songMenuDetailPresenter.getSongBoardInfo(userId, songMenu.songboardid,
                    "1", "1", "300", pageNum + "");
            name = songMenu.title;
            nameid = songBoradId;
            super.songBoradId = songBoradId;
            // Tags the adapter's statistics with the "gedan" category, the list id and its title.
            baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);
        } else {
            String songMenuInfo = getActivity().getIntent().getStringExtra("songMenuInfo");
            if (!TextUtils.isEmpty(songMenuInfo)) {
                // The extra holds the list as JSON, parsed with the shared Gson instance.
                SongMenuInfo songMenu2 = GsonUtils.gson.fromJson(songMenuInfo, SongMenuInfo.class);
                hasLoadImg = true;
                coverUrl = songMenu2.getCoverimg();

                Glide.with(this).load(songMenu2.getCoverimg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.rect_default)
                        .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                        .crossFade(1000)
                        .into(songDetailMenuCoverImgIv);
                Glide.with(this).load(songMenu2.getCoverimg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.player_album_placeholder)
                        .error(R.drawable.player_album_placeholder)
                        .into(logo);
                setCollapsingToolbarColor(songMenu2.getCoverimg());
                if (songMenu2 != null) {
                    // Concatenating "" turns the id into a String whatever its declared type.
                    songBoradId = songMenu2.getSongboardid() + "";
                    songMenuDetailPresenter.isLikeMenu(songBoradId);
                    songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                            , "1", "1", "300", pageNum + "");
                    if (!TextUtils.isEmpty(songMenu2.getTitle())) {
                        songMenuTitleTv.setText(songMenu2.getTitle());
                    }
                    if (!TextUtils.isEmpty(songMenu2.getDescription())) {
                        setDesc(songMenu2.getDescription());
                    }
                    name = songMenu2.getTitle();
                    nameid = songBoradId;
                    super.songBoradId = songBoradId;
                    baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);
                    // Only this branch and the recommendMenu branch log a click event, carrying
                    // the source's model value.
                    WoLog.addStatc("gedan", songMenu2.getModel(), "click", songBoradId, null, name);
                }
            } else {
                String recommendMenu = getActivity().getIntent().getStringExtra("recommendMenu");
                if (!TextUtils.isEmpty(recommendMenu)) {
                    // A recommended entry carries the list id in bussid and the cover in img.
                    RecommendMenu recommendMenu2 = GsonUtils.gson.fromJson(recommendMenu, RecommendMenu.class);
                    if (recommendMenu2 != null) {
                        songBoradId = recommendMenu2.getBussid() + "";
                        songMenuDetailPresenter.isLikeMenu(songBoradId);
                        songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                                , "1", "1", "300", pageNum + "");
                        if (!TextUtils.isEmpty(recommendMenu2.getName())) {
                            songMenuTitleTv.setText(recommendMenu2.getName());
                        }
                        if (!TextUtils.isEmpty(recommendMenu2.getDescription())) {
                            setDesc(recommendMenu2.getDescription());
                        }
                        coverUrl = recommendMenu2.getImg();
                        hasLoadImg = true;
                        Glide.with(this).load(recommendMenu2.getImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.rect_default)
                                .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                                .crossFade(1000)
                                .into(songDetailMenuCoverImgIv);
                        Glide.with(this).load(recommendMenu2.getImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.player_album_placeholder)
                                .error(R.drawable.player_album_placeholder)
                                .into(logo);

                        setCollapsingToolbarColor(recommendMenu2.getImg());
                        name = recommendMenu2.getName();
                        nameid = songBoradId;
                        super.songBoradId = songBoradId;
                        baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);

                        WoLog.addStatc("gedan", recommendMenu2.getModel(), "click", songBoradId, null, name);
                    }
                } else {
                    // A liked entry arrives as a SongData: songid is used as the list id, songname
                    // as title, singername as description and singerpicpath as cover.
                    SongData likeMenu = (SongData) getActivity().getIntent().getSerializableExtra("likeMenu");
                    favPosition = getActivity().getIntent().getIntExtra("position", 0);
                    if (likeMenu != null) {
                        songBoradId = likeMenu.songid;
                        songMenuDetailPresenter.isLikeMenu(songBoradId);
                        songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                                , "1", "1", "300", pageNum + "");
                        if (!TextUtils.isEmpty(likeMenu.songname)) {
                            songMenuTitleTv.setText(likeMenu.songname);
                        }
                        if (!TextUtils.isEmpty(likeMenu.singername)) {
                            setDesc(likeMenu.singername);
                        }
                        coverUrl = likeMenu.singerpicpath;
                        hasLoadImg = true;
                        Glide.with(this).load(likeMenu.singerpicpath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.rect_default)
                                .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                                .crossFade(1000)
                                .into(songDetailMenuCoverImgIv);
                        Glide.with(this).load(likeMenu.singerpicpath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.rect_default)
                                .error(R.drawable.player_album_placeholder)
                                .into(logo);
                        setCollapsingToolbarColor(likeMenu.singerpicpath);
                        name = likeMenu.songname;
                        nameid = songBoradId;
                        super.songBoradId = songBoradId;
                        baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);
                    } else {
                        // This extra carries only the id, so title, description and cover are
                        // filled later by setSongBoardInfoResult.
                        songBoradId = getActivity().getIntent().getStringExtra("splashMenu");
                        if (!StringUtils.isEmpty(songBoradId)) {
                            songMenuDetailPresenter.isLikeMenu(songBoradId);
                            songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                                    , "1", "1", "300", pageNum + "");

                        } else {
                            RandSongBoard randSongBoard = (RandSongBoard) getActivity().getIntent().getSerializableExtra("randSongBoard");
                            // Both the wrapper and its inner board must be present, otherwise the
                            // menuBanner bundle is tried.
                            if (randSongBoard != null && randSongBoard.getRandsongboard() != null) {
                                songBoradId = randSongBoard.getRandsongboard().getSongboardid() + "";
                                songMenuDetailPresenter.isLikeMenu(songBoradId);
                                songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                                        , "1", "1", "300", pageNum + "");
                                if (!TextUtils.isEmpty(randSongBoard.getRandsongboard().getTitle())) {
                                    songMenuTitleTv.setText(randSongBoard.getRandsongboard().getTitle());
                                }
                                if (!TextUtils.isEmpty(randSongBoard.getRandsongboard().getDescription())) {
                                    setDesc(randSongBoard.getRandsongboard().getDescription());
                                }

                                hasLoadImg = true;
                                Glide.with(getActivity()).load(randSongBoard.getRandsongboard().getCoverimg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.loading)
                                        .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                                        .crossFade(1000)
                                        .placeholder(R.drawable.rect_default)
                                        .into(songDetailMenuCoverImgIv);
                                Glide.with(this).load(randSongBoard.getRandsongboard().getCoverimg())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.player_album_placeholder)
                                        .error(R.drawable.player_album_placeholder)
                                        .into(logo);

                                setCollapsingToolbarColor(randSongBoard.getRandsongboard().getCoverimg());
                                name = randSongBoard.getRandsongboard().getTitle();
                                nameid = songBoradId;
                                super.songBoradId = songBoradId;
                                baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);
                            } else {
                                // A banner passes a Bundle with menuId, coverImg, title and
                                // description as separate strings.
                                Bundle bundle = getActivity().getIntent().getBundleExtra("menuBanner");
                                if (bundle != null) {
                                    songBoradId = bundle.getString("menuId");
                                    String coverImg = bundle.getString("coverImg");
                                    String title = bundle.getString("title");
                                    String description = bundle.getString("description");
                                    name = title;
                                    nameid = songBoradId;
                                    // The like state is requested even when the id is empty, but
                                    // songs are requested only for a non-empty id.
                                    songMenuDetailPresenter.isLikeMenu(songBoradId);
                                    super.songBoradId = songBoradId;
                                    baseSongListRecycleAdapter.setUploadCode("gedan",nameid,name);
                                    if (!TextUtils.isEmpty(songBoradId)) {
                                        songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                                                , "1", "1", "300", pageNum + "");
                                    }
                                    // Without a cover string hasLoadImg stays false, so the
                                    // picture from the server result is used instead.
                                    if (!TextUtils.isEmpty(coverImg)) {
                                        hasLoadImg = true;
                                        Glide.with(getActivity()).load(coverImg)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.rect_default)
                                                .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                                                .crossFade(1000)
                                                .into(songDetailMenuCoverImgIv);
                                        Glide.with(this).load(coverImg)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.drawable.player_album_placeholder)
                                                .error(R.drawable.player_album_placeholder)
                                                .into(logo);
                                        setCollapsingToolbarColor(coverImg);
                                    }
                                    if (!TextUtils.isEmpty(title)) {
                                        songMenuTitleTv.setText(title);
                                    }
                                    if (!TextUtils.isEmpty(description)) {
                                        setDesc(description);
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
    }


    /**
     * Logs the tap with a 1-based slot, e.g. position 0 becomes "song_1", before any network
     * check.
     */
    @Override
    protected void songItemClick(SongData songData, int position) {
        WoLog.addStatc("gedan", "song_" + (position + 1), "broadcast", nameid, songData.songid,name);

        // judgeNotWifiPlay decides whether playback may start off Wi-Fi and answers through the
        // callback.
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean isPlayOnNoWifi) {
                // Playback happens only when the callback passes true; passing the whole list with
                // the tapped index makes the list the queue.
                if (isPlayOnNoWifi) {
                    // songDatas is null until the first setSongBoardInfoResult, so an early tap
                    // only shows a toast.
                    if (songDatas != null) {
                        songMenuDetailPresenter.playSong(songDatas, position);
                    } else {
                        Toast.makeText(getActivity(), "歌曲资源异常", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    /**
     * Plays the loaded list from index 0, or shows the same error toast when songs have not
     * arrived yet.
     */
    @Override
    protected void playSongList() {
        if (songDatas != null) {
            WoLog.addStatc("gedan", "song_sheet_page_listbroadcast", "listbroadcast", nameid, null,name);
            songMenuDetailPresenter.playSong(songDatas, 0);
        } else {
            Toast.makeText(getActivity(), "歌曲资源异常", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Server values override the title and description only when non-empty; coverUrl is always
     * replaced, but images are loaded only when no intent branch loaded them.
     */
    @Override
    public void setSongBoardInfoResult(ArrayList<SongData> songData, String title, String songBoardDesc, String picUrl) {
        if (!TextUtils.isEmpty(songBoardDesc)) {
            setDesc(songBoardDesc);
        }
        if (!TextUtils.isEmpty(title)) {
            songMenuTitleTv.setText(title);
        }
        coverUrl = picUrl;
        if (!hasLoadImg) {
            // This load adds centerCrop and has no cross-fade, unlike the intent branches.
            Glide.with(this).load(picUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .placeholder(R.drawable.rect_default)
                    .bitmapTransform(new BlurTransformation(getActivity(), 25, 10))
                    .into(songDetailMenuCoverImgIv);
            Glide.with(this).load(picUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.player_album_placeholder)
                    .error(R.drawable.player_album_placeholder)
                    .into(logo);
            hasLoadImg = true;

        }
        // The count comes from the result, e.g. 25 songs gives "播放全部(共25首)".
        playAllTv.setText("播放全部(共" + songData.size() + "首)");
        baseSongListRecycleAdapter.setData(songData);
        // Kept for play taps and for building the download adapter.
        this.songDatas = songData;
        // Refreshes the inherited list view after the adapter received new data.
        commonSongListRv.notifyData();

    }

    /**
     * Shows the full text at once and trims it after the next layout, once the view's width is
     * known.
     */
    private void setDesc(String songBoardDesc) {
        songMenuDescTv.setText(songBoardDesc);
        songMenuDescTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the listener runs once; the setText below triggers another
                // layout, and each setDesc call adds a new one-shot listener.
                songMenuDescTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // fit the description into two lines, leaving room for three characters
                TextPaint textPaint = songMenuDescTv.getPaint();
                int left = songMenuDescTv.getPaddingLeft();
                int right = songMenuDescTv.getPaddingRight();
                float width = songMenuDescTv.getTextSize() * 3;
                // Room for two lines minus three characters, e.g. width 600, padding 20 + 20 and
                // text size 40: (600 - 40) * 2 - 120 = 1000 pixels; ellipsize cuts the text to fit
                // that width and ends it with an ellipsis.
                float wantWidth = (songMenuDescTv.getWidth() - left - right) * 2 - width;
                CharSequence resultStr = TextUtils.ellipsize(songBoardDesc, textPaint, wantWidth, TextUtils.TruncateAt.END);
                songMenuDescTv.setText(resultStr);


            }
        });

    }

    /**
     * Presenter callback for the like query; stores the state and shows the matching icon.
     */
    @Override
    public void isLikeMenu(boolean lm) {
        this.isLike = lm;
        if (lm) {
            ivSongMenuLike.setImageResource(R.drawable.ic_fav_added);
        } else {
            ivSongMenuLike.setImageResource(R.drawable.ic_music_collection_white);
        }
    }

    /**
     * Presenter callback used once playback has been started.
     */
    @Override
    public void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(getActivity());
    }


    /**
     * Taps for which ClickChecker.checkClick returns true are ignored.
     */
    @OnClick({R.id.song_detail_list_download_iv, R.id.song_list_download_close_tv, R.id.ll_song_menu_like})
    protected void click(View view) {
        if (!ClickChecker.checkClick(view.getId())) {
            switch (view.getId()) {
                case R.id.song_detail_list_download_iv:
                    // A new download adapter is built from the current songDatas each time
                    // download mode opens.
                    songListDownLoadAdapter = new SongListDownLoadAdapter(getActivity(), songDatas, R.layout.item_common_download_song_list);
                    commonSongListRv.setAdapter(songListDownLoadAdapter);
                    commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_right));
                    rlSelectAll.setVisibility(View.VISIBLE);
                    rlPlayAll.setVisibility(View.GONE);
                    rlOptBatch.setVisibility(View.VISIBLE);
                    // Removes the bottom padding and tells the floating player over "floatPlayer"
                    // to hide while the batch bar is shown.
                    getRootView().setPadding(0, 0, 0, 0);
                    RxBus.getInstance().post("floatPlayer", false);
                    break;
                case R.id.song_list_download_close_tv:
                    // Gives the base adapter the current songDatas again before reattaching it.
                    baseSongListRecycleAdapter.setData(songDatas);
                    commonSongListRv.setAdapter(baseSongListRecycleAdapter);
                    commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_left));
                    rlSelectAll.setVisibility(View.GONE);
                    rlPlayAll.setVisibility(View.VISIBLE);
                    rlOptBatch.setVisibility(View.GONE);
                    // The 49dp padding and the floating player return only when the play queue is
                    // non-empty and no padding is set yet, so repeated closes do not stack it.
                    if (MusicPlayer.getQueueSize() > 0 && rootView.getPaddingBottom() == 0) {
                        getRootView().setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 49.0F));
                        RxBus.getInstance().post("floatPlayer", true);
                    }
                    break;
                case R.id.ll_song_menu_like:
                    // Reads the user again at tap time; with no user the login screen opens and
                    // nothing is toggled.
                    userInfo = UserInfoHelper.getUserInfoFromDao();
                    if (userInfo == null) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    favOperSongMenu();
                    break;
            }
        }


    }

    /**
     * "1" requests an add and "2" a removal, both with object type "3"; isLike is not flipped here
     * but only in the success callbacks.
     */
    private void favOperSongMenu() {
        if (!isLike) {
            songMenuDetailPresenter.favOper(userId, "1", "3", songBoradId, name, "", 0);
        } else {
            songMenuDetailPresenter.favOper(userId, "2", "3", songBoradId, name, "", 0);
        }
    }

    /**
     * Callback after a removal; besides the base handling it clears the like state and icon.
     */
    @Override
    public void deleteMenuSuccess(int position) {
        super.deleteMenuSuccess(position);
        isLike = false;
        ivSongMenuLike.setImageResource(R.drawable.ic_music_collection_white);
    }

    /**
     * Only object type "3", the type sent by favOperSongMenu, marks the list as liked.
     */
    @Override
    public void favOperSuccess(String objType, int position) {
        super.favOperSuccess(objType, position);
        if ("3".equals(objType)) {
            isLike = true;
            ivSongMenuLike.setImageResource(R.drawable.ic_fav_added);
        }

    }

    /**
     * Drops the "floatPlayer" observable after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().removeObserverable("floatPlayer");
    }

    /**
     * Runs again when returning from login, so userId is refreshed here; if download mode is still
     * open the padding and floating player stay hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo != null) {
            userId = userInfo.getUserid();
        }
        if (rlOptBatch.getVisibility() == View.VISIBLE) {
            getRootView().setPadding(0, 0, 0, 0);
            RxBus.getInstance().post("floatPlayer", false);
        }
    }

    /**
     * The presenter must implement the detail contract or the cast throws ClassCastException.
     */
    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        songMenuDetailPresenter = (SongMenuDetailContract.SongMenuDetailPresenter) presenter;
    }

    /**
     * The retry tap repeats the song request with the current songBoradId; the like state is not
     * requested again.
     */
    @Override
    public void showError() {
        super.showError();
        if (view_network_error != null) {
            view_network_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    songMenuDetailPresenter.getSongBoardInfo(userId, songBoradId
                            , "1", "1", "300", pageNum + "");
                }
            });
        }
    }

}
