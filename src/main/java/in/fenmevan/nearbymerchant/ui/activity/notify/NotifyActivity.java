/*
 * Hosts the member notice entry page and passes activity results on to its fragment. It also gives
 * that fragment a member dependency component, which it builds again on every getComponent call.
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
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyFragment;

/**
 * Member notices (nearmcht://view-member-notify): the entries to coupons, shop notices and
 * special sales.
 */
public class NotifyActivity extends BaseActivity implements HasComponent<MemberComponent> {

    /**
     * The fragment is kept only so that onActivityResult can reach it. It stays null until
     * onCreateFragment runs.
     */
    private NotifyFragment notifyFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NotifyActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        notifyFragment = NotifyFragment.newInstance();
        return notifyFragment;
    }

    /**
     * The guide opens through this activity, so its result is handed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. After that the fragment sees the same request
        // code, result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives before onCreateFragment has run is dropped.
        if (notifyFragment != null) {
            notifyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public MemberComponent getComponent() {
        // Every call builds a new component, so two callers never share its scoped objects.
        return DaggerMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .memberModule(new MemberModule())
                .build();
    }
}
