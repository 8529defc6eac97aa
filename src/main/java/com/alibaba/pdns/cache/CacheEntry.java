/*
 * Wraps one cached value for MemoryCache, which creates entries through the package-private
 * constructor.
 */
package com.alibaba.pdns.cache;

public class CacheEntry {
    private final Object value;

    CacheEntry(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
