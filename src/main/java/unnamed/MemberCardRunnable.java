/*
 * Wraps a MemberCardFragment in a Runnable: create captures the fragment, and whenever run
 * executes it calls the static runPostedTask with that fragment.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;


public final class MemberCardRunnable implements Runnable {

    private final MemberCardFragment fragment;

    private MemberCardRunnable(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MemberCardFragment fragment) {
        return new MemberCardRunnable(fragment);
    }

    @Override
    public void run() {
        MemberCardFragment.runPostedTask(fragment);
    }
}
