/*
 * Member screen that hosts MemberCardStopFragment for one activity id, server time and expiry. As
 * the fragment's interaction listener it marks the screen's result as OK on request.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardStopFragment;
import in.fenmevan.nearbymerchant.view.MemberCardStopView;

/**
 * Stops a points activity on a day the merchant picks, with a note to its members. RESULT_OK once
 * the stop is saved.
 */
public class MemberCardStopActivity extends BaseMemberActivity<MemberCardStopFragment>
        implements MemberCardStopView.InteractionListener {

    /**
     * The intent names no target class; the caller sets it. Times are milliseconds.
     */
    public static Intent getCallIntent(String cardId, long serverTime, long expireTime) {
        // No target class is named, and all three values go under the fragment's own keys.
        Intent intent = new Intent();
        intent.putExtra(MemberCardStopFragment.ARG_ACTIVITY_ID, cardId);
        intent.putExtra(MemberCardStopFragment.ARG_SERVER_TIME, serverTime);
        intent.putExtra(MemberCardStopFragment.ARG_EXPIRE_TIME, expireTime);
        return intent;
    }

    @Override
    protected MemberCardStopFragment createFragment() {
        Intent intent = getIntent();
        // Missing times read as 0 and a missing id as null.
        return MemberCardStopFragment.createFragment(intent.getStringExtra(MemberCardStopFragment.ARG_ACTIVITY_ID),
                intent.getLongExtra(MemberCardStopFragment.ARG_SERVER_TIME, 0),
                intent.getLongExtra(MemberCardStopFragment.ARG_EXPIRE_TIME, 0));
    }

    @Override
    public void setResultOk() {
        // Only the result code is set and the screen stays open, so RESULT_OK reaches the caller
        // whenever it closes afterwards.
        setResult(RESULT_OK);
    }
}
