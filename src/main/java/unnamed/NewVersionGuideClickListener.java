/*
 * Click listener that calls navigateAfterGuide on the captured NewVersionGuideActivity, passing
 * the clicked view through unchanged.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.NewVersionGuideActivity;


public final class NewVersionGuideClickListener implements View.OnClickListener {
    private final NewVersionGuideActivity activity;

    private NewVersionGuideClickListener(NewVersionGuideActivity newVersionGuideActivity) {
        this.activity = newVersionGuideActivity;
    }

    /**
     * Returned as View.OnClickListener; the private constructor makes this the only way to get
     * one.
     */
    public static View.OnClickListener create(NewVersionGuideActivity newVersionGuideActivity) {
        return new NewVersionGuideClickListener(newVersionGuideActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.navigateAfterGuide(view);
    }
}
