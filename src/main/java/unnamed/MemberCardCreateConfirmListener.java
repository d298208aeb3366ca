/*
 * Links the confirm button of a KnowItDialog to MemberCardCreateFragment: create captures the
 * fragment, and onConfirm, which carries no arguments, calls the static dispatchKnowItConfirm with
 * that fragment alone.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.diaog.KnowItDialog;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateFragment;


/**
 * KnowItDialog 的 OnConfirmClickListener 的 Lambda 实现
 */
public final class MemberCardCreateConfirmListener implements KnowItDialog.Builder.OnConfirmClickListener {

    /**
     * This is the only context the argument-free callback can reach.
     */
    private final MemberCardCreateFragment fragment;

    private MemberCardCreateConfirmListener(MemberCardCreateFragment fragment) {
        this.fragment = fragment;
    }


    public static KnowItDialog.Builder.OnConfirmClickListener create(MemberCardCreateFragment fragment) {
        return new MemberCardCreateConfirmListener(fragment);
    }

    @Override
    public void onConfirm() {
        MemberCardCreateFragment.dispatchKnowItConfirm(fragment);
    }
}
