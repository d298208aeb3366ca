/*
 * Connects the known-button callback of MemberServiceIntroDialog to MemberCardCreateGuideFragment:
 * create captures the fragment, and onClickKnownBtn calls the static dispatchConfirmFreeTry with
 * it.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.diaog.MemberServiceIntroDialog;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateGuideFragment;


/**
 * MemberServiceIntroDialogClickListener 的 Lambda 实现
 */
public final class MemberCardCreateGuideKnownListener implements MemberServiceIntroDialog.MemberServiceIntroDialogClickListener {

    private final MemberCardCreateGuideFragment fragment;

    private MemberCardCreateGuideKnownListener(MemberCardCreateGuideFragment fragment) {
        this.fragment = fragment;
    }

    public static MemberServiceIntroDialog.MemberServiceIntroDialogClickListener create(MemberCardCreateGuideFragment fragment) {
        return new MemberCardCreateGuideKnownListener(fragment);
    }

    @Override
    public void onClickKnownBtn() {
        // The callback has no arguments, so the captured fragment is the dispatcher's only input;
        // when tracing, note that the callback and dispatcher names differ.
        MemberCardCreateGuideFragment.dispatchConfirmFreeTry(fragment);
    }
}
