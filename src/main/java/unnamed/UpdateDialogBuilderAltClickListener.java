/*
 * Sends a view click to the static UpdateDialog.Builder.onCancelClick with the builder captured at
 * creation; UpdateDialogBuilderClickListener routes to onConfirmClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.UpdateDialog;


public final class UpdateDialogBuilderAltClickListener implements View.OnClickListener {

    private final UpdateDialog.Builder builder;

    private UpdateDialogBuilderAltClickListener(UpdateDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(UpdateDialog.Builder builder) {
        return new UpdateDialogBuilderAltClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        UpdateDialog.Builder.onCancelClick(this.builder, view);
    }
}
