/*
 * Checks that getOrderList fills empty or unset search fields with defaults, sends every field,
 * and writes those defaults back into the condition it was given.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class OrderServiceApiTest extends AppTestCase {
    @Test
    public void orderListFillsAndWritesBackItsDefaults() throws Exception {
        OrderServiceApi.OrderSearchCondition condition = new OrderServiceApi.OrderSearchCondition();
        condition.keywords = "A100";
        // An empty pageSize counts as unset and goes out as pagesize=15.
        condition.pageSize = "";
        assertEquals("GET user.mall.example/shop/manage/order/list/all {facepay_code_id=, goods_title=, keywords=A100,"
                        + " keywords_type=order_no, member_id=, page=1, pagesize=15} cookie=null",
                received(OrderServiceApi.getOrderList("all", condition)));
        // The caller's condition is changed in place, so reusing it afterwards sends page 1, size
        // 15 and keywords_type order_no again.
        assertEquals("1", condition.page);
        assertEquals("15", condition.pageSize);
        assertEquals("order_no", condition.keywordsType);
        assertEquals("", condition.memberId);
        assertEquals("", condition.facepayCodeId);
    }
}
