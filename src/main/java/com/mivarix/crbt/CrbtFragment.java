/*
 * Drives the ringtone home screen. It asks a presenter for banner subjects, recommendations, a
 * ranking board, new rings, a funny list and themed albums, and binds each result into its own
 * adapter and a list that does not scroll vertically, all inside one nested scroll view. Playback
 * goes through the static MusicPlayer. A list tap or the user's current-ring card fetches a
 * playable URL, passes the PlayUtils network check, then starts playback tagged with a list type
 * (1 to 4, or 0 for the card) and a source (1 for these plays, 2 for banner plays). Progress and
 * status callbacks from the base class are filtered by that source and type, sent through a
 * Handler, and turned into per-adapter play states and the card's icon and marquee. Shared fields
 * such as songId, isPlay, status and the cached URLs carry the current play across these
 * asynchronous callbacks.
 */
package com.mivarix.crbt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvishew.xlog.XLog;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.utils.NetWorkUtil;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.view.FlingRecyclerView;
import com.mivarix.common.view.MarqueTextView;
import com.mivarix.common.view.banner.BannerCrbt;
import com.mivarix.crbt.adapter.CrbtAlbumAdapter;
import com.mivarix.crbt.adapter.CrbtCommonItemAdapter;
import com.mivarix.crbt.base.BaseCrbtFragment;
import com.mivarix.crbt.crbtrank.CrbtRankActivity;
import com.mivarix.crbt.ringalbum.RingAlbumActivity;
import com.mivarix.crbt.ringclassify.RingClassifyActivity;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.RingSubject;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.L;
import com.mivarix.rank.rankinfoexpand.RankInfoExpandActivity;
import com.mivarix.ringlibrary.MyCrbtActivity;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, and as the click listener for album items, ring list items and
 * banner play, stop and order actions.
 */
public class CrbtFragment extends BaseCrbtFragment implements CrbtContract.CrbtView, CrbtAlbumAdapter.OnCrbtAlbumItemClickListener, CrbtCommonItemAdapter.OnItemRingClickListener, BannerCrbt.OnCrbtItemClickListener {

    //精彩专题Adapter
    private CrbtAlbumAdapter crbtAlbumAdapter;
    // 全部精彩专题
    @BindView(R.id.rv_wo_crbt_album)
    RecyclerView rvWoCrbtAlbum;

    //推荐的Adapter
    private CrbtCommonItemAdapter crbtRecommendCommentAdapter;
    //榜单Adapter
    private CrbtCommonItemAdapter crbtRingBoradAdapter;
    //新增Adapter
    private CrbtCommonItemAdapter crbtNewRingAdapter;
    //个性搞笑Adapter
    private CrbtCommonItemAdapter crbtIndividualityFunnyAdapter;
    //Presenter
    private CrbtContract.CrbtPresenter crbtPresenter;
    // 来电铃声
    @BindView(R.id.tv_crbt_classifiy_bell)
    TextView tvCrbtClassifiyBell;
    // 短信铃声
    @BindView(R.id.tv_crbt_classifiy_message_ring)
    TextView tvCrbtClassifiyMessageRing;
    // 彩铃
    @BindView(R.id.tv_crbt_ring_classify_ringing)
    TextView tvCrbtRingClassifyRinging;
    // 展示所有排行
    @BindView(R.id.tv_rank_crbt)
    TextView tvRankCrbt;
    // 个性搞笑 展示更多
    @BindView(R.id.tv_individuality_funny)
    TextView tvIndividualityFunny;
    // 今日推荐
    @BindView(R.id.rv_today_recommend)
    RecyclerView rvTodayRecommend;
    // 炫铃榜单
    @BindView(R.id.rv_wo_crbt_rank)
    RecyclerView rvWoCrbtRank;
    // 新增炫铃
    @BindView(R.id.rv_wo_crbt_new)
    FlingRecyclerView rvWoCrbtNew;
    // 个性搞笑
    @BindView(R.id.rv_wo_crbt_individuality_funny)
    RecyclerView rvWoCrbtIndividualityFunny;
    // 推荐 换一批
    @BindView(R.id.ll_change_amount)
    LinearLayout llChangeAmount;
    // 默认炫铃封面
    @BindView(R.id.tv_default_ring_cover_img)
    ImageView tvDefaultRingCoverImg;
    // crbt 名称
    @BindView(R.id.tv_crbt_name)
    MarqueTextView tvCrbtName;
    // 已有炫铃数量
    @BindView(R.id.tv_crbt_count)
    TextView tvCrbtCount;
    /**
     * Play or stop icon on the current-ring card; it switches between ic_crbt_banner_play and
     * ic_crbt_banner_stop as that ring starts or stops.
     */
    @BindView(R.id.iv_cbrt_mine_status)
    ImageView ivCbrtMineStatus;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.rl_mine_crbt)
    RelativeLayout rlMineCrbt;

    @BindView(R.id.view_crbt_divider)
    View vCrbtDivider;

    @BindView(R.id.fl_mine_crbt)
    CardView flMineCrbt;

    /**
     * Full recommendation list from the presenter; only a window of it is shown, either the first
     * five items or the items from index 5 onward.
     */
    private List<RingData> mRecommendRingDatas; //推荐

    /**
     * Latest list passed to setNewRings; it is stored here but not read again in this class.
     */
    private List<RingData> mNewRingsDatas;
    private boolean status = false;  //默认当前炫铃的播放状态，默认播放
    /**
     * One-shot flag: when true, crbtStatusChanged swallows a single event and clears it.
     */
    private boolean isRefresh = false;
    //Handler
    private Handler handler = new Handler() {
        // Runs progress and stop updates on the main thread. The bundle carries position, duration
        // and type, where type is the MusicPlayer.getCrbtPos() value at send time. what 1 means
        // card progress, 2 means list progress and 3 means a stop, as built by updateProgress and
        // stopType.
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            if (bundle != null) {
                long position = bundle.getLong("position");
                long duration = bundle.getLong("duration");
                int type = bundle.getInt("type");
                // Percent done as an int, for example position 24500 and duration 50000 give 49.
                // Under Java's float-to-int cast, a zero duration gives Integer.MAX_VALUE when
                // position is above 0 and 0 when position is also 0.
                int progress = (int) (position * 1.0f / duration * 100);

                switch (msg.what) {
                    case 1:
                        // Near the end of the user's own ring, at 98 percent or more, the card is
                        // set to stopped; below that it stays in marquee and playing state.
                        if (progress >= 98) {
                            stopMineCrbtPlay();
                        } else {
                            tvCrbtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            status = false;
                        }
                        break;
                    case 2:
                        // A full 100 percent is treated as the end of the list ring. Anything
                        // lower updates the progress on the adapter that owns the type, at the row
                        // last tapped.
                        if (progress == 100) {
                            stopCrbt(type, progress);
                            break;
                        }
                        // Types map to adapters: 1 board, 2 recommend, 3 new rings, 4 funny. Other
                        // values are ignored here.
                        switch (type) {
                            case 1:
                                crbtRingBoradAdapter.resetPlayStatus(songId, 1, progress, playItemPosition);
                                break;
                            case 2:
                                crbtRecommendCommentAdapter.resetPlayStatus(songId, 1, progress, playItemPosition);
                                break;
                            case 3:
                                crbtNewRingAdapter.resetPlayStatus(songId, 1, progress, playItemPosition);
                                break;
                            case 4:
                                crbtIndividualityFunnyAdapter.resetPlayStatus(songId, 1, progress, playItemPosition);
                                break;
                        }
                        break;
                    // Stop messages come from stopType, which is only called when the playing type
                    // is above 0.
                    case 3:
                        stopCrbt(type, progress);
                        break;
                }

                // Only reached when the message has a bundle; messages without data are dropped
                // without calling the superclass.
                super.handleMessage(msg);
            }
        }
    };

    /**
     * Banner subjects from the last setRingSubject call; the banner position event indexes into it
     * to choose a toolbar color.
     */
    private List<RingSubject> ringSubjects;

    /**
     * Marks the owning adapter's ring as stopped (state 2) with no row position, passing isReset
     * through. Any type outside 1 to 4 is treated as the user's own ring and resets the card
     * instead.
     */
    private void stopCrbt(int type, int progress) {
        switch (type) {
            case 1:
                isPlay = false;
                crbtRingBoradAdapter.resetPlayStatus(songId, 2, progress, -1, isReset);
                break;
            case 2:
                isPlay = false;
                crbtRecommendCommentAdapter.resetPlayStatus(songId, 2, progress, -1, isReset);
                break;
            case 3:
                isPlay = false;
                crbtNewRingAdapter.resetPlayStatus(songId, 2, progress, -1, isReset);
                break;
            case 4:
                isPlay = false;
                crbtIndividualityFunnyAdapter.resetPlayStatus(songId, 2, progress, -1, isReset);
                break;
            default: {
                status = true;
                stopMineCrbtPlay();
            }
        }

    }

    /**
     * Sets the card to stopped. The name's ellipsize flips: a non-null value such as MARQUEE
     * becomes END, and null becomes MARQUEE.
     */
    private void stopMineCrbtPlay() {
        if (tvCrbtName.getEllipsize() != null) {
            tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tvCrbtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        status = true;
    }

    /**
     * Tracks which recommendation window is showing: false for the first five items, true for the
     * rest.
     */
    private boolean isRecommendChange = false;

    /**
     * URL of the user's own ring. While it is null, a card click fetches the URL through playRing;
     * once set, later clicks reuse it.
     */
    private String mineCrbtPlayUrl;
    private long mineCrbtSongId;
    private String playUrl;
    /**
     * Id of the list or banner ring last allowed to play. Together with playUrl and contentid, it
     * lets a repeat tap on the same content skip the network fetch.
     */
    private long songId;
    /**
     * Current default ring from setDefaultCrbt; null until the presenter reports one, in which
     * case playRing only resets the card.
     */
    private MyRingsResult.ListEntity mineDefaultRing;
    /**
     * Content id whose playUrl and songId are cached; compared with a tapped item's contentid to
     * decide whether a fetch is needed.
     */
    private String contentid;

    /**
     * Id from the latest progress callback. The card play paths compare it with the card and list
     * ids before restarting the player.
     */
    private long currentPlayCrbtId;
    /**
     * Passed to adapters when a list ring stops; stop and completion paths for list types set it
     * to false.
     */
    private boolean isReset = true;
    /**
     * Whether a list ring is thought to be playing. A second tap on the same songId while true
     * pauses instead of playing.
     */
    private boolean isPlay = false;
    /**
     * Row index of the last tapped list item, used when progress is shown on the owning adapter.
     */
    private int playItemPosition = 0;
    //是否相同歌单
    private boolean isSameList = false;


    /**
     * Factory with no arguments; setPresenter must be called before the view is built, or initData
     * finishes the host activity.
     */
    public static CrbtFragment newInstance() {
        return new CrbtFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_crbt;
    }

    // 存放颜色的Map
    private Map<String, Integer> collapsingToolbarColorMaps = new HashMap<>();

    /**
     * Builds adapters, subscribes to three RxBus events on the main thread, wires the scroll
     * listener and hooks banner clicks back to this fragment.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initData();
        //切换Crbt
        RxBus.getInstance().toObserverableOnMainThread("isChangeCrbt", new RxBusResult() {
            // When the current ring changes elsewhere, the card shows play, and its cached URL is
            // cleared so the next card click refetches it.
            @Override
            public void onRxBusResult(Object o) {
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_play);
                mineCrbtPlayUrl = null;
            }
        });

        //隐藏Crbt
        RxBus.getInstance().toObserverableOnMainThread("isHideCrbt", new RxBusResult() {
            // Hides the current-ring card and its divider on request.
            @Override
            public void onRxBusResult(Object o) {
                rlMineCrbt.setVisibility(View.GONE);
                vCrbtDivider.setVisibility(View.GONE);
            }
        });

        // Recolors the collapsing toolbar from the banner page's image. Boolean payloads are
        // ignored.
        RxBus.getInstance().toObserverableOnMainThread("crbtBannerPosition", new RxBusResult() {
            @Override
            public void onRxBusResult(Object o) {
                if (o instanceof Boolean) {

                } else if (o instanceof Integer) {
                    int item = (int) o;
                    // Indexes at or past the list size are skipped. Negative indexes wrap to the
                    // last subject: with 5 subjects, -1 becomes 4.
                    if (ringSubjects != null && item < ringSubjects.size()) {
                        if (item < 0) {
                            item = ringSubjects.size() - 1;
                        }
                        // Uses the album picture and falls back to the singer picture when the
                        // album path is empty.
                        setCollapsingToolbarColor(TextUtils.isEmpty(ringSubjects.get(item).albumpicpath) ? ringSubjects.get(item).singerpicpath : ringSubjects.get(item).albumpicpath);
                    }
                }
            }
        });


        // Scroll direction is only logged. The bottom check asks the presenter for more new rings.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    XLog.e("nestedScrollView Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    XLog.e("nestedScrollView Scroll UP");
                }

                if (scrollY == 0) {
                    XLog.e("nestedScrollView TOP SCROLL");
                }

                // Bottom means scrollY equals the content height minus the view height. For
                // example, content 3000 and view 1800 trigger at exactly 1200; only an exact match
                // counts.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    XLog.e("nestedScrollView BOTTOM SCROLL");
                    crbtPresenter.getMoreNewRings();
                }
            }


        });

        // Registers a tree scroll listener whose body is empty.
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

            }

        });
        // Banner play, stop and order clicks come back through playBannerCrbt, stopBannerCrbt and
        // orderBannerCrbt.
        bannerCrbt.setOnCrbtItemClickListener(this);
    }

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.bannerCrbt)
    BannerCrbt bannerCrbt;
    @BindView(R.id.bannerCrbtPlaceIv)
    ImageView bannerCrbtPlaceIv;

    /**
     * Creates empty adapters so later presenter results can call setData on them. It also picks
     * the live banner or its placeholder image from the network state at this moment.
     */
    private void initData() {
        if (!NetWorkUtil.isNetConnected(getActivity())) {
            bannerCrbt.setVisibility(View.GONE);
            bannerCrbtPlaceIv.setVisibility(View.VISIBLE);
        } else {
            bannerCrbt.setVisibility(View.VISIBLE);
            bannerCrbtPlaceIv.setVisibility(View.GONE);
        }


        // All four ring adapters are constructed with this same empty list instance until each
        // receives its own data.
        List<RingData> commonItemDatas = new ArrayList<>();

        crbtRecommendCommentAdapter = new CrbtCommonItemAdapter(getActivity(), commonItemDatas, R.layout.item_crbt_layout);
        crbtRingBoradAdapter = new CrbtCommonItemAdapter(getActivity(), commonItemDatas, R.layout.item_crbt_layout);
        crbtNewRingAdapter = new CrbtCommonItemAdapter(getActivity(), commonItemDatas, R.layout.item_crbt_layout);
        crbtIndividualityFunnyAdapter = new CrbtCommonItemAdapter(getActivity(), commonItemDatas, R.layout.item_crbt_layout);

        //专题
        List<RingBoard> crbtAlbumItems = new ArrayList<>();
        // Album item clicks open RingAlbumActivity through onCrbtAlbumItemClick.
        crbtAlbumAdapter = new CrbtAlbumAdapter(getActivity(), crbtAlbumItems, R.layout.item_ring_subject);
        crbtAlbumAdapter.setOnCrbtAlbumItemClickListener(this);

        // Without a presenter nothing can load, so the host activity is closed. setPresenter has
        // to run before initView.
        if (null == crbtPresenter) {
            getActivity().finish();
        }
    }

    /**
     * Fires all six presenter requests at once. Results arrive later through the set callbacks in
     * no fixed order, each filling only its own section.
     */
    @Override
    protected void loadData() {
        crbtPresenter.getRingSubject();

        crbtPresenter.getRingRecommend();

        crbtPresenter.getRingBoard();

        crbtPresenter.getNewRings();

        crbtPresenter.getIndividualityFunny();

        crbtPresenter.getBellRingSubject();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the default ring on every resume so the card reflects changes made on other
        // screens.
        crbtPresenter.getDefaultCrbt();
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The presenter must be a CrbtContract.CrbtPresenter; any other type fails here with a
        // ClassCastException.
        crbtPresenter = (CrbtContract.CrbtPresenter) presenter;
    }


    @Override
    public void setRingSubject(List<RingSubject> ringSubjects) {
        // A null list keeps the previous subjects and leaves the banner untouched.
        if (null != ringSubjects) {
            this.ringSubjects = ringSubjects;
            bannerCrbt.setRingSubject(ringSubjects);
            bannerCrbt.start();
        }

    }

    @Override
    public void setRingRecommend(final List<RingData> ringDatas) {
        mRecommendRingDatas = ringDatas;

        // Shows at most five items, for example the first 5 of 8 or all 3 of 3. changeAmount
        // switches to the remaining items later.
        crbtRecommendCommentAdapter.setData(mRecommendRingDatas.subList(0, Math.min(5, mRecommendRingDatas.size())));
        // 设置打点数据
        crbtRecommendCommentAdapter.setUploadCode("lingsheng", "tuijian", null, null);
        crbtRecommendCommentAdapter.setOnItemRingClickListener(this);

        // Every list disables nested scrolling, and its layout manager refuses vertical scrolling,
        // so only the outer NestedScrollView scrolls and the list lays out at full height.
        rvTodayRecommend.setNestedScrollingEnabled(false);
        rvTodayRecommend.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((DefaultItemAnimator) rvTodayRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item change animations are turned off just above, so the frequent progress rebinds from
        // the Handler redraw rows in place.
        rvTodayRecommend.setAdapter(crbtRecommendCommentAdapter);
    }

    /**
     * Binds the ranking board; its statistics use the board id held in
     * BoardDataSource.sRingBoardId.
     */
    @Override
    public void setRingBoard(List<RingData> ringDatas) {
        crbtRingBoradAdapter.setData(ringDatas);
        // 设置打点数据
        crbtRingBoradAdapter.setUploadCode("lingsheng", "woxuanling", BoardDataSource.sRingBoardId, null);

        rvWoCrbtRank.setNestedScrollingEnabled(false);
        crbtRingBoradAdapter.setOnItemRingClickListener(this);
        rvWoCrbtRank.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((DefaultItemAnimator) rvWoCrbtRank.getItemAnimator()).setSupportsChangeAnimations(false);
        rvWoCrbtRank.setAdapter(crbtRingBoradAdapter);
    }

    @Override
    public void setNewRings(List<RingData> ringDatas) {
        mNewRingsDatas = ringDatas;

        // An empty adapter means this is the first page, so the list, listener, stats tags and a
        // loading footer are set up once.
        if (crbtNewRingAdapter.getItemCount() == 0) {
            crbtNewRingAdapter.setData(ringDatas);
            // 设置打点数据
            crbtNewRingAdapter.setUploadCode("lingsheng", "zx_shangjia", null, null);
            crbtNewRingAdapter.setOnItemRingClickListener(this);
            rvWoCrbtNew.setNestedScrollingEnabled(false);
            rvWoCrbtNew.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            ((DefaultItemAnimator) rvWoCrbtNew.getItemAnimator()).setSupportsChangeAnimations(false);
            rvWoCrbtNew.setAdapter(crbtNewRingAdapter);
            // The footer is inflated with attachToRoot false, so the adapter owns adding it to the
            // list.
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footer_layout, rvWoCrbtNew, false);
            crbtNewRingAdapter.setFooterView(footer);
        } else {
            // Later pages replace the adapter's data and reattach the adapter rather than
            // appending rows.
            crbtNewRingAdapter.setData(ringDatas);
            rvWoCrbtNew.setAdapter(crbtNewRingAdapter);

            // At exactly 100 items, the footer hides its loading and next rows and shows only the
            // refresh row. Other sizes keep the existing footer.
            if (crbtNewRingAdapter.getData().size() == 100) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.refresh_footer_layout, rvWoCrbtNew, false);
                footer.findViewById(R.id.ll_list_loading).setVisibility(View.GONE);
                footer.findViewById(R.id.ll_list_next).setVisibility(View.GONE);
                footer.findViewById(R.id.ll_list_refresh).setVisibility(View.VISIBLE);
                crbtNewRingAdapter.setFooterView(footer);
            }


        }

    }

    @Override
    public void setIndividualityFunny(List<RingData> ringDatas) {
        crbtIndividualityFunnyAdapter.setData(ringDatas);
        // 设置打点数据
        crbtIndividualityFunnyAdapter.setUploadCode("lingsheng", "gaoxiao", null, null);
        crbtIndividualityFunnyAdapter.setOnItemRingClickListener(this);
        rvWoCrbtIndividualityFunny.setNestedScrollingEnabled(false);
        rvWoCrbtIndividualityFunny.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ((DefaultItemAnimator) rvWoCrbtIndividualityFunny.getItemAnimator()).setSupportsChangeAnimations(false);
        rvWoCrbtIndividualityFunny.setAdapter(crbtIndividualityFunnyAdapter);
    }

    /**
     * Stores the default ring and shows the card. The song id is parsed separately because the
     * player callbacks compare numeric ids.
     */
    @Override
    public void setDefaultCrbt(MyRingsResult.ListEntity ringReusult, int ringCount) {

        mineDefaultRing = ringReusult;

        // A non-numeric id, or a null ring whose getSongid call throws, is swallowed, and the
        // previous mineCrbtSongId stays.
        try {
            mineCrbtSongId = Integer.parseInt(ringReusult.getSongid());
        } catch (Exception e) {

        }

        // The card becomes visible even when the ring is null; the image and text below only
        // update for a non-null ring with an attached activity.
        rlMineCrbt.setVisibility(View.VISIBLE);
        vCrbtDivider.setVisibility(View.VISIBLE);

        if (getActivity() != null && ringReusult != null) {
            // Album art is preferred, with the singer picture as fallback; Glide shows the default
            // album drawable while loading and on failure.
            String loadUrl = TextUtils.isEmpty(ringReusult.getAlbumpicpath()) ? ringReusult.getSingerpicpath() : ringReusult.getAlbumpicpath();
            Glide.with(getActivity())
                    .load(loadUrl)
                    .placeholder(R.drawable.ic_defalut_color_album)
                    .error(R.drawable.ic_defalut_color_album)
                    .into(tvDefaultRingCoverImg);

            tvCrbtName.setText("当前炫铃:" + ringReusult.getRingname());
            tvCrbtCount.setText("已有炫铃:" + ringCount + "首");
        }

    }

    @Override
    public void setBoardInfo(BoardInfo boardInfo) {

    }

    @Override
    public void hideMineDefaultRing() {
        rlMineCrbt.setVisibility(View.GONE);
        vCrbtDivider.setVisibility(View.GONE);
    }

    /**
     * Resets the card to stopped and drops the cached URL, so the next card click fetches the new
     * default ring before playing it.
     */
    @Override
    public void updateMineCrbt() {
        mineCrbtPlayUrl = null;
        tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
        status = true;
        crbtPresenter.getDefaultCrbt();
    }

    /**
     * Opens the expanded ranking screen with the given board in the "board" extra.
     */
    @Override
    public void setAllRingBoard(BoardInfo boardInfo) {
        Intent intent = new Intent(getActivity(), RankInfoExpandActivity.class);
        intent.putExtra("board", boardInfo);
        startActivity(intent);
    }

    @Override
    public void setFooter() {

    }


    //精彩专题
    @Override
    public void setBellRingSubject(List<RingBoard> ringBoards) {
        // Themed album list, laid out like the ring lists, with vertical scrolling refused by its
        // layout manager.
        crbtAlbumAdapter.setData(ringBoards);
        rvWoCrbtAlbum.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        ((DefaultItemAnimator) rvWoCrbtAlbum.getItemAnimator()).setSupportsChangeAnimations(false);
        rvWoCrbtAlbum.setAdapter(crbtAlbumAdapter);
    }


    /**
     * One handler for all section buttons; ring type sections share RingClassifyActivity and
     * differ only in the RING_TYPE extra.
     */
    @OnClick({R.id.ll_change_amount, R.id.fl_mine_crbt, R.id.rl_mine_crbt, R.id.tv_rank_crbt, R.id.tv_crbt_ring_classify_ringing, R.id.tv_crbt_classifiy_message_ring, R.id.tv_crbt_classifiy_bell, R.id.tv_individuality_funny})
    protected void click(View view) {

        // When ClickChecker.checkClick reports true for this view id, the click is ignored.
        if (ClickChecker.checkClick(view.getId())) {
            return;
        }
        Intent ringIntent = new Intent(getActivity(), RingClassifyActivity.class);
        switch (view.getId()) {
            case R.id.fl_mine_crbt:
                // 打点数据
                WoLog.addStatc("lingsheng", "lingsheng_dangqian", "broadcast", null, mineDefaultRing == null ? null : mineDefaultRing.getRingid(), null);
                playMineDefaultCrbt();
                break;
            case R.id.rl_mine_crbt:
                // 打点数据
                WoLog.addStatc("lingsheng", "lingsheng_yiyou", "click", null, null, null);
                startActivity(new Intent(getActivity(), MyCrbtActivity.class));
                break;
            // 换一批
            case R.id.ll_change_amount:
                // 打点数据
                WoLog.addStatc("lingsheng", "tuijian_change", "click", null, null, null);
                changeAmount();
                break;
            // 来电铃声
            case R.id.tv_crbt_classifiy_bell:
                WoLog.addStatc("lingsheng", "fenlei_quarterbell", "click", null, null, null);
                // RING_TYPE values used here: 7 incoming-call rings, 6 message rings, 5 ringback
                // rings, 4 funny rings.
                ringIntent.putExtra("RING_TYPE", 7);
                startActivity(ringIntent);

                break;
            // 短信铃声
            case R.id.tv_crbt_classifiy_message_ring:
                WoLog.addStatc("lingsheng", "fenlei_SMSbell", "click", null, null, null);
                ringIntent.putExtra("RING_TYPE", 6);
                startActivity(ringIntent);
                break;
            // 彩铃
            case R.id.tv_crbt_ring_classify_ringing:
                WoLog.addStatc("lingsheng", "fenlei_ring", "click", null, null, null);
                ringIntent.putExtra("RING_TYPE", 5);
                startActivity(ringIntent);
                break;
            case R.id.tv_individuality_funny:
                WoLog.addStatc("lingsheng", "gaoxiao_more", "click", null, null, null);
                ringIntent.putExtra("RING_TYPE", 4);
                startActivity(ringIntent);
                break;
            case R.id.tv_rank_crbt:
                WoLog.addStatc("lingsheng", "wo_xuanling_more", "click", null, null, null);
                startActivity(new Intent(getActivity(), CrbtRankActivity.class));
                break;
        }
    }

    /**
     * Toggles the user's own ring. All four lists are first set to state 1 with no song or row, so
     * no list row keeps showing as active.
     */
    private void playMineDefaultCrbt() {
        crbtRingBoradAdapter.resetPlayStatus(0L, 1, 0, -1);
        crbtNewRingAdapter.resetPlayStatus(0L, 1, 0, -1);
        crbtRecommendCommentAdapter.resetPlayStatus(0L, 1, 0, -1);
        crbtIndividualityFunnyAdapter.resetPlayStatus(0L, 1, 0, -1);

        // No cached URL yet: the icon starts from MusicPlayer.getCrbtFrom(), with source 0 giving
        // play and any other source giving stop, and playRing then fetches and plays.
        if (TextUtils.isEmpty(mineCrbtPlayUrl)) {
            if (MusicPlayer.getCrbtFrom() == 0) {
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_play);
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
                status = true;
            } else {
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_stop);
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                status = false;
            }
            playRing();
        } else {
            // With a cached URL, status flips the card between stopped and playing before the
            // network check runs.
            if (status) {
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_stop);
                status = false;

            } else {
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_play);
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
                status = true;
            }

            PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean isPlay) {
                    if (isPlay) {
                        // If the player already reports this same ring at a nonzero type, it is
                        // stopped first so the card play starts fresh as type 0.
                        if (currentPlayCrbtId == mineCrbtSongId && currentPlayCrbtId == songId && MusicPlayer.getCrbtPos() != 0) {
                            MusicPlayer.stopCrbtPlayer();
                        }
                        // Plays as type 0, the card's own type, and marks the source as 1 so the
                        // progress callbacks are not ignored.
                        MusicPlayer.playCrbt(mineCrbtPlayUrl, mineCrbtSongId, 0, getActivity());
                        MusicPlayer.setCrbtFrom(1);
                    }
                }
            });

        }
    }

    /**
     * Switches the recommendation window. With 8 items it moves between indexes 0 to 4 and 5 to 7;
     * with 5 or fewer, or before data arrives, nothing changes.
     */
    private void changeAmount() {

        if (mRecommendRingDatas != null) {
            if (mRecommendRingDatas.size() > 5) {
                if (isRecommendChange) {
                    isRecommendChange = false;
                    crbtRecommendCommentAdapter.setRecommendStauts(mRecommendRingDatas.subList(0, 5), isRecommendChange);
                } else {
                    isRecommendChange = true;
                    crbtRecommendCommentAdapter.setRecommendStauts(mRecommendRingDatas.subList(5, mRecommendRingDatas.size()), isRecommendChange);
                }
            }
        }

    }


    /**
     * Fetches a playable URL for the default ring by its ring id and starts it; failures return
     * the card to its stopped look.
     */
    private void playRing() {
        // With no default ring loaded, there is nothing to fetch, so the card just shows stopped.
        if (mineDefaultRing == null) {
            ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_play);
            tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
            status = true;
            return;
        }
        SongDataSource.getInstance().withContext(getActivity()).getSongRingRes(mineDefaultRing.getRingid(), new ICallBack<SongRes>() {
            @Override
            public void onStart(SongRes songRes) {

            }

            @Override
            public void onNext(SongRes songRes) {
                // The URL and numeric id are cached so later card clicks skip this fetch.
                mineCrbtPlayUrl = songRes.fileurl;
                mineCrbtSongId = songRes.songidInt;
                // When this ring is also the last list ring, the player is stopped before the
                // network check.
                if (mineCrbtSongId == songId) {
                    MusicPlayer.stopCrbtPlayer();
                }
                PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                    @Override
                    public void playOrPause(boolean isPlay) {
                        if (isPlay) {
                            // Same guard as the cached path: a matching ring already playing at a
                            // nonzero type is stopped before restarting as type 0.
                            if (currentPlayCrbtId == mineCrbtSongId && currentPlayCrbtId == songId && MusicPlayer.getCrbtPos() != 0) {
                                MusicPlayer.stopCrbtPlayer();
                            }
                            MusicPlayer.playCrbt(songRes.fileurl, songRes.songidInt, 0, getActivity());
                            MusicPlayer.setCrbtFrom(1);
                        }
                    }
                });
            }

            @Override
            public void onCompleted() {

            }

            // Fetch failure: play icon, ellipsized name and stopped status.
            @Override
            public void onError(Throwable e) {
                ivCbrtMineStatus.setImageResource(R.drawable.ic_crbt_banner_play);
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.END);
                status = true;
            }
        }, true);
    }

    /**
     * Progress callback from the base class. Banner plays (source 2) are ignored, and the playing
     * id is remembered for the card play checks.
     */
    @Override
    protected void crbtPositionChanged(long crbt_id, long crbt_position, long crbt_duration) {
        if (MusicPlayer.getCrbtFrom() == 2) {
            return;
        }
        currentPlayCrbtId = crbt_id;
        XLog.e("crbt   " + crbt_id + "-" + crbt_position + "-" + crbt_duration);
        // Source 0 with type -1 marks the card's ring at its first progress event. It is claimed
        // for the card by setting the type to 0; any other ring resets every list.
        if (MusicPlayer.getCrbtFrom() == 0 && MusicPlayer.getCrbtPos() == -1) {
            if (crbt_id == mineCrbtSongId) {
                // Coming from the stopped state, the lists are cleared before the card switches to
                // playing.
                if (status) {
                    resetCrbtList();
                }
                status = false;
                tvCrbtName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                MusicPlayer.setCrbtPos(0);
                updateProgress(crbt_position, crbt_duration);
            } else {
                resetCrbtList();
            }
        } else {
            // In other cases, only progress for the card ring or the last list ring is forwarded;
            // other ids are dropped.
            if (crbt_id == mineCrbtSongId || crbt_id == songId) {
                updateProgress(crbt_position, crbt_duration);
            }
        }

    }

    /**
     * Packs progress into a Handler message: what is 2 when the current type is above 0 and 1
     * otherwise, including -1.
     */
    private void updateProgress(long crbt_position, long crbt_duration) {
        Bundle nextBundle = new Bundle();
        nextBundle.putLong("position", crbt_position);
        nextBundle.putLong("duration", crbt_duration);
        nextBundle.putInt("type", MusicPlayer.getCrbtPos());
        Message message = handler.obtainMessage();
        message.what = 1;
        if (MusicPlayer.getCrbtPos() > 0) {
            message.what = 2;
        } else if (MusicPlayer.getCrbtPos() == 0) {
            message.what = 1;
        }
        message.setData(nextBundle);
        handler.sendMessage(message);
    }

    /**
     * Sends a stop message tagged with the current type; the Handler routes it to stopCrbt.
     */
    private void stopType() {
        Bundle nextBundle = new Bundle();
        nextBundle.putInt("type", MusicPlayer.getCrbtPos());
        Message message = handler.obtainMessage();
        message.what = 3;
        message.setData(nextBundle);
        handler.sendMessage(message);
    }

    /**
     * Completion restarts the banner's auto play. A false status stops the UI for a list ring
     * (type above 0) or the card otherwise.
     */
    @Override
    protected void crbtPlayCompletion(Long crbt_id, Boolean crbt_status) {
        bannerCrbt.startAutoPlay();
        if (!crbt_status) {
            if (MusicPlayer.getCrbtPos() > 0) {
                isReset = false;
                stopType();
            } else if (MusicPlayer.getCrbtPos() <= 0) {
                stopMineCrbtPlay();
            }

        }
    }

    /**
     * Status changes from banner plays are ignored, and one event is swallowed when isRefresh is
     * set. A false status stops the UI the same way as completion.
     */
    @Override
    protected void crbtStatusChanged(long crbt_id, boolean crbt_status) {
        if (MusicPlayer.getCrbtFrom() == 2) {
            return;
        }
        if (isRefresh) {
            isRefresh = false;
            return;
        }
        L.D("CrbtFragment#crbtStatusChanged 炫铃播放状态改变");
        if (!crbt_status) {
            if (MusicPlayer.getCrbtPos() > 0) {
                isReset = false;
                stopType();
            } else if (MusicPlayer.getCrbtPos() <= 0) {
                stopMineCrbtPlay();
            }

        }

    }

    /**
     * Returns everything to idle: the card shows stopped and all four adapters get state 0 with no
     * song or row.
     */
    private void resetCrbtList() {
        status = true;
        stopMineCrbtPlay();
        crbtNewRingAdapter.resetPlayStatus(0L, 0, 0, -1);
        crbtRingBoradAdapter.resetPlayStatus(0L, 0, 0, -1);
        crbtRecommendCommentAdapter.resetPlayStatus(0L, 0, 0, -1);
        crbtIndividualityFunnyAdapter.resetPlayStatus(0L, 0, 0, -1);
    }

    /**
     * Marks songId at position in the adapter that owns type and clears the other three with the
     * same state. For type 2 and state 1, the recommend adapter shows the song and the board, new
     * and funny adapters are cleared.
     */
    private void changePlayCrbtStatus(long songId, int type, int progressStatus, int position) {
        switch (type) {
            case 1:
                // When the tapped list is already the playing one, that adapter is cleared before
                // the new song is marked.
                if (isSameList) {
                    crbtRingBoradAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                }
                crbtRingBoradAdapter.resetPlayStatus(songId, progressStatus, 0, position);
                crbtNewRingAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtRecommendCommentAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtIndividualityFunnyAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                break;
            case 2:
                if (isSameList) {
                    crbtRecommendCommentAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                }
                crbtRecommendCommentAdapter.resetPlayStatus(songId, progressStatus, 0, position);
                crbtRingBoradAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtNewRingAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtIndividualityFunnyAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                break;
            case 3:
                if (isSameList) {
                    crbtNewRingAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                }
                crbtNewRingAdapter.resetPlayStatus(songId, progressStatus, 0, position);
                crbtRingBoradAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtRecommendCommentAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtIndividualityFunnyAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                break;
            case 4:
                if (isSameList) {
                    crbtIndividualityFunnyAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                }
                crbtIndividualityFunnyAdapter.resetPlayStatus(songId, progressStatus, 0, position);
                crbtNewRingAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtRingBoradAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                crbtRecommendCommentAdapter.resetPlayStatus(0L, progressStatus, 0, -1);
                break;
        }
    }

    /**
     * Leaving the screen always stops the player, then updates the list or card UI based on the
     * type that was playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        MusicPlayer.stopCrbtPlayer();
        if (MusicPlayer.getCrbtPos() > 0) {
            isReset = false;
            stopType();
        } else if (MusicPlayer.getCrbtPos() <= 0) {
            stopMineCrbtPlay();
        }


    }


    /**
     * Caches one scrim color per image URL so repeated banner pages skip decoding and Palette
     * work.
     */
    @Override
    protected void setCollapsingToolbarColor(final String picUrl) {
        if (collapsingToolbarColorMaps.get(picUrl) != null) {
            collapsingToolbar.setContentScrimColor(collapsingToolbarColorMaps.get(picUrl));
        } else {
            // Cache miss: the bitmap is loaded and the muted swatch is taken from Palette. A
            // failed load leaves the color unchanged and caches nothing.
            Glide.with(this).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch swatch = palette.getMutedSwatch();
                            if (swatch != null) {
                                collapsingToolbar.setContentScrimColor(swatch.getRgb());
                                collapsingToolbarColorMaps.put(picUrl, swatch.getRgb());
                            } else {
                                // No muted swatch: black is cached but not applied, so the first
                                // call keeps the old color and later calls for this URL apply
                                // black.
                                collapsingToolbarColorMaps.put(picUrl, Color.BLACK);
                            }
                        }
                    });
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {

                }
            });
        }
    }

    /**
     * Logs the click and opens the album screen. The event name joins the position and a literal
     * "1", so position 2 gives "zhuanti_list_21". Any exception is swallowed.
     */
    @Override
    public void onCrbtAlbumItemClick(RecycleViewHolder holder, View itemView, RingBoard data, int position) {
        try {
            //打点  进入专题列表页
            WoLog.addStatc("lingsheng", "zhuanti_list_" + position + "1", "click", data.id + "", null, data.title);
            Intent intent = new Intent(getActivity(), RingAlbumActivity.class);
            intent.putExtra("RING_BOARD", data);
            startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * Forwards popup actions to the base class with the fixed code "1002".
     */
    @Override
    public void onPopWindowClickListener(int type, RingData data) {
        super.onPopWindowClickListener(type, data, "1002");
    }

    /**
     * Time of the last accepted ring tap, for the 500 ms debounce.
     */
    private long lastClickTime = 0;

    /**
     * Plays or pauses a tapped list ring. Repeat taps on the same content reuse the cached URL;
     * new content is fetched first, and all playback waits for the PlayUtils network check.
     */
    @Override
    public void onItemRingClickListener(RecycleViewHolder holder, View view, final int position, final RingData data) {
        if (null != data) {
            // Taps less than 500 ms after the last accepted one are dropped; for example, taps at
            // 1000 and 1300 ms accept only the first.
            long now = System.currentTimeMillis();
            if ((now - lastClickTime) < 500) {
                return;
            }
            lastClickTime = now;
            // Offline taps stop playback, clear every list and show a toast, without changing the
            // cached song.
            if (!NetWorkUtil.isNetConnected(getActivity())) {
                resetCrbtList();
                MusicPlayer.stopCrbtPlayer();
                Toast.makeText(getActivity(), "请连接网络", Toast.LENGTH_SHORT).show();
                return;
            }
            playItemPosition = position;

            // A tap in the list whose type is already playing sets isSameList, so
            // changePlayCrbtStatus clears that adapter before marking the row.
            if (data.type == MusicPlayer.getCrbtPos()) {
                isSameList = true;
            } else {
                isSameList = false;
            }

            // Tapping the playing song again marks it paused (state 2); any other tap marks the
            // row as playing (state 1) and sets isPlay.
            if (isPlay && songId == data.songid) {
                changePlayCrbtStatus(data.songid, data.type, 2, position);
                isPlay = false;
            } else {
                changePlayCrbtStatus(data.songid, data.type, 1, position);
                isPlay = true;
            }

            // Same content as the cached one: the stored playUrl and songId are reused without
            // another fetch.
            if (!TextUtils.isEmpty(contentid) && contentid.equals(data.contentid)) {
                PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                    @Override
                    public void playOrPause(boolean isPlay) {
                        if (isPlay) {
                            // A current type of -1, or the same song playing from another list
                            // type, stops the player before the new play starts.
                            if (MusicPlayer.getCrbtPos() == -1) {
                                MusicPlayer.stopCrbtPlayer();
                            } else {
                                if (MusicPlayer.getsCrbtId() == songId && MusicPlayer.getCrbtPos() != data.type) {
                                    MusicPlayer.stopCrbtPlayer();
                                }
                            }
                            MusicPlayer.playCrbt(playUrl, songId, data.type, getActivity());
                            MusicPlayer.setCrbtFrom(1);
                            // Records the playing song on the adapter for the tapped item's type,
                            // using the same 1 to 4 mapping as elsewhere.
                            switch (data.type) {
                                case 1:
                                    crbtRingBoradAdapter.setPlaySongId(songId);
                                    break;
                                case 2:
                                    crbtRecommendCommentAdapter.setPlaySongId(songId);
                                    break;
                                case 3:
                                    crbtNewRingAdapter.setPlaySongId(songId);
                                    break;
                                case 4:
                                    crbtIndividualityFunnyAdapter.setPlaySongId(songId);
                                    break;
                            }
                        } else {
                            resetCrbtList();
                        }
                    }
                });
            } else {
                // New content: the cached URL, id and content id change only after the fetch
                // succeeds and the network check allows play.
                SongDataSource.getInstance().getSongRingRes(data.contentid, new ICallBack<SongRes>() {
                    @Override
                    public void onStart(SongRes songRes) {
                    }

                    @Override
                    public void onNext(final SongRes songRes) {
                        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                            @Override
                            public void playOrPause(boolean isPlay) {
                                if (isPlay) {
                                    playUrl = songRes.fileurl;
                                    songId = songRes.songidInt;
                                    contentid = data.contentid;
                                    if (MusicPlayer.getCrbtPos() == -1) {
                                        MusicPlayer.stopCrbtPlayer();
                                    } else {
                                        if (MusicPlayer.getsCrbtId() == songId && MusicPlayer.getCrbtPos() != data.type) {
                                            MusicPlayer.stopCrbtPlayer();
                                        }
                                    }
                                    MusicPlayer.playCrbt(songRes.fileurl, songRes.songidInt, data.type, getActivity());
                                    MusicPlayer.setCrbtFrom(1);
                                    switch (data.type) {
                                        case 1:
                                            crbtRingBoradAdapter.setPlaySongId(songId);
                                            break;
                                        case 2:
                                            crbtRecommendCommentAdapter.setPlaySongId(songId);
                                            break;
                                        case 3:
                                            crbtNewRingAdapter.setPlaySongId(songId);
                                            break;
                                        case 4:
                                            crbtIndividualityFunnyAdapter.setPlaySongId(songId);
                                            break;
                                    }
                                } else {
                                    resetCrbtList();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fetch failure stops the player, shows a toast and returns the tapped row
                        // to the paused state.
                        MusicPlayer.stopCrbtPlayer();
                        Toast.makeText(getContext(), "该炫铃暂时无法播放", Toast.LENGTH_SHORT).show();
                        changePlayCrbtStatus(data.songid, data.type, 2, position);
                        isPlay = false;
                    }
                }, false);
            }
        }

    }

    /**
     * Delegates ordering a banner ring to the presenter.
     */
    @Override
    public void orderBannerCrbt(RingSubject ringSubject) {
        crbtPresenter.orderBannerCrbt(ringSubject);
    }

    /**
     * Plays a banner ring as source 2, which the progress and status callbacks ignore, so list and
     * card states are not touched.
     */
    @Override
    public void playBannerCrbt(int position, final RingSubject ringSubject) {
        SongDataSource.getInstance().getSongRingRes(ringSubject.contentid, new ICallBack<SongRes>() {
            @Override
            public void onStart(SongRes songRes) {
            }

            @Override
            public void onNext(final SongRes songRes) {
                // A missing result or empty URL only shows a toast; the cached fields keep their
                // old values.
                if (songRes == null || TextUtils.isEmpty(songRes.fileurl)) {
                    Toast.makeText(getContext(), "该炫铃暂时无法播放", Toast.LENGTH_SHORT).show();
                    return;
                }
                PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                    @Override
                    public void playOrPause(boolean isPlay) {
                        if (isPlay) {
                            // Cached like a list play, so a later list tap with this content id
                            // reuses this URL.
                            playUrl = songRes.fileurl;
                            songId = songRes.songidInt;
                            contentid = ringSubject.contentid;
                            MusicPlayer.playCrbt(songRes.fileurl, Long.valueOf(songRes.songidInt));
                            MusicPlayer.setCrbtFrom(2);

                        }
                    }
                });

            }

            @Override
            public void onCompleted() {

            }

            // Fetch failure stops the player, shows a toast and clears isPlay.
            @Override
            public void onError(Throwable e) {
                MusicPlayer.stopCrbtPlayer();
                Toast.makeText(getContext(), "该炫铃暂时无法播放", Toast.LENGTH_SHORT).show();
                isPlay = false;
            }
        }, false);
    }

    /**
     * Stops whatever ring the player has, whatever its source.
     */
    @Override
    public void stopBannerCrbt(int position, RingSubject ringSubject) {
        MusicPlayer.stopCrbtPlayer();
    }

}
