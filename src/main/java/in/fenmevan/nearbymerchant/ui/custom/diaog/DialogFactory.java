/*
 * Gathers static builder getters for the app's dialogs in a class that extends NearDialogFactory,
 * so callers reach both from one place. Each method returns a builder; the caller fills it in and
 * builds the dialog.
 */
package in.fenmevan.nearbymerchant.ui.custom.diaog;

import com.cyrabex.essential.manager.NearDialogFactory;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

/**
 * Builders of the app's dialogs, beside the library's loading dialog.
 */
public class DialogFactory extends NearDialogFactory {

    public static DoubleBtnConfirmDialog.Builder getDoubleBtnDialogBuilder() {
        // Each call makes a new builder, so settings from an earlier dialog never carry over.
        return new DoubleBtnConfirmDialog.Builder();
    }

    public static SingleBtnConfirmDialog.Builder getSingleBtnDialogBuilder() {
        return new SingleBtnConfirmDialog.Builder();
    }

    public static StatusChangeDialog.Builder getStatusChangeDialogBuilder() {
        return StatusChangeDialog.builder();
    }

    public static PrinterNameDialog.Builder getPrinterNameDialogBuilder() {
        return PrinterNameDialog.builder();
    }

    public static TimeChooseDialog.Builder getTimeChooseDialogBuilder() {
        return TimeChooseDialog.builder();
    }

    public static NotifySsCreateSuccessDialog.Builder getNotifySsSucBuiller() {
        return new NotifySsCreateSuccessDialog.Builder();
    }

    public static OpenServiceDialog.Builder getOpenServiceDialogBuilder() {
        return OpenServiceDialog.builder();
    }

    public static MemberServiceIntroDialog.Builder getMemberServiceIntroDialogBuilder() {
        // Goes through MemberServiceIntroDialog.builder, which returns a new Builder on each call.
        return MemberServiceIntroDialog.builder();
    }
}
