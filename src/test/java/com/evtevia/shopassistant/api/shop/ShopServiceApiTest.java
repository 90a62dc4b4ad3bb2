/*
 * Checks two things: the update-check reply is read into RemoteVersionData, and fetchTopRank drops
 * empty or null dates and takes the goods or member ranking path from its last argument.
 */
package com.evtevia.shopassistant.api.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTestCase;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;

import org.junit.Test;

public class ShopServiceApiTest extends AppTestCase {
    @Test
    public void remoteVersionArrivesAsItsBean() throws Exception {
        RemoteVersionData version = call(ShopServiceApi.fetchRemoteVersion());
        // The update-check reply carries the version and file the backend was started with, so 8
        // and FILE must be those values.
        assertEquals(8, version.getVersion());
        assertEquals(FILE, version.getFile());
    }

    @Test
    public void topRankLeavesOutEmptyDatesAndSwitchesOnTarget() throws Exception {
        // Target 1 selects the goods ranking. Start "" and end null both leave their keys out, so
        // only type=day is sent.
        String goods = call(ShopServiceApi.fetchTopRank("day", "", null, 1));
        assertTrue(goods, goods.startsWith("{\"error\":0,\"message\":\"GET api.shop.example/shop/manage/statistics/goods/get-top-good {type=day} "));
        // Target 2 selects the member ranking, and dates that are set go out as start and end.
        String members = call(ShopServiceApi.fetchTopRank("day", "2026-01-01", "2026-01-31", 2));
        assertTrue(members, members.contains("/shop/manage/statistics/member/get-top-member {end=2026-01-31, start=2026-01-01, type=day} "));
    }
}
