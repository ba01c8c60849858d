/* Stand-in for the Tencent QQ SDK (not served by any registry): only what this app calls. */
package com.tencent.tauth;

/** Receives the outcome of a QQ sign-in, share or user-info request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
