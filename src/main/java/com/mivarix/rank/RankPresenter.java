/*
 * Fetches ranking boards from BoardDataSource and passes them to the rank view. Building a
 * presenter registers it with the view through setPresenter. getBoardList feeds setBoardList, and
 * getBoardListRefresh feeds setBoardListRefresh.
 */
package com.mivarix.rank;

import android.content.Context;

import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.soucre.BoardDataSource;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.home.HomeContract;

import java.util.List;

public class RankPresenter implements HomeContract.RankPresenter {

    private HomeContract.RankView rankView;
    private Context context;

    public RankPresenter(HomeContract.RankView rankView, Context context) {
        this.context = context;
        this.rankView = rankView;
        // The view gets the presenter here, so the view must exist before the presenter is built.
        this.rankView.setPresenter(this);
    }

    @Override
    public void getBoardList() {
        BoardDataSource.getInstance(context).getBoardList(new ICallBack<List<BoardInfo>>() {
            @Override
            public void onStart(List<BoardInfo> boardInfos) {

                // A list passed to onStart is shown only when non-empty, while onNext shows any
                // non-null list, empty included.
                if (boardInfos != null && boardInfos.size() != 0) {
                    rankView.setBoardList(boardInfos);
                }
            }

            @Override
            public void onNext(List<BoardInfo> boardInfos) {
                if (boardInfos != null) {
                    rankView.setBoardList(boardInfos);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, false, true);
    }

    @Override
    public void getBoardListRefresh() {
        // Only onNext updates the view; any list passed to onStart is not used for a refresh.
        BoardDataSource.getInstance(context).getBoardListRefresh(new ICallBack<List<BoardInfo>>() {
            @Override
            public void onStart(List<BoardInfo> boardInfos) {

            }

            @Override
            public void onNext(List<BoardInfo> boardInfos) {
                if (boardInfos != null) {
                    // Goes to setBoardListRefresh, which also stops the refresh spinner.
                    rankView.setBoardListRefresh(boardInfos);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }, false);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

}
