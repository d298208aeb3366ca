/*
 * Connects the confirm button of a SingleBtnConfirmDialog to MemberPayFragment: create captures
 * the fragment, and the argument-free onConfirm calls the static onConfirmLevelUpToVip with it.
 */
package unnamed;

import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayFragment;


/**
 * OnConfirmClickListener 的 Lambda 实现
 */
public final class MemberPayConfirmListener implements SingleBtnConfirmDialog.Builder.OnConfirmClickListener {

    private final MemberPayFragment fragment;

    private MemberPayConfirmListener(MemberPayFragment fragment) {
        this.fragment = fragment;
    }


    public static SingleBtnConfirmDialog.Builder.OnConfirmClickListener create(MemberPayFragment fragment) {
        return new MemberPayConfirmListener(fragment);
    }

    @Override
    public void onConfirm() {
        // The captured fragment is the only value the static method receives.
        MemberPayFragment.onConfirmLevelUpToVip(fragment);
    }

}
