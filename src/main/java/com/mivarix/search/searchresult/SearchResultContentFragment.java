/*
 * Shows the songs found for one keyword inside the shared song list screen. The keyword comes from
 * the arguments, and the presenter registers itself through setPresenter. That presenter is asked
 * for the first page at once and for each further page when the list reaches its footer. It
 * answers with the whole list so far through setSearchSongResultList and says through
 * loadMoreEnabled whether more can load. Taps play through the presenter after the non-Wi-Fi
 * check.
 */
package com.mivarix.search.searchresult;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.SongData;
import com.mivarix.search.SearchContract;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * The songs found for the keyword ("keyWord" argument): a tap plays the results from that song;
 * scrolling to the end asks for the next page; with nothing found a line says so.
 */
public class SearchResultContentFragment extends BaseSongListFragment implements SearchContract.SearchResultContentView {
    private SearchContract.SearchResultContentPresenter presenter;
    private String keyWord;
    private TextView tvEmpty;

    public static SearchResultContentFragment newInstance(Bundle bundle) {
        SearchResultContentFragment fragment = new SearchResultContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_search_result_content;
    }

    @Override
    protected void initContentPresenter() {
    }

    @Override
    protected void initContentViewAndData() {
        // Read with getSerializable, so the bundle must hold the keyword as a String under
        // "keyWord".
        keyWord = (String) getArguments().getSerializable("keyWord");
        tvEmpty = rootView.findViewById(R.id.search_result_empty_tv);
        // The inherited nameid and name both take the keyword, and the adapter's upload code is
        // set with the tag "sousuo".
        nameid = keyWord;
        name = keyWord;
        baseSongListRecycleAdapter.setUploadCode("sousuo", nameid, name);
        commonSongListRv.setFooterResource(R.layout.refresh_footer_layout);
        commonSongListRv.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Same keyword again, so the presenter asks for its next page rather than starting
                // over.
                presenter.search(keyWord);
            }
        });
        // presenter is only set through setPresenter, so the presenter must be built with this
        // fragment before this runs.
        presenter.search(keyWord);
    }

    @Override
    public void setSearchSongResultList(List<SongData> songs) {
        // The list handed in is a copy of the presenter's, so clearing songDatas here leaves the
        // presenter's songs intact; the whole list is replaced on each page.
        songDatas.clear();
        songDatas.addAll(songs);
        baseSongListRecycleAdapter.setData(songDatas);
        commonSongListRv.notifyData();
        if (playAllTv != null) playAllTv.setText("播放全部(共" + songDatas.size() + "首)");
        // The empty line depends on the full list, not on the last page alone.
        tvEmpty.setVisibility(songDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMoreEnabled(boolean isLoadMore) {
        commonSongListRv.setLoadMoreEnable(isLoadMore);
    }

    @Override
    protected void songItemClick(final SongData songData, final int position) {
        // Logs the tap with a 1-based rank, e.g. position 0 gives "song_1", before the play check.
        WoLog.addStatc("sousuo", "song_" + (position + 1), "broadcast", null, songData.songid, keyWord);
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean play) {
                if (play) presenter.playSong(songData, position);
            }
        });
    }

    @Override
    protected void playSongList() {
        if (!songDatas.isEmpty()) presenter.playSong(songDatas.get(0), 0);
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The cast needs a SearchResultContentPresenter; any other presenter throws
        // ClassCastException.
        this.presenter = (SearchContract.SearchResultContentPresenter) presenter;
    }

    @Override
    public void showError() {
        super.showError();
        if (view_network_error != null) {
            view_network_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries the same keyword; a failed first page leaves the page counter at 0,
                    // so this asks for page 1 again.
                    presenter.search(keyWord);
                }
            });
        }
    }
}
