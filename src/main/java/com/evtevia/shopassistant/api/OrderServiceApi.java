/*
 * Wraps order endpoints as static methods over RxUtils.request. getOrderList turns a mutable
 * OrderSearchCondition into query fields and writes default values back into that same object.
 * Several operations pair a GET that loads form data with a POST to the same URL that submits it,
 * as for change-price, send and remark.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.order.OrderChangePriceListBean;
import com.evtevia.shopassistant.bean.order.OrderDetailBean;
import com.evtevia.shopassistant.bean.order.OrderListBean;
import com.evtevia.shopassistant.bean.order.OrderRemarksListBean;
import com.evtevia.shopassistant.bean.order.OrderSendInfoBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单相关API
 */
public class OrderServiceApi {

    /**
     * 获取订单列表
     *
     * @param listType        列表类型
     * @param searchCondition 查询条件
     */
    public static Observable<OrderListBean> getOrderList(String listType, OrderSearchCondition searchCondition) {
        // keywords and goods_title are added as they are, with no default, so they may be null.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", searchCondition.keywords);
        params.put("goods_title", searchCondition.goodsTitle);
        // Only null is replaced here, so an empty page string is kept; the other fields also
        // replace empty values.
        if (searchCondition.page == null) {
            // Defaults are written back into searchCondition, so the caller's object keeps them
            // for later calls.
            searchCondition.page = "1";
        }
        params.put("page", searchCondition.page);
        if (searchCondition.pageSize == null || searchCondition.pageSize.length() <= 0) {
            searchCondition.pageSize = "15";
        }
        params.put("pagesize", searchCondition.pageSize);
        if (searchCondition.keywordsType == null || searchCondition.keywordsType.length() <= 0) {
            searchCondition.keywordsType = "order_no";
        }
        params.put("keywords_type", searchCondition.keywordsType);
        // An absent member id becomes an empty string, so the key is always present in the query.
        if (searchCondition.memberId == null || searchCondition.memberId.length() <= 0) {
            searchCondition.memberId = "";
        }
        params.put("member_id", searchCondition.memberId);
        if (searchCondition.facepayCodeId == null || searchCondition.facepayCodeId.length() <= 0) {
            searchCondition.facepayCodeId = "";
        }
        params.put("facepay_code_id", searchCondition.facepayCodeId);
        // listType is appended as the last path segment; for example, a listType of x requests
        // .../order/list/x.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/order/list/" + listType, OrderListBean.class, params);
    }

    /**
     * 获取订单详细信息
     */
    public static Observable<OrderDetailBean> getOrderDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/order/detail/one", OrderDetailBean.class, params);
    }

    /**
     * 获取改价信息
     */
    public static Observable<OrderChangePriceListBean> getChangePriceInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // This GET loads the price data; changePrice posts to the same URL.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/order/op/change-price", OrderChangePriceListBean.class, params);
    }

    /**
     * 改价
     */
    public static Observable<BaseResponse> changePrice(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/order/op/change-price", BaseResponse.class, params);
    }

    /**
     * 获取发货信息
     */
    public static Observable<OrderSendInfoBean> getSendInfo(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/order/op/send", OrderSendInfoBean.class, params);
    }

    /**
     * 发货
     */
    public static Observable<BaseResponse> sendOrder(Map<String, String> params) {
        // Posts to the URL that getSendInfo reads with GET; all fields come from the caller's map.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/order/op/send", BaseResponse.class, params);
    }

    /**
     * 完成或入账
     */
    public static Observable<BaseResponse> payOrFinish(String id, String pwd, boolean isPay) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("password", pwd);
        // isPay chooses the endpoint: true posts to pay and false posts to finish, with the same
        // id and password.
        return RxUtils.request(HttpMethod.POST, isPay ? "https://user.mall.example/shop/manage/order/op/pay" : "https://user.mall.example/shop/manage/order/op/finish", BaseResponse.class, params);
    }

    /**
     * 核销
     */
    public static Observable<BaseResponse> fetchOrder(String id, String pwd, String mobile) {
        // Besides id and password, fetch also posts a mobile number.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("password", pwd);
        params.put("mobile", mobile);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/order/op/fetch", BaseResponse.class, params);

    }

    /**
     * Reads remarks with a GET; addOrderRemark posts to the same URL.
     */
    public static Observable<OrderRemarksListBean> getOrderRemarks(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/order/op/remark", OrderRemarksListBean.class, params);
    }

    public static Observable<BaseResponse> addOrderRemark(String id, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("remark", remark);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/order/op/remark", BaseResponse.class, params);
    }


    /**
     * A plain mutable holder whose fields start null; getOrderList fills defaults into page,
     * pageSize, keywordsType, memberId and facepayCodeId.
     */
    public static class OrderSearchCondition {
        public String keywords;
        public String pageSize;
        public String page;
        public String keywordsType;
        public String memberId;
        public String goodsTitle;
        public String facepayCodeId;
    }
}
