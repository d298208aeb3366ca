/*
 * Sends a view click to the static OpenServiceDialog.Builder.onCancelClick with the builder
 * captured at creation; OpenServiceDialogBuilderClickListener routes to onConfirmClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.OpenServiceDialog;


public final class OpenServiceDialogBuilderAltClickListener implements View.OnClickListener {

    private final OpenServiceDialog.Builder builder;

    private OpenServiceDialogBuilderAltClickListener(OpenServiceDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(OpenServiceDialog.Builder builder) {
        return new OpenServiceDialogBuilderAltClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        OpenServiceDialog.Builder.onCancelClick(this.builder, view);
    }
}
