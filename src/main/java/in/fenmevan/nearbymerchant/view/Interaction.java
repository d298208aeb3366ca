/*
 * Host-side contract shared by the screens' listener interfaces; on top of NearInteraction it adds
 * navigation by Uri and one- or two-button confirm dialogs.
 */
package in.fenmevan.nearbymerchant.view;

import android.net.Uri;

import com.cyrabex.essential.mvp.NearInteraction;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

public interface Interaction extends NearInteraction {
    void startNearActivityWithUri(Uri uri);
    /**
     * The short overload takes only the content, while the long one also takes a title and two
     * button labels.
     */
    void showNormalDialog(String content, DoubleBtnConfirmDialog.DoubleBtnClickListener doubleBtnClickListener);
    void showNormalDialog(String title, String content, String text, String text1, DoubleBtnConfirmDialog.DoubleBtnClickListener doubleBtnClickListener);
    void showSingleBtnDialog(String title, String content, String text, SingleBtnConfirmDialog.Builder.OnConfirmClickListener onConfirmClickListener);
}
