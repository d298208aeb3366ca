/*
 * Exercises CyrabexManager's terminal setup and trade paths against an HttpServer on a free
 * loopback port. The server records each request as its path, Cookie header and body, and answers
 * every request with whatever reply holds. setUp initialises the manager with the test
 * application. The callbacks turn outcomes into short strings in results, and nextResult waits for
 * those while running the main looper. Some failures are reported before the call returns, so
 * those tests poll results directly instead.
 */
package com.telnora.lib.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telnora.lib.trade.base.BaseData;
import com.telnora.lib.trade.base.Constant;
import com.telnora.lib.trade.base.QFUrl;
import com.telnora.lib.trade.bean.QFBlueReversalInfo;
import com.telnora.lib.trade.bean.QFQposTradeResultInfo;
import com.telnora.lib.trade.bean.TradeInfo;
import com.telnora.lib.trade.init.callback.InitCallBack;
import com.telnora.lib.trade.offline.listener.OfflineTradeCallback;
import com.telnora.lib.trade.offline.task.NetTradeTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The trade library's jobs on a normal (non-POS) device, its server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class CyrabexManagerTest {

    /**
     * Each request is stored as the path with query, the Cookie header and the body, separated by
     * spaces. A missing cookie shows as null.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Outcomes as short strings: ok, fail plus a code or message, or response plus the respcd.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * The one reply used for every request. It is volatile because the server's thread reads it.
     */
    private volatile String reply;
    private HttpServer server;
    private String host;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port, and host is built from it with a trailing slash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Cookie") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Every test starts from a manager initialised with this test's application.
        CyrabexManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String nextResult() throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds. Each round runs the main looper, since
        // the callbacks wait on it.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null on timeout, which the assertions then report as a mismatch.
        return results.poll();
    }

    private final InitCallBack initCallBack = new InitCallBack() {
        @Override
        public void onSuccess(String msg) {
            results.add("ok");
        }

        @Override
        public void onFailure(String code, String msg) {
            // A null code appears as "fail null".
            results.add("fail " + code);
        }
    };

    private final OfflineTradeCallback tradeCallback = new OfflineTradeCallback() {
        @Override
        public void onFailure(String code, String msg, QFQposTradeResultInfo result) {
            // Trade failures are recorded by message, not by code.
            results.add("fail " + msg);
        }

        @Override
        public void onResponse(QFQposTradeResultInfo result) {
            results.add("response " + result.getRespcd());
        }

        // Reversals are not checked by these tests, so both reversal callbacks record nothing.
        @Override
        public void reversalSuccess(QFBlueReversalInfo result) {
        }

        @Override
        public void reversalFailure(String code, String msg) {
        }
    };

    @Test
    public void sdkConfigTakesTheTerminalFromTheServer() throws Exception {
        // The reply names terminal T9 and key version 2.
        reply = "{\"respcd\":\"0000\",\"appid\":\"A1\",\"opuid\":\"7\",\"terminalid\":\"T9\",\"keyversion\":\"2\"}";
        // Passes user id 45, session sess, this test's host and two terminal ids.
        CyrabexManager.getInstance().sdkConfig(app, "45", "sess", host, null, Arrays.asList("T9", "T8"), initCallBack);

        assertEquals("ok", nextResult());
        String request = requests.poll();
        // The session id travels as a cookie on the terminal init path.
        assertTrue(request, request.startsWith("/mchnt/terminal/init sessionid=sess "));
        // The terminal ids are sent as a JSON array in the order given.
        assertTrue(request, request.contains("\"terminalids\":[\"T9\",\"T8\"]"));
        // The reply's appid lands in BaseData, and its terminal and key version land in the data
        // engine.
        assertEquals("A1", BaseData.appid);
        assertEquals("T9", CyrabexManager.dataEngine.getTerminalId());
        assertEquals("2", CyrabexManager.dataEngine.getUpdateKeyVersion("T9"));
    }

    @Test
    public void sdkConfigFailures() throws Exception {
        // An empty session id fails before any request is made. The result is already queued, with
        // a null code.
        CyrabexManager.getInstance().sdkConfig(app, "45", "", host, null, null, initCallBack);
        assertEquals("fail null", results.poll());

        reply = "{\"respcd\":\"1101\",\"resperr\":\"no\"}";
        // The server's own code 1101 is passed on to onFailure.
        CyrabexManager.getInstance().sdkConfig(app, "45", "sess", host, null, null, initCallBack);
        assertEquals("fail 1101", nextResult());

        // Nothing listens on loopback port 1, so the connection fails, and that is reported as
        // 5003.
        CyrabexManager.getInstance().sdkConfig(app, "45", "sess", "http://127.0.0.1:1/", null, null, initCallBack);
        assertEquals("fail 5003", nextResult());
    }

    @Test
    public void a8PayWithoutTheDeviceServiceFails() throws Exception {
        // With a terminal set, the pay gets as far as the card reader step.
        CyrabexManager.dataEngine.setTerminalId("T9");
        CyrabexManager.getInstance().offlinePay(app, "100", tradeCallback);

        // Without the device service the failure arrives before offlinePay returns, yet the amount
        // is already kept in tradeInfo.
        assertEquals("fail card reader unavailable: Landi device service not present", results.poll());
        assertEquals("100", CyrabexManager.tradeInfo.getTxamt());
    }

    @Test
    public void keyErrorReplyClearsTheTerminal() throws Exception {
        // Sets by hand what sdkConfig would: the terminal, the trade host, the user id and a card
        // type.
        CyrabexManager.dataEngine.setTerminalId("T9");
        QFUrl.TRADE_API = host;
        BaseData.userid = "45";
        Constant.CARD_TYPE = 2;
        TradeInfo tradeInfo = new TradeInfo();
        tradeInfo.setClisn("000123");
        tradeInfo.setTxamt("100");
        CyrabexManager.tradeInfo = tradeInfo;
        reply = "{\"respcd\":\"1108\",\"terminalid\":\"T9\"}";

        // Runs the payment task straight against the server.
        new NetTradeTask(app, tradeCallback).execute();

        // A 1108 reply still reaches onResponse, carrying its respcd.
        assertEquals("response 1108", nextResult());
        // The u query joins clisn, a hyphen and the user id: 000123 and 45 give 000123-45.
        assertTrue(requests.poll().startsWith("/trade/v1/card/payment?u=000123-45 "));
        // After a 1108 reply for T9, the terminal id is empty and T9's key version is back to 0.
        assertEquals("", CyrabexManager.dataEngine.getTerminalId());
        assertEquals("0", CyrabexManager.dataEngine.getUpdateKeyVersion("T9"));
    }
}
