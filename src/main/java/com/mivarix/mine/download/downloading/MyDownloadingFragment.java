/*
 * Shows the in-progress downloads. initView asks the presenter for the stored DownloadInfo list,
 * and setDownloadInfoListFromDao copies that list into mDatas, which backs the adapter, then
 * switches between the list and an empty label. Per-row stop, restart, finish and fail calls go to
 * the DownloadTask singleton, while delete and clear-all go through the presenter, whose results
 * come back in deleteSongStatus and clearAllStatus. setPresenter must be called before initView,
 * which uses the presenter straight away. Finishing an item posts on the "updateDownload" bus key,
 * and a "notifyDownloading" event reloads the list.
 */
package com.mivarix.mine.download.downloading;

import android.changker.com.commoncomponent.dao.DownloadInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivarix.common.BaseFragment;
import com.mivarix.common.download.DownloadTask;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.rxbus.RxBusResult;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.mine.adapter.MyDownloadingAdapter;
import com.mivarix.mine.download.MyDownloadContract;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadingFragment extends BaseFragment implements MyDownloadContract.DownloadingView, MyDownloadingAdapter.OnChangeDownloadStatusListener {
    @BindView(R.id.my_downing_rv)
    RefreshRecyclerView myDowningRv;
    @BindView(R.id.rl_start_or_stop_all)
    RelativeLayout rlStartOrStopAll;
    @BindView(R.id.download_empty_tv)
    TextView downloadEmptyTv;
    @BindView(R.id.downloading_start_tv)
    TextView downloadingStartTv;
    @BindView(R.id.downloading_clear_tv)
    TextView downloadingClearTv;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    private MyDownloadContract.DownloadingPresenter presenter;

    // 为true时，点击按钮将开始全部下载；否则暂停全部下载
    private boolean isDownload = false;

    /**
     * Backs the adapter and is cleared and refilled in place rather than replaced. When it is
     * empty, clearAll does nothing.
     */
    private List<DownloadInfo> mDatas = new ArrayList<>();
    /**
     * Held per fragment instance; it is created on the first initView of this instance.
     */
    private MyDownloadingAdapter adapter;

    public static MyDownloadingFragment newInstance() {
        return new MyDownloadingFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_downloading;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Drops any subscription under "wifiConnect" before the view is set up, and onDestroyView
        // and onDestroy drop it again.
        RxBus.getInstance().removeObserverable("wifiConnect");
        myDowningRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter survives view recreation within one instance, so the same adapter and its
        // mDatas are reattached to the new RecyclerView.
        if (adapter == null) {
            adapter = new MyDownloadingAdapter(getActivity(), mDatas, R.layout.item_download_now_layout);
        }
        myDowningRv.setAdapter(adapter);
        adapter.setOnChangeDownloadStatusListener(this);

        presenter.getDownloadInfoListFromDao();


        // Each "notifyDownloading" event re-runs the DAO query, so the list is rebuilt from
        // storage on the main thread.
        RxBus.getInstance().toObserverableOnMainThread("notifyDownloading", new RxBusResult() {
            @Override
            public void onRxBusResult(Object o) {
                presenter.getDownloadInfoListFromDao();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation.
        DownloadTask.getInstance().changeNetWorkStartTopDownload();
    }

    @Override
    public void clearAllStatus(boolean isSuccess) {
        // On success the adapter is emptied and the empty label replaces the start/stop bar. On
        // failure only a "delete failed" toast is shown and the list stays as it is.
        if (isSuccess) {
            adapter.clear();
            myDowningRv.notifyData();
            downloadEmptyTv.setVisibility(View.VISIBLE);
            rlStartOrStopAll.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteSongStatus(boolean isSuccess, DownloadInfo downloadInfo, int position) {
        if (isSuccess) {
            adapter.remove(downloadInfo);
            myDowningRv.notifyData();
            // The empty state appears only once the last row is removed. For example, deleting one
            // of three rows leaves two, and the bar stays visible.
            if (adapter.getData().size() == 0) {
                downloadEmptyTv.setVisibility(View.VISIBLE);
                rlStartOrStopAll.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加到DownLoadInfo到适配器中，并进行更新
     * @param downloadInfos
     */
    @Override
    public void setDownloadInfoListFromDao(List<DownloadInfo> downloadInfos) {
        // A null or empty result shows the empty label. For example, with three rows on screen, an
        // empty DAO result hides the bar but leaves mDatas and the adapter unchanged.
        if (downloadInfos != null && downloadInfos.size() > 0) {
            // The bar is restored only when coming from the empty state, so refreshing a list
            // already on screen leaves visibility alone.
            if (downloadEmptyTv.getVisibility() == View.VISIBLE) {
                rlStartOrStopAll.setVisibility(View.VISIBLE);
                downloadEmptyTv.setVisibility(View.GONE);
            }
            mDatas.clear();
            mDatas.addAll(downloadInfos);
            adapter.setData(mDatas);

            myDowningRv.notifyData();
        } else {
            downloadEmptyTv.setVisibility(View.VISIBLE);
            rlStartOrStopAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeDownloadStatus(boolean isChange) {

    }

    @Override
    public void setPresenter(@NonNull MyDownloadContract.DownloadingPresenter presenter) {
        this.presenter = presenter;
    }

    //清空全部
    //开始停止全部下载
    @OnClick({R.id.downloading_clear_tv, R.id.downloading_start_tv})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.downloading_clear_tv://清空下载列表
                clearAll();
                break;
            case R.id.downloading_start_tv:
                // The flag starts false, so the first tap pauses all. stopAllDownload then sets it
                // true, so the next tap starts all.
                if (isDownload) {
                    startAllDownload();
                } else {
                    stopAllDownload();
                }
                break;
        }
    }

    private void clearAll() {
        // There is nothing to clear, so no confirmation dialog is shown.
        if (mDatas.size() == 0) {
            return;
        }
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setTitle("删除歌曲");
        messageDialog.setMessage("是否确认清空下载列表");
        messageDialog.setYesOnclickListener("确认", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The result comes back through clearAllStatus.
                presenter.clearAll();
                messageDialog.dismiss();
            }
        });
        messageDialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
        // Tapping outside the dialog also dismisses it without clearing.
        messageDialog.setCanceledOnTouchOutside(true);
    }


    /**
     * 停止所有下载
     */
    @Override
    public void stopAllDownload() {
        downloadingStartTv.setText("全部开始");
        isDownload = true;

        adapter.stopAllDownload();
        myDowningRv.notifyData();
    }

    @Override
    public void wifiChange() {
        //更新下载中Fragment的视图
        adapter.reloadData();
        myDowningRv.notifyData();
    }

    /**
     * 1、完成一首歌曲
     */
    @Override
    public void finishDownload(DownloadInfo downloadInfo, int position) {

        adapter.remove(downloadInfo);
        myDowningRv.notifyData();
        // Follows the same empty-state rule as deleteSongStatus.
        if (adapter.getData().size() == 0) {
            downloadEmptyTv.setVisibility(View.VISIBLE);
            rlStartOrStopAll.setVisibility(View.GONE);
        }
        //完成后，继续从下一个开始
        DownloadTask.getInstance().startTopDownload();
        // Notifies subscribers of "updateDownload" with a payload of 0 after the row is removed.
        RxBus.getInstance().post("updateDownload", 0);

    }

    @Override
    public void startDownload() {
        // Lets outside code put the button and flag into the running state without touching any
        // download.
        downloadingStartTv.setText("全部暂停");
        isDownload = false;
    }

    /**
     * 开始所有下载任务
     */
    private void startAllDownload() {
        downloadingStartTv.setText("全部暂停");
        isDownload = false;
        adapter.startAllDownload();
        myDowningRv.notifyData();
    }

    /**
     * 停止一项
     *
     * @param data
     */
    @Override
    public void stop(DownloadInfo data) {
        DownloadTask.getInstance().stop(data);
        // Another download is started right after this one stops, before the button is
        // re-evaluated.
        DownloadTask.getInstance().startTopDownload();
        myDowningRv.notifyData();

        // If any row still has status 1 the button stays on pause-all. Only when none does is it
        // switched to start-all with isDownload set.
        for (DownloadInfo downloadInfo : adapter.getData()) {
            if (downloadInfo.getCurrentStatus() == 1) {
                return;
            }
        }
        downloadingStartTv.setText("全部开始");
        isDownload = true;
    }

    /**
     * 开启一项
     *
     * @param data
     */
    @Override
    public void restart(DownloadInfo data, long startPoint) {
        DownloadTask.getInstance().restart(data);

        myDowningRv.notifyData();
    }

    @Override
    public void finish(DownloadInfo data, int position) {
        // Unlike finishDownload, this path reports completion to DownloadTask itself and does not
        // start the next top download.
        DownloadTask.getInstance().finish(data);
        adapter.remove(data);
        myDowningRv.notifyData();
        if (adapter.getData().size() == 0) {
            downloadEmptyTv.setVisibility(View.VISIBLE);
            rlStartOrStopAll.setVisibility(View.GONE);
        }

        RxBus.getInstance().post("updateDownload", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().removeObserverable("wifiConnect");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getInstance().removeObserverable("wifiConnect");
    }

    @Override
    public void delete(DownloadInfo data, int position) {
        // The row is removed only after the presenter reports back through deleteSongStatus.
        presenter.deleteSong(data, position);
    }

    @Override
    public void downloadFail(DownloadInfo data, int position) {

        // The bus key is the song id followed by "fail"; for example, id 42 gives "42fail".
        RxBus.getInstance().removeObserverable(data.getSongId() + "fail");

        DownloadTask.getInstance().fail(data);
        myDowningRv.notifyData();
    }

}
