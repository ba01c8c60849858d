/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.CkBaseResult;

/** Receives the outcome of a request. */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** Called by the app when a response body does not parse as the expected class; does nothing by default. */
    public void onGsonError(CkBaseResult result) {
    }
}
