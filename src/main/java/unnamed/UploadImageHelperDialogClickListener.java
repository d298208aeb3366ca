/*
 * Adapts a DialogInterface click to the static UploadImageHelper.dispatchPickSource, passing the
 * helper bound at creation, the dialog and the clicked index.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;


public final class UploadImageHelperDialogClickListener implements DialogInterface.OnClickListener {

    private final UploadImageHelper helper;

    private UploadImageHelperDialogClickListener(UploadImageHelper helper) {
        this.helper = helper;
    }

    public static DialogInterface.OnClickListener create(UploadImageHelper helper) {
        return new UploadImageHelperDialogClickListener(helper);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is forwarded as-is: for a list dialog it is the item position, while button clicks
        // arrive as Android's negative BUTTON_ constants.
        UploadImageHelper.dispatchPickSource(this.helper, dialogInterface, which);
    }
}
