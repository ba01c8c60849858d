/*
 * Four-stage listener: a cached start value, items, then completion or error.
 */
package com.mivarix.data.soucre;

public interface ICallBack<T> {
    void onStart(T t);

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
