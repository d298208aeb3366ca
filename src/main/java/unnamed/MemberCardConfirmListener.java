/*
 * Lets a SingleBtnConfirmDialog act on one MemberCardPresenter, and create returns only the
 * dialog's listener type.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.presenter.member.MemberCardPresenter;

/**
 * Confirm-click listener for SingleBtnConfirmDialog that calls
 * MemberCardPresenter.confirmRevision.
 */
public final class MemberCardConfirmListener implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {

    /**
     * Held for the listener's lifetime, so the presenter stays reachable as long as the dialog
     * keeps this listener.
     */
    private final MemberCardPresenter presenter;

    private MemberCardConfirmListener(MemberCardPresenter memberCardPresenter) {
        this.presenter = memberCardPresenter;
    }

    public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener create(MemberCardPresenter memberCardPresenter) {
        return new MemberCardConfirmListener(memberCardPresenter);
    }

    @Override // com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog.Builder.OnConfirmClickListener
    public void onConfirm() {
        // Runs on each confirm click and calls the presenter instance directly, not through a
        // static method as the other listeners here do.
        this.presenter.confirmRevision();
    }
}
