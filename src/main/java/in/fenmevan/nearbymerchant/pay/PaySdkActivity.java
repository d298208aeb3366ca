/*
 * Stand-in for the external pay SDK's checkout screen. The payment service is not rebuilt: the
 * screen answers at once that the order is not paid and closes.
 */
package in.fenmevan.nearbymerchant.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Checkout opened by a web page ("checkout" action). The result Intent carries respcd and syssn,
 * which WebLogicPresenter hands back to the page.
 */
public class PaySdkActivity extends Activity {

    public static final String ARG_ORDER = "order";
    public static final String ARG_USER_ID = "user_id";
    /** Any respcd but "0000" means the order was not paid. */
    public static final String RESPCD_NOT_PAID = "1143";

    public static Intent getCallingIntent(Context context, String orderJson, String userId) {
        Intent intent = new Intent(context, PaySdkActivity.class);
        intent.putExtra(ARG_ORDER, orderJson);
        intent.putExtra(ARG_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("respcd", RESPCD_NOT_PAID);
        result.putExtra("syssn", "");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
