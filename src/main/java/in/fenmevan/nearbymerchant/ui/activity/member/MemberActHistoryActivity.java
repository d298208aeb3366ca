/*
 * Member screen that hosts MemberHistoryActFragment, with no arguments and no handling of results.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberHistoryActFragment;

/**
 * The shop's points activities, past and present.
 */
public class MemberActHistoryActivity extends BaseMemberActivity<MemberHistoryActFragment> {

    public static Intent getCallingIntent(Context context) {
        // No extras are put, so every launch shows the same list.
        return new Intent(context, MemberActHistoryActivity.class);
    }

    @Override
    protected MemberHistoryActFragment createFragment() {
        // Called through BaseMemberActivity.onCreateFragment, which keeps the result in fragment.
        return MemberHistoryActFragment.newInstance();
    }
}
