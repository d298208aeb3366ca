/*
 * Forwards touch events from a view to KeyboardView.invokeKeyTouch, together with the captured
 * keyboard.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.widget.KeyboardView;


public final class KeyboardViewTouchListener implements View.OnTouchListener {
    private final KeyboardView keyboardView;

    private KeyboardViewTouchListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The boolean is returned as is; under the View.OnTouchListener contract, true consumes
        // the event and false lets the view handle it as well.
        return KeyboardView.invokeKeyTouch(keyboardView, view, event);
    }

    public static View.OnTouchListener create(KeyboardView keyboardView) {
        return new KeyboardViewTouchListener(keyboardView);
    }
}
