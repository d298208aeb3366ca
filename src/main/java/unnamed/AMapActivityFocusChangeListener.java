package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;


/**
 * Forwards focus changes to AMapActivity.onKeywordFocusChange. It fires both when the view gains
 * focus and when it loses it, so check hasFocus.
 */
public final class AMapActivityFocusChangeListener implements View.OnFocusChangeListener {
    private final AMapActivity activity;
    private AMapActivityFocusChangeListener(final AMapActivity _activity) {
        activity = _activity;
    }
    public static View.OnFocusChangeListener create(final AMapActivity activity) {
        return new AMapActivityFocusChangeListener(activity);
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onKeywordFocusChange(view, hasFocus);
    }
}
