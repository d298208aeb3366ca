/*
 * Centres its label and presets equal-weight, full-height LinearLayout params, so several buttons
 * added to a horizontal row share its width evenly.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One pay channel's button in the cashier's button row. It comes with its row layout params (an
 * equal share of the row) for the caller to adjust, and its icon left of the label.
 */
public class PayButtonView extends AppCompatTextView {

    public PayButtonView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void setLeftDra(int drawableRes) {
        // The drawable goes on the left only, sized to its own intrinsic bounds; passing 0 removes
        // it.
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
