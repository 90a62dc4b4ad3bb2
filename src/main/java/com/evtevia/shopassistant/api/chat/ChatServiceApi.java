/*
 * Exposes the shop's online customer-service endpoints as static calls, each returning an
 * Observable of the bean the response is parsed into by RxUtils.request. The methods keep no
 * state: each copies its arguments into a new map under the server's field names and picks GET or
 * POST per endpoint. For example, memberId becomes member_id and a boolean becomes "1" or "0". The
 * live, history, queue and search session calls all decode into ConversationList, so a caller can
 * handle them with one model. Settings writes take a map built by the caller and forward it
 * unchanged.
 */
package com.evtevia.shopassistant.api.chat;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.chat.ChatAccessInfo;
import com.evtevia.shopassistant.bean.chat.CustomerListBean;
import com.evtevia.shopassistant.bean.chat.CustomerSetting;
import com.evtevia.shopassistant.bean.chat.MemberInfo;
import com.evtevia.shopassistant.bean.chat.MemberStatusBean;
import com.evtevia.shopassistant.bean.chat.MessageListBean;
import com.evtevia.shopassistant.bean.chat.OnlineChannelBean;
import com.evtevia.shopassistant.bean.chat.OrderNoticeList;
import com.evtevia.shopassistant.bean.chat.list.ConversationDetailResponse;
import com.evtevia.shopassistant.bean.chat.list.ConversationInitResult;
import com.evtevia.shopassistant.bean.chat.list.ConversationList;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线客服 - API 服务接口
 *
 * HTTP 方法说明：
 *   GET  ： 查询/列表类接口
 *   POST ： 修改类接口（设置、发送消息等）
 */
public class ChatServiceApi {

    /**
     * 获取对话初始化信息
     */
    public static Observable<ConversationInitResult> getConversationInit() {
        // With no arguments this uses the request overload without a parameter map.
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/init", ConversationInitResult.class);
    }

    /**
     * 获取在线会话列表
     * @param keywords 搜索关键词
     */
    public static Observable<ConversationList> getSessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        // The keyword is sent as given. An empty or null value goes into the map unchanged, and
        // nothing here filters it out.
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-sessions",
                ConversationList.class, params);
    }

    /**
     * 获取历史会话列表
     * @param keywords 搜索关键词
     */
    public static Observable<ConversationList> getHistorySessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-history-sessions",
                ConversationList.class, params);
    }

    /**
     * 获取消息列表
     * @param lastId 最后一条消息ID
     * @param sessionId 会话ID
     */
    public static Observable<MessageListBean> getMessages(String lastId, String sessionId) {
        // The last message id marks where the list continues, and session_id picks the
        // conversation. The caller tracks both between calls.
        Map<String, String> params = new HashMap<>();
        params.put("last_id", lastId);
        params.put("session_id", sessionId);
        // is_history is fixed to "0", so this method always sends the non-history flag and has no
        // parameter to change it.
        params.put("is_history", "0");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-messages",
                MessageListBean.class, params);
    }

    /**
     * 获取用户前台链接信息
     * @param memberId 用户ID
     * @param sessionId 会话ID
     */
    public static Observable<ChatAccessInfo> getMemberAccessInfo(String memberId, String sessionId) {
        Map<String, String> params = new HashMap<>();
        // Both ids are sent on every call. The member's access details come back as
        // ChatAccessInfo.
        params.put("member_id", memberId);
        params.put("session_id", sessionId);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/manage/session/member/get-access",
                ChatAccessInfo.class, params);
    }

    /**
     * 获取用户信息
     * @param memberId 用户ID
     */
    public static Observable<MemberInfo> getMemberInfo(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/manage/session/member/get-info",
                MemberInfo.class, params);
    }

    /**
     * 获取客服设置
     */
    public static Observable<CustomerSetting> getCustomerSettings() {
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-settings", CustomerSetting.class);
    }

    /**
     * 获取订单通知列表
     * @param lastOrderId 上次已加载的订单ID
     */
    public static Observable<OrderNoticeList> getOrderNotices(String lastOrderId) {
        Map<String, String> params = new HashMap<>();
        // The caller keeps the last loaded order id between calls and passes it here, because this
        // method holds no paging state of its own.
        params.put("last_order_id", lastOrderId);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/manage/order/list",
                OrderNoticeList.class, params);
    }

    /**
     * 清空订单通知列表
     */
    public static Observable<BaseResponse> clearOrderNotices() {
        // It is sent as a GET with no map, through the same overload as the other parameterless
        // calls.
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/manage/order/clear", BaseResponse.class);
    }

    /**
     * 设置在线客服分配设置
     * @param params 分配设置参数
     */
    public static Observable<BaseResponse> setAssignSettings(Map<String, String> params) {
        // The caller builds the full settings form. Keys are forwarded unchanged, so they must
        // match the server's field names exactly.
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/customer/manage/settings/assign/set",
                BaseResponse.class, params);
    }

    /**
     * 设置在线客服通用设置
     * @param params 通用设置参数
     */
    public static Observable<BaseResponse> setSystemSettings(Map<String, String> params) {
        // This is the same pass-through as setAssignSettings, but to the system settings path.
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/customer/manage/settings/system/set",
                BaseResponse.class, params);
    }

    /**
     * 获取队列会话列表
     * @param priority 优先级参数
     * @param source 来源名称
     * @param channel 渠道
     */
    public static Observable<ConversationList> getQueueSessions(String priority, String source, String channel) {
        // All three filters go out on every call. A filter the caller does not want still appears
        // in the map with whatever value was passed.
        Map<String, String> params = new HashMap<>();
        // source is sent as "from".
        params.put("priority", priority);
        params.put("from", source);
        params.put("channel", channel);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-queue-sessions",
                ConversationList.class, params);
    }

    /**
     * 获取单个会话详情
     * @param id 会话ID
     */
    public static Observable<ConversationDetailResponse> getSessionDetail(String id) {
        Map<String, String> params = new HashMap<>();
        // The session is addressed by a bare "id" key, not session_id as in getMessages and
        // getMemberAccessInfo.
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-one-session",
                ConversationDetailResponse.class, params);
    }

    /**
     * 获取在线客服渠道
     */
    public static Observable<OnlineChannelBean> getOnlineChannels() {
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-online-channels",
                OnlineChannelBean.class);
    }

    /**
     * 获取转接客服列表
     * @param shopId 店铺ID
     * @param onlyOnline true 只返回在线客服；false 返回全部
     */
    public static Observable<CustomerListBean> getCustomerList(String shopId, boolean onlyOnline) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);
        // The boolean becomes "1" for true and "0" for false. For example, onlyOnline = true sends
        // only_online=1.
        params.put("only_online", onlyOnline ? "1" : "0");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/manage/customer/list",
                CustomerListBean.class, params);
    }

    /**
     * 获取用户状态
     * @param memberId 用户ID
     */
    public static Observable<MemberStatusBean> getMemberStatus(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/customer/customer/get-member-status",
                MemberStatusBean.class, params);
    }

    /**
     * 发送微信消息
     * @param messageId 消息ID
     * @param text 消息内容
     */
    public static Observable<MemberStatusBean> sendWechatMessage(String messageId, String text) {
        Map<String, String> params = new HashMap<>();
        // This posts the message id and text, and the reply is parsed as MemberStatusBean, the
        // same bean getMemberStatus returns.
        params.put("message_id", messageId);
        params.put("text", text);
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/customer/customer/send-wechat-message",
                MemberStatusBean.class, params);
    }

    /**
     * 搜索会话
     * @param keywords 关键词
     */
    public static Observable<ConversationList> searchSessions(String keywords) {
        Map<String, String> params = new HashMap<>();
        // It uses the same keywords key as getSessions but is sent by POST to the search path, and
        // the result uses the shared ConversationList model.
        params.put("keywords", keywords);
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/customer/customer/search-sessions",
                ConversationList.class, params);
    }
}
