/*
 * Static helpers over one preferences file: each call looks the file up again, writes use apply,
 * and reads fall back to false, 0 or an empty string. The two clear methods split the logout state
 * into session data and user data.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtevia.shopassistant.InitApp;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;

/**
 * The app's settings, kept in one SharedPreferences file of InitApp.appContext.
 */
public class SpManager {
    private static final String NAME = "shop_assistant";

    private static SharedPreferences sp() {
        // Android returns the same cached instance for a given name, so repeated lookups are cheap
        // and see the same values in memory.
        return InitApp.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the file, so that it is loaded before the first read.
     */
    public static void init() {
        sp();
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk later, so a read right after the call
        // already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static String getSessionId() {
        return sp().getString("session_id", "");
    }

    public static String getApiSessionId() {
        return sp().getString("api_session_id", "");
    }

    public static String getPushAlias() {
        return sp().getString("push_alias", "");
    }

    public static boolean isStore() {
        return getBoolean("is_store");
    }

    public static boolean isMerch() {
        return getBoolean("is_merch");
    }

    /**
     * Drops the session ids and the cookies that the backend set.
     */
    public static void clearSession() {
        sp().edit().remove("session_id").remove("api_session_id").apply();
        // Cookies live in a file of their own, so clearing only this file would leave the
        // backend's session cookie behind.
        ShopAssistantCookieStore.clear(InitApp.appContext);
    }

    /**
     * Drops what belongs to the logged-in user: the push alias and the account flags.
     */
    public static void clearUserData() {
        sp().edit().remove("push_alias").remove("is_store").remove("is_merch").apply();
    }
}
