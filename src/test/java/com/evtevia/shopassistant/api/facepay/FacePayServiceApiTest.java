/*
 * Checks that resetCode posts its id as the form field id to the facepay code reset path on the
 * api host.
 */
package com.evtevia.shopassistant.api.facepay;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class FacePayServiceApiTest extends AppTestCase {
    @Test
    public void resetCodePostsTheId() throws Exception {
        assertEquals("POST api.shop.example/shop/apps/facepay/manage/code/reset {id=9} cookie=null",
                received(FacePayServiceApi.resetCode("9")));
    }
}
