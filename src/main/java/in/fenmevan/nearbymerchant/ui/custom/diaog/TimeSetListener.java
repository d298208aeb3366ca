/*
 * Reports the dialog's result as four separate ints, an hour and a minute for each end of the
 * range.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

/**
 * Answer of TimeChooseDialog: the picked start and end times, or a cancel.
 */
public interface TimeSetListener {

    void onSetTime(int startHour, int startMinute, int endHour, int endMinute);

    void onCancel();
}
