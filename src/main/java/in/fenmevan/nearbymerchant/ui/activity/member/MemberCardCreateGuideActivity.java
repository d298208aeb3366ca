/*
 * Member screen that hosts MemberCardCreateGuideFragment. The limits, free-trial days and pay
 * state travel from the caller as extras under the fragment's keys and are read back to build the
 * fragment. Activity results go to its presenter with their codes only.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.common.AccountPayState;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateGuideFragment;

/**
 * The guide before a shop's first points activity: free try, buy the service or create. A created
 * activity closes it with RESULT_OK; the service bought here is passed on to the guide.
 */
public class MemberCardCreateGuideActivity extends BaseMemberActivity<MemberCardCreateGuideFragment> {

    /**
     * The values are stored under keys, so their order here has no effect; createFragment reads
     * each one back by the same key.
     */
    public static Intent getCallIntent(Context context, long serverTime, int startDaysLimit, int maxDays,
                                       int freeTrailDays, @AccountPayState.AccountPayStateDef String accountPayState) {
        Intent intent = new Intent(context, MemberCardCreateGuideActivity.class);
        intent.putExtra(MemberCardCreateGuideFragment.ARG_CURRENT_SERVER_TIME, serverTime);
        intent.putExtra(MemberCardCreateGuideFragment.ARG_START_DAYS_LIMIT, startDaysLimit);
        intent.putExtra(MemberCardCreateGuideFragment.ARG_MAX_ACTIVITY_DAYS, maxDays);
        intent.putExtra(MemberCardCreateGuideFragment.ARG_FREE_TRAIL_DAYS, freeTrailDays);
        intent.putExtra(MemberCardCreateGuideFragment.ARG_USER_STATUS, accountPayState);
        return intent;
    }

    @Override
    protected MemberCardCreateGuideFragment createFragment() {
        Intent intent = getIntent();
        // The fragment takes max days before the start-days limit, the reverse of this class's
        // getCallIntent order. Missing numeric extras fall back to 0 and a missing pay state to
        // null.
        return MemberCardCreateGuideFragment.createFragment(
                intent.getLongExtra(MemberCardCreateGuideFragment.ARG_CURRENT_SERVER_TIME, 0),
                intent.getIntExtra(MemberCardCreateGuideFragment.ARG_MAX_ACTIVITY_DAYS, 0),
                intent.getIntExtra(MemberCardCreateGuideFragment.ARG_START_DAYS_LIMIT, 0),
                intent.getIntExtra(MemberCardCreateGuideFragment.ARG_FREE_TRAIL_DAYS, 0),
                intent.getStringExtra(MemberCardCreateGuideFragment.ARG_USER_STATUS));
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // data is dropped and the presenter gets only the two codes. fragment is set here, because
        // the base class checks it before calling.
        fragment.presenter.onActivityResult(requestCode, resultCode);
    }
}
