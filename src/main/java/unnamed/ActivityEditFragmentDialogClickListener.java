/*
 * Bridges an Android DialogInterface item click to ActivityEditFragment by handing the fragment,
 * both arrays, the dialog and the clicked index to the static dispatchFoodTypeSelected.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;


public final class ActivityEditFragmentDialogClickListener implements DialogInterface.OnClickListener {

    private final ActivityEditFragment activityEditFragment;
    /**
     * Both arrays are stored by reference with no copy, so any change the caller makes to them
     * after create is what the fragment sees at click time.
     */
    private final String[] foodTypeLabel;
    private final Integer[] foodTypeValue;

    private ActivityEditFragmentDialogClickListener(ActivityEditFragment activityEditFragment, String[] foodTypeLabel, Integer[] foodTypeValue) {
        this.activityEditFragment = activityEditFragment;
        this.foodTypeLabel = foodTypeLabel;
        this.foodTypeValue = foodTypeValue;
    }

    public static DialogInterface.OnClickListener create(ActivityEditFragment activityEditFragment, String[] foodTypeLabel, Integer[] foodTypeValue) {
        return new ActivityEditFragmentDialogClickListener(activityEditFragment, foodTypeLabel, foodTypeValue);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog's which index is forwarded unchanged with no bounds check here, so the
        // fragment side decides how it maps onto the two arrays.
        ActivityEditFragment.dispatchFoodTypeSelected(this.activityEditFragment, this.foodTypeLabel, this.foodTypeValue, dialogInterface, which);
    }
}
