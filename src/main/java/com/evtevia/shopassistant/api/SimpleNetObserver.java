/*
 * Base observer for backend calls: subclasses supply onSuccess, and the default onError logs and
 * shows a toast through the application context, which needs the main thread that RxUtils delivers
 * on.
 */
package com.evtevia.shopassistant.api;

import com.blankj.utilcode.util.LogUtils;
import com.evtevia.shopassistant.InitApp;

import es.dmoral.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the reply to onSuccess; a failed call or an error reply is shown to the user and logged.
 */
public abstract class SimpleNetObserver<T> implements Observer<T> {
    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request failed", e);
        // An exception without a message shows its class name instead of an empty toast.
        Toasty.error(InitApp.appContext, e.getMessage() != null ? e.getMessage() : e.toString()).show();
    }

    @Override
    public void onComplete() {
    }
}
