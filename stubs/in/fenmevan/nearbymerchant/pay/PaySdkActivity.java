/*
 * Stand-in for the external pay SDK's checkout screen. The payment service is not rebuilt: the
 * screen answers at once and closes. It answers that the order is not paid, unless a test has
 * called payWith(server): then it first reports the order paid to that pay server.
 */
package in.fenmevan.nearbymerchant.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Checkout of an order whose JSON holds its serial number "syssn". The result (code 9) carries
 * respcd ("0000" paid) and syssn, which the caller then checks with its back end.
 */
public class PaySdkActivity extends Activity {

    public static final String ARG_ORDER = "order";
    public static final String ARG_USER_ID = "user_id";
    public static final int RESULT_CHECKOUT = 9;
    public static final String RESPCD_PAID = "0000";
    /** Any respcd but "0000" means the order was not paid. */
    public static final String RESPCD_NOT_PAID = "1143";

    private static volatile String payServer;

    public static Intent getCallingIntent(Context context, String orderJson, String userId) {
        Intent intent = new Intent(context, PaySdkActivity.class);
        intent.putExtra(ARG_ORDER, orderJson);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    /** Makes the checkout pay each order through this pay server (null: pay none). For tests. */
    public static void payWith(String server) {
        payServer = server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String syssn;
        try {
            syssn = new JSONObject(getIntent().getStringExtra(ARG_ORDER)).optString("syssn");
        } catch (JSONException | NullPointerException e) {
            syssn = "";
        }
        String order = syssn;
        String server = payServer;
        new Thread(() -> {
            boolean paid = server != null && pay(server, order);
            runOnUiThread(() -> answer(order, paid));
        }).start();
    }

    private void answer(String syssn, boolean paid) {
        Intent result = new Intent();
        result.putExtra("respcd", paid ? RESPCD_PAID : RESPCD_NOT_PAID);
        result.putExtra("syssn", syssn);
        setResult(RESULT_CHECKOUT, result);
        finish();
    }

    /** Reports the order paid to the pay server; true when it took the payment. */
    private static boolean pay(String server, String syssn) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/pay_sdk/pay").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("syssn=" + URLEncoder.encode(syssn, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                String reply = new Scanner(in).useDelimiter("\\A").next();
                return RESPCD_PAID.equals(new JSONObject(reply).optString("respcd"));
            }
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}
