/*
 * Checks that the message detail call sends its int id 7 as the text query parameter id=7.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class MsgCenterServiceApiTest extends AppTestCase {
    @Test
    public void messageDetailSendsTheIdAsText() throws Exception {
        assertEquals("GET user.mall.example/shop/apps/manageapp/manage/message/detail {id=7} cookie=null",
                received(MsgCenterServiceApi.getMsgDetail(7)));
    }
}
