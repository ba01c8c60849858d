/*
 * Shows a list of DownInfo entries in a RecyclerView through a DownloadingAdapter, and initView
 * seeds it with one entry for a fixed URL saved under external storage. setPresenter stores the
 * presenter. The contract callbacks for clearing, deleting, status changes and DAO results have
 * empty bodies, so presenter results leave the list as it is.
 */
package com.mivarix.mine.download.downloading;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.download.DownInfo;
import com.mivarix.common.download.HttpDownManager;
import com.mivarix.mine.adapter.DownloadingAdapter;
import com.mivarix.mine.download.MyDownloadContract;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：正在下载
 */
public class DownloadingFragment extends BaseFragment implements MyDownloadContract.DownloadingView{
    private MyDownloadContract.DownloadingPresenter presenter;
    private DownloadingAdapter adapter;
    /**
     * The same list goes to the adapter's constructor and is passed again to setData after the
     * seed entry is added.
     */
    private List<DownInfo> downInfos = new ArrayList<>();
    private HttpDownManager downManager = HttpDownManager.getInstance();

    /**
     * Takes no arguments, because the fragment builds all of its content in initView.
     */
    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_downloading;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView list = rootView.findViewById(R.id.my_downing_rv);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadingAdapter(getActivity(), downInfos, R.layout.item_download_now_layout);
        list.setAdapter(adapter);

        // Seeds the list with a single entry; the file goes into the mivarix folder under external
        // storage.
        String url = "http://203.0.113.1/90115000/fulltrack_dl/MP3_320_44_Stero/20170508/220001.mp3?channelID=YOUR_CHANNEL_ID&user=10000000000&contentid=917890000304427397";
        DownInfo downInfo = new DownInfo(url);
        // The directory ends with a slash so the file name can be appended directly, giving
        // ".../mivarix/星辰.mp3".
        String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mivarix/";
        downInfo.setSavePath(fileStoreDir + "星辰.mp3");

        downInfos.add(downInfo);
        adapter.setData(downInfos);
    }


    /**
     * This view ignores presenter results: each contract callback from here on has an empty body.
     */
    @Override
    public void clearAllStatus(boolean isSuccess) {

    }

    @Override
    public void deleteSongStatus(boolean isSuccess, DownloadInfo downloadInfo, int position) {

    }

    @Override
    public void setDownloadInfoListFromDao(List<DownloadInfo> downloadInfos) {

    }

    @Override
    public void changeDownloadStatus(boolean isChange) {

    }

    @Override
    public void setPresenter(@NonNull MyDownloadContract.DownloadingPresenter presenter) {
        this.presenter = presenter;
    }
}
