/*
 * Listener receiving either a typed result or an error message string.
 */
package com.mivarix.data.soucre;

public interface CallBack<T> {
    void onResult(T t);

    void onError(String errorMessage);
}
