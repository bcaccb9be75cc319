// Stand-in for OkGo 2.x com.lzy.okgo.cache.CacheManager (not served): own code, an in-memory store.
package com.lzy.okgo.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reply bodies kept by cache key.
 */
public enum CacheManager {
    INSTANCE;

    private final Map<String, Entry> store = new ConcurrentHashMap<>();

    public void put(String key, byte[] body) {
        store.put(key, new Entry(body, System.currentTimeMillis()));
    }

    /** The body kept under the key, or null when none or older than cacheTime ms (-1 = never expires). */
    public byte[] get(String key, long cacheTime) {
        Entry entry = store.get(key);
        if (entry == null) {
            return null;
        }
        if (cacheTime >= 0 && System.currentTimeMillis() - entry.time > cacheTime) {
            store.remove(key);
            return null;
        }
        return entry.body;
    }

    public boolean clear() {
        store.clear();
        return true;
    }

    private static final class Entry {
        final byte[] body;
        final long time;

        Entry(byte[] body, long time) {
            this.body = body;
            this.time = time;
        }
    }
}
