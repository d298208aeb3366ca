/*
 * Sends a view click to the static OpenServiceDialog.Builder.onConfirmClick with the builder
 * captured at creation; OpenServiceDialogBuilderAltClickListener routes to onCancelClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;


public final class OpenServiceDialogBuilderClickListener implements View.OnClickListener {

    private final OpenServiceDialog.Builder builder;

    private OpenServiceDialogBuilderClickListener(OpenServiceDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(OpenServiceDialog.Builder builder) {
        return new OpenServiceDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        OpenServiceDialog.Builder.onConfirmClick(this.builder, view);
    }
}
