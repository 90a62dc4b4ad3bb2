/*
 * Checks how replies reach callers: an error reply ends in the error callback and a toast, and a
 * failed call is answered with the last good reply of the same call. It also checks that a call
 * still gets through after dropped connections.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.AppTestCase;
import com.evtevia.shopassistant.bean.member.MemberInfoBean;
import com.evtevia.shopassistant.bean.account.LoginBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RxUtilsTest extends AppTestCase {
    @Test
    public void errorReplyReachesOnErrorAndIsShown() throws Exception {
        // The backend answers an empty password with error 1 and the message "password is empty".
        // That text must arrive both as the exception message and as the latest toast.
        Recorder<LoginBean> login = send(AccountServiceApi.login("anna", ""));
        assertNull(login.data);
        assertEquals("password is empty", login.error.getMessage());
        assertEquals("password is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCallIsAnsweredFromTheCache() throws Exception {
        String first = received(MemberServiceApi.getMemberInfo("cached-7"));
        // With the server shut down the second identical call cannot be answered by the network,
        // so matching text proves it came from the cache.
        backend.stop();
        assertEquals(first, received(MemberServiceApi.getMemberInfo("cached-7")));
        // A call never answered before has no cached reply to fall back on.
        Recorder<MemberInfoBean> uncached = send(MemberServiceApi.getMemberInfo("cached-8"));
        assertNull(uncached.data);
        // Even with no data, the failure reaches the user: the toast shows exactly the error the
        // callback received.
        assertEquals(uncached.error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callIsSentAgainAfterDroppedConnections() throws Exception {
        // The backend answers the next three CONNECTs with 503. The call still gets its echo, so
        // it must be sent again past those refusals.
        backend.refuseConnections(3);
        BaseResponse reply = call(MsgCenterServiceApi.clearMsg());
        assertEquals("GET user.mall.example/shop/apps/manageapp/manage/message/clear {} cookie=null", reply.getMessage());
    }
}
