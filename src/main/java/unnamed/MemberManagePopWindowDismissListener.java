/*
 * Tells a MemberManagePopWindow that its PopupWindow has closed by calling notifyDismiss on the
 * window captured at creation.
 */
package unnamed;

import android.widget.PopupWindow;

import in.fenmevan.nearbymerchant.widget.MemberManagePopWindow;


public final class MemberManagePopWindowDismissListener implements PopupWindow.OnDismissListener {
    private final MemberManagePopWindow popWindow;

    private MemberManagePopWindowDismissListener(MemberManagePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void onDismiss() {
        // Runs for each dismissal the PopupWindow reports; a null window throws here, since create
        // does not check it.
        popWindow.notifyDismiss();
    }

    public static PopupWindow.OnDismissListener create(MemberManagePopWindow popWindow) {
        return new MemberManagePopWindowDismissListener(popWindow);
    }
}
