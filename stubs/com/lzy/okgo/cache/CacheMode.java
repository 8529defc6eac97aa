// Stand-in for OkGo 2.x (not served): cache modes.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
