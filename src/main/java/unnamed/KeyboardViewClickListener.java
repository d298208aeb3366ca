/*
 * Turns a view click into a call to KeyboardView.invokeKeyClick with the captured keyboard and the
 * clicked view. It holds no per-key data, so only the view argument tells which key was pressed.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.widget.KeyboardView;


public final class KeyboardViewClickListener implements View.OnClickListener {
    private final KeyboardView keyboardView;

    private KeyboardViewClickListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onClick(View view) {
        KeyboardView.invokeKeyClick(keyboardView, view);
    }

    public static View.OnClickListener create(KeyboardView keyboardView) {
        return new KeyboardViewClickListener(keyboardView);
    }
}
