/*
 * Stateless value-change listener that forwards a NumberPicker's old and new values to the static
 * TimeChooseDialog.onEndPickerChanged.
 */
package unnamed;

import android.widget.NumberPicker;

import in.fenmevan.nearbymerchant.ui.custom.diaog.TimeChooseDialog;


public final class TimeChooseDialogAltValueChangeListener implements NumberPicker.OnValueChangeListener {

    /**
     * One eagerly created instance serves every picker, which works because the listener holds no
     * fields and the picker argument is passed through.
     */
    private static final TimeChooseDialogAltValueChangeListener instance = new TimeChooseDialogAltValueChangeListener();

    private TimeChooseDialogAltValueChangeListener() {
    }

    public static NumberPicker.OnValueChangeListener getInstance() {
        return instance;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        TimeChooseDialog.onEndPickerChanged(numberPicker, oldVal, newVal);
    }
}
