/*
 * Sends a view click to the static UpdateDialog.Builder.onConfirmClick with the builder captured
 * at creation; UpdateDialogBuilderAltClickListener routes to onCancelClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.UpdateDialog;


public final class UpdateDialogBuilderClickListener implements View.OnClickListener {

    private final UpdateDialog.Builder builder;

    private UpdateDialogBuilderClickListener(UpdateDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(UpdateDialog.Builder builder) {
        return new UpdateDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        UpdateDialog.Builder.onConfirmClick(this.builder, view);
    }
}
