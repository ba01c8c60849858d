package com.mivarix.seen.legacy;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;
import rx.Subscriber;

/** What the legacy tests share: waiting for answers that arrive on the main looper. */
final class LegacyTestSupport {
    private LegacyTestSupport() {
    }

    /** Runs the main looper until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Subscribes as the app does and waits for the value delivered on the main thread. */
    static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }
        });
        waitFor("an answer", () -> result.get() != null);
        if (result.get() instanceof Throwable) throw new AssertionError(result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }
}
