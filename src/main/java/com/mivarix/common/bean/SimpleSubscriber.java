package com.mivarix.common.bean;

import rx.Subscriber;

/**
 * A Subscriber that only handles the value; completion and errors are ignored.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    public abstract void doOnNext(T t);
}
