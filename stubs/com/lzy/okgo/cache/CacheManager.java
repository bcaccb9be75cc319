// Stand-in for OkGo 2.x com.lzy.okgo.cache.CacheManager (not served): own code, an in-memory store.
package com.lzy.okgo.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reply bodies kept by cache key.
 */
public enum CacheManager {
    INSTANCE;

    private final Map<String, byte[]> store = new ConcurrentHashMap<>();

    public void put(String key, byte[] body) {
        store.put(key, body);
    }

    /** The body kept under the key (entries never expire), or null when none. */
    public byte[] get(String key) {
        return store.get(key);
    }

    public boolean clear() {
        store.clear();
        return true;
    }
}
