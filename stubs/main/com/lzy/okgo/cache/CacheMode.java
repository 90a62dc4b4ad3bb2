/* Stand-in for OkGo's CacheMode (OkGo is not served by a registry reached here). */
package com.lzy.okgo.cache;

/**
 * Only this mode exists here; OkGo's CacheMode also has DEFAULT, NO_CACHE and others.
 */
public enum CacheMode {
    /** Sends the request; only when it fails is the last good reply of the same request used. */
    REQUEST_FAILED_READ_CACHE
}
