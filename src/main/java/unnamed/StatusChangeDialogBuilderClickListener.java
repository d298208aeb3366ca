/*
 * Sends a view click to the static StatusChangeDialog.Builder.onConfirmClick with the builder
 * captured at creation; StatusChangeDialogBuilderAltClickListener routes to onCancelClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.StatusChangeDialog;


public final class StatusChangeDialogBuilderClickListener implements View.OnClickListener {

    private final StatusChangeDialog.Builder builder;

    private StatusChangeDialogBuilderClickListener(StatusChangeDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder, since the constructor is private.
     */
    public static View.OnClickListener create(StatusChangeDialog.Builder builder) {
        return new StatusChangeDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        StatusChangeDialog.Builder.onConfirmClick(this.builder, view);
    }
}
