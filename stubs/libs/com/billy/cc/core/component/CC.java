/* Stand-in for the CC component-call library (not served by any registry): only what this app calls. */
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call of an action on a component found by name. Components are registered at start
 * ({@link #registerComponent}); a call to a name nobody registered answers an error result.
 * A synchronous {@link #call()} runs the component on the calling thread and waits for its
 * result; {@link #callAsync} runs it on the main thread and hands the result to the callback.
 */
public class CC {
    private static final String TAG = "CC";
    /** How long a synchronous call made on the main thread waits for a result sent later. */
    private static final long MAIN_THREAD_TIMEOUT_MS = 1000;

    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static Application application;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final String callId;
    private IComponentCallback callback;
    private CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context != null ? builder.context : application;
        params = builder.params;
        callId = componentName + ":" + NEXT_ID.incrementAndGet();
    }

    public static void init(Application app) {
        application = app;
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** A component answers the call with this id; an id no call waits for any more is ignored. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : PENDING.get(callId);
        if (cc != null) {
            cc.finish(result == null ? CCResult.error("null result") : result);
        }
    }

    public CCResult call() {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        start();
        synchronized (this) {
            long deadline = System.currentTimeMillis() + MAIN_THREAD_TIMEOUT_MS;
            while (result == null) {
                long left = deadline - System.currentTimeMillis();
                if (onMain && left <= 0) break;
                try {
                    wait(onMain ? left : 0);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        finish(CCResult.error("timeout: " + componentName + "/" + actionName));
        return result;
    }

    public void callAsync() {
        callAsync(null);
    }

    public void callAsync(IComponentCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(this::start);
    }

    public void callAsyncCallbackOnMainThread(final IComponentCallback callback) {
        callAsync((cc, ccResult) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onResult(cc, ccResult);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(cc, ccResult));
            }
        });
    }

    private void start() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error("no component named " + componentName));
            return;
        }
        PENDING.put(callId, this);
        boolean later;
        try {
            later = component.onCall(this);
        } catch (RuntimeException e) {
            Log.e(TAG, componentName + "/" + actionName + " failed", e);
            finish(CCResult.error(String.valueOf(e)));
            return;
        }
        if (!later) {
            finish(CCResult.error(componentName + "/" + actionName + " sent no result"));
        }
    }

    /** Keeps the first result only, then wakes a waiting call or runs the callback. */
    private void finish(CCResult ccResult) {
        IComponentCallback toCall;
        synchronized (this) {
            if (result != null) return;
            result = ccResult;
            PENDING.remove(callId);
            notifyAll();
            toCall = callback;
        }
        if (toCall != null) {
            toCall.onResult(this, ccResult);
        }
    }

    public String getCallId() {
        return callId;
    }

    public Context getContext() {
        return context;
    }

    public String getActionName() {
        return actionName;
    }

    Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key, T defaultValue) {
        Object value = params.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new LinkedHashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
