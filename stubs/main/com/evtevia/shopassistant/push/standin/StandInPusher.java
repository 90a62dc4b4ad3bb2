/* Stand-in for the vendor push service (no push SDK is served by a registry reached here): it
   registers and binds the stored alias locally and logs what it did; no message arrives. */
package com.evtevia.shopassistant.push.standin;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.SpManager;

public class StandInPusher implements Pusher {
    private String registeredPackage;

    @Override
    public void init(Context context) {
        registeredPackage = context.getPackageName();
        LogUtils.i("push registered for " + registeredPackage);
    }

    @Override
    public void bindAlias(Context context, BindCallback callback) {
        String alias = SpManager.getPushAlias();
        boolean success = registeredPackage != null && !MyStringUtils.isEmpty(alias);
        LogUtils.i(success ? "push alias bound: " + alias : "push alias not bound");
        if (callback != null) {
            callback.onBind(success, alias);
        }
    }
}
