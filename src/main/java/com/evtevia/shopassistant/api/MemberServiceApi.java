/*
 * Exposes member management endpoints as static methods that build a form map, call
 * RxUtils.request and return its Observable. List calls fix the page size in code and take the
 * page number from the caller as a string. Boolean arguments are either turned into field values
 * or used to choose between two endpoints.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.member.CouponCanAddListBean;
import com.evtevia.shopassistant.bean.member.MemberCouponListBean;
import com.evtevia.shopassistant.bean.member.MemberDealBean;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.member.MemberLevelSimpleListBean;
import com.evtevia.shopassistant.bean.member.MemberListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员相关API
 */
public class MemberServiceApi {
    /**
     * 会员列表
     */
    public static Observable<MemberListBean> getMemberList(String page, String keywords) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keywords", keywords);
        // Page size is fixed at 15; page and keywords are passed from the caller unchanged.
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/member/list", MemberListBean.class, params);
    }

    /**
     * 获取会员详情
     */
    public static Observable<MemberInfoBean> getMemberInfo(String memberId) {
        Map<String, String> params = new HashMap<>();
        // The member id is sent as id here, but as member_id in the other member calls.
        params.put("id", memberId);
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/member/get", MemberInfoBean.class, params);
    }

    /**
     * 获取会员交易记录
     */
    public static Observable<MemberDealBean> getMemberTrade(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // This trade query is keyed by member_id rather than id.
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/member/get-trade", MemberDealBean.class, params);
    }

    /**
     * 改变分销商状态
     */
    public static Observable<BaseResponse> changeAgentStatus(String memberId, boolean status) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // Status true sends 1 and false sends -1; 0 is never sent.
        params.put("status", status ? "1" : "-1");
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/commission/manage/agent/change-status", BaseResponse.class, params);
    }

    /**
     * 删除分销商
     */
    public static Observable<BaseResponse> deleteAgent(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // Only the member id is posted.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/commission/manage/agent/delete", BaseResponse.class, params);
    }

    /**
     * 佣金打款
     */
    public static Observable<BaseResponse> manualCommission(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/apps/commission/manage/agent/manual-commission", BaseResponse.class, params);
    }

    /**
     * 充值
     */
    public static Observable<BaseResponse> rechargeMember(String memberId, String sum, String remark, boolean isBalance) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("sum", sum);
        params.put("remark", remark);
        // isBalance chooses the endpoint: true recharges balance and false recharges credit, with
        // the same three fields.
        return RxUtils.request(HttpMethod.POST, isBalance ? "https://user.mall.example/shop/manage/member/recharge/balance" : "https://user.mall.example/shop/manage/member/recharge/credit", BaseResponse.class, params);
    }

    /**
     * 获取会员的优惠券列表
     */
    public static Observable<MemberCouponListBean> getMemberCoupons(String memberId, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("pagesize", "15");
        // status is always 0 and page size is always 15 in this coupon record query.
        params.put("status","0");
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/member/coupon/record", MemberCouponListBean.class, params);
    }

    /**
     * 获取可添加到会员的优惠券列表
     */
    public static Observable<CouponCanAddListBean> getCouponCanAddList(String memberId, String page, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("page", page);
        params.put("keywords", keyword);
        // Asks for fifty per page, more than the 15 used by the other member lists.
        params.put("pagesize", "50");
        return RxUtils.request(HttpMethod.GET, "https://user.mall.example/shop/manage/member/coupon/list", CouponCanAddListBean.class, params);
    }

    /**
     * 发送优惠券
     */
    public static Observable<BaseResponse> sendCoupon( Map<String, String> map) {
        // No fields are added here, so the caller builds the full form in the map.
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/member/coupon/send", BaseResponse.class, map);
    }

    /**
     * 获取用户等级简单列表
     */
    public static Observable<MemberLevelSimpleListBean> getMemberLevelList() {
        // Takes no parameters; the reply fills MemberLevelSimpleListBean.
        return RxUtils.request(HttpMethod.GET,"https://user.mall.example/shop/manage/member/level/simple-list", MemberLevelSimpleListBean.class);
    }

    /**
     * 改变用户等级
     */
    public static Observable<BaseResponse> changeMemberLevel(String memberId,String levelID) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        // levelID is sent as level_id for the given member_id.
        params.put("level_id", levelID);
        return RxUtils.request(HttpMethod.POST, "https://user.mall.example/shop/manage/member/change-level", BaseResponse.class, params);
    }

}
