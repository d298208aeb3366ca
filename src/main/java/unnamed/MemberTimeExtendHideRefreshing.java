/*
 * Runnable that, when run, tells the captured MemberTimeExtendFragment to hide its refresh
 * indicator, so the call can be handed to any code that takes a Runnable.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberTimeExtendFragment;


public final class MemberTimeExtendHideRefreshing implements Runnable {
    private final MemberTimeExtendFragment fragment;

    private MemberTimeExtendHideRefreshing(final MemberTimeExtendFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final MemberTimeExtendFragment fragment) {
        return new MemberTimeExtendHideRefreshing(fragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run; this class does no thread switching itself.
        fragment.hideRefreshing();
    }
}
