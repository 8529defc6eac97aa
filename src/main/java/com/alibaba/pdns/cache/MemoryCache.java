/*
 * Keeps resolved entries in one process-wide LinkedHashMap guarded by the class lock. The map is
 * access-ordered, so each get moves a key to the newest end and a put beyond maxSize drops the
 * least recently used key.
 */
package com.alibaba.pdns.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 内存缓存，超出条数时淘汰最久未用的
 */
public class MemoryCache {
    private static int maxSize = 100;

    /**
     * accessOrder true makes get count as a use; removeEldestEntry runs after each put, so with
     * maxSize 100 the 101st distinct key evicts the least recently used one.
     */
    private static final LinkedHashMap<String, CacheEntry> map = new LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheEntry> eldest) {
            return size() > maxSize;
        }
    };

    public static synchronized CacheEntry get(String key) {
        return map.get(key);
    }

    /**
     * 返回副本，遍历时可以再调用 get
     */
    public static synchronized Map<String, CacheEntry> getAll() {
        return new HashMap<>(map);
    }

    public static synchronized void put(String key, Object value) {
        map.put(key, new CacheEntry(value));
    }

    public static synchronized void remove(String key) {
        map.remove(key);
    }

    public static synchronized void clear() {
        map.clear();
    }

    /**
     * Lowering the size evicts nothing at once: each later put removes at most one eldest entry,
     * so 100 entries under a new limit of 50 stay at 100 after the next put.
     */
    public static synchronized void setMaxSize(int size) {
        maxSize = size;
    }

    /**
     * 预解析域名的 key：域名_类型
     */
    public static CopyOnWriteArrayList<String> buildKeys(String[] domains, String qType) {
        CopyOnWriteArrayList<String> keys = new CopyOnWriteArrayList<>();
        if (domains != null) {
            for (String domain : domains) {
                keys.add(domain + "_" + qType);
            }
        }
        return keys;
    }
}
