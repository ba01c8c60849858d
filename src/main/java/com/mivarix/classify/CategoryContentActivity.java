/*
 * Drives a song-menu browser from SongBoardDataSource: initView wires the list, scroll, refresh,
 * tab and popup listeners, then loads the random menu, the category groups and page 0. Every list
 * load goes through loadContent, which shares songBoards, pageNum and loadingMore with its replies
 * and drops a list reply whose category or order changed meanwhile. Choosing an order tab or a
 * category chip restarts at page 0. The category popup is built on first use and reads the same
 * categorys list that the group request fills.
 */
package com.mivarix.classify;

import android.changker.com.commoncomponent.bean.Categorys;
import android.changker.com.commoncomponent.bean.RandSongBoard;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mivarix.classify.adapter.CategoryContentAdapter;
import com.mivarix.classify.adapter.ClassifyAdapter;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.BaseActivity;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongBoardDataSource;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Song menus by category: a random song menu on top (tap opens it, "换一个" draws another), the
 * chosen category (all at first; tapping its name opens the category chips) and its song menus,
 * newest or hottest first, a page at a time.
 */
public class CategoryContentActivity extends BaseActivity implements CommonRecycleAdapter.OnItemClickListener<SongBoard>,
        ClassifyAdapter.OnClassifyItemClickListener {
    /**
     * Sent to the data source as the order argument, and compared in showOrder to pick the
     * highlighted tab.
     */
    static final String ORDER_NEW = "1";
    static final String ORDER_HOT = "2";
    /**
     * Page size asked of the data source; a reply shorter than this ends paging.
     */
    private static final int PAGE_COUNT = 18;

    @BindView(R.id.iv_random_song_board)
    ImageView ivRandomSongBoard;
    @BindView(R.id.iv_random_song_board_bg)
    ImageView ivRandomSongBoardBg;
    @BindView(R.id.tv_random_song_borad)
    TextView tvRandomSongBorad;
    @BindView(R.id.tv_random_song_board_name)
    TextView tvRandomSongBoardName;
    @BindView(R.id.tv_random_song_board_desc)
    TextView tvRandomSongBoardDesc;
    @BindView(R.id.rv_song_board)
    RefreshRecyclerView rvSongBorad;
    @BindView(R.id.scroll_crbt)
    NestedScrollView nestedScrollView;
    @BindView(R.id.song_board_srl)
    SwipeRefreshLayout songBoardSrl;
    @BindView(R.id.tv_category_classify)
    TextView tvCategoryClassify;
    @BindView(R.id.tv_category_classify_most_new)
    TextView tvCategoryClassifyMostNew;
    @BindView(R.id.tv_category_classify_most_new_tab)
    View tvCategoryClassifyMostNewTab;
    @BindView(R.id.tv_category_classify_most_hot_tab)
    View tvCategoryClassifyMostHotTab;
    @BindView(R.id.tv_category_classify_most_hot)
    TextView tvCategoryClassifyMostHot;

    /**
     * Backs contentAdapter directly, so it is changed in place: cleared for page 0, appended for
     * later pages.
     */
    private final List<SongBoard> songBoards = new ArrayList<>();
    /**
     * Category groups shared with ClassifyAdapter; filled in place so the popup, if already built,
     * sees new groups after a notify.
     */
    private final List<List<Categorys.ListBean>> categorys = new ArrayList<>();
    private CategoryContentAdapter contentAdapter;
    private ClassifyAdapter classifyAdapter;
    private PopupWindow classifyWindow;
    private RandSongBoard randSongBoard;
    /**
     * Current filter and order; loadContent captures both per request to tell stale replies apart.
     */
    private String categoryId = "";
    private String orderType = ORDER_NEW;
    /**
     * Last page actually applied; it advances only in onNext, so a failed page is asked again on
     * the next trigger.
     */
    private int pageNum;
    /**
     * True while a later page is in flight, so the footer and the scroll trigger cannot ask for
     * the same page twice.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_category_content;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        contentAdapter = new CategoryContentAdapter(this, songBoards, R.layout.item_classify_right);
        contentAdapter.setOnItemClickLitener(this);
        rvSongBorad.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid scrolls inside the NestedScrollView, so the list's own load-more is not enough
        // and the scroll listener below also triggers it.
        rvSongBorad.setNestedScrollingEnabled(false);
        rvSongBorad.setAdapter(contentAdapter);
        rvSongBorad.setFooterResource(R.layout.refresh_footer_layout);
        rvSongBorad.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                loadContent(pageNum + 1);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrolling down and the bottom is reached: with a 2400 px child
                // in a 1600 px view, any scrollY of 800 or more.
                if (scrollY > oldScrollY && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    loadContent(pageNum + 1);
                }
            }
        });
        songBoardSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in loadContent's reply or error, not by loadRandom.
                loadRandom();
                loadContent(0);
            }
        });
        tvRandomSongBorad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRandom();
            }
        });
        ivRandomSongBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until the first random menu arrives, so an early tap does nothing.
                if (randSongBoard != null) {
                    startActivity(new Intent(CategoryContentActivity.this, SongMenuDetailActivity.class)
                            .putExtra("randSongBoard", randSongBoard));
                }
            }
        });
        tvCategoryClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassify();
            }
        });
        tvCategoryClassifyMostNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrder(ORDER_NEW);
            }
        });
        tvCategoryClassifyMostHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOrder(ORDER_HOT);
            }
        });
        // Tabs are drawn before any load so they match the ORDER_NEW default.
        showOrder();
        loadRandom();
        loadCategorys();
        loadContent(0);
    }

    private void loadRandom() {
        SongBoardDataSource.getInstance(this).getRandSongBoard(new ICallBack<RandSongBoard>() {
            @Override
            public void onStart(RandSongBoard result) {
            }

            @Override
            public void onNext(RandSongBoard result) {
                // A missing board leaves the previous one and its cover on screen.
                if (result == null || result.getRandsongboard() == null) return;
                randSongBoard = result;
                RandSongBoard.RandsongboardBean board = result.getRandsongboard();
                tvRandomSongBoardName.setText(board.getTitle());
                tvRandomSongBoardDesc.setText(board.getDescription());
                // The same cover is loaded twice: sharp into the card, and blurred (radius 25,
                // downsampled by 10) into the background behind it.
                Glide.with(CategoryContentActivity.this).load(board.getCoverimg()).placeholder(R.drawable.rect_default).into(ivRandomSongBoard);
                Glide.with(CategoryContentActivity.this).load(board.getCoverimg())
                        .bitmapTransform(new BlurTransformation(CategoryContentActivity.this, 25, 10)).into(ivRandomSongBoardBg);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadCategorys() {
        SongBoardDataSource.getInstance(this).getAllCategorys(new ICallBack<List<List<Categorys.ListBean>>>() {
            @Override
            public void onStart(List<List<Categorys.ListBean>> lists) {
            }

            @Override
            public void onNext(List<List<Categorys.ListBean>> lists) {
                // A null reply keeps the groups already held.
                if (lists == null) return;
                categorys.clear();
                categorys.addAll(lists);
                // The adapter exists only once the popup has been opened; if it has not, it reads
                // the filled list when built.
                if (classifyAdapter != null) classifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** Page 0 starts the list again; a later page is added to it while pages keep coming full. */
    private void loadContent(final int page) {
        // Page 0 always runs. A later page waits for no load in flight and for every earlier page
        // to have come full: with 18 per page, page 2 needs at least 36 menus held, so 30 held
        // stops it.
        if (page > 0 && (loadingMore || songBoards.size() < page * PAGE_COUNT)) return;
        // Only later pages mark a load in flight; page 0 clears the mark.
        loadingMore = page > 0;
        // Captured so the reply can check that it still matches what is on screen.
        final String forCategory = categoryId;
        final String forOrder = orderType;
        SongBoardDataSource.getInstance(this).getCategoryContentList(categoryId, new ICallBack<List<SongBoard>>() {
            @Override
            public void onStart(List<SongBoard> result) {
            }

            @Override
            public void onNext(List<SongBoard> result) {
                // A reply for an older category or order is dropped whole; the flag and spinner
                // are left to the reply of the newer request.
                if (!forCategory.equals(categoryId) || !forOrder.equals(orderType)) return;
                loadingMore = false;
                songBoardSrl.setRefreshing(false);
                // A null reply ends here with the flags reset and the list unchanged.
                if (result == null) return;
                if (page == 0) songBoards.clear();
                songBoards.addAll(result);
                pageNum = page;
                // Load-more stays on only after a full page: 18 items keep it on, 7 turn it off.
                rvSongBorad.setLoadMoreEnable(result.size() >= PAGE_COUNT);
                rvSongBorad.notifyData();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are not checked against the captured category, so any failing request
                // resets the flag and spinner.
                loadingMore = false;
                songBoardSrl.setRefreshing(false);
                Toast.makeText(CategoryContentActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        }, page, PAGE_COUNT, orderType);
    }

    private void setOrder(String order) {
        if (order.equals(orderType)) return;
        orderType = order;
        showOrder();
        // A new order restarts at page 0, replacing the list.
        loadContent(0);
    }

    private void showOrder() {
        boolean newest = ORDER_NEW.equals(orderType);
        tvCategoryClassifyMostNew.setSelected(newest);
        // The underline tabs use INVISIBLE rather than GONE, so each keeps its space when hidden.
        tvCategoryClassifyMostNewTab.setVisibility(newest ? View.VISIBLE : View.INVISIBLE);
        tvCategoryClassifyMostHot.setSelected(!newest);
        tvCategoryClassifyMostHotTab.setVisibility(newest ? View.INVISIBLE : View.VISIBLE);
    }

    private void showClassify() {
        // Built once on the first tap and kept; later taps show the same window with its
        // selection.
        if (classifyWindow == null) {
            RecyclerView list = new RecyclerView(this);
            list.setBackgroundColor(getResources().getColor(R.color.white));
            list.setLayoutManager(new LinearLayoutManager(this));
            classifyAdapter = new ClassifyAdapter(this, categorys, R.layout.item_classify);
            classifyAdapter.setOnClassifyItemClickListener(this);
            list.setAdapter(classifyAdapter);
            // Focusable and touchable outside, so a tap outside the list closes it.
            classifyWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            classifyWindow.setOutsideTouchable(true);
        }
        classifyWindow.showAsDropDown(tvCategoryClassify, 0, 0, Gravity.START);
    }

    @Override
    public void onClassifyItemClick(Categorys.ListBean data, int position, int parentPosition) {
        // Marks the chip by its group and its place in that group before the window closes.
        classifyAdapter.setSelectSubCategory(position, parentPosition);
        classifyAdapter.notifyDataSetChanged();
        // The new category id and name replace the current ones, and the list starts over from
        // page 0.
        categoryId = data.getId();
        tvCategoryClassify.setText(data.getName());
        classifyWindow.dismiss();
        loadContent(0);
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, SongBoard data, int position) {
        // The detail screen gets a list item under the songBoard key, unlike the random card's
        // randSongBoard key.
        startActivity(new Intent(this, SongMenuDetailActivity.class).putExtra("songBoard", data));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
