package com.lorreto.audio.download2;

import android.os.Looper;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.activity.CountrysActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's DownloadManager fetches a file from an HTTP server on this machine, reached through the
 * lorreto.downloadUrl base, writes it to the save path and reports the task finished; a task that
 * failed can be asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final byte[] CONTENT = "a few bytes of a sound effect".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean served;

    @After
    public void tearDown() {
        System.clearProperty("lorreto.downloadUrl");
        System.clearProperty("lorreto.baseUrl");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadsFileAndReportsFinished() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("RANGE"));
            if (!served) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, CONTENT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(CONTENT);
            }
        });
        server.start();
        System.setProperty("lorreto.downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // The screen's own backend calls go to the same server, which answers them 404.
        System.setProperty("lorreto.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");

        File dir = new File(LorretoApplication.getInstance().getFilesDir(), "downloads");
        dir.mkdirs();
        File target = new File(dir, "effect.mp3");
        final List<String> calls = new CopyOnWriteArrayList<>();
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onStart() {
                calls.add("onStart");
            }

            @Override
            public void onProgress(long readLength, long contentLength, boolean done) {
                calls.add("onProgress " + readLength + "/" + contentLength);
            }

            @Override
            public void onSuccess(Object object) {
                calls.add("onSuccess");
            }

            @Override
            public void onComplete() {
                calls.add("onComplete");
            }

            @Override
            public void onError(Throwable e) {
                calls.add("onError");
            }
        };

        // The task runs for a screen, as the app's own callers start it. The server has no file
        // yet: the task fails after its retries.
        AppHost.bindBleService();
        CountrysActivity activity = Robolectric.buildActivity(CountrysActivity.class).setup().get();
        DownInfoBean info = task(target, callback);
        DownloadManager.getInstance().addTask(info, activity);
        waitFor(calls, "onError");
        // The file is there now and the user asks for the same url again: the task is fetched.
        served = true;
        requests.clear();
        calls.clear();
        DownloadManager.getInstance().addTask(task(target, callback), activity);
        waitFor(calls, "onComplete");

        assertEquals(1, requests.size());
        assertEquals("/files/effect.mp3 bytes=0-", requests.get(0));
        assertFalse(calls.toString(), calls.contains("onError"));
        // DownloadSubscriber reports the start of the task, then its end through onSuccess and
        // then onComplete.
        assertEquals(calls.toString(), 0, calls.indexOf("onStart"));
        assertTrue(calls.toString(), calls.contains("onSuccess"));
        assertTrue(calls.indexOf("onSuccess") < calls.indexOf("onComplete"));
        assertTrue(calls.toString(), calls.contains("onProgress " + CONTENT.length + "/" + CONTENT.length));
        assertTrue(target.exists());
        assertFalse(new File(target.getPath() + "-").exists());
        assertArrayEquals(CONTENT, Files.readAllBytes(target.toPath()));
        assertEquals(CONTENT.length, info.getReadLength());
        assertFalse(DownloadManager.getInstance().getTasks().containsKey("files/effect.mp3"));
        assertFalse(DownloadManager.getInstance().getSubscriptions().containsKey("files/effect.mp3"));
    }

    private static DownInfoBean task(File target, DownloadCallback callback) {
        DownInfoBean info = new DownInfoBean();
        info.setSavePath(target.getPath());
        // A relative url is resolved against the download base url.
        info.setUrl("files/effect.mp3");
        info.setCall(callback);
        return info;
    }

    private static void waitFor(List<String> calls, String call) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!calls.contains(call) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
