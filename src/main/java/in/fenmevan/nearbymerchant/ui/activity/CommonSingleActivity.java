/*
 * A generic single-fragment screen: callers build its intent with getCallingIntent, and
 * onCreateFragment sets the title and a back button, then creates the fragment from its class
 * name.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

import unnamed.CommonSingleBackClickListener;

/**
 * Generic host: shows the fragment whose class name it is given, under the given title.
 */
public class CommonSingleActivity extends BaseActivity implements HasComponent<UserComponent> {

    public static final String ARG_TITLE = "title";
    public static final String ARG_FRAGMENT_NAME = "fragment_name";

    public static Intent getCallingIntent(Context context, String title, String fragmentName) {
        Intent intent = new Intent(context, CommonSingleActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_FRAGMENT_NAME, fragmentName);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        appBar.setTitle(getIntent().getStringExtra(ARG_TITLE));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, CommonSingleBackClickListener.create(this));
        // The name must be a BaseFragment subclass with a public no-argument constructor, or
        // instantiate throws; a missing extra also fails, and any other fragment type fails the
        // cast.
        return (BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra(ARG_FRAGMENT_NAME));
    }

    /**
     * Closes the screen just as the system back key does.
     */
    public static void handleBackClick(CommonSingleActivity activity, View view) {
        activity.onBackPressed();
    }

    @Override
    public UserComponent getComponent() {
        // Each call builds a new UserComponent, so objects injected through separate calls are not
        // shared.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }
}
