/*
 * Forwards NumberPicker value changes to the static TimeDialog.dispatchStartHourChange, passing
 * the dialog bound at creation plus the picker and its old and new values.
 */
package unnamed;

import android.widget.NumberPicker;

import in.fenmevan.nearbymerchant.ui.custom.TimeDialog;


public final class TimeDialogValueChangeListener implements NumberPicker.OnValueChangeListener {

    private final TimeDialog timeDialog;

    private TimeDialogValueChangeListener(TimeDialog timeDialog) {
        this.timeDialog = timeDialog;
    }

    /**
     * Unlike the shared TimeChooseDialog listeners, this one carries a dialog, so each call builds
     * a new instance.
     */
    public static NumberPicker.OnValueChangeListener create(TimeDialog timeDialog) {
        return new TimeDialogValueChangeListener(timeDialog);
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        TimeDialog.dispatchStartHourChange(this.timeDialog, numberPicker, oldVal, newVal);
    }
}
