/*
 * Adapts an RxJava Subscriber to an ICallBack, converting each network item T into V through the
 * subclass's changeFromNetResult. On start it can show a progress dialog and hands cached data
 * from getDataFromCache to the callback. On completion or error the dialog is dismissed and the
 * callback is notified. Cancelling the dialog unsubscribes.
 */
package com.mivarix.data.soucre;

import android.content.Context;

import com.mivarix.common.log.WoLog;
import com.mivarix.common.utils.ProgressDialogHandler;

import rx.Subscriber;

/**
 * <!--
 * 自定义subscriber
 * <T>来自网络获取到的数据
 * <V>提供给上层的数据
 * -->
 */

public abstract class DataSubscriber<T, V> extends Subscriber<T> implements ProgressDialogHandler.ProgressCancelListener {

    private ICallBack<V> callBack;
    private ProgressDialogHandler mProgressDialogHandler;//调用对话框
    private boolean showProgress;

    public DataSubscriber(ICallBack<V> callBack, Context context, boolean showProgress) {
        this.callBack = callBack;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        this.showProgress = showProgress;

    }

    /**
     * 显示对话框
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏对话框
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Cleared after dismissing so a later completion or error sends no second dismiss
            // message; this subscriber cannot show the dialog again.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showProgress)
            showProgressDialog();
        // Cached data reaches the callback before any converted network item arrives through
        // onNext.
        callBack.onStart(getDataFromCache());
    }

    @Override
    public void onCompleted() {
        if (showProgress)
            dismissProgressDialog();
        callBack.onCompleted();
        if (!isUnsubscribed())
            unsubscribe();


    }

    @Override
    public void onError(Throwable e) {
        if (showProgress)
            dismissProgressDialog();
        // 错误回调
        callBack.onError(e);
        WoLog.e(e, "Subscriber", "error:", "");
    }

    @Override
    public void onNext(T t) {
        // Each item is converted before delivery, so the callback never sees the raw T.
        callBack.onNext(changeFromNetResult(t));
    }

    @Override
    public void onCancelProgress() {
        // Runs when the progress dialog reports cancellation; after unsubscribing the callback may
        // receive neither onCompleted nor onError.
        if (!isUnsubscribed())
            unsubscribe();
    }

    /**
     * 将网络获取的数据转换为V
     */
    abstract V changeFromNetResult(T t);

    /**
     * 获取缓存中的数据
     */
    abstract V getDataFromCache();

}
