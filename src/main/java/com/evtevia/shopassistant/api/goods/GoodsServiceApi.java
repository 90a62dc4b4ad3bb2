/*
 * Exposes the goods-management endpoints as stateless static calls. Each call assembles a
 * parameter map and returns the Observable produced by RxUtils.request. Some methods choose
 * between two endpoints at call time: fetchGoodsList and fetchMerchGoodsAudit read the account
 * role from SpManager, and saveGoods chooses add or edit from the keys the caller supplied. The
 * shop-manage and store-app paths differ both in URL and in parameter names, so the store variants
 * cannot simply be swapped for their shop-manage counterparts.
 */
package com.evtevia.shopassistant.api.goods;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.RxUtils;
import com.evtevia.shopassistant.bean.goods.GoodsAuditListBean;
import com.evtevia.shopassistant.bean.goods.GoodsGroupListBean;
import com.evtevia.shopassistant.bean.goods.GoodsListBean;
import com.evtevia.shopassistant.bean.goods.GoodsParamsItemListBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreBean;
import com.evtevia.shopassistant.bean.goods.GoodsStoreOptionListBean;
import com.evtevia.shopassistant.bean.goods.GoodsTemplateBean;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 商品管理
 */
public class GoodsServiceApi {

    public static Observable<GoodsListBean> fetchGoodsList(Map<String, String> params) {
        // The role is read from SpManager on every call, so a role change takes effect on the next
        // request. Store accounts get the store-app list and all others get the shop-manage list,
        // with the same params and response type.
        if (SpManager.isStore()) {
            return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/goods/list",
                    GoodsListBean.class, params);
        } else {
            return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/list",
                    GoodsListBean.class, params);
        }
    }

    public static Observable<GoodsTemplateBean> fetchGoodsTemplate() {
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/add",
                GoodsTemplateBean.class);
    }

    /**
     * Uses the same path as the edit branch of saveGoods but by GET, sending the id under
     * goods_id.
     */
    public static Observable<GoodsTemplateBean> fetchGoodsEditForm(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/edit",
                GoodsTemplateBean.class, params);
    }

    public static Observable<BaseResponse> saveGoods(Map<String, String> params) {
        // Only the presence of the goods_id key matters, not its value. A map holding goods_id
        // mapped to an empty string or null still goes to the edit endpoint, so a caller adding a
        // new item must leave the key out entirely.
        if (params.containsKey("goods_id")) {
            return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/edit",
                    BaseResponse.class, params);
        } else {
            return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/add",
                    BaseResponse.class, params);
        }
    }

    /**
     * Reads through the store app path rather than the shop-manage path that fetchGoodsEditForm
     * uses, and expects a GoodsStoreBean instead of a GoodsTemplateBean.
     */
    public static Observable<GoodsStoreBean> fetchStoreGoodsEdit(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/store/store/goods/edit",
                GoodsStoreBean.class, params);
    }

    public static Observable<GoodsStoreOptionListBean> fetchGoodsOptions(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        return RxUtils.request(HttpMethod.GET,
                "https://api.shop.example/shop/apps/store/store/goods/get-goods-option",
                GoodsStoreOptionListBean.class, params);
    }

    /**
     * Unlike saveGoods, this always posts to one endpoint and asks for a GoodsStoreBean back
     * instead of a plain BaseResponse.
     */
    public static Observable<GoodsStoreBean> saveStoreGoods(Map<String, String> params) {
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/apps/store/store/goods/edit-goods",
                GoodsStoreBean.class, params);
    }

    public static Observable<BaseResponse> softDeleteGoods(String goodsIds) {
        // goodsIds is sent exactly as given in one goods_ids value. Nothing in this class splits
        // or joins ids, so the caller decides their format.
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIds);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-delete",
                BaseResponse.class, params);
    }

    public static Observable<BaseResponse> setGoodsOnSaleAndStock(String goodsIds, boolean onSale) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIds);
        // The boolean becomes the string status value: true sends "1" and false sends "0".
        params.put("status", onSale ? "1" : "0");
        return RxUtils.request(HttpMethod.POST,
                "https://api.shop.example/shop/manage/goods/change-on-sale-and-stock", BaseResponse.class, params);
    }


    /**
     * @param hasOption 标识商品是单规格或者多规格商品
     */
    public static Observable<BaseResponse> batchEditGoodsOption(String goodsIds, boolean onSale, String hasOption) {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes the ids under the name ids, not goods_ids as the shop-manage batch
        // calls do. It names the field to change, and field is fixed to status, so this call can
        // only toggle sale state. The value is encoded as "1" or "0", as in
        // setGoodsOnSaleAndStock.
        params.put("ids", goodsIds);
        params.put("field", "status");
        params.put("value", onSale ? "1" : "0");
        // hasOption goes through as the raw string the caller supplies, and no value is checked
        // here.
        params.put("has_option", hasOption);
        return RxUtils.request(HttpMethod.POST,
                "https://api.shop.example/shop/apps/store/store/goods/batch-edit-option", BaseResponse.class, params);
    }

    /**
     * softDeleteGoods, recycleGoods and realDeleteGoods send the same goods_ids parameter by POST
     * and differ only in their endpoint.
     */
    public static Observable<BaseResponse> recycleGoods(String goodsIds) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIds);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-recycle",
                BaseResponse.class, params);
    }

    public static Observable<BaseResponse> realDeleteGoods(String goodsIds) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goodsIds);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/manage/goods/change-real-delete",
                BaseResponse.class, params);
    }

    /**
     * Sent by GET, with the id under the key id rather than goods_id.
     */
    public static Observable<BaseResponse> generalizeGoods(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", goodsId);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/generalize",
                BaseResponse.class, params);
    }


    public static Observable<GoodsAuditListBean> fetchMerchGoodsAudit(Map<String, String> params) {
        // Merchant accounts fetch their own goods list from merch-goods-list, and any other role
        // gets the audit list. Both requests ask for GoodsAuditListBean and receive the caller's
        // params unchanged.
        if (SpManager.isMerch()) {
            return RxUtils.request(HttpMethod.GET,
                    "https://api.shop.example/shop/apps/merch/manage/goods/merch-goods-list",
                    GoodsAuditListBean.class, params);
        } else {
            return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/apps/merch/manage/goods/audit-list",
                    GoodsAuditListBean.class, params);
        }
    }

    /**
     * refuseGoods and agreeGoods both identify the item by goods_id. Refusal adds the reason text,
     * and approval adds the target group id.
     */
    public static Observable<BaseResponse> refuseGoods(String goodsId, String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("refuse_reason", reason);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/apps/merch/manage/goods/refuse",
                BaseResponse.class, params);
    }

    public static Observable<BaseResponse> agreeGoods(String goodsId, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("group_id", groupId);
        return RxUtils.request(HttpMethod.POST, "https://api.shop.example/shop/apps/merch/manage/goods/agree",
                BaseResponse.class, params);
    }

    public static Observable<GoodsGroupListBean> fetchGoodsGroups() {
        Map<String, String> params = new HashMap<>();
        // pager is always "0" here, and callers have no way to change it.
        params.put("pager", "0");
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/group/list",
                GoodsGroupListBean.class, params);
    }

    /**
     * Loads the editable params for one record, keyed by id.
     */
    public static Observable<GoodsParamsItemListBean> fetchGoodsParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RxUtils.request(HttpMethod.GET, "https://api.shop.example/shop/manage/goods/params/edit",
                GoodsParamsItemListBean.class, params);
    }

}
