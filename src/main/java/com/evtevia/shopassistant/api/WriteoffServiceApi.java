/*
 * Wraps the shop's write-off (verification) endpoints for orders, bookings, time-limited goods and
 * coupons as static calls, each returning an Observable of a parsed bean. The methods keep no
 * state: each copies its arguments into a fresh map under the server's field names, adds a fixed
 * page size where the endpoint lists records, and passes the map, HTTP method and response class
 * to RxUtils.request. Count and statistics calls use the request overload without a parameter map.
 * The order and coupon flows come in pairs: one call looks a code up and returns a detail bean,
 * and a second call posts the confirmation and gets back a BaseResponse.
 */
package com.evtevia.shopassistant.api;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.bean.writeoff.OrderConfirmBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingErrorBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffBookingRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffCouponRecordBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffRecordListBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordCountBean;
import com.evtevia.shopassistant.bean.writeoff.WriteoffTimeGoodsRecordListBean;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points for the order, booking, time-limited goods and coupon write-off endpoints.
 * Each method builds a flat String-to-String parameter map and passes it to RxUtils.request, together
 * with the HTTP method and the bean class used for the response.
 */
public class WriteoffServiceApi {

    //-------------------------------------------订单核销Api接口----------------------------------------------------------------

    /**
     * 获取核销记录列表Api接口
     *
     * @param page 当前页
     * @param search 搜索关键词
     */
    public static Observable<WriteoffRecordListBean> getVerifyLogList(String page, String search) {
        // Each call builds its own map, so concurrent calls share nothing; values go in as given,
        // null or empty strings included, with no trimming or checking here.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        // The page size is fixed at 15 rows, the same as the booking and time-goods lists. The
        // coupon log list below uses 20, so a caller paging through several lists cannot assume
        // one size.
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/manage/order/verify/verify-log", WriteoffRecordListBean.class, params);
    }

    /**
     * 获取核销数量统计接口
     */
    public static Observable<WriteoffRecordCountBean> getVerifyCount() {
        // With no parameters this uses the request overload without a map, and the totals come
        // back in WriteoffRecordCountBean.
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/manage/order/verify/verify-count", WriteoffRecordCountBean.class);
    }

    /**
     * 获取完成信息
     *
     * @param verifyCode 核销码
     */
    public static Observable<OrderConfirmBean> finishVerify(String verifyCode) {
        // finishVerify and postFinishVerify use the same path. This GET sends only finish_code and
        // returns the order details as OrderConfirmBean, while the POST variant adds order_id and
        // returns just a BaseResponse status.
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", verifyCode);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/manage/order/verify/finish", OrderConfirmBean.class, params);
    }

    /**
     * 提交完成核销，确认信息
     *
     * @param verifyCode 核销码
     * @param orderId 订单id
     */
    public static Observable<BaseResponse> postFinishVerify(String verifyCode, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", verifyCode);
        // The confirmation needs both the code and the order id. It is a POST to the same path the
        // lookup reads with GET.
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/manage/order/verify/finish", BaseResponse.class,
                params);
    }

    //---------------------------------------------预约Api接口-----------------------------------------------------------------

    /**
     * 获取核销后返回的信息
     * @param verifyCode 核销码
     * @param orderId 订单id
     */
    public static Observable<WriteoffBookingErrorBean> finishBookingMobile(String verifyCode, String orderId) {
        // Unlike the order flow, the booking call by code is already a POST. Its result is typed
        // as WriteoffBookingErrorBean rather than a plain BaseResponse, so the caller can read
        // fields beyond the status.
        Map<String, String> params = new HashMap<>();
        params.put("finish_code", verifyCode);
        params.put("order_id", orderId);
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/booking/manage/index/finish-mobile", WriteoffBookingErrorBean.class, params);
    }

    /**
     * 提交批量预约核销
     * @param orderIds 订单id
     * @param password 密码
     */
    public static Observable<BaseResponse> submitBookingBatch(String orderIds, String password) {
        Map<String, String> params = new HashMap<>();
        // Several orders travel as one string under the single-order key order_id, and the
        // password goes with them. How the ids are joined is left to the caller.
        params.put("order_id", orderIds);
        params.put("password", password);

        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/booking/manage/index/listbatch", BaseResponse.class, params);
    }

    /**
     * 提交完成预约
     * @param verifyCode 核销码
     * @param id 订单id
     * @param password 密码
     */
    public static Observable<BaseResponse> finishBooking(String verifyCode, String id, String password) {
        Map<String, String> params = new HashMap<>();
        // Insertion order into a HashMap carries no meaning, so putting password first does not
        // change the request. The code and id use the same keys as the single-order calls.
        params.put("password", password);
        params.put("finish_code", verifyCode);
        params.put("order_id", id);
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/booking/manage/index/finish", BaseResponse.class, params);
    }

    /**
     * 获取预约核销统计数接口
     */
    public static Observable<WriteoffBookingRecordCountBean> getBookingStatistics() {
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/booking/manage/index/liststatistic", WriteoffBookingRecordCountBean.class);
    }

    /**
     * 获取预约核销记录列表
     *
     * @param page 当前页
     * @param search 搜索关键词
     */
    public static Observable<WriteoffBookingRecordListBean> getBookingRecordList(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The booking endpoint takes the search term under "keyword", whereas the order and
        // time-goods record lists send it under "search".
        params.put("keyword", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/booking/manage/index/listbookingmobile", WriteoffBookingRecordListBean.class, params);
    }

    //-----------------------------------------限时抢购核销Api接口-----------------------------------------------------------------

    /**
     * 获取限时抢购核销信息
     *
     * @param code 查询码
     * @param other 查询类型
     */
    public static Observable<WriteoffTimeGoodsBean> getTimeGoodsWriteoffInfo(String code, String other) {
        // The lookup sends the code under "code" together with "other", unlike the finish_code key
        // of the order and booking flows. The coupon lookup also uses "code".
        Map<String, String> params = new HashMap<>();
        // other is passed through unchanged as the query type.
        params.put("code", code);
        params.put("other", other);

        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/timegoods/manage/check/writeoff-info", WriteoffTimeGoodsBean.class, params);
    }

    /**
     * 提交限时抢购核销
     * @param params 核销参数
     */
    public static Observable<BaseResponse> submitTimeGoodsWriteoff(Map<String, String> params) {
        // The caller builds the whole form and the map is forwarded as is. Its keys must already
        // match the server's field names, and no paging or code fields are added here.
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/apps/timegoods/manage/check/wxapp-writeoff", BaseResponse.class, params);
    }

    /**
     * 获取限时抢购核销记录
     *
     * @param page 当前页
     * @param search 搜索关键词
     */
    public static Observable<WriteoffTimeGoodsRecordListBean> getTimeGoodsRecordList(String page, String search) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("search", search);
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/timegoods/manage/check/list", WriteoffTimeGoodsRecordListBean.class, params);
    }

    /**
     * 获取限时抢购核销统计
     */
    public static Observable<WriteoffTimeGoodsRecordCountBean> getTimeGoodsStatistics() {
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/apps/timegoods/manage/check/statistics", WriteoffTimeGoodsRecordCountBean.class);
    }

    //-----------------------------------------卡卷核销Api接口-------------------------------------------------------------

    /**
     * 卡券核销时获取核销信息
     *
     * @param verifyCode 核销码
     */
    public static Observable<WriteoffCouponBean> getCouponVerifyInfo(String verifyCode) {
        Map<String, String> params = new HashMap<>();
        // The verifyCode argument is sent under "code", not "finish_code".
        params.put("code", verifyCode);
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/manage/member/coupon/get-verify-info", WriteoffCouponBean.class, params);
    }

    /**
     * 卡券确认核销
     *
     * @param params 核销参数
     */
    public static Observable<BaseResponse> confirmCouponVerify(Map<String, String> params) {
        // This follows the same pass-through pattern as submitTimeGoodsWriteoff: the caller's map
        // is forwarded unchanged with POST.
        return RxUtils.request(HttpMethod.POST, "https://shop-backend.example/shop/manage/member/coupon/confirm-verify", BaseResponse.class, params);
    }

    /**
     * 获取卡券核销记录
     *
     * @param page 当前页
     */
    public static Observable<WriteoffCouponRecordBean> getCouponVerifyLogs(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Coupon logs page by 20 rows and take no search term, unlike the other record lists.
        params.put("pagesize", "20");
        return RxUtils.request(HttpMethod.GET, "https://shop-backend.example/shop/manage/member/coupon/get-verify-logs", WriteoffCouponRecordBean.class, params);
    }
}
