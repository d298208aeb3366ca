/*
 * Passes the date picked in a DatePickerDialog to MemberCardCreatePresenter.onStartDateSet for one
 * presenter; MemberCardEndDateListener does the same for the end date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.fenmevan.nearbymerchant.presenter.member.MemberCardCreatePresenter;

public final class MemberCardStartDateListener implements DatePickerDialog.OnDateSetListener {

    private final MemberCardCreatePresenter presenter;

    private MemberCardStartDateListener(MemberCardCreatePresenter memberCardCreatePresenter) {
        this.presenter = memberCardCreatePresenter;
    }

    public static DatePickerDialog.OnDateSetListener create(MemberCardCreatePresenter memberCardCreatePresenter) {
        return new MemberCardStartDateListener(memberCardCreatePresenter);
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The values are passed on unchanged, so month stays zero-based as Android's DatePicker
        // reports it: picking March gives month 2, and any conversion to a calendar month is left
        // to onStartDateSet.
        MemberCardCreatePresenter.onStartDateSet(this.presenter, datePicker, year, month, dayOfMonth);
    }
}
