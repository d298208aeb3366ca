/*
 * Shows the sign info fragment under an app bar with an orange back icon, no right-side action and
 * the shop info title. onCreate configures the bar first and then creates the fragment, which
 * onCreateFragment returns to the base class. The back icon gets a listener built from this
 * activity. handleBackClick exposes the private back handler, which finishes the activity.
 * getComponent builds a new UserComponent on the base class's activity module.
 */
package in.fenmevan.nearbymerchant.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

import unnamed.SignInfoBackListener;

public class SignInfoActivity extends BaseActivity implements HasComponent<UserComponent>{

    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // onCreateFragment only returns this field, so the fragment must be created before the
        // base class requests it.
        keepScreenOn();
        fragment = new SignInfoFragment();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return fragment;
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    private void keepScreenOn(){
        // The bar is enabled before getAppBar is used to set the back icon, hide the right side
        // and set the title.
        setHasAppBar(true);
        getAppBar().setLeftNavigation(R.drawable.btn_back_orange, SignInfoBackListener.create(this));
        getAppBar().setShowRight(false);
        getAppBar().setTitle(R.string.shop_info_title);
    }

    private void onBackClicked(View v)
    {
        finish();
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Static entry point that lets code outside this class reach the private back handler.
     */
    public static void handleBackClick(SignInfoActivity signInfoActivity, View v) {
        signInfoActivity.onBackClicked(v);
    }
}
