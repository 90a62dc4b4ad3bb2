/*
 * Sets up the app once per process in onCreate: logging and crash files, SpManager, Glide image
 * loading, the shared OkGo client with its cookie store, toast colour, push and WeChat
 * registration, plus a reset of a few stored flags. It then listens to every activity's lifecycle
 * and counts started minus stopped activities to tell when the app comes back from the background.
 * On such a return it asks the server for the latest version and may show an update prompt, unless
 * update_hint is set. The launcher badge is refreshed on every activity start.
 */
package com.evtevia.shopassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.push.base.PusherFactory;
import com.evtevia.shopassistant.utils.BadgeUtils;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.PromptManager;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class InitApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started but not yet stopped; zero means no activity of the app is visible.
     */
    private int activityCount = 0;
    /**
     * Starts true so the first activity start at launch does not trigger a version check; only a
     * start after the count has dropped to zero does.
     */
    private boolean foreground = true;
    public static Context appContext;
    public static Pusher pusher;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initLogAndCrash, which reads the external cache dir through
        // appContext.
        appContext = getApplicationContext();
        // Cleared on every process start so checkVersionUpdate is not skipped because of a value
        // left from an earlier run.
        SpManager.putBoolean("update_hint", false);
        initLogAndCrash();
        initGlide();
        initNetwork();
        initToasty();
        initPush();
        initWechat();
        SpManager.putString("goodsKey", "");
        SpManager.putString("goods_cate_ids", "");
        SpManager.putBoolean("inChat", false);
        registerActivityLifecycleCallbacks(this);//监听各个Activity的声明周期
    }


    private void initNetwork() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        // Every OkGo request goes through this one client, so all of them share the cookies held
        // by ShopAssistantCookieStore.
        builder.cookieJar(new CookieJarImpl(new ShopAssistantCookieStore(this)));
        OkHttpClient okHttpClient = builder.build();
        // A failed request falls back to cached data, a cache time of -1 keeps entries without
        // expiry, and each request is retried up to 3 times.
        OkGo.getInstance().init(this).
                setOkHttpClient(okHttpClient).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).setCacheTime(-1L).setRetryCount(3);
    }


    /**
     * Toasty
     */
    private void initToasty(){
        Toasty.Config.getInstance()
                .setInfoColor(ContextCompat.getColor(this,R.color.toasty_info))
                .apply();
    }

    /**
     * log crash init
     */
    @SuppressLint("MissingPermission")
    private void initLogAndCrash() {
        Utils.init(this);
        LogUtils.getConfig().setGlobalTag("evtevia").setLogHeadSwitch(true).setBorderSwitch(true);
        // Uncaught crashes are saved in a crash folder under the external cache dir and are also
        // written to the log.
        CrashUtils.init(new File(appContext.getExternalCacheDir(), "crash"), crashInfo -> {
            LogUtils.e("escrash:" + crashInfo);
        });
        SpManager.init();
    }

    /**
     * Glide init
     */
    private void initGlide() {
        // Glide keeps its request on the view under this id, which leaves the view's plain tag
        // free for app code.
        ViewTarget.setTagId(R.id.glide_tag);
        ImageLoader.getInstance().setLoaderStrategy(new GlideImageLoaderStrategy(this));
    }


    private void initPush() {
        getPusher().init(this);//管理新消息
        if (!MyStringUtils.isEmpty(SpManager.getPushAlias())){//已有别名时延时重新绑定推送别名
            // The Handler is created on the main thread here, so the rebind runs there 30 seconds
            // later.
            new Handler().postDelayed(this::bindPushAlias, 30000);
        }
    }
    private void bindPushAlias(){
        getPusher().bindAlias(this, null);
    }

    public static Pusher getPusher() {
        if (pusher == null) {
            pusher = PusherFactory.create();
        }
        return pusher;
    }

    private void initWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Moving between two activities starts the new one before the old one stops, so the count
        // goes 1, 2, 1 and never reaches zero; only leaving the app takes it to 0.
        activityCount++;
        if (foreground == false) {//从后台回到前台时检测版本
            foreground = true;
            checkVersionUpdate(activity);
        }

        BadgeUtils.updateBadge(this);//用户切换或打开了应用重新设置下标
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        if (!hasVisibleActivities()) {
            foreground = false;
        }
    }

    private boolean hasVisibleActivities() {
        return activityCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }


    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 检测服务器版本
     */
    private void checkVersionUpdate(Activity activity) {
        // While update_hint is true, no version request is sent.
        if(SpManager.getBoolean("update_hint")){
            return;
        }
        ShopServiceApi.fetchRemoteVersion().subscribe(new SimpleNetObserver<RemoteVersionData>() {
            @Override
            public void onSuccess(RemoteVersionData data) {
                // The prompt appears only when the server version is above 7: a reported 8
                // prompts, but 7 does not.
                if (data.getVersion() > 7){
                    PromptManager.showUpdatePrompt(activity, data.getFile(), false);
                }
            }
        });
    }
}
