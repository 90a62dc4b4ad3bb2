/*
 * Wraps one blocking backend call in a cold Observable: the request runs on an io thread once
 * subscribed, and the parsed reply or the failure reaches the observer on the main thread.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Runs a backend call through OkGo off the main thread and delivers the parsed reply on it.
 */
public class RxUtils {
    private static final Gson GSON = new Gson();

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz) {
        return request(method, url, clazz, null);
    }

    /**
     * GET sends params in the query, POST as a form. The reply is parsed into clazz, or handed
     * back as it is for String.class; a reply whose error is not 0 becomes an error with its
     * message.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz, Map<String, String> params) {
        // Nothing is sent until subscribe, and each new subscription sends the request again;
        // anything that execute or parse throws reaches the observer's onError.
        return Observable.fromCallable(() -> parse(OkGo.getInstance().execute(method, url, params), clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> T parse(String body, Class<T> clazz) {
        if (clazz == String.class) {
            return clazz.cast(body);
        }
        T bean = GSON.fromJson(body, clazz);
        // Only BaseResponse subclasses are checked, so a bean of any other type passes through
        // whatever its fields hold.
        if (bean instanceof BaseResponse && ((BaseResponse) bean).getError() != 0) {
            throw new IllegalStateException(((BaseResponse) bean).getMessage());
        }
        return bean;
    }
}
