/*
 * Presenter for the ranking screen. It fetches the ring board and extra content from the
 * RingDataSource singleton and forwards each async result to the ranking view. The constructor
 * casts the given view to CrbtRankView and registers itself on it through setPresenter, which ties
 * the two together. The subscribe and unsubscribe methods do nothing here.
 */
package com.mivarix.crbt.crbtrank;

import android.content.Context;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.basesonglist.presenter.BaseSongListPresenter;
import com.mivarix.data.bean.RingBoard;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.CallBack;
import com.mivarix.data.soucre.RingDataSource;

import java.util.List;

public class CrbtRankPresenter extends BaseSongListPresenter implements CrbtRankContract.CrbtRankPresenter {

    private CrbtRankContract.CrbtRankView crbtRankView;
    private Context mContext;

    public CrbtRankPresenter(BaseSongListContract.BaseSongListView crbtView, Context context ) {
        super(crbtView, context );
        // Casting means the view must implement CrbtRankView, or construction fails with
        // ClassCastException.
        this.crbtRankView= (CrbtRankContract.CrbtRankView) crbtView;
        this.mContext=context;
        // Hands this presenter to the view, which stores it for its later data requests.
        this.crbtRankView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getRingBoardInfo() {
        RingDataSource.getInstance().getRingBoardInfo(new CallBack<RingBoard>() {
            @Override
            public void onResult(RingBoard ringBoard) {
                // The view's setRingBoardInfo ignores a null board.
                crbtRankView.setRingBoardInfo(ringBoard);
            }

            @Override
            public void onError(String errorMsg) {

            }
        },false);
    }

    @Override
    public void getRingBoardMoreContent() {
        RingDataSource.getInstance().getRingBoardMoreContent(new CallBack<List<SongData>>() {
            @Override
            public void onResult(List<SongData> ringData) {
                // Null results are dropped, so the view only receives real lists. The view then
                // applies a list only if its size changed.
                if(ringData!=null){
                    crbtRankView.setRingBoardMoreContent(ringData);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors go to the view's end footer hook with the source's message.
                crbtRankView.setEndFooter(errorMsg);
            }
        },false);
    }
}
