/*
 * Sends a view click to the static KnowItDialog.Builder.onConfirmClick together with the builder
 * bound at creation.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.KnowItDialog;


public final class KnowItDialogBuilderClickListener implements View.OnClickListener {

    private final KnowItDialog.Builder builder;

    private KnowItDialogBuilderClickListener(KnowItDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * The constructor is private, so this factory is the way in, and each call returns a new
     * listener for the given builder.
     */
    public static View.OnClickListener create(KnowItDialog.Builder builder) {
        return new KnowItDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        KnowItDialog.Builder.onConfirmClick(this.builder, view);
    }
}
