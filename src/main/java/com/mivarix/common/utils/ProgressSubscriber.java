/*
 * Ties an Rx request to a loading dialog: onStart asks the handler to show it, and completion or
 * error asks it to dismiss it, at most once. Values and failures are passed to the listener, and
 * cancelling the dialog unsubscribes so the request stops delivering.
 */
package com.mivarix.common.utils;

import android.content.Context;

import rx.Subscriber;

/**
 * A Subscriber that shows the loading dialog while the request runs; cancelling the dialog ends
 * the request. The value and a failure go to the listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressDialogHandler.ProgressCancelListener {
    private final SubscriberOnNextListener<T> mListener;
    private ProgressDialogHandler mProgressDialogHandler;

    public ProgressSubscriber(SubscriberOnNextListener<T> listener, Context context) {
        mListener = listener;
        // The handler receives this subscriber as its cancel listener, which is how a cancelled
        // dialog reaches onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes dismissal happen once; a later onCompleted or onError
            // sends nothing more, and onStart can no longer show the dialog.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; only completion or an error dismisses it.
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // After unsubscribing, neither onCompleted nor onError arrives, so the listener hears
        // nothing of a cancelled request.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public interface SubscriberOnNextListener<T> {
        void onNext(T t);

        void onFail(Throwable e);
    }
}
