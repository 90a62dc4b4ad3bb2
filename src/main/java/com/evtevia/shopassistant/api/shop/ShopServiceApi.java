/*
 * Collects the shop-level endpoints (version check, shop and store switching, dashboard,
 * statistics, notices, settings and permissions) as stateless static methods. Each hands a method,
 * a fixed URL, a response class and an optional parameter map to RxUtils.request. Most build a
 * fresh map internally, but fetchShopList, fetchShopStoreInfo and fetchVerifyRank take a map from
 * the caller, and fetchShopList writes into it. fetchTopRank is the only call that requests its
 * response as String rather than a bean, and it picks its endpoint from an int flag.
 */
package com.evtevia.shopassistant.api.shop;

import android.text.TextUtils;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.account.PowerBean;
import com.evtevia.shopassistant.bean.number.GoodChartBean;
import com.evtevia.shopassistant.bean.number.GoodsPayBean;
import com.evtevia.shopassistant.bean.number.StaticIndexBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsBean;
import com.evtevia.shopassistant.bean.number.StoreStatisticsScreenBean;
import com.evtevia.shopassistant.bean.shop.AppListBean;
import com.evtevia.shopassistant.bean.shop.NoticeListBean;
import com.evtevia.shopassistant.bean.shop.SettingsBean;
import com.evtevia.shopassistant.bean.shop.ShopDatasBean;
import com.evtevia.shopassistant.bean.shop.ShopListBean;
import com.evtevia.shopassistant.bean.shop.ShopStoreInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreDashboardBean;
import com.evtevia.shopassistant.bean.shop.StoreDatasBean;
import com.evtevia.shopassistant.bean.shop.StoreDealInfoBean;
import com.evtevia.shopassistant.bean.shop.StoreOrdersBean;
import com.evtevia.shopassistant.bean.shop.WriteOffScoreBean;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商城相关
 */
public class ShopServiceApi {

    public static Observable<RemoteVersionData> fetchRemoteVersion() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/manageapp/manage/update/check",
                RemoteVersionData.class);
    }

    public static Observable<ShopListBean> fetchShopList(Map<String, String> params) {
        // Writes source=assistant into the caller's map, so the map must be non-null and mutable,
        // since an immutable map makes put throw UnsupportedOperationException. The caller will
        // also see the extra key afterwards, and any existing source entry is overwritten.
        params.put("source", "assistant");
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/list",
                ShopListBean.class, params);
    }

    /**
     * The params map is forwarded as is, with nothing added.
     */
    public static Observable<ShopStoreInfoBean> fetchShopStoreInfo(Map<String, String> params) {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/index/shop-info",
                ShopStoreInfoBean.class, params);
    }

    public static Observable<BaseResponse> switchShop(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // switchShop always sends enter_flag "1" alongside the id, while switchStore sends only
        // the id.
        params.put("enter_flag", "1");
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/switch",
                BaseResponse.class, params);
    }

    public static Observable<BaseResponse> switchStore(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/account/shops/switch-store",
                BaseResponse.class, params);
    }

    public static Observable<StoreDashboardBean> fetchDashboard() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard",
                StoreDashboardBean.class);
    }

    public static Observable<BaseResponse> hasCustomer() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard/has-customer",
                BaseResponse.class);
    }

    public static Observable<StoreDealInfoBean> fetchDealInfo(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/dashboard/deal-info",
                StoreDealInfoBean.class, params);
    }

    public static Observable<StoreOrdersBean> fetchStoreOrders() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/order/index",
                StoreOrdersBean.class);
    }

    /**
     * isYesterday is a string chosen by the caller and sent unchanged under is_yesterday.
     */
    public static Observable<StaticIndexBean> fetchStaticIndex(String isYesterday) {
        Map<String, String> params = new HashMap<>();
        params.put("is_yesterday", isYesterday);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/index",
                StaticIndexBean.class, params);
    }

    public static Observable<GoodsPayBean> fetchGoodsPayNumber(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/goods/number",
                GoodsPayBean.class, params);
    }

    /**
     * fetchGoodChart and fetchShopTrade both send the range as start and end keys, whereas
     * fetchDailyStoreData and fetchAllScreens encode the range differently.
     */
    public static Observable<GoodChartBean> fetchGoodChart(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/goods/chart",
                GoodChartBean.class, params);
    }

    public static Observable<ShopDatasBean> fetchShopTrade(String start, String end) {
        Map<String, String> params = new HashMap<>();
        params.put("start", start);
        params.put("end", end);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/statistics/trade",
                ShopDatasBean.class, params);
    }

    public static Observable<StoreDatasBean> fetchDailyStoreData(String start, String end, String screenCondition) {
        Map<String, String> params = new HashMap<>();
        // The range uses the indexed keys time[0] and time[1] instead of start and end.
        // screen_type is fixed to day, so only daily data can be requested through this method.
        params.put("time[0]", start);
        params.put("time[1]", end);
        params.put("screen_type", "day");
        params.put("screen_condition", screenCondition);
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/apps/store/store/store-statistic/get-daily-data", StoreDatasBean.class,
                params);
    }

    public static Observable<NoticeListBean> fetchNoticeList(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // Page size is fixed at 15, and page is the caller's page number as a string.
        params.put("pagesize", "15");
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/site/notice/list",
                NoticeListBean.class, params);
    }

    public static Observable<SettingsBean> fetchSettings() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/api/site/settings/get", SettingsBean.class);
    }

    public static Observable<PowerBean> fetchPermissions() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/perm/get", PowerBean.class);
    }

    public static Observable<BaseResponse> fetchAllPayPrice() {
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/manage/statistics/trade/get-all-pay-price", BaseResponse.class);
    }

    public static Observable<String> fetchTopRank(String type, String start, String end, int target) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // TextUtils.isEmpty is true for both null and "", so a missing bound is left out of the
        // request rather than sent empty. type, by contrast, is always put into the map, even when
        // null.
        if (!TextUtils.isEmpty(start)) {
            params.put("start", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("end", end);
        }
        String topRankUrl;
        // Only target 1 selects the goods ranking. Every other value, such as 0 or 2, falls
        // through to the member ranking.
        if (target == 1) {
            topRankUrl = "https://api.shop.example/shop/manage/statistics/goods/get-top-good";
        } else {
            topRankUrl = "https://api.shop.example/shop/manage/statistics/member/get-top-member";
        }
        // Requested with String.class, so no bean mapping happens here and the caller must handle
        // the response body itself.
        return RxUtils.request(HttpMethod.GET, topRankUrl, String.class, params);
    }

    public static Observable<StoreStatisticsBean> fetchStoreStatistics(String type) {
        Map<String, String> params = new HashMap<>();
        // Only null is filtered out, so an empty type string is still sent, whereas fetchTopRank
        // also drops empty values.
        if (type != null) {
            params.put("type", type);
        }
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/apps/store/store/store-statistic/detail", StoreStatisticsBean.class,
                params);
    }

    public static Observable<StoreStatisticsScreenBean> fetchAllScreens(String start, String end) {
        // Both bounds are packed into one JSON text carried by a single time parameter. For start
        // "a" and end "b", the value is {"start_time":"a","end_time":"b"}, with each argument
        // inserted exactly as passed.
        String time = "{\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\"}";
        Map<String, String> params = new HashMap<>();
        params.put("time", time);
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/apps/store/manage/store-statistic/get-all-screen",
                StoreStatisticsScreenBean.class, params);
    }

    public static Observable<AppListBean> fetchAppList() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/manage/perm/has",
                AppListBean.class);
    }

    /**
     * Filters and paging come entirely from the caller's map, which is forwarded unchanged.
     */
    public static Observable<WriteOffScoreBean> fetchVerifyRank(Map<String, String> params) {
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/apps/store/store/store-statistic/verify-rank", WriteOffScoreBean.class,
                params);
    }
}
