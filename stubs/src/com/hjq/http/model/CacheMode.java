// Stand-in for EasyHttp's CacheMode: whether the last good answer is served when the network fails.
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT, USE_CACHE_AFTER_FAILURE
}
