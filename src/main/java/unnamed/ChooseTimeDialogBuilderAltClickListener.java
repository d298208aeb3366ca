/*
 * Sends a view click to the static ChooseTimeDialog.Builder.onCancelClick with the builder
 * captured at creation; ChooseTimeDialogBuilderClickListener routes to onConfirmClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.ChooseTimeDialog;


public final class ChooseTimeDialogBuilderAltClickListener implements View.OnClickListener {

    private final ChooseTimeDialog.Builder builder;

    private ChooseTimeDialogBuilderAltClickListener(ChooseTimeDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(ChooseTimeDialog.Builder builder) {
        return new ChooseTimeDialogBuilderAltClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        ChooseTimeDialog.Builder.onCancelClick(this.builder, view);
    }
}
