/*
 * Checks two things: saving goods picks add or edit from the map's keys, and the goods list and
 * merch audit list change path once the store and merch flags are set in SpManager.
 */
package com.evtevia.shopassistant.api.goods;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;
import com.evtevia.shopassistant.utils.SpManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class GoodsServiceApiTest extends AppTestCase {
    @Test
    public void saveGoodsEditsOnlyWhenAGoodsIdIsGiven() throws Exception {
        Map<String, String> goods = new HashMap<>();
        goods.put("title", "Tea");
        assertEquals("POST api.shop.example/shop/manage/goods/add {title=Tea} cookie=null",
                received(GoodsServiceApi.saveGoods(goods)));
        // The key's presence alone switches the call to edit: an empty goods_id is still posted,
        // as goods_id=.
        goods.put("goods_id", "");
        assertEquals("POST api.shop.example/shop/manage/goods/edit {goods_id=, title=Tea} cookie=null",
                received(GoodsServiceApi.saveGoods(goods)));
    }

    @Test
    public void listsFollowTheAccountKind() throws Exception {
        // The same one-entry map is reused for all four list calls, so every echo shows only
        // page=1.
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        assertEquals("GET api.shop.example/shop/manage/goods/list {page=1} cookie=null",
                received(GoodsServiceApi.fetchGoodsList(page)));
        assertEquals("GET api.shop.example/shop/apps/merch/manage/goods/audit-list {page=1} cookie=null",
                received(GoodsServiceApi.fetchMerchGoodsAudit(page)));
        // Both flags are set before the second pair of calls. The goods list then takes the store
        // path and the merch list becomes merch-goods-list instead of audit-list.
        SpManager.putBoolean("is_store", true);
        SpManager.putBoolean("is_merch", true);
        assertEquals("GET api.shop.example/shop/apps/store/store/goods/list {page=1} cookie=null",
                received(GoodsServiceApi.fetchGoodsList(page)));
        assertEquals("GET api.shop.example/shop/apps/merch/manage/goods/merch-goods-list {page=1} cookie=null",
                received(GoodsServiceApi.fetchMerchGoodsAudit(page)));
    }
}
