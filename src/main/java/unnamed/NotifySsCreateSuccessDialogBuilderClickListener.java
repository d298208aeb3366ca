/*
 * Sends a view click to the static NotifySsCreateSuccessDialog.Builder.onConfirmClick with the
 * builder captured at creation; NotifySsCreateSuccessDialogBuilderAltClickListener routes to
 * onCancelClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.NotifySsCreateSuccessDialog;


public final class NotifySsCreateSuccessDialogBuilderClickListener implements View.OnClickListener {

    private final NotifySsCreateSuccessDialog.Builder builder;

    private NotifySsCreateSuccessDialogBuilderClickListener(NotifySsCreateSuccessDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(NotifySsCreateSuccessDialog.Builder builder) {
        return new NotifySsCreateSuccessDialogBuilderClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        NotifySsCreateSuccessDialog.Builder.onConfirmClick(this.builder, view);
    }
}
