/*
 * Sends a view click to the static StatusChangeDialog.Builder.onCancelClick with the builder
 * captured at creation; StatusChangeDialogBuilderClickListener routes to onConfirmClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.StatusChangeDialog;


public final class StatusChangeDialogBuilderAltClickListener implements View.OnClickListener {

    private final StatusChangeDialog.Builder builder;

    private StatusChangeDialogBuilderAltClickListener(StatusChangeDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder, since the constructor is private.
     */
    public static View.OnClickListener create(StatusChangeDialog.Builder builder) {
        return new StatusChangeDialogBuilderAltClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        StatusChangeDialog.Builder.onCancelClick(this.builder, view);
    }
}
