/*
 * Robolectric tests for DownloadUtil.downloadApp and stopDownload against a local HTTP server that
 * sends a fixed-size body either fast or slowly. downloadApp reports speed text and an end cause
 * through callbacks on download threads. The test records these in thread-safe lists and polls
 * with await until they appear. DownloadUtil.currentTask and GmAdInitializer.initialized are
 * static, so tearDown clears both.
 */
package com.hfkja.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ads.GmAdInitializer;
import app.download.DownloadUtil;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    /**
     * 300 KiB is 307200 bytes, which the server writes as 100 pieces of 3072 bytes.
     */
    private static final int SIZE = 300 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Download threads write to these lists while the test thread reads them, hence copy-on-write
     * lists.
     */
    private final List<String> speeds = new CopyOnWriteArrayList<>();
    private final List<EndCause> ends = new CopyOnWriteArrayList<>();
    private final List<Exception> errors = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Serves SIZE bytes at /fast at once, and at /slow in pieces over about six seconds. */
    @Before
    public void setUp() throws Exception {
        // OkDownload takes its context from this provider, so it must be set up before any task is
        // made.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.hfkja.optimization.com.liulishuo.okdownload");
        // Gives StatFs figures for the external cache directory, where the APK is written.
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 1000, 1000, 1000);
        // Port 0 lets the system pick a free port, and url reads the port that was chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean slow = exchange.getRequestURI().getPath().equals("/slow");
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(SIZE));
            // A HEAD request gets the length header with no body; -1 tells HttpServer that no body
            // follows.
            if (exchange.getRequestMethod().equals("HEAD")) {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream body = exchange.getResponseBody()) {
                for (int i = 0; i < 100; i++) {
                    // The bytes are all zero; only the length matters to the tests.
                    body.write(new byte[SIZE / 100]);
                    body.flush();
                    if (slow) {
                        // 100 pieces at 60 ms each take about 6 s, long enough to stop the task
                        // while it runs.
                        Thread.sleep(60);
                    }
                }
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Both fields are static and would otherwise carry over into the next test.
        DownloadUtil.currentTask = null;
        GmAdInitializer.initialized = false;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void download(String url) {
        // Both callbacks return null; the test only records their arguments.
        DownloadUtil.downloadApp(app, url, speed -> {
            speeds.add(speed);
            return null;
        }, (cause, realCause) -> {
            // Only a non-null realCause is kept, so completed and canceled ends leave errors
            // empty.
            if (realCause != null) {
                errors.add(realCause);
            }
            ends.add(cause);
            return null;
        });
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 20 s; the final assert fails the test if the condition never
        // held.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void downloadsApkIntoExternalCacheWithSpeedText() throws Exception {
        long before = System.currentTimeMillis();
        download(url("/fast"));
        // Read straight after downloadApp, so this is the task it just started.
        DownloadTask task = DownloadUtil.INSTANCE.getTask();
        await(() -> !ends.isEmpty());
        assertEquals(List.of(EndCause.COMPLETED), ends);
        assertTrue(errors.isEmpty());
        File file = task.getFile();
        assertEquals(app.getExternalCacheDir(), file.getParentFile());
        // The name is myApp- followed by a number; the next line checks that the number is a
        // millisecond time no earlier than the start of the test.
        assertTrue(file.getName().matches("myApp-\\d+\\.apk"));
        assertTrue(Long.parseLong(file.getName().replaceAll("\\D", "")) >= before);
        assertEquals(SIZE, file.length());
        assertFalse(speeds.isEmpty());
        // The speed text ends in /s.
        assertTrue(speeds.get(0).endsWith("/s"));
    }

    @Test
    public void stopDownloadCancelsTheLatestTaskAndIgnoresNone() throws Exception {
        // With no task, stopDownload does nothing and getTask stays null.
        DownloadUtil.INSTANCE.stopDownload();
        assertNull(DownloadUtil.INSTANCE.getTask());

        download(url("/slow"));
        DownloadTask task = DownloadUtil.INSTANCE.getTask();
        // Waits for a first speed so that the task is mid-transfer when it is stopped.
        await(() -> !speeds.isEmpty());
        DownloadUtil.INSTANCE.stopDownload();
        await(() -> !ends.isEmpty());
        assertEquals(List.of(EndCause.CANCELED), ends);
        assertFalse(StatusUtil.isCompleted(task));
        // The partial file stays shorter than SIZE.
        assertTrue(task.getFile().length() < SIZE);
    }

    @Test
    public void networkErrorReachesTheCallerWithItsException() throws Exception {
        String url = url("/fast");
        // Stopping the server first makes the connection fail, which ends the task with ERROR and
        // a non-null realCause.
        server.stop(0);
        download(url);
        await(() -> !ends.isEmpty());
        assertEquals(List.of(EndCause.ERROR), ends);
        assertNotNull(errors.get(0));
    }
}
