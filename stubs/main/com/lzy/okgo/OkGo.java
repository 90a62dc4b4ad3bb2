/* Stand-in for OkGo (com.lzy.okgo is not served by a registry reached here): the settings that
   InitApp makes and one blocking request call, doing the work on OkHttp. */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient();
    private CacheMode cacheMode;
    private long cacheTime = -1;
    /**
     * This starts at 0, so a call is sent only once unless a count is set. OkGo's own default is
     * three retries.
     */
    private int retryCount;
    /** Last good reply of each request. */
    private final Map<String, CachedReply> cache = new ConcurrentHashMap<>();

    private static final class CachedReply {
        final long time = System.currentTimeMillis();
        final String body;

        CachedReply(String body) {
            this.body = body;
        }
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps its cache in memory, so it needs nothing of the application. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** How long a cached reply may be used, in ms; -1 for no limit. */
    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Sends the request (GET with params in the query, POST as a form) and returns the reply's
     * text. A call that fails on I/O is sent again up to the retry count; when all fail, or the
     * reply is not a success, the cache mode decides whether the last good reply stands in.
     */
    public String execute(HttpMethod method, String url, Map<String, String> params) throws IOException {
        // OkGo itself has no such call. Its requests are built from OkGo.get or OkGo.post, and
        // execute there returns an OkHttp Response rather than the body text.
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                params.forEach((key, value) -> form.add(key, value == null ? "" : value));
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                params.forEach(query::addQueryParameter);
            }
            builder.url(query.build());
        }
        Request request = builder.build();
        String cacheKey = method + " " + url + " " + (params == null ? "{}" : new TreeMap<>(params));
        IOException failure = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try (Response response = okHttpClient.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    cache.put(cacheKey, new CachedReply(body));
                    return body;
                }
                // A reply came, so the request is not sent again.
                failure = new IOException("HTTP " + response.code() + " " + response.message());
                break;
            } catch (IOException e) {
                failure = e;
            }
        }
        CachedReply cached = cache.get(cacheKey);
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cached != null
                && (cacheTime < 0 || System.currentTimeMillis() - cached.time <= cacheTime)) {
            return cached.body;
        }
        throw failure;
    }
}
