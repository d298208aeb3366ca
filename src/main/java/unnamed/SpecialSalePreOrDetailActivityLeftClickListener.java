package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSalePreOrDetailActivity;


/**
 * App bar left-button listener. Every click goes to
 * SpecialSalePreOrDetailActivity.onBackClick of the activity captured at creation, with the
 * clicked view, nothing else.
 */
public final class SpecialSalePreOrDetailActivityLeftClickListener implements AppBar.OnLeftClickListener {
    private final SpecialSalePreOrDetailActivity activity;
    private SpecialSalePreOrDetailActivityLeftClickListener(final SpecialSalePreOrDetailActivity _activity) {
        activity = _activity;
    }
    public static AppBar.OnLeftClickListener create(final SpecialSalePreOrDetailActivity activity) {
        return new SpecialSalePreOrDetailActivityLeftClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
