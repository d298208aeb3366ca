package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;


/**
 * App bar left-button listener. Every click goes to SpecialSaleCreateActivity.onBackClick of
 * the activity captured at creation, with the clicked view.
 */
public final class SpecialSaleCreateActivityLeftClickListener implements AppBar.OnLeftClickListener {
    private final SpecialSaleCreateActivity activity;
    private SpecialSaleCreateActivityLeftClickListener(final SpecialSaleCreateActivity _activity) {
        activity = _activity;
    }
    public static AppBar.OnLeftClickListener create(final SpecialSaleCreateActivity activity) {
        return new SpecialSaleCreateActivityLeftClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
