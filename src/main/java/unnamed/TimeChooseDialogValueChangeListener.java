/*
 * Stateless value-change listener that forwards a NumberPicker's old and new values to the static
 * TimeChooseDialog.onStartPickerChanged.
 */
package unnamed;

import android.widget.NumberPicker;

import in.fenmevan.nearbymerchant.ui.custom.diaog.TimeChooseDialog;


public final class TimeChooseDialogValueChangeListener implements NumberPicker.OnValueChangeListener {

    /**
     * One eagerly created instance serves every picker, which works because the listener holds no
     * fields and the picker argument is passed through.
     */
    private static final TimeChooseDialogValueChangeListener instance = new TimeChooseDialogValueChangeListener();

    private TimeChooseDialogValueChangeListener() {
    }

    public static NumberPicker.OnValueChangeListener getInstance() {
        return instance;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        TimeChooseDialog.onStartPickerChanged(numberPicker, oldVal, newVal);
    }
}
