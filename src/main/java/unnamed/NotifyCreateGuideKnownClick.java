package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.diaog.MemberServiceIntroDialog;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCreateGuideFragment;


/**
 * Listener for the intro dialog's known button. Pressing it calls the free-try confirmation
 * for the fragment captured when this listener was created.
 */
public final class NotifyCreateGuideKnownClick implements MemberServiceIntroDialog.MemberServiceIntroDialogClickListener {
    private final NotifyCreateGuideFragment fragment;

    private NotifyCreateGuideKnownClick(final NotifyCreateGuideFragment fragment) {
        this.fragment = fragment;
    }

    public static MemberServiceIntroDialog.MemberServiceIntroDialogClickListener create(
          final NotifyCreateGuideFragment fragment) {
        return new NotifyCreateGuideKnownClick(fragment);
    }

    @Override
    public void onClickKnownBtn() {
        fragment.confirmFreeTry();
    }
}
