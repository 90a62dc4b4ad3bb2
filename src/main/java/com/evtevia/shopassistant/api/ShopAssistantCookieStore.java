/*
 * Persists cookies in a preferences file of their own, one entry per host and cookie name, so a
 * later cookie for the same pair replaces the earlier one. loadCookie parses every entry again and
 * returns those that are unexpired and match the URL; clear empties the file for
 * SpManager.clearSession.
 */
package com.evtevia.shopassistant.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the backend's cookies in SharedPreferences, so that the login session outlives a
 * restart. Each cookie is stored as its Set-Cookie text under "host|name".
 */
public class ShopAssistantCookieStore implements CookieStore {
    private static final String NAME = "cookies";
    private final SharedPreferences sp;

    public ShopAssistantCookieStore(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : cookies) {
            String key = url.host() + "|" + cookie.name();
            // A server deletes a cookie by sending it already expired, so that case removes the
            // stored entry instead of saving it.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                editor.putString(key, cookie.toString());
            }
        }
        editor.apply();
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // Host names hold no '|', so the first one ends the host even when a cookie name
            // contains one.
            String host = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            // Parsing against an https URL of the stored host binds a cookie without a Domain
            // attribute to that host again.
            Cookie cookie = Cookie.parse(new HttpUrl.Builder().scheme("https").host(host).build(), (String) entry.getValue());
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
