/*
 * Wraps each account endpoint as a static method that fills a string map of form fields and passes
 * the method, URL, response class and map to RxUtils.request, returning its Observable. The three
 * login methods clear stored session and user data first, while logout, binding and profile calls
 * leave local storage alone. The password-reset calls take the session id and captcha code from
 * the caller, so the caller passes the same session id through sendVerifyCode, verifyForgetCode
 * and resetPassword.
 */
package com.evtevia.shopassistant.api;

import android.os.Build;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.account.AccountInfoBean;
import com.evtevia.shopassistant.bean.account.AgreementBean;
import com.evtevia.shopassistant.bean.account.ForgetInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;
import com.evtevia.shopassistant.bean.account.LoginInitBean;
import com.evtevia.shopassistant.bean.account.SessionBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户相关API
 */
public class AccountServiceApi {
    /**
     * 获取登录初始数据
     */
    public static Observable<LoginInitBean> getLoginInit() {
        // Takes no parameters; the server's reply is parsed into LoginInitBean.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/apps/manageapp/manage/account/init", LoginInitBean.class);
    }

    /**
     * 用于获取sessionId
     */
    public static Observable<SessionBean> getSessionId() {
        // The result is only returned; this method does not write it to SpManager.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/api/site/account/login/get-sessionid", SessionBean.class);
    }

    /**
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     */
    public static Observable<LoginBean> login(String account, String password) {
        // The clearing runs when login is called, not when the Observable is subscribed, so the
        // old session and user data are already gone even if the request later fails or is never
        // made.
        SpManager.clearSession();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // Account and password are sent as plain form fields in a POST.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/login/post", LoginBean.class, params);
    }


    /**
     * 微信登录
     */
    public static Observable<LoginBean> wechatLogin(String code) {
        // Clears data the same way as login, at call time.
        SpManager.clearSession();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        // The code is sent as given; getting it from WeChat is left to the caller.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/manageapp/manage/account/wechat-login", LoginBean.class, params);
    }


    /**
     * 微信通过unionId登录
     */
    public static Observable<LoginBean> wechatLoginByUnionId(String unionid) {
        SpManager.clearSession();
        SpManager.clearUserData();
        Map<String, String> params = new HashMap<>();
        params.put("unionid", unionid);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/manageapp/manage/account/wechat-login-unionid", LoginBean.class, params);
    }


    /**
     * 微信绑定
     */
    public static Observable<BaseResponse> wechatBind(String code, String uid) {
        // Unlike the login calls, binding keeps the current session and user data.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", uid);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/manageapp/manage/account/wechat-bind", BaseResponse.class, params);
    }

    /**
     * 扫描二维码
     */
    public static Observable<BaseResponse> scanQrcode(String code, String uid){
        // Posts the same two fields as wechatBind, but to the QR scan endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uid", uid);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/manageapp/manage/account/qrcode-scan", BaseResponse.class, params);
    }

    /**
     * 获取忘记密码初始数据
     */
    public static Observable<ForgetInfoBean> getForgetInfo() {
        // Takes no arguments; the reply fills ForgetInfoBean.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/api/site/account/forget", ForgetInfoBean.class);
    }

    /**
     * 发送验证码
     */
    public static Observable<BaseResponse> sendVerifyCode(String account, boolean isSms, String sessionId, String captchaCode) {
        // action is always forget; isSms true sends type mobile, and false sends email.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("session_id", sessionId);
        params.put("action", "forget");
        params.put("captcha_code", captchaCode);
        params.put("type", isSms ? "mobile" : "email");
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/verify-code/send", BaseResponse.class, params);
    }

    /**
     * 验证忘记密码
     */
    public static Observable<BaseResponse> verifyForgetCode(String account, String type, String verifyCode, String question, String answer, String sessionId) {
        // type is passed through as a string here, while sendVerifyCode builds it from a boolean.
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("type", type);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("session_id", sessionId);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/forget/verify-code", BaseResponse.class, params);
    }

    /**
     * 获取登录用户信息
     */
    public static Observable<AccountInfoBean> getLoginUserInfo() {
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/setting/operator/get-login-user", AccountInfoBean.class);
    }

    /**
     * 编辑信息
     */
    public static Observable<BaseResponse> editManager(String id, String name, String contact) {
        // The id argument is sent under the key member_id.
        Map<String, String> params = new HashMap<>();
        params.put("member_id", id);
        params.put("name", name);
        params.put("contact", contact);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/setting/operator/edit-manager", BaseResponse.class, params);
    }

    /**
     * 修改密码
     */
    public static Observable<BaseResponse> changePassword(String original_password, String new_password) {
        Map<String, String> params = new HashMap<>();
        params.put("original_password", original_password);
        params.put("new_password", new_password);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/change-password", BaseResponse.class, params);
    }

    /**
     * 退出登录
     */
    public static Observable<BaseResponse> logout() {
        // Only posts to the logout endpoint; nothing in SpManager is cleared here.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/logout", BaseResponse.class);
    }


    /**
     * 重置密码
     */
    public static Observable<BaseResponse> resetPassword(String sessionId, String type, String account, String captchaCode, String verifyCode, String question, String answer, String password) {
        // All eight arguments are sent as given, including the captcha and verify codes from the
        // earlier steps.
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("type", type);
        params.put("account", account);
        params.put("captcha_code", captchaCode);
        params.put("verify_code", verifyCode);
        params.put("question", question);
        params.put("answer", answer);
        params.put("password", password);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/api/site/account/forget/post", BaseResponse.class, params);
    }

    /**
     * 设置手机token
     */
    public static Observable<BaseResponse> setAppToken(String token) {
        Map<String, String> params = new HashMap<>();
        // The device field is the phone's Build.BRAND, so the server gets the maker's brand string
        // along with the token.
        params.put("app_device", Build.BRAND);
        params.put("app_token", token);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/manageapp/manage/token/set", BaseResponse.class, params);
    }

    /**
     * userAgreement
     */
    public static Observable<AgreementBean> getAgreement() {
        // A GET with no parameters, parsed into AgreementBean.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/apps/manageapp/manage/agreement/get", AgreementBean.class);
    }


}
