/*
 * Shared InputFilter instance whose filter passes every argument straight to
 * UserInfoFragment.filterInput and returns its result.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import in.fenmevan.nearbymerchant.ui.fragment.register.UserInfoFragment;


public final class UserInfoInputFilter implements InputFilter {
    private static final UserInfoInputFilter instance = new UserInfoInputFilter();

    private UserInfoInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Under the InputFilter contract, a null return keeps source[start,end) as typed, and any
        // other value replaces it.
        return UserInfoFragment.filterInput( source,  start,  end,
                 dest,  destStart,  destEnd);
    }

    public static InputFilter getInstance() {
        return instance;
    }
}
