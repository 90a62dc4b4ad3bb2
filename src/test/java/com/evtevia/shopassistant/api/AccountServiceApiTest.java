package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTestCase;
import com.evtevia.shopassistant.bean.account.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountServiceApiTest extends AppTestCase {
    @Test
    public void loginPostsTheAccountAndStartsASession() throws Exception {
        LoginBean login = call(AccountServiceApi.login("anna", "secret"));
        assertEquals("POST user.mall.example/api/site/account/login/post {account=anna, password=secret} cookie=null",
                login.getMessage());
        assertTrue(received(AccountServiceApi.getLoginUserInfo()).matches(
                "GET user.mall.example/shop/manage/setting/operator/get-login-user \\{} cookie=session=[-0-9a-f]+"));
    }
}
