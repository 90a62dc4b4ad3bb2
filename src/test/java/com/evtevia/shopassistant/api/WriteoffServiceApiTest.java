/*
 * Checks that the verify log list goes to the shop-backend host as a GET with page, pagesize 15
 * and search.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class WriteoffServiceApiTest extends AppTestCase {
    @Test
    public void verifyLogListGoesToTheWriteoffHost() throws Exception {
        assertEquals("GET shop-backend.example/shop/manage/order/verify/verify-log {page=1, pagesize=15, search=x} cookie=null",
                received(WriteoffServiceApi.getVerifyLogList("1", "x")));
    }
}
