package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * Extends the member service time (from the Me tab). Its fragment needs a member component that
 * is not part of the start flow yet, so the host shows only the app bar.
 */
public class MemberTimeExtendActivity extends BaseActivity {

    public static Intent getCallIntent(Context context) {
        return new Intent(context, MemberTimeExtendActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }
}
