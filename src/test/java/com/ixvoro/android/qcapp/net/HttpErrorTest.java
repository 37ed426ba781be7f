/*
 * Checks how HttpHelper.buildError turns an error body and a thrown exception into an ErrorInfo.
 * It also checks that a failed request made through MenuApi hands that message to the caller's
 * callback.
 */
package com.ixvoro.android.qcapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.api.MenuApi;

import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import case_.for_.do_.for_.do_.model.ErrorInfo;
import case_.for_.do_.for_.do_.net.HttpHelper;

/** The HTTP helper's error paths, as the API callers see them. */
public class HttpErrorTest extends ServerTest {

    /**
     * Gives the message for an exception alone, with an empty response body.
     */
    private String message(Throwable error) {
        return HttpHelper.buildError("", error).getMessage();
    }

    @Test
    public void errorsGetTheirMessages() {
        assertEquals("页面未找到，服务器可能在维护(404)", message(new HttpResponseException(404, "")));
        assertEquals("服务器暂时不可用(503)", message(new HttpResponseException(503, "")));
        assertEquals("服务器端逻辑错误(500)", message(new HttpResponseException(500, "")));
        assertEquals("网络连接被断开", message(new SocketException()));
        assertEquals("连接超时", message(new ConnectTimeoutException()));
        assertEquals("不能连接到服务器，没有可用的网络", message(new UnknownHostException()));
        // With this body and a plain RuntimeException, the session flag is set and the body is
        // replaced by the fixed message.
        ErrorInfo expired = HttpHelper.buildError("login session expired", new RuntimeException());
        assertTrue(expired.isLoginExpired());
        assertEquals("登录信息过期", expired.getMessage());
        // an error status or a failed connection is no lost session
        assertFalse(HttpHelper.buildError("", new HttpResponseException(503, "")).isLoginExpired());
        assertFalse(HttpHelper.buildError("", new SocketException()).isLoginExpired());
        // With no known exception type and no session text, the body itself becomes the message.
        ErrorInfo other = HttpHelper.buildError("body", new IllegalStateException());
        assertFalse(other.isLoginExpired());
        assertEquals("body", other.getMessage());
    }

    private String menuCall() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        // The callback's success flag and message are joined as "false:..." for the assertion.
        // await blocks until the callback has been called.
        new MenuApi().getMenuByUserId(app(), (success, message, data, tag) ->
                result.set(success + ":" + message), "menu", 1001L);
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void httpErrorReachesTheCaller() throws Exception {
        // The expected 404 can only come from the stub server's missing/ path. So the request must
        // follow this property rather than the base URL set in the holder.
        System.setProperty("qcapp.server.url", server.getBaseUrl() + "missing/");
        BaseUrlHolder.setBaseUrl("https://app-server.example/");
        assertEquals("false:页面未找到，服务器可能在维护(404)", menuCall());
    }
}
