/*
 * Wraps a LoadToast in a Runnable whose run calls LoadToast.invokeDismiss on it, so the dismissal
 * can be given to any code that takes a Runnable.
 */
package unnamed;

import in.fenmevan.nearbymerchant.widget.LoadToast;


public final class LoadToastDismissRunnable implements Runnable {
    private final LoadToast toast;

    private LoadToastDismissRunnable(LoadToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        LoadToast.invokeDismiss(toast);
    }

    public static Runnable create(LoadToast toast) {
        return new LoadToastDismissRunnable(toast);
    }
}
