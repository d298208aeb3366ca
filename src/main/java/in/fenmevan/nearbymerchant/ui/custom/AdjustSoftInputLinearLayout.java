/*
 * Detects the soft keyboard from the window's visible frame on every global layout and pads this
 * layout's bottom to clear it. The listener is added on attach and removed on detach. Each pass
 * compares the hidden part of the window with a quarter of the window's height. Only a change of
 * state notifies the listener and posts the padding update, built from the keyboard height and the
 * original bottom padding.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import unnamed.AdjustSoftInputRunnable;

/**
 * LinearLayout that makes room for the soft keyboard itself, for windows where the system does
 * not resize (full screen or translucent status bar). It watches the window's visible frame, pads
 * its bottom by the keyboard's height while the keyboard is up, and reports each change of the
 * keyboard's state.
 */
public class AdjustSoftInputLinearLayout extends LinearLayout {

    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;

    /**
     * Gets STATE_SHOW when the keyboard comes up and STATE_HIDE when it goes away.
     */
    public interface KeyBoardStateListener {
        void stateChange(int state);
    }

    private KeyBoardStateListener keyBoardStateListener;

    /**
     * Last state reported, starting hidden, so a layout that appears with the keyboard already up
     * reports STATE_SHOW on its first pass.
     */
    private int keyboardState = STATE_HIDE;

    /**
     * The bottom padding given in XML, kept under the keyboard padding.
     */
    private int originBottomPadding;

    private final Rect visibleFrame = new Rect();

    /**
     * A single listener instance is kept so that the same object can be removed on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public AdjustSoftInputLinearLayout(Context context) {
        super(context);
        // Read after super, so padding from XML attributes is already applied.
        originBottomPadding = getPaddingBottom();
    }

    public AdjustSoftInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        originBottomPadding = getPaddingBottom();
    }

    public void setKeyBoardStateListener(KeyBoardStateListener listener) {
        this.keyBoardStateListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * The keyboard counts as shown when it covers more than a quarter of the window.
     */
    private void checkKeyboard() {
        getWindowVisibleDisplayFrame(visibleFrame);
        // The root view's height stands in for the window's height. With a 1920 px root and a
        // visible bottom of 1100, keyboardHeight is 820, which is above 480, so the keyboard
        // counts as shown.
        int windowHeight = getRootView().getHeight();
        int keyboardHeight = windowHeight - visibleFrame.bottom;
        int state = keyboardHeight > windowHeight / 4 ? STATE_SHOW : STATE_HIDE;
        // Only changes of state go on. Repeated layouts in the same state do nothing, which also
        // keeps the padding change's own layout pass from firing again.
        if (state == keyboardState) {
            return;
        }
        keyboardState = state;
        if (keyBoardStateListener != null) {
            keyBoardStateListener.stateChange(state);
        }
        // Padding changes are not allowed inside this layout pass, so they run next.
        post(AdjustSoftInputRunnable.create(this, state == STATE_SHOW ? keyboardHeight : 0, originBottomPadding));
    }

    /**
     * Pads the bottom of the layout by the keyboard's height on top of its own bottom padding.
     */
    public static void adjustForSoftInput(AdjustSoftInputLinearLayout layout, int keyboardHeight, int extra) {
        // Sets the bottom padding outright rather than adding to it, so repeated calls do not
        // build up. Passing 0 and the original padding restores the layout.
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                keyboardHeight + extra);
    }
}
