/*
 * Hosts MemberDetailFragment for one member id from the calling intent, and supplies a user
 * component through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberDetailFragment;

/**
 * One customer's member detail (member_id), opened from the member list, the trade list's avatars
 * and the trade detail.
 */
public class MemberDetailActivity extends BaseActivity implements HasComponent<UserComponent> {

    public static Intent getCallingIntent(Context context, String memberId) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        // The literal key "member_id" has to match the one onCreateFragment reads.
        intent.putExtra("member_id", memberId);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A launch without the extra passes null as the member id.
        return MemberDetailFragment.newInstance(getIntent().getStringExtra("member_id"));
    }

    @Override
    public UserComponent getComponent() {
        // UserModule is named in full here because this file does not import it. A new component
        // is built on each call.
        return DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new in.fenmevan.nearbymerchant.di.modules.UserModule())
                .build();
    }
}
