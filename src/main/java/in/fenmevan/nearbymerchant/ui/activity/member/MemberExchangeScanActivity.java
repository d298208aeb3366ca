/*
 * Hosts the scan fragment for member gift exchange, for one member activity identified by an
 * "activityId" extra. onCreate styles a white app bar with a purple back arrow. It then either
 * rejects an empty id with a toast and finish, or keeps the window awake and creates the fragment
 * that onCreateFragment returns. getComponent supplies the manage dependency graph, not the member
 * one.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberExchangeScanFragment;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;

public class MemberExchangeScanActivity extends BaseActivity implements HasComponent<ManageComponent> {

    private BaseFragment fragment;

    public static Intent getCallingIntent(Context context,String activityId){
        Intent intent = new Intent(context,MemberExchangeScanActivity.class);
        intent.putExtra("activityId",activityId);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the id check, so the bar is styled even when the screen closes at once.
        keepScreenOn();
        Intent intent = getIntent();
        String activityId = intent.getStringExtra("activityId");
        // TextUtils.isEmpty rejects both a null id and an empty one. The fragment field stays null
        // on this path.
        if(TextUtils.isEmpty(activityId)){
            showToast(getString(R.string.member_activity_not_exist));
            finish();
        }else{
            // The keep-screen-on flag is added only once a valid id is present, and it applies to
            // this activity's window alone.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fragment = MemberExchangeScanFragment.newInstance(activityId);
        }
    }

    private void keepScreenOn() {
        appBar.setTitle(getString(R.string.title_member_exchange));
        appBar.setTitleColor(getResources().getColor(R.color.palette_black));
        appBar.setLeftNavigation(R.drawable.btn_back_purple, this::goBack);
        appBar.setBackgroundResourceX(R.color.palette_white);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.palette_white));
    }

    public void goBack(View view) {
        // The back arrow behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return fragment;
    }

    @Override
    public ManageComponent getComponent() {
        // Builds a new component with a new ActivityModule and ManageModule on each call.
        return DaggerManageComponent.builder().applicationComponent(getApplicationComponent()).activityModule(new ActivityModule(this)).manageModule(new ManageModule()).build();
    }
}
