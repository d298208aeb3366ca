/*
 * Opens the member card form either to create a new card activity or to edit an existing one. The
 * mode comes from an integer "type" extra that one of the two static builders writes. onCreate
 * reads that extra and builds the matching fragment, which onCreateFragment then returns. A
 * missing intent or an unknown type shows an error toast and closes the screen instead. When a
 * screen launched with REQUEST_CODE returns RESULT_OK, this activity passes RESULT_OK up to its
 * own caller and finishes.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardCreateFragment;

public class MemberCardCreateActivity extends BaseActivity implements HasComponent<MemberComponent> {

    /**
     * Only a child result that carries this code together with RESULT_OK closes the form with
     * success.
     */
    public static final int REQUEST_CODE = 1;

    private BaseFragment fragment;

    /**
     * Create mode (type 1). The intent has no target class, so the caller must set one before
     * starting it. The server time and the day limits are handed on to the fragment unchanged.
     */
    public static Intent getCallIntent(long currentTime, int startDaysLimit, int maxDays) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("current_server_time",currentTime);
        intent.putExtra("activity_max_days",maxDays);
        intent.putExtra("start_days_limit",startDaysLimit);
        return intent;
    }



    /**
     * 编辑
     */
    public static Intent getCallIntent(MemberCardPreviewPcl pcl, String cardId) {
        Intent unitent = new Intent();
        unitent.putExtra("type", 2);
        unitent.putExtra("info_modify", pcl);
        unitent.putExtra("activity_Id",cardId);
        return unitent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "type" extra reads as 0 and falls through to the error branch.
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                NearStatistic.onSdkEvent(this, "MEMBER_ACTIVITY_CREATE_COUNT");

                // Missing values default to 0 and go to the fragment with no further checks.
                long currentServerTime = intent.getLongExtra("current_server_time",0L);
                int maxDays = intent.getIntExtra("activity_max_days",0);
                int startDaysLimit = intent.getIntExtra("start_days_limit",0);
                fragment = MemberCardCreateFragment.createFragment(currentServerTime,startDaysLimit,maxDays);

            } else if (type == 2) {
                // Edit mode takes the card id under "activity_Id" and the previewed card data
                // under "info_modify". Either one is null if the caller left it out.
                String actId = intent.getStringExtra("activity_Id");
                fragment = MemberCardCreateFragment.createModifyFragment((MemberCardPreviewPcl) intent.getParcelableExtra("info_modify"),actId);

            } else {
                keepScreenOn();
            }
        } else {
            keepScreenOn();
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return fragment;
    }

    /**
     * Reports a data error and closes the screen. The fragment field stays null on this path.
     */
    private void keepScreenOn() {
        showToast(getString(R.string.data_error_please_retry));
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    @Override
    public MemberComponent getComponent() {
        // Unlike MemberCardActivity, this builds a new ActivityModule bound to this activity
        // instead of calling getActivityModule.
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(new ActivityModule(this)).memberModule(new MemberModule()).build();
    }
}
