/*
 * Hosts the guide shown before member notices, with the number of free days taken from the intent.
 * Activity results, such as those of the payment the guide opens, are passed on to the guide
 * fragment.
 */
package in.fenmevan.nearbymerchant.ui.activity.notify;

import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCreateGuideFragment;

/**
 * The member service's guide before member notices: a free try for the given days, or buying it.
 */
public class NotifyCreateGuideActivity extends BaseActivity implements HasComponent<MemberComponent> {

    private NotifyCreateGuideFragment guideFragment;

    public static Intent getCallIntent(Context context, int freeDays) {
        Intent intent = new Intent(context, NotifyCreateGuideActivity.class);
        // The key "free_days" must match the one that onCreateFragment reads.
        intent.putExtra("free_days", freeDays);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // A missing extra gives 0 free days.
        guideFragment = NotifyCreateGuideFragment.createFragment(getIntent().getIntExtra("free_days", 0));
        return guideFragment;
    }

    /**
     * The payment opens through this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees the result first. The fragment then gets it unchanged, unless it has
        // not been created yet.
        super.onActivityResult(requestCode, resultCode, data);
        if (guideFragment != null) {
            guideFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public MemberComponent getComponent() {
        // Every call builds a new member component, with no caching.
        return DaggerMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .memberModule(new MemberModule())
                .build();
    }
}
