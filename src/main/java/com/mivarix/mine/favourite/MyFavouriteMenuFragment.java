/*
 * Fragment that lists the user's favourite songs. initView sets up a linear list with an empty
 * adapter, and onResume asks the presenter to reload each time the page comes back. The
 * presenter's results arrive through showLoading and showDataList. A single text view serves as
 * both the loading indicator and the empty message. A tap hands the position to the presenter and
 * opens the playing screen.
 */
package com.mivarix.mine.favourite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.BaseSongListRecycleAdapter;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/** 收藏_歌曲: the favourite songs; a tap plays them from that song and opens the playing screen. */
public class MyFavouriteMenuFragment extends BaseFragment implements MyFavouriteSongContract.FavSongView,
        CommonRecycleAdapter.OnItemClickListener<SongData> {

    @BindView(R.id.expand_song_list_rv)
    RefreshRecyclerView expandSongListRv;

    /**
     * Set by the presenter's constructor through setPresenter. onResume uses it without a null
     * check, so a presenter must be attached before the fragment resumes.
     */
    private MyFavouriteSongContract.FavSongPresenter presenter;
    private BaseSongListRecycleAdapter adapter;
    private TextView tvEmpty;

    public static MyFavouriteMenuFragment newInstance() {
        return new MyFavouriteMenuFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_favourite_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Looked up directly on rootView instead of through a binding.
        tvEmpty = rootView.findViewById(R.id.tv_fav_song_empty);
        adapter = new BaseSongListRecycleAdapter(getActivity(), new ArrayList<SongData>(), R.layout.item_common_song_list);
        adapter.setOnItemClickLitener(this);
        expandSongListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        expandSongListRv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reloads the list from the server.
        presenter.loadData();
    }

    @Override
    public void setPresenter(@NonNull MyFavouriteSongContract.FavSongPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean active) {
        if (active) {
            // While loading, the text view shows the loading text even over rows that are already
            // there.
            tvEmpty.setText(R.string.legacy_loading);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setText(R.string.fav_song_empty);
            // When loading ends, the empty text shows only if the adapter holds no rows. For
            // example, after a failed load with 0 rows it reads as empty.
            tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showDataList(List<SongData> songs) {
        adapter.setData(songs);
        expandSongListRv.notifyData();
        tvEmpty.setText(R.string.fav_song_empty);
        // Visibility here follows the list passed in, not the adapter count as in showLoading, so
        // songs must not be null.
        tvEmpty.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, SongData data, int position) {
        // The presenter ignores positions outside its list, but the playing screen opens anyway.
        presenter.playSong(position);
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
