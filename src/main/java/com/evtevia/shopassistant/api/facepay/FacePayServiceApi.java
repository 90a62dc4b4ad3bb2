/*
 * Wraps the face-pay management endpoints as static calls that share no state. Each method builds
 * its request parameters, if it has any, and passes the HTTP method, a fixed URL and the expected
 * response class to RxUtils.request, then returns that Observable to the caller.
 */
package com.evtevia.shopassistant.api.facepay;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.facepay.FacePayBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 刷脸付
 */
public class FacePayServiceApi {

    public static Observable<FacePayBean> fetchHelperInit() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/facepay/manage/helper/init",
                FacePayBean.class);
    }

    public static Observable<BaseResponse> resetCode(String id) {
        // Reset and delete both send the same single id parameter by POST and differ only in the
        // endpoint path, so a change to how ids are sent must be made in both.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/apps/facepay/manage/code/reset",
                BaseResponse.class, params);
    }

    public static Observable<BaseResponse> deleteCode(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/apps/facepay/manage/code/delete",
                BaseResponse.class, params);
    }

}
