package com.mivarix.common.download;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线 by event type (download progress, a changed head picture, ...): subscribers get the
 * posted events of their class on the main thread; their subscriptions are kept under a key so
 * that they can be ended together.
 */
public class RxBus {
    private static volatile RxBus mInstance;
    private final Subject<Object, Object> mSubject = new SerializedSubject<>(PublishSubject.create());
    private final Map<String, CompositeSubscription> mSubscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mSubject.onNext(event);
    }

    private <T> Observable<T> toObservable(Class<T> type) {
        return mSubject.ofType(type).onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Subscription doSubscribe(Class<T> type, Action1<T> next, Action1<Throwable> error) {
        return toObservable(type).subscribe(next, error);
    }

    public <T> Subscription doSubscribe(Class<T> type, Subscriber<T> subscriber) {
        return toObservable(type).subscribe(subscriber);
    }

    /** Keeps the subscription under key, beside the others kept there. */
    public synchronized void addSubscription(String key, Subscription subscription) {
        CompositeSubscription subscriptions = mSubscriptions.get(key);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            mSubscriptions.put(key, subscriptions);
        }
        subscriptions.add(subscription);
    }

    /** Ends every subscription kept under key. */
    public synchronized void unSubscribe(String key) {
        CompositeSubscription subscriptions = mSubscriptions.remove(key);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
