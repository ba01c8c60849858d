/*
 * Callback contract that receives either a typed result or a failure message.
 */
package com.mivarix.player.net.retrofit;

public interface INetListener<T> {

    void success(T t);
    void failure(String msg);
}
