/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.subsciber;

import io.reactivex.Observer;

/**
 * An RxJava 2 Observer for a request's result. The app only names it as a parameter type that it
 * subscribes with, so subclasses give the Observer methods.
 */
public abstract class ProgressSubscriber<T> implements Observer<T> {
}
