/*
 * Checks login against the local backend through its echoed messages: the session cookie it sets
 * survives a restart, and a new login starts without the old cookies or user data.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTestCase;
import com.evtevia.shopassistant.utils.SpManager;

import org.junit.Test;

public class AccountServiceApiTest extends AppTestCase {
    private static final String USER_INFO = "GET user.mall.example/shop/manage/setting/operator/get-login-user {} cookie=";

    @Test
    public void loginStartsASessionThatOutlivesARestart() throws Exception {
        assertEquals("POST user.mall.example/api/site/account/login/post {account=anna, password=secret} cookie=null",
                received(AccountServiceApi.login("anna", "secret")));
        String session = received(AccountServiceApi.getLoginUserInfo());
        // The echo must end with a session cookie of hex digits and dashes; the braces are escaped
        // for the regex.
        assertTrue(session, session.matches(USER_INFO.replace("{", "\\{") + "session=[-0-9a-f]+"));
        restart();
        // The same echoed cookie after the restart shows that ShopAssistantCookieStore loaded it
        // again from its preferences.
        assertEquals(session, received(AccountServiceApi.getLoginUserInfo()));
    }

    @Test
    public void loginDropsTheOldSessionAndUserData() throws Exception {
        received(AccountServiceApi.login("anna", "secret"));
        SpManager.putString("session_id", "old");
        SpManager.putString("push_alias", "anna-alias");
        SpManager.putBoolean("is_store", true);
        // cookie=null on the second login shows that the first session's cookie was cleared before
        // the request went out.
        assertTrue(received(AccountServiceApi.login("ben", "secret")).endsWith("cookie=null"));
        assertEquals("", SpManager.getSessionId());
        assertEquals("", SpManager.getPushAlias());
        assertEquals(false, SpManager.isStore());
    }
}
