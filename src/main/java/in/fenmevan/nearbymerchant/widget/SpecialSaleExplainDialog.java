/*
 * Builds a white, padded vertical layout in code with the explanation text and a confirm label,
 * and uses a custom dialog theme. The constructor is private, so callers go through newInstance.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

/**
 * How special-sale orders are redeemed. Its button cancels it, as back does, which tells the
 * cancel listener it was read.
 */
public class SpecialSaleExplainDialog extends Dialog {

    private SpecialSaleExplainDialog(Activity activity) {
        super(activity, R.style.Theme_Near_CustomProgressDialog);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.palette_white);
        content.setPadding(32, 32, 32, 32);
        TextView tvExplain = new TextView(activity);
        tvExplain.setText(R.string.special_sale_redeem_explain);
        content.addView(tvExplain);
        TextView tvKnown = new TextView(activity);
        // The id lets code that holds the dialog find the confirm label with findViewById.
        tvKnown.setId(R.id.explain_tv_known);
        tvKnown.setText(R.string.i_know_it);
        tvKnown.setPadding(0, 32, 0, 0);
        // The label calls cancel rather than dismiss, so a tap on it and a press of back both
        // reach the same OnCancelListener.
        tvKnown.setOnClickListener(v -> cancel());
        content.addView(tvKnown);
        setContentView(content);
    }

    public static SpecialSaleExplainDialog newInstance(Activity activity) {
        return new SpecialSaleExplainDialog(activity);
    }
}
