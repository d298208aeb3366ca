/*
 * Passes the date picked in a DatePickerDialog to MemberCardCreatePresenter.onEndDateSet for one
 * presenter; MemberCardStartDateListener does the same for the start date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import in.fenmevan.nearbymerchant.presenter.member.MemberCardCreatePresenter;

public final class MemberCardEndDateListener implements DatePickerDialog.OnDateSetListener {

    private final MemberCardCreatePresenter presenter;

    private MemberCardEndDateListener(MemberCardCreatePresenter memberCardCreatePresenter) {
        this.presenter = memberCardCreatePresenter;
    }

    public static DatePickerDialog.OnDateSetListener create(MemberCardCreatePresenter memberCardCreatePresenter) {
        return new MemberCardEndDateListener(memberCardCreatePresenter);
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The values are passed on unchanged, so month stays zero-based as Android's DatePicker
        // reports it: picking December gives month 11, and any conversion to a calendar month is
        // left to onEndDateSet.
        MemberCardCreatePresenter.onEndDateSet(this.presenter, datePicker, year, month, dayOfMonth);
    }
}
