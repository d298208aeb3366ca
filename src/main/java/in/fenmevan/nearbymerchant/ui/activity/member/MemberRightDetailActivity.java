/*
 * Member screen that hosts either MemberRightDetailFragment, for a right given in the calling
 * intent, or MemberRightGuideFragment when none is given. It closes on a RESULT_OK from any screen
 * it opens.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightDetailFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightGuideFragment;

/**
 * The shop's member right. Given a right it shows its detail; opened from the services
 * (nearmcht://view-member-right) it starts with the guide, which moves on to the detail once the
 * shop has a right.
 */
public class MemberRightDetailActivity extends BaseMemberActivity<BaseFragment> {

    public static Intent getCallingIntent(Context context, MemberRightDetailModel model) {
        Intent intent = new Intent(context, MemberRightDetailActivity.class);
        // The model goes under the detail fragment's ARG_ACT_DATA key, the key createFragment
        // reads back.
        intent.putExtra(MemberRightDetailFragment.ARG_ACT_DATA, model);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // Only getCallingIntent puts a model, so a launch without it, such as through a link,
        // reads null here.
        MemberRightDetailModel model = getIntent().getParcelableExtra(MemberRightDetailFragment.ARG_ACT_DATA);
        if (model == null) {
            // The guide is used only when no model arrived.
            return MemberRightGuideFragment.createFragment();
        }
        return MemberRightDetailFragment.newInstance(model);
    }

    /**
     * A right created or changed from here opens a detail screen of its own, so this one closes.
     */
    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Other result codes leave this screen open.
        if (resultCode == RESULT_OK) {
            finishActivity();
        }
    }
}
