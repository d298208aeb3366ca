/*
 * Runnable that calls the static ProgressLineDialog.Builder.startAnimation on the builder captured
 * at creation, so the call can be posted or scheduled rather than made inline.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.diaog.ProgressLineDialog;


public final class ProgressLineDialogBuilderRunnable implements Runnable {

    private final ProgressLineDialog.Builder builder;

    private ProgressLineDialogBuilderRunnable(ProgressLineDialog.Builder builder) {
        this.builder = builder;
    }

    public static Runnable create(ProgressLineDialog.Builder builder) {
        return new ProgressLineDialogBuilderRunnable(builder);
    }

    @Override
    public void run() {
        ProgressLineDialog.Builder.startAnimation(this.builder);
    }
}
