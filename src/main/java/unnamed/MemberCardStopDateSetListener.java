/*
 * Passes the date chosen in a DatePickerDialog to MemberCardStopFragment.onStopDateSet along with
 * the picker, using the fragment captured by create.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardStopFragment;


/**
 * OnDateSetListener 的 Lambda 实现
 */
public final class MemberCardStopDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final MemberCardStopFragment fragment;

    private MemberCardStopDateSetListener(MemberCardStopFragment fragment) {
        this.fragment = fragment;
    }

    public static DatePickerDialog.OnDateSetListener create(MemberCardStopFragment fragment) {
        return new MemberCardStopDateSetListener(fragment);
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // Values arrive as DatePickerDialog delivers them, with a zero-based month, so March
        // arrives as 2.
        fragment.onStopDateSet(picker, year, month, dayOfMonth);
    }
}
