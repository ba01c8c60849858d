/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.callback;

/** A CallBack whose onStart and onCompleted do nothing: subclasses give onError and onSuccess. */
public abstract class SimpleCallBack<T> extends CallBack<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
