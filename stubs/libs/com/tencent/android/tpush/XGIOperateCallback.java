/* Stand-in for the Tencent XG push SDK (not served by any registry): only what this app calls. */
package com.tencent.android.tpush;

/** Outcome of a push operation such as registration. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
