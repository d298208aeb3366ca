/*
 * Click listener for a KeyboardView key that carries its own text. It passes the keyboard, the
 * text fixed at creation and the clicked view to KeyboardView.invokeTextKeyClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.widget.KeyboardView;


public final class KeyboardViewTextClickListener implements View.OnClickListener {
    private final KeyboardView keyboardView;
    private final String text;

    private KeyboardViewTextClickListener(KeyboardView keyboardView, String text) {
        this.keyboardView = keyboardView;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        KeyboardView.invokeTextKeyClick(keyboardView, text, view);
    }

    /**
     * Each call makes a new listener, one for each text value.
     */
    public static View.OnClickListener create(KeyboardView keyboardView, String text) {
        return new KeyboardViewTextClickListener(keyboardView, text);
    }
}
