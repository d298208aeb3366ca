/*
 * Adapts a rey material Switch checked-change callback to ActivityEditFragment by passing the
 * toggled switch and its new checked state to the fragment's updateQuantityVisibility method.
 */
package unnamed;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;


public final class ActivityEditFragmentCheckedChangeListener implements Switch.OnCheckedChangeListener {

    private final ActivityEditFragment activityEditFragment;

    private ActivityEditFragmentCheckedChangeListener(ActivityEditFragment activityEditFragment) {
        this.activityEditFragment = activityEditFragment;
    }

    /**
     * The constructor is private, so this factory is the way in, and each call returns a new
     * listener bound to the given fragment.
     */
    public static Switch.OnCheckedChangeListener create(ActivityEditFragment activityEditFragment) {
        return new ActivityEditFragmentCheckedChangeListener(activityEditFragment);
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean checked) {
        this.activityEditFragment.updateQuantityVisibility(switchView, checked);
    }
}
