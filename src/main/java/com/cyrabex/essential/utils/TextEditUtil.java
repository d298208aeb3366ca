/*
 * Restricts an EditText to price input by installing an InputFilter that checks each edit against
 * the text it would produce.
 */
package com.cyrabex.essential.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public final class TextEditUtil {
    private TextEditUtil() {
    }

    /**
     * Lets the field take a price: digits, one dot and at most two decimals. A leading dot
     * becomes "0.", and a leading zero may only be followed by a dot.
     */
    public static void setPricePoint(EditText editText) {
        // Replaces any filters set earlier, such as a length limit.
        editText.setFilters(new InputFilter[]{new PriceFilter()});
    }

    private static final class PriceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String inserted = source.subSequence(start, end).toString();
            // The text the field would hold after this edit.
            String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                // Returning null accepts the edit unchanged, so clearing the field is always
                // allowed.
                return null;
            }
            if (result.startsWith(".")) {
                if (dstart == 0 && inserted.startsWith(".")) {
                    // Typing "." at the start gives "0.", and a dot landing in front of existing
                    // text is refused.
                    return "0" + inserted;
                }
                return "";
            }
            // Allows digits with an optional dot and up to two decimals, so "12.345" is refused.
            if (!result.matches("\\d+(\\.\\d{0,2})?")) {
                return "";
            }
            // A leading zero must be the whole text or be followed by a dot: "05" is refused,
            // while "0" and "0.5" pass.
            if (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
                return "";
            }
            return null;
        }
    }
}
