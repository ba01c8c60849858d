/*
 * Shows a bottom mini-player bar: a ViewPager that pages through the play queue in a loop, a
 * circular progress control that toggles play, a button that orders the current song as a ring
 * tone, and a button that opens a song-list pop-up run by SongListViewHelper. The host pushes
 * state in through setSongList, setCurrentPlaySong, setSongPlayProgress and playSong. A finished
 * user swipe becomes a MusicPlayer.playSongId call. The adapter, onPageScrolled,
 * onPageScrollStateChanged and getContentd all share one page layout of countSongList + 2 pages,
 * and slideItemPosition tells a user drag apart from a page move made in code.
 */
package com.mivarix.common.view.banner;

import android.app.Activity;
import android.app.ActivityOptions;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.utils.ProgressSubscriber;
import com.mivarix.common.view.PlaySongCircleProgress;
import com.mivarix.data.soucre.remote.RingHelper;
import com.mivarix.data.soucre.remote.resultbean.BaseResult;
import com.mivarix.data.soucre.remote.resultbean.user.OrderConfirmResult;
import com.mivarix.home.WebViewActivity;
import com.mivarix.order.OrderCrbtActivity;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.SongListViewHelper;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerBottomPlayer extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pager index read at each scroll-state change and used only inside onPageScrollStateChanged.
     */
    private int currentItem;
    private ViewPager vpBottomSong;
    private BannerBottomPlayerPagerAdapter bannerBottomPlayerPagerAdapter;
    private PlaySongCircleProgress playSongCircleProgress;
    private ImageView ivBottomPlayerOrderCrbt;
    private ImageView ivBottomPlayerSongList;
    /**
     * Queue order as last given to setSongList; it stays null until that call, so the song-list
     * button and the page mapping depend on setSongList having run first.
     */
    private List<MusicInfo> mMusicInfos;
    /**
     * Prebuilt pages, countSongList + 2 of them when the list is not empty: page 0 repeats the
     * last song, pages 1 to n hold songs 0 to n-1, and page n+1 repeats the first song. For three
     * songs s0, s1, s2 the pages are s2, s0, s1, s2, s0.
     */
    private List<View> layoutViews;
    private SongListViewHelper mSongListViewHelper;
    /**
     * Built on the thread that creates the view, so progress posted by setSongPlayProgress is
     * applied to the ring on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (null != data) {
                long position = data.getLong("position");
                long duration = data.getLong("duration");
                // Percent of the song played, truncated to int: position 30000 and duration 120000
                // give 0.25 * 100 = 25.
                int progress = (int) (((position * 1.0f) / duration) * 100);
                playSongCircleProgress.setProgress(progress);
                super.handleMessage(msg);
            }

        }
    };

    private int countSongList = 0;//当前歌曲数量
    private long currentPlayPosition = 0; //当前音乐播放位置
    private Context context;
    /**
     * Page last selected or settled on; getContentd maps it back to a song index.
     */
    int currentPosition = 0;
    /**
     * Page where the current drag began, or -1 when no user drag is pending; setSongList and
     * setCurrentPlaySong reset it so their own page moves do not start playback in onPageScrolled.
     */
    private int slideItemPosition = -1;//滑动后的位置

    public BannerBottomPlayer(@NonNull Context context) {
        this(context, null);
    }

    public BannerBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerBottomPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing true attaches the inflated layout as children of this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_player, this, true);
        vpBottomSong = (ViewPager) rootView.findViewById(R.id.vp_song_adapter);
        playSongCircleProgress = (PlaySongCircleProgress) rootView.findViewById(R.id.play_song_circle_progress);
        // FINISH_STATUS is the not-playing look and START_STATUS the playing look, as playSong below maps them.
        playSongCircleProgress.setStatus(PlaySongCircleProgress.FINISH_STATUS);
        ivBottomPlayerOrderCrbt = (ImageView) rootView.findViewById(R.id.iv_bottom_player_order_crbt);
        ivBottomPlayerSongList = (ImageView) rootView.findViewById(R.id.iv_bottom_player_song_list);

        layoutViews = new ArrayList<>();
        bannerBottomPlayerPagerAdapter = new BannerBottomPlayerPagerAdapter();
        vpBottomSong.setAdapter(bannerBottomPlayerPagerAdapter);
        vpBottomSong.addOnPageChangeListener(this);
        playSongCircleProgress.setOnClickListener(this);
        ivBottomPlayerSongList.setOnClickListener(this);
        ivBottomPlayerOrderCrbt.setOnClickListener(this);
        vpBottomSong.setOnClickListener(this);

        // The song-list pop-up gets half the screen height; the context is cast to Activity here,
        // so this view must be created with an Activity context.
        int height = (int) (CommonUtils.getScreenMetrics((Activity) context).heightPixels * 0.5);
        mSongListViewHelper = new SongListViewHelper(context, height);

        mSongListViewHelper.setOnSongListViewClickListener(new SongListViewHelper.OnSongListViewClickListener() {
            @Override
            public void onSongClick(MusicInfo musicInfo, int position) {
                if (musicInfo != null) {
                    final long currentId = musicInfo.getSongId();
                    // Tapping the song that is already current does nothing; any other song goes
                    // through the non-Wi-Fi check, which calls back with isPlay true only when
                    // playback may go ahead.
                    if (currentId != MusicPlayer.getCurrentAudioId()) {
                        PlayUtils.judgeNotWifiPlay(context, new PlayUtils.OnPlayInterface() {
                            @Override
                            public void playOrPause(boolean isPlay) {
                                if (isPlay) {
                                    MusicPlayer.getCurrentPlayPosition();
                                    MusicPlayer.playSongId(currentId, false);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onDeleteClick(MusicInfo musicInfo, int position) {
                if (musicInfo != null) {
                    // With one song left, removing it empties the queue, so the pop-up is closed
                    // instead of refreshed.
                    if (MusicPlayer.getQueueSize() == 1) {
                        MusicPlayer.removeTrack(musicInfo.getSongId());
                        mSongListViewHelper.dismissSongList();
                    } else {
                        // A song that is playing is skipped to the next one before removal, so
                        // playback moves on instead of resting on a removed track.
                        if (MusicPlayer.isPlaying(musicInfo.getSongId())) {
                            MusicPlayer.next();
                        }
                        MusicPlayer.removeTrack(musicInfo.getSongId());
                        mSongListViewHelper.getAdapter().notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onClearAllClick() {
                mSongListViewHelper.dismissSongList();
                MusicPlayer.clearQueue(false);

            }
        });
    }

    public void setSongList(HashMap<Long, MusicInfo> maps, List<MusicInfo> musicInfos, int position) {
        mMusicInfos = musicInfos;
        countSongList = mMusicInfos.size();
        layoutViews.clear();
        slideItemPosition = -1;
        if (countSongList > 0) {
            // The loop runs i from 0 to n + 1 inclusive, building the n + 2 pages laid out as
            // described on layoutViews.
            for (int i = 0; i <= countSongList + 1; i++) {
                View bottomSongView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_song_detail, null);
                // The two end pages are copies: i == n + 1 shows song 0 and i == 0 shows song n -
                // 1, so a swipe past either end lands on a page that matches its neighbour in the
                // loop.
                if (i == countSongList + 1) {
                    initVpBottomSong(bottomSongView, mMusicInfos.get(0), 0);
                } else if (i == 0) {
                    initVpBottomSong(bottomSongView, mMusicInfos.get(countSongList - 1), countSongList - 1);
                } else {
                    initVpBottomSong(bottomSongView, mMusicInfos.get(i - 1), i - 1);
                }

                layoutViews.add(bottomSongView);
            }

            // Setting the adapter again makes the pager drop its old pages and call
            // instantiateItem for the new layoutViews; with an empty list this leaves zero pages.
            vpBottomSong.setAdapter(bannerBottomPlayerPagerAdapter);
            vpBottomSong.setFocusable(true);
        } else {
            vpBottomSong.setAdapter(bannerBottomPlayerPagerAdapter);
        }
        // position is a pager index counted with the leading copy page, which is why the song list
        // below gets position - 1, with 0 kept as 0.
        if (layoutViews.size() >= position) {
            vpBottomSong.setCurrentItem(position);
        }


        // The key order of maps becomes the queue order shown in the song list; maps must really
        // be a LinkedHashMap for the cast on the next call.
        final ArrayList<Long> currentPlayList = new ArrayList<>();
        for (Map.Entry<Long, MusicInfo> entry : maps.entrySet()) {
            currentPlayList.add(entry.getKey());
        }
        mSongListViewHelper.updateSongListData((LinkedHashMap<Long, MusicInfo>) maps, currentPlayList, position == 0 ? 0 : position - 1);
        // The pop-up header shows the player's current cycle and shuffle modes and the song count.
        int cycleType = MusicPlayer.getCycleMode();
        int shuffleType = MusicPlayer.getShuffleMode();
        mSongListViewHelper.updateHeaderData(cycleType, shuffleType, mMusicInfos.size());
    }

    public void setEmptyList() {
        // Only closes the pop-up if it is showing; the pages and the stored list are left as they
        // are.
        if (mSongListViewHelper != null && mSongListViewHelper.isVisible()) {
            mSongListViewHelper.dismissSongList();
        }
    }

    public void setCurrentPlaySong(long songId) {
        slideItemPosition = -1;
        // Only the real songs are searched; a match at index i shows page i + 1 without animation,
        // and no match leaves the pager where it is. The reset of slideItemPosition above keeps
        // this jump from counting as a user swipe.
        for (int i = 0; i < countSongList; i++) {
            if (mMusicInfos.get(i).getSongId() == songId) {
                vpBottomSong.setCurrentItem(i + 1, false);
                mSongListViewHelper.getAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    public void setSongPlayProgress(long position, long duration) {
        // A position of 0 is not posted, so the ring keeps its last value until the player reports
        // a nonzero position.
        if (0 != position) {
            Bundle data = new Bundle();
            data.putLong("position", position);
            data.putLong("duration", duration);
            Message msg = handler.obtainMessage();
            msg.setData(data);
            handler.sendMessage(msg);
        }

    }

    /**
     * Fills one page with a song's name, artist and cover, and makes a tap on the page open the
     * playing screen.
     */
    private void initVpBottomSong(final View bottomSongView, MusicInfo bean, int position) {
        TextView tvSongName = (TextView) bottomSongView.findViewById(R.id.tv_song_name);
        tvSongName.setText(bean.musicName);
        TextView tvSingerName = (TextView) bottomSongView.findViewById(R.id.tv_singer_name);
        tvSingerName.setText(bean.artist);
        final SimpleDraweeView ivSongPic = (SimpleDraweeView) bottomSongView.findViewById(R.id.iv_song_pic);
        String url = bean.albumData;
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Falls back to the bundled placeholder when the remote cover fails to load.
                ivSongPic.setImageURI(Uri.parse("res:/" + R.drawable.player_album_placeholder));
            }
        };
        // A null albumData shows the placeholder at once; otherwise Fresco loads the URL, reusing
        // the view's old controller.
        if (url == null) {
            ivSongPic.setImageURI(Uri.parse("res:/" + R.drawable.player_album_placeholder));
        } else {
            DraweeController controller = null;
            // A failure while building the request or controller is only logged, and no controller
            // is set on the page.
            try {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
                controller = Fresco.newDraweeControllerBuilder().setOldController(ivSongPic.getController())
                        .setImageRequest(request).setControllerListener(controllerListener).build();
                ivSongPic.setController(controller);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        bottomSongView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared-element transition named "songImg" needs API 21 or higher and an
                // Activity; otherwise the playing screen opens without it.
                if (BannerBottomPlayer.this.context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context, ivSongPic, "songImg");
                    ActivityUtils.enterPlayingActivity(context, activityOptions.toBundle());
                } else {
                    ActivityUtils.enterPlayingActivity(context);
                }

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires once per settled move: offset 0 means the page is at rest, slideItemPosition != -1
        // means a user drag started the move, and a different position means the drag ended on
        // another page. The page is mapped to a song as in layoutViews: with three songs, settling
        // on page 4 plays song 0 and settling on page 0 plays song 2.
        if (positionOffset == 0 && slideItemPosition != -1 && position != slideItemPosition) {
            currentPosition = position;
            if (position == countSongList + 1) {
                MusicPlayer.playSongId(mMusicInfos.get(0).songId, true);
            } else if (position == 0) {
                MusicPlayer.playSongId(mMusicInfos.get(countSongList - 1).songId, true);
            } else {
                MusicPlayer.playSongId(mMusicInfos.get(position - 1).songId, true);
            }
            // The ring switches to the playing look at once, without waiting for the player to
            // report back.
            playSongCircleProgress.setStatus(PlaySongCircleProgress.START_STATUS);
        }

    }

    public void setPlaySongCircleProgressStatus(int status) {
        playSongCircleProgress.setStatus(status);
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so getContentd can name the song on the page the user is looking at.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        currentItem = vpBottomSong.getCurrentItem();
        switch (state) {
            // When the pager rests on a copy page, it jumps without animation to the real page
            // with the same song: page 0 goes to page n and page n + 1 to page 1, so the loop can
            // keep going in both directions.
            case ViewPager.SCROLL_STATE_IDLE:
                if (currentItem == 0) {
                    vpBottomSong.setCurrentItem(countSongList, false);
                } else if (currentItem == countSongList + 1) {
                    vpBottomSong.setCurrentItem(1, false);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Records the start page for onPageScrolled, and if the drag starts on a copy
                // page, it first moves to the real page showing the same song.
                slideItemPosition = currentItem;
                if (currentItem == countSongList + 1) {
                    vpBottomSong.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    vpBottomSong.setCurrentItem(countSongList, false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Serves the prebuilt views in layoutViews; each page object is the view itself, which
     * isViewFromObject relies on.
     */
    class BannerBottomPlayerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return layoutViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added each time, so it must have been removed in
            // destroyItem before the pager asks for that page again, since a view can have only
            // one parent.
            container.addView(layoutViews.get(position));
            return layoutViews.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_song_circle_progress:
                // Play/pause also goes through the non-Wi-Fi check and toggles only when that
                // check allows playback.
                PlayUtils.judgeNotWifiPlay(context, new PlayUtils.OnPlayInterface() {
                    @Override
                    public void playOrPause(boolean isPlay) {
                        if (isPlay) {
                            MusicPlayer.playOrPause();
                        }

                    }
                });
                break;
            case R.id.iv_bottom_player_order_crbt:
                orderCrbt();
                break;
            case R.id.iv_bottom_player_song_list:
                // The header is refreshed right before showing, since the modes may have changed
                // since setSongList last ran.
                int cycleType = MusicPlayer.getCycleMode();
                int shuffleType = MusicPlayer.getShuffleMode();
                mSongListViewHelper.updateHeaderData(cycleType, shuffleType, mMusicInfos.size());
                mSongListViewHelper.showSongList();
                break;
        }
    }

    /**
     * @param isPlaying
     * @param position  播放歌曲的唯一id
     */
    public void playSong(boolean isPlaying, long position) {
        if (isPlaying) {
            playSongCircleProgress.setStatus(PlaySongCircleProgress.START_STATUS);
        } else {
            playSongCircleProgress.setStatus(PlaySongCircleProgress.FINISH_STATUS);
        }
    }

    private void playSong() {
    }


    private String getContentd() {
        // Returns the content id of the song on the current page, mapping the copy pages to their
        // real songs the same way onPageScrolled does.
        if (currentPosition == countSongList + 1) {
            return mMusicInfos.get(0).contentId;
        } else if (currentPosition == 0) {
            return mMusicInfos.get(countSongList - 1).contentId;
        } else {
            return mMusicInfos.get(currentPosition - 1).contentId;
        }
    }

    /**
     * 设置彩铃
     */
    private void orderCrbt() {
        // The current audio id as text; it is sent as the song id in both order calls below.
        String songid = "" + MusicPlayer.getCurrentAudioId();
        UserInfo mUserInfo = UserInfoHelper.getUserInfoFromDao();
        // Users with ring status "1" order directly: VIP status "1" or "2" uses ringOrderFromPe
        // and shows the server message, and any other VIP status uses ringOrder, which answers
        // with a confirmation.
        if (mUserInfo != null && mUserInfo.getRingstatus().equals("1")) {
            if (mUserInfo.getVipstatus().equals("1") || mUserInfo.getVipstatus().equals("2")) {
                RingHelper.getInstance(context.getApplicationContext())
                        .ringOrderFromPe(mUserInfo.userid, mUserInfo.getMsisdn(),
                                "", songid, "", "", "1")
                        .subscribe(new ProgressSubscriber<BaseResult>(new ProgressSubscriber.SubscriberOnNextListener<BaseResult>() {
                            @Override
                            public void onNext(BaseResult orderResult) {
                                Toast.makeText(context, orderResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        }, context));
            } else {
                RingHelper.getInstance(context)
                        .ringOrder(mUserInfo.userid, mUserInfo.getMsisdn(),
                                "", songid, "", "", "1")
                        .subscribe(new ProgressSubscriber<OrderConfirmResult>(new ProgressSubscriber.SubscriberOnNextListener<OrderConfirmResult>() {
                            @Override
                            public void onNext(OrderConfirmResult orderConfirmResult) {
                                // Result code "000" opens the returned confirmation URL in
                                // WebViewActivity; any other non-null result shows its message
                                // instead.
                                if (orderConfirmResult != null && orderConfirmResult.getResultcode().equals("000")) {
                                    Intent vipIntent = new Intent(context, WebViewActivity.class);
                                    vipIntent.putExtra("web_adress", orderConfirmResult.getConfirmurl());
                                    context.startActivity(vipIntent);
                                } else if (orderConfirmResult != null) {
                                    Toast.makeText(context, orderConfirmResult.getResultmsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {

                            }
                        }, context));

            }


        } else {
            // With no stored user, or with another ring status, OrderCrbtActivity is opened with
            // the song id, or with the current page's content id if the song id text is empty.
            Intent intent = new Intent(context, OrderCrbtActivity.class);
            if (!TextUtils.isEmpty(songid)) {
                intent.putExtra("songid", songid);
            } else {
                intent.putExtra("contentid", getContentd());
            }
            context.startActivity(intent);
        }
    }
}
