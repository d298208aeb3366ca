/*
 * Sends a view click to the static ChooseTimeDialog.Builder.onConfirmClick with the builder
 * captured at creation; ChooseTimeDialogBuilderAltClickListener routes to onCancelClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.ChooseTimeDialog;


public final class ChooseTimeDialogBuilderClickListener implements View.OnClickListener {

    private final ChooseTimeDialog.Builder builder;

    private ChooseTimeDialogBuilderClickListener(ChooseTimeDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(ChooseTimeDialog.Builder builder) {
        return new ChooseTimeDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        ChooseTimeDialog.Builder.onConfirmClick(this.builder, view);
    }
}
