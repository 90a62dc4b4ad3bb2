/*
 * Checks that two member calls reach the backend with the method, host, path and parameters in
 * their expected echo.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class MemberServiceApiTest extends AppTestCase {
    @Test
    public void memberCallsSendTheirParameters() throws Exception {
        // The echo lists parameters by name because the backend parses them into a TreeMap. It
        // holds pagesize=15 although getMemberList is given only the page and keywords.
        assertEquals("GET user.mall.example/shop/manage/member/list {keywords=anna, page=2, pagesize=15} cookie=null",
                received(MemberServiceApi.getMemberList("2", "anna")));
        // Passing false to changeAgentStatus sends status=-1 as a POST form field.
        assertEquals("POST user.mall.example/shop/apps/commission/manage/agent/change-status {member_id=5, status=-1} cookie=null",
                received(MemberServiceApi.changeAgentStatus("5", false)));
    }
}
