/*
 * Sends a view click to the static NotifySsCreateSuccessDialog.Builder.onCancelClick with the
 * builder captured at creation; NotifySsCreateSuccessDialogBuilderClickListener routes to
 * onConfirmClick instead.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.diaog.NotifySsCreateSuccessDialog;


public final class NotifySsCreateSuccessDialogBuilderAltClickListener implements View.OnClickListener {

    private final NotifySsCreateSuccessDialog.Builder builder;

    private NotifySsCreateSuccessDialogBuilderAltClickListener(NotifySsCreateSuccessDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Each call returns a new listener for the given builder.
     */
    public static View.OnClickListener create(NotifySsCreateSuccessDialog.Builder builder) {
        return new NotifySsCreateSuccessDialogBuilderAltClickListener(builder);
    }

    @Override
    public void onClick(View view) {
        NotifySsCreateSuccessDialog.Builder.onCancelClick(this.builder, view);
    }
}
