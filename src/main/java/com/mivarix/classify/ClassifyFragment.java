/*
 * Shows category groups beside the song menus of one group, through a presenter set by
 * setPresenter. initView asks for the groups. Each group list rebuilds the left adapter and asks
 * for the first group's menus, and setContentList fills the grid and records which group it shows.
 * Taps on a group or on one of its sub-categories ask for that group's menus unless they are
 * already shown, and taps on a menu open its detail screen.
 */
package com.mivarix.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.MivaRixMainContract;
import com.mivarix.classify.adapter.CategoryContentAdapter;
import com.mivarix.classify.adapter.ClassifyLeftAdapter;
import com.mivarix.classify.adapter.ClassifyLeftItemChildAdapter;
import com.mivarix.common.BaseFragment;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.data.bean.Category;
import com.mivarix.data.bean.SongBoard;
import com.mivarix.mine.openvip.OpenVipActivity;
import com.mivarix.songmenu.detail.SongMenuDetailActivity;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The music library by category: the categories, each opening to its sub-categories; a
 * sub-category shows its song menus beside them. "All song menus" and "open VIP" lead on.
 */
public class ClassifyFragment extends BaseFragment implements MivaRixMainContract.ClassifyView,
        ClassifyLeftAdapter.OnChildItemListener, ClassifyLeftAdapter.OnParentItemClickListener,
        CommonRecycleAdapter.OnItemClickListener<SongBoard> {
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.tv_classify_all_song_board)
    TextView tvClassifyAllSongBoard;
    @BindView(R.id.btn_classify_open_vip)
    Button btnClassifyOpenVip;

    private MivaRixMainContract.ClassifyPresenter presenter;
    private final List<Category> categories = new ArrayList<>();
    private final List<SongBoard> songBoards = new ArrayList<>();
    private CategoryContentAdapter contentAdapter;
    /**
     * Id of the group whose menus are shown; -1 while none are, including after the presenter
     * reports a failure, so the next tap asks again.
     */
    private int shownCategory = -1;

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The grid is looked up in rootView rather than bound like the other views.
        RecyclerView content = rootView.findViewById(R.id.rv_classify_content);
        content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        contentAdapter = new CategoryContentAdapter(getActivity(), songBoards, R.layout.item_classify_right);
        contentAdapter.setOnItemClickLitener(this);
        content.setAdapter(contentAdapter);
        // Needs the presenter already set; ClassifyPresenter's constructor does that before the
        // fragment is added.
        presenter.getCategorys();
    }

    protected void click(View view) {
        // A true result from ClickChecker drops the click before any screen opens.
        if (ClickChecker.checkClick(view.getId())) return;
        if (view.getId() == R.id.tv_classify_all_song_board) {
            startActivity(new Intent(getActivity(), CategoryContentActivity.class));
        } else if (view.getId() == R.id.btn_classify_open_vip) {
            startActivity(new Intent(getActivity(), OpenVipActivity.class));
        }
    }

    @Override
    public void setCategoryList(List<Category> categoryList) {
        categories.clear();
        categories.addAll(categoryList);
        // A new adapter is made for each list, since the presenter may deliver groups twice, first
        // stored and then fresh.
        ClassifyLeftAdapter adapter = new ClassifyLeftAdapter(getActivity(), categories);
        adapter.setParentItemClickListener(this);
        adapter.setOnChildItemListener(this);
        rvClassify.setAdapter(adapter);
        // With no groups nothing is asked, and the grid keeps what it had.
        if (!categories.isEmpty()) {
            presenter.getContentListByCategoryId(categories.get(0).id);
        }
    }

    @Override
    public void setContentList(int id, List<SongBoard> songBoardList) {
        // Records the id even when the list is empty, so a tap on that group does not reload it.
        shownCategory = id;
        songBoards.clear();
        songBoards.addAll(songBoardList);
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onParentItemClickListener(int pos, int id, ClassifyLeftAdapter.ClassifyLeftViewHolder holder) {
        // Skips the request when that group's menus are already on screen.
        if (id != shownCategory) presenter.getContentListByCategoryId(id);
    }

    @Override
    public void onChildItemClick(int position, Category.Sub data, ClassifyLeftItemChildAdapter adapter) {
        // The song menus are listed by group, so a category shows its group's menus.
        for (Category category : categories) {
            // contains relies on Category.Sub equality; a group already shown is not asked again.
            if (category.subList != null && category.subList.contains(data) && category.id != shownCategory) {
                presenter.getContentListByCategoryId(category.id);
            }
        }
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, SongBoard data, int position) {
        // The detail screen receives the song menu under the songBoard key.
        startActivity(new Intent(getActivity(), SongMenuDetailActivity.class).putExtra("songBoard", data));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void setPresenter(@NonNull MivaRixMainContract.ClassifyPresenter presenter) {
        this.presenter = presenter;
    }
}
