/*
 * Wraps the message center endpoints through RxUtils.request: a paged list, a single message by
 * numeric id, and clearing all messages.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterDetailBean;
import com.evtevia.shopassistant.bean.msgCenter.MsgCenterListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心相关API
 */
public class MsgCenterServiceApi {
    /**
     * 消息列表
     */
    public static Observable<MsgCenterListBean> getMsgList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Thirty messages per page; page is a caller string such as 1.
        params.put("pagesize", "30");
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/apps/manageapp/manage/message/list", MsgCenterListBean.class, params);
    }

    /**
     * 消息详情
     */
    public static Observable<MsgCenterDetailBean> getMsgDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The int id is sent as its decimal string.
        params.put("id", String.valueOf(id));
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/apps/manageapp/manage/message/detail", MsgCenterDetailBean.class, params);
    }

    /***
     * 清除消息中心
     */
    public static Observable<BaseResponse> clearMsg(){
        // Clearing is done with a GET that carries no parameters.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/apps/manageapp/manage/message/clear", BaseResponse.class);
    }

}
