/*
 * Each registration under a tag gets its own subject and subscription, kept in two maps keyed by
 * tag. post copies that tag's subjects and pushes the content into each one, and removing the tag
 * drops both lists and ends the subscriptions. Content is not kept, so a post made while no
 * observer is registered under its tag is lost.
 */
package com.mivarix.common.rxbus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线 by tag: post(tag, content) hands content to every observer registered under that tag,
 * on the main thread, until the tag's observers are removed.
 */
public class RxBus {
    private static volatile RxBus mInstance;
    /**
     * The lists are added to only inside synchronized methods, and post reads them under the same
     * lock.
     */
    private final ConcurrentHashMap<String, List<Subject<Object, Object>>> mSubjects = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, List<Subscription>> mSubscriptions = new ConcurrentHashMap<>();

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

    /**
     * A null tag throws, since ConcurrentHashMap rejects null keys. The copy is made under the
     * lock and onNext runs outside it, so an observer can register or remove during delivery
     * without changing the list being walked.
     */
    public void post(String tag, Object content) {
        List<Subject<Object, Object>> snapshot;
        synchronized (this) {
            List<Subject<Object, Object>> subjects = mSubjects.get(tag);
            snapshot = subjects != null ? new ArrayList<>(subjects) : null;
        }
        if (snapshot != null) {
            for (Subject<Object, Object> subject : snapshot) {
                subject.onNext(content);
            }
        }
    }

    /** Registers an observer of tag whose results arrive on the main thread. */
    public synchronized void toObserverableOnMainThread(String tag, final RxBusResult rxBusResult) {
        // Each call creates a fresh subject, so registering the same rxBusResult twice delivers
        // every post to it twice. Results wait in the buffer until the main thread takes them.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        Subscription subscription = subject.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        rxBusResult.onRxBusResult(o);
                    }
                });
        add(mSubjects, tag, subject);
        add(mSubscriptions, tag, subscription);
    }

    /** Removes every observer of tag. */
    public synchronized void removeObserverable(String tag) {
        mSubjects.remove(tag);
        List<Subscription> subscriptions = mSubscriptions.remove(tag);
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    private static <V> void add(ConcurrentHashMap<String, List<V>> map, String tag, V value) {
        List<V> list = map.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            map.put(tag, list);
        }
        list.add(value);
    }
}
