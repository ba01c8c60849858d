/*
 * Callback contract for reporting a caching failure along with the URL involved.
 */
package com.danikula.videocache;

public interface CacheErrorListener {
    void onCacheError(Throwable e, String url);
}
