/*
 * Reads an API session id once, when ApiConfig is first loaded, and builds a fresh captcha URL
 * from the current session id and the current time.
 */
package com.evtevia.shopassistant;

import com.evtevia.shopassistant.utils.SpManager;

public class Config {
    public interface ApiConfig {
        String apiSessionId = SpManager.getApiSessionId();
    }

    public static String captchaUrl() {
        return "https://user.mall.example/utility/captcha/get?type=forget&client-type=assistant&width=130&height=50&session-id=" + SpManager.getSessionId() + "&time=" + System.currentTimeMillis();
    }
}
