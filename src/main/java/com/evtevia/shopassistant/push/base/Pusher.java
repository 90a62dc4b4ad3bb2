/*
 * A push service is set up through init, and bindAlias later reports through BindCallback whether
 * binding worked and with which alias.
 */
package com.evtevia.shopassistant.push.base;

import android.content.Context;

/**
 * A push service: registers the device and binds the user's alias so that messages reach them.
 */
public interface Pusher {
    void init(Context context);

    /**
     * Binds the stored push alias; callback may be null.
     */
    void bindAlias(Context context, BindCallback callback);

    interface BindCallback {
        void onBind(boolean success, String alias);
    }
}
