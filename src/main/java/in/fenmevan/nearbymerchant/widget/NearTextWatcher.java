/*
 * Concrete TextWatcher whose three callbacks do nothing, so anonymous subclasses override just
 * beforeTextChanged, onTextChanged or afterTextChanged as needed.
 */
package in.fenmevan.nearbymerchant.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, so a caller overrides only the ones it needs.
 */
public class NearTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
