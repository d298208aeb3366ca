/*
 * Defers a call to the static AdjustSoftInputLinearLayout.adjustForSoftInput, fixing the layout
 * and both int arguments at creation and passing them unchanged whenever run is invoked.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.AdjustSoftInputLinearLayout;


public final class AdjustSoftInputRunnable implements Runnable {

    private final AdjustSoftInputLinearLayout linearLayout;
    /**
     * Both numbers are frozen at creation, so running the same instance later reuses them rather
     * than fresh values; build a new runnable when they change.
     */
    private final int keyboardHeight;
    private final int extra;

    private AdjustSoftInputRunnable(AdjustSoftInputLinearLayout linearLayout, int keyboardHeight, int extra) {
        this.linearLayout = linearLayout;
        this.keyboardHeight = keyboardHeight;
        this.extra = extra;
    }

    public static Runnable create(AdjustSoftInputLinearLayout linearLayout, int keyboardHeight, int extra) {
        return new AdjustSoftInputRunnable(linearLayout, keyboardHeight, extra);
    }

    @Override
    public void run() {
        AdjustSoftInputLinearLayout.adjustForSoftInput(this.linearLayout, this.keyboardHeight, this.extra);
    }
}
