package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;

import java.lang.invoke.LambdaForm$Hidden;

public final class MemberCardRunnable implements Runnable {

    /**
     * Kept while the runnable is queued, so a pending task keeps the fragment reachable.
     */
    private final MemberCardFragment fragment;

    private MemberCardRunnable(MemberCardFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MemberCardFragment fragment) {
        return new MemberCardRunnable(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        MemberCardFragment.runPostedTask(fragment);
    }
}
