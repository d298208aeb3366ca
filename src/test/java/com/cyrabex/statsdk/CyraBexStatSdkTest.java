/*
 * Drives the stats SDK only through its public static calls, with an in-process HTTP receiver on
 * loopback standing in for the upload server. The receiver records each uploaded body as text,
 * un-gzipping it when the request says so, and answers with the JSON in reply, gzipped when
 * gzipReply is set. setUp clears the SDK's static state, the log file and the stored record count,
 * then points the upload URL at the receiver's port. Each test checks its effects only after
 * drain(), because the SDK's work runs on TaskExecutor rather than on the calling thread.
 */
package com.cyrabex.statsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.cyrabex.statsdk.util.SpHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** The stats SDK's jobs through its public calls, uploading to a receiver on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CyraBexStatSdkTest {

    /**
     * Filled by the receiver's handler thread and read by the test thread, so the tests poll it
     * with a timeout rather than reading it at once.
     */
    private final BlockingQueue<String> uploads = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread changes it mid-test while the handler thread reads it. The
     * tests show that with "0000" records leave the log file, while another code such as "1101"
     * keeps them there.
     */
    private volatile String reply = "{\"respcd\":\"0000\"}";
    private volatile boolean gzipReply;
    private HttpServer receiver;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which the upload URL reads back once setUp
        // ends. A backlog of 0 means the system default.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/clientlog/v1", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Only the exact header value "gzip" turns on decompression; without the header the
            // body is read as it arrived.
            boolean gzipped = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            try (InputStream in = gzipped ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                // Reads until read returns -1 at end of stream; the loop stops on any value of 0
                // or below.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // The body is queued before the response goes out, so it is already in the queue by
            // the time the SDK sees the reply.
            uploads.add(body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            if (gzipReply) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(out);
                }
                out = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // The length is taken after the optional gzip step, so the declared length matches the
            // bytes written below.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        receiver.start();
        // SDK settings are static and outlive a test, so they go back to defaults here; otherwise
        // a policy or count set by one test would leak into the next.
        SdkConfig.resetToDefaults();
        LogFileManager2.getInstance(app);
        LogFileManager2.appContext = app;
        // Deleting the file and zeroing the count together keeps the two in step, so no test
        // starts with another test's records.
        LogFileManager2.getLogFile().delete();
        SpHelper.setLogCount(app, 0);
        CyraBexStatSdk.setUploadURL("http://127.0.0.1:" + receiver.getAddress().getPort() + "/clientlog/v1");
    }

    @After
    public void tearDown() throws Exception {
        // Lets queued SDK work finish before the server stops, so no upload left by the test hits
        // a closed port.
        drain();
        receiver.stop(0);
    }

    private static void drain() throws Exception {
        // Submits an empty task and waits up to 10 seconds for it; get throws a TimeoutException
        // if it does not finish in time. The tests rely on this task finishing after the work
        // queued before it.
        TaskExecutor.submitTask(() -> { }).get(10, TimeUnit.SECONDS);
    }

    private String logFileText() throws Exception {
        File file = LogFileManager2.getLogFile();
        // Returns null when there is no file, which the tests read as "every record was uploaded
        // and the file removed".
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    @Test
    public void delayedEventsWaitInTheFileUntilTheCountIsReached() throws Exception {
        // With a count of 3, the first two events stay in the file, and the third sends all three
        // in one body, oldest first.
        CyraBexStatSdk.setMaxLogCount(3);
        CyraBexStatSdk.onEvent(app, "pay_click");
        CyraBexStatSdk.onEvent(app, "pay_done");
        drain();
        assertTrue(uploads.isEmpty());
        assertEquals(2, logFileText().split("\n").length);

        CyraBexStatSdk.onEvent(app, "refund_click");
        drain();
        String sent = uploads.poll(5, TimeUnit.SECONDS);
        assertEquals(3, sent.split("\n").length);
        assertTrue(sent.startsWith("1&pay_click&1&"));
        assertTrue(sent.contains("refund_click"));
        assertNull(logFileText());
        assertEquals(0, SpHelper.getLogCount(app));
    }

    @Test
    public void realTimeEventIsSentAtOnce() throws Exception {
        CyraBexStatSdk.setUploadPolicy(UploadPolicy.REAL_TIME);
        CyraBexStatSdk.onEventValue(app, "order_amount", 250);
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).startsWith("1&order_amount&250&"));
        assertNull(logFileText());
    }

    @Test
    public void gzippedReplyCountsAsSent() throws Exception {
        gzipReply = true;
        CyraBexStatSdk.setUploadPolicy(UploadPolicy.REAL_TIME);
        CyraBexStatSdk.onEventValue(app, "order_amount", 250);
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).startsWith("1&order_amount&250&"));
        assertNull(logFileText());
    }

    @Test
    public void failedUploadKeepsTheRecordsForTheNextTry() throws Exception {
        // A reply code other than "0000" counts as a failure, so the record stays in the file for
        // a later try.
        reply = "{\"respcd\":\"1101\"}";
        CyraBexStatSdk.setUploadPolicy(UploadPolicy.REAL_TIME);
        CyraBexStatSdk.onEvent(app, "coupon_open");
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).contains("coupon_open"));
        assertTrue(logFileText().contains("coupon_open"));

        CyraBexStatSdk.setUploadPolicy(UploadPolicy.DELAY);
        // With a count of 2, the new event brings the file to two records and starts an upload.
        // That upload fails again, so both records and the count of 2 remain.
        CyraBexStatSdk.setMaxLogCount(2);
        CyraBexStatSdk.onEvent(app, "coupon_close");
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).contains("coupon_open"));
        assertEquals(2, logFileText().split("\n").length);
        assertEquals(2, SpHelper.getLogCount(app));

        // Once the reply is back to "0000", a third event is enough to send all three stored
        // records together.
        reply = "{\"respcd\":\"0000\"}";
        CyraBexStatSdk.onEvent(app, "member_open");
        drain();
        assertEquals(3, uploads.poll(5, TimeUnit.SECONDS).split("\n").length);
        assertNull(logFileText());
    }

    @Test
    public void sessionStartUploadsStoredLogsAndTimedPagesAreRecorded() throws Exception {
        CyraBexStatSdk.onEventBegin(app, "trade_list");
        CyraBexStatSdk.onEventEnd(app, "trade_list");
        drain();
        // A timed page makes a record starting with "2&", unlike the "1&" of plain events.
        assertTrue(logFileText().startsWith("2&trade_list&"));

        // The first resume starts a session, which uploads whatever the file holds.
        CyraBexStatSdk.onResume(app);
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).startsWith("2&trade_list&"));
        assertNull(logFileText());

        CyraBexStatSdk.onPause(app);
        CyraBexStatSdk.onEvent(app, "home_refresh");
        CyraBexStatSdk.onResume(app);
        drain();
        assertTrue("a resume within the session time keeps the session", uploads.isEmpty());

        CyraBexStatSdk.onPause(app);
        // A negative session time makes any pause-to-resume gap count as a new session, so this
        // resume uploads the stored event.
        SdkConfig.sessionMillis = -1;
        CyraBexStatSdk.onResume(app);
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).contains("home_refresh"));
    }

    @Test
    public void endWithoutBeginRecordsNothing() throws Exception {
        CyraBexStatSdk.onEventEnd(app, "never_started");
        drain();
        assertNull(logFileText());
    }

    @Test
    public void reportedErrorReachesTheUpload() throws Exception {
        // A count of 1 sends the error record as soon as it is written.
        CyraBexStatSdk.setMaxLogCount(1);
        CyraBexStatSdk.reportError(app, new IllegalStateException("printer offline"));
        drain();
        assertTrue(uploads.poll(5, TimeUnit.SECONDS).contains("IllegalStateException: printer offline"));
    }

    @Test
    public void uncaughtExceptionWritesTheCrashFile() throws Exception {
        CyraBexStatSdk.setCatchUncaughtExceptions(app, true);
        Thread worker = new Thread(() -> {
            throw new IllegalArgumentException("bad amount");
        });
        worker.start();
        worker.join(5000);
        // Crash files go under external storage, in a folder separate from the stats log file.
        File[] crashes = new File(Environment.getExternalStorageDirectory(), "Android/qfLogUtil").listFiles();
        assertEquals(1, crashes.length);
        assertTrue(crashes[0].getName().startsWith("crash-"));
        assertTrue(new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8)
                .contains("IllegalArgumentException: bad amount"));

        CyraBexStatSdk.setCatchUncaughtExceptions(app, false);
        // Turning catching off must take the SDK's handler out as the default uncaught exception
        // handler.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof com.cyrabex.statsdk.crash.CrashHandler);
    }

    @Test
    public void uncaughtExceptionAlsoReachesTheHandlerSetBeforeTheSdk() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        BlockingQueue<Throwable> seen = new LinkedBlockingQueue<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen.add(e));
        try {
            CyraBexStatSdk.setCatchUncaughtExceptions(app, true);
            // A second registration must not lose the handler that was set before the SDK: the
            // exception still reaches it.
            CyraBexStatSdk.init(app); // the app's start registers a second time
            Thread worker = new Thread(() -> {
                throw new IllegalArgumentException("bad amount");
            });
            worker.start();
            worker.join(5000);
            assertEquals("bad amount", seen.poll(5, TimeUnit.SECONDS).getMessage());
        } finally {
            // Restores the earlier default so the handler set here does not catch other tests'
            // exceptions.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
