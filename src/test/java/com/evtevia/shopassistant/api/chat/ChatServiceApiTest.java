/*
 * Checks that getQueueSessions sends its three arguments, in order, as priority, from and channel.
 */
package com.evtevia.shopassistant.api.chat;

import static org.junit.Assert.assertEquals;

import com.evtevia.shopassistant.AppTestCase;

import org.junit.Test;

public class ChatServiceApiTest extends AppTestCase {
    @Test
    public void queueSessionsSendTheirWireKeys() throws Exception {
        assertEquals("GET shop-backend.example/shop/apps/customer/customer/get-queue-sessions {channel=wx, from=web, priority=2} cookie=null",
                received(ChatServiceApi.getQueueSessions("2", "web", "wx")));
    }
}
