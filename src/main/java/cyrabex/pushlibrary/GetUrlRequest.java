/*
 * Fetches a URL on a new thread named "push-getservice" and passes the whole body, or null, to one
 * callback. The connect and read timeouts both use PushConstant.Connect_TimeOut (20000 ms).
 */
package cyrabex.pushlibrary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET request on its own thread. The callback runs on that thread, with the body, or with null
 * when the request fails or the status is not 200.
 */
public class GetUrlRequest {

    public static void getUrl(final String url, final IGetUrlInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on a non-200 status or any exception, so the callback always runs,
                // with null meaning failure.
                String result = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(PushConstant.Connect_TimeOut);
                    conn.setReadTimeout(PushConstant.Connect_TimeOut);
                    // getResponseCode is what sends the request, and connect or read timeouts
                    // surface here as exceptions.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        // The bytes are gathered first and decoded once, so a multi-byte UTF-8
                        // character split across two 1024-byte reads is still decoded correctly.
                        result = out.toString("UTF-8");
                    }
                } catch (Exception e) {
                    LogUtils.showLogInfo("PSDK_LOG", "getUrl:exception---->" + e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Runs on the worker thread. A callback that touches the UI must move to the main
                // thread itself.
                callback.onResponse(result);
            }
        }, "push-getservice").start();
    }
}
