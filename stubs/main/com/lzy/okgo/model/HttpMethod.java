/* Stand-in for OkGo's HttpMethod (OkGo is not served by a registry reached here). */
package com.lzy.okgo.model;

/**
 * OkGo also has PUT, DELETE, HEAD, PATCH, OPTIONS and TRACE.
 */
public enum HttpMethod {
    GET, POST
}
