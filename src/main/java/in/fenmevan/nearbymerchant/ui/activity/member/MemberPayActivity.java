/*
 * Member screen that hosts MemberPayFragment with one flag from the calling intent. Only results
 * for the presenter's own request code are handed to that presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.presenter.member.MemberPayPresenter;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayFragment;
import in.fenmevan.nearbymerchant.view.member.MemberPayView;

/**
 * The member service page (IntentHelper.getMemberPayIntent): current level, renew and upgrade.
 */
public class MemberPayActivity extends BaseMemberActivity<MemberPayFragment> implements MemberPayView.InteractionListener {

    public static Intent getCallIntent(Context context, boolean isMaintainActivity) {
        Intent intent = new Intent(context, MemberPayActivity.class);
        // The flag goes under the presenter's ARG_IS_MAINTAIN_ACTIVITY key, which createFragment
        // reads back.
        intent.putExtra(MemberPayPresenter.ARG_IS_MAINTAIN_ACTIVITY, isMaintainActivity);
        return intent;
    }

    @Override
    protected MemberPayFragment createFragment() {
        // A launch without the extra counts as false.
        return MemberPayFragment.createFragment(getIntent().getBooleanExtra(MemberPayPresenter.ARG_IS_MAINTAIN_ACTIVITY, false));
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored. The request code is already checked here,
        // so the presenter gets only the result code and data.
        if (requestCode == MemberPayPresenter.REQUEST_CODE) {
            fragment.presenter.handleActivityResult(resultCode, data);
        }
    }
}
