/*
 * Runnable that calls finishActivity on the captured MemberCardPreviewActivity when run, so that
 * call can be passed wherever a Runnable is accepted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberCardPreviewActivity;


public final class MemberCardPreviewFinishTask implements Runnable {
    private final MemberCardPreviewActivity activity;

    private MemberCardPreviewFinishTask(MemberCardPreviewActivity memberCardPreviewActivity) {
        this.activity = memberCardPreviewActivity;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static Runnable create(MemberCardPreviewActivity memberCardPreviewActivity) {
        return new MemberCardPreviewFinishTask(memberCardPreviewActivity);
    }

    @Override
    public void run() {
        this.activity.finishActivity();
    }
}
