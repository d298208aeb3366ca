/*
 * Adapts a keyword field's editor actions to AMapActivity.onKeywordEditorAction, passing the view,
 * action id and key event through unchanged and returning that method's boolean.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;


public final class AMapActivityEditorActionListener implements TextView.OnEditorActionListener {
    private final AMapActivity activity;
    private AMapActivityEditorActionListener(final AMapActivity _activity) {
        activity = _activity;
    }
    public static TextView.OnEditorActionListener create(final AMapActivity activity) {
        return new AMapActivityEditorActionListener(activity);
    }
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A true result tells the TextView the action was consumed; false leaves it to the default
        // handling.
        return activity.onKeywordEditorAction(view, actionId, event);
    }
}
