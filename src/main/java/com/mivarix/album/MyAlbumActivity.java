/*
 * Loads the user's bought albums into a three-column grid, both on start and on each pull-down.
 * showAlbums is the one place that replaces the list, refreshes the grid and toggles the empty
 * text. A tap hands the album to AlbumActivity in the "albumBanner" bundle that AlbumFragment
 * reads. The request subscription is dropped in onDestroy.
 */
package com.mivarix.album;

import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.soucre.remote.Common;
import com.mivarix.data.soucre.remote.IAlbumService;
import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.data.soucre.remote.resultbean.album.MyAlbumsResult;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The albums the user has bought (a grid; a tap opens the album); pull down to ask again. */
public class MyAlbumActivity extends BaseActivity implements CommonRecycleAdapter.OnItemClickListener<MyAlbumsResult.ListBean> {
    @BindView(R.id.rv_my_album)
    RefreshRecyclerView rv_my_album;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.song_board_srl)
    SwipeRefreshLayout songBoardSrl;

    private final List<MyAlbumsResult.ListBean> albums = new ArrayList<>();
    private MyAlbumAdapter adapter;
    private Subscription albumSubscription;

    @Override
    public int getLayoutId() {
        // Runs each time the base class asks for the layout.
        setStatusBar();
        return R.layout.activity_my_album;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The adapter shares the albums list, so showAlbums only needs to change it and notify.
        adapter = new MyAlbumAdapter(this, albums, R.layout.item_my_album);
        adapter.setOnItemClickLitener(this);
        rv_my_album.setLayoutManager(new GridLayoutManager(this, 3));
        rv_my_album.setAdapter(adapter);
        songBoardSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAlbums();
            }
        });
        loadAlbums();
    }

    private void loadAlbums() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        // Without a user no request is sent: the spinner stops and the empty text shows.
        if (userInfo == null) {
            songBoardSrl.setRefreshing(false);
            showAlbums(null);
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", userInfo.userid);
        params.put("pagenum", "1");
        // Only the first page of up to 50 albums is requested.
        params.put("pagecount", "50");
        params.put("appid", NetConfig.INSTANCE.getAPPID());
        // Signed over the entries put before it, so it has to stay last.
        params.put("validatecode", Common.getValidatecodeString(params));
        // Uses the new base URL and protocol with the user's id.
        albumSubscription = new Retrofit.Builder().baseUrl(NetConfig.INSTANCE.getBASEURLNEW())
                .client(Common.provideOkHttpClient(this, userInfo.userid, NetConfig.INSTANCE.getNEW_PROTOCLOVER()))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IAlbumService.class)
                .getMyAlbums(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyAlbumsResult>() {
                    @Override
                    public void onCompleted() {
                        // The spinner stops only when the request ends, so it stays up until the
                        // last reply.
                        songBoardSrl.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        songBoardSrl.setRefreshing(false);
                        // A failure clears the list and shows the empty text, the same as having
                        // no albums.
                        showAlbums(null);
                    }

                    @Override
                    public void onNext(MyAlbumsResult result) {
                        // A null result or a null list also ends as an empty grid.
                        showAlbums(result == null ? null : result.getList());
                    }
                });
    }

    private void showAlbums(List<MyAlbumsResult.ListBean> list) {
        albums.clear();
        if (list != null) albums.addAll(list);
        rv_my_album.notifyData();
        // The empty text shows exactly when the list has no albums.
        tv_empty.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(RecycleViewHolder holder, View view, MyAlbumsResult.ListBean data, int position) {
        Bundle bundle = new Bundle();
        // Keys match what AlbumFragment reads from "albumBanner", so the id, cover and title show
        // before the album loads.
        bundle.putString("albumId", data.getAlbumid());
        bundle.putString("coverImg", data.getPicurl());
        bundle.putString("title", data.getAlbumname());
        startActivity(new Intent(this, AlbumActivity.class).putExtra("albumBanner", bundle));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops a late reply from touching views that are already destroyed.
        if (albumSubscription != null) albumSubscription.unsubscribe();
        super.onDestroy();
    }
}
