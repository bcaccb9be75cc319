// Stand-in for OkGo 2.x com.lzy.okgo.cache.CacheMode (not served): own code.
package com.lzy.okgo.cache;

/**
 * How replies are cached; without a mode nothing is cached.
 */
public enum CacheMode {
    /** Keep successful replies; when a request fails, deliver the kept reply instead. */
    REQUEST_FAILED_READ_CACHE
}
