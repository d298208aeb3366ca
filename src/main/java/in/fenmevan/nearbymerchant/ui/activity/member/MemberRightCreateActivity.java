package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightCreateFragment;

/**
 * Writes a member right's text: a new right, or the given right's new text. Its preview's RESULT_OK
 * (the right saved) closes it with RESULT_OK as well.
 */
public class MemberRightCreateActivity extends BaseActivity implements HasComponent<MemberComponent> {

    public static Intent getCallIntent(Context context) {
        return new Intent(context, MemberRightCreateActivity.class);
    }

    public static Intent getCallIntent(Context context, String id, String content) {
        Intent intent = getCallIntent(context);
        intent.putExtra(MemberRightCreateFragment.EXTRA_ID, id);
        intent.putExtra(MemberRightCreateFragment.EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        if (getIntent().hasExtra(MemberRightCreateFragment.EXTRA_ID)) {
            return MemberRightCreateFragment.newInstance(getIntent().getStringExtra(MemberRightCreateFragment.EXTRA_ID),
                    getIntent().getStringExtra(MemberRightCreateFragment.EXTRA_CONTENT));
        }
        return MemberRightCreateFragment.newInstance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setActivityResult(RESULT_OK, null);
            finishActivity();
        }
    }

    @Override
    public MemberComponent getComponent() {
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).memberModule(new MemberModule()).build();
    }
}
