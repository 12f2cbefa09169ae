/*
 * Runs each API call against an HttpServer on the loopback address whose handler answers every
 * path with the JSON held in reply. The lorreto.baseUrl system property is set to that server's
 * address before any test runs. Each test sets reply, makes a blocking call through ApiClient's
 * service, and then checks either the parsed bean or the thrown ApiException and what it left
 * behind.
 */
package com.lorreto.audio.network;

import android.content.Intent;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.NewUserBean;
import com.lorreto.audio.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's API client against a server on this machine: a reply whose numbers come as strings or
 * empty strings is read into the bean by the client's Gson, and a reply whose status is not
 * 2000000 comes back from the client's LoggingInterceptor as the app's ApiException, the expired
 * account code sending the user to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static HttpServer server;
    /**
     * Volatile because the server's handler thread reads what the test thread writes. Each test
     * must set it before its call, since the handler calls getBytes on it.
     */
    private static volatile String reply;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and getAddress() reads the actual port back
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            // A positive length makes HttpServer send a fixed Content-Length rather than a chunked
            // body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set in @BeforeClass so the address is in place before any test's first ApiClient call.
        System.setProperty("lorreto.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // Delay 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void stringAndEmptyNumbersReadIntoTheBean() {
        // id and pointsBalance arrive as JSON strings and msgCount as an empty string, and the
        // asserts below expect 12, 0 and 3500L. So the empty string must read as zero.
        reply = "{\"status\":\"2000000\",\"message\":\"ok\",\"data\":{\"id\":\"12\",\"msgCount\":\"\","
                + "\"pointsBalance\":\"3500\",\"nickname\":\"Ann\"}}";
        // toBlocking().first() waits on the test thread for the single reply. The handler answers
        // any path and arguments alike.
        BaseBean<NewUserBean> bean = ApiClient.getInstance().getApiService().getNewUserInfo("t").toBlocking().first();

        assertEquals(2000000, bean.getStatus());
        assertEquals(12, bean.getData().getId());
        assertEquals(0, bean.getData().getMsgCount());
        assertEquals(3500L, bean.getData().getPointsBalance());
        assertEquals("Ann", bean.getData().getNickname());
    }

    @Test
    public void expiredStatusIsAnApiExceptionThatOpensLogin() {
        // Marks the user as logged in first, so the isLogin() check at the end shows that the
        // expired reply cleared it.
        SpUtils.put(LorretoApplication.getInstance(), "loginStatus", true);
        // Here the status is a bare number, unlike the quoted one above, and it is the
        // expired-account code rather than 2000000.
        reply = "{\"status\":5100002,\"message\":\"账号已过期\",\"data\":null}";
        try {
            ApiClient.getInstance().getApiService().getNewUserInfo("t").toBlocking().first();
            fail("no ApiException");
        } catch (ApiException e) {
            assertEquals("账号已过期", e.getMessage());
        }
        // Takes the activity the failed call started from Robolectric's queue; if nothing was
        // started this is null.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(LorretoApplication.getInstance().isLogin());
    }
}
