/*
 * Runs a two-step bank picker for one city. onCreate reads the city id and an optional preselected
 * bank, then shows a HeadBanksFragment. onChooseHeadBank stores the head bank and swaps to a
 * BranchBanksFragment for that city and bank. onChooseBranchBank then returns the head bank name,
 * branch name and branch code with RESULT_OK, so a head bank must be chosen first, because the
 * result reads the stored name.
 */
package in.fenmevan.nearbymerchant.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.BranchBanksFragment;
import in.fenmevan.nearbymerchant.ui.fragment.register.HeadBanksFragment;
import in.fenmevan.nearbymerchant.view.BranchBanksView;
import in.fenmevan.nearbymerchant.view.HeadBanksView;

import timber.log.Timber;

/**
 * 选择开户银行
 */
public class BankChooseActivity extends BaseActivity
        implements HasComponent<UserComponent>
        , BranchBanksView.InteractionListener
        , HeadBanksView.InteractionListener {
    public static final String ARG_BANK_ID = "bank_id";
    public static final String ARG_CITY_ID = "city_id";
    public static final String ARG_BANK_NAME = "bank_name";
    public static final String ARG_HEAD_BANK_NAME = "head_bank_name";

    /**
     * The result keys share the strings "bank_id" and "bank_name" with the input keys above.
     */
    public static final String ARG_RESULT_BANK_ID = "bank_id";

    public static final String ARG_RESULT_BANK_NAME = "bank_name";

    private int cityId;
    private int bankId;
    private String bankName;
    private String headBankName;
    private int headBankId;

    /**
     * Passes no bank, so onCreate reads bank id -1 and opens the head bank list without a
     * selection.
     */
    public static Intent getCallIntent(Context context, int cityId) {
        Intent intent = new Intent(context, BankChooseActivity.class);
        intent.putExtra(ARG_CITY_ID, cityId);
        return intent;
    }

    public static Intent getCallIntent(Context context, int cityId,
                                       String bankName, int bankId) {
        Intent intent = new Intent(context, BankChooseActivity.class);
        intent.putExtra(ARG_CITY_ID, cityId);
        intent.putExtra(ARG_BANK_NAME, bankName);
        intent.putExtra(ARG_BANK_ID, bankId);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No fragment comes from here; onCreate installs the head bank list through initFragment.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            Intent intent = getIntent();
            // -1 marks a missing city: a toast is shown and no fragment is installed, though the
            // activity stays open.
            cityId = intent.getIntExtra(ARG_CITY_ID, -1);
            if (cityId == -1) {
                showToast(getString(R.string.data_error_please_retry));
            } else {
                bankId = intent.getIntExtra(ARG_BANK_ID, -1);
                bankName = intent.getStringExtra(ARG_BANK_NAME);

                // Any bank id but -1 opens the preselected list. For example, getCallIntent(ctx,
                // 5, name, 12) yields bankId 12, and that id and name go to HeadBanksFragment.
                if (bankId != -1) {
                    initFragment(HeadBanksFragment.newInstance(bankId, bankName));
                } else {
                    initFragment(HeadBanksFragment.newInstance());
                }
            }

        }
    }

    @Override
    public UserComponent getComponent() {
        return DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .userModule(new UserModule())
                .build();
    }


    @Override
    public void onChooseHeadBank(String headBankName, int headBankId) {
        this.headBankName = headBankName;
        this.headBankId = headBankId;
        Timber.v("onChooseHeadBank() called with: " + "headBankName = [" + headBankName + "], headBankId = [" + headBankId + "]");
        changeFragment(BranchBanksFragment.newInstance(cityId, headBankId, headBankName));
    }

    @Override
    public void onChooseBranchBank(String name, String code) {
        Timber.v("onChooseBranchBank() called with: " + "name = [" + name + "], code = [" + code + "]");

        Intent intent = new Intent();
        // The branch code is stored as a String under "bank_id", next to the branch name under
        // "bank_name" and the head bank name.
        intent.putExtra(ARG_HEAD_BANK_NAME, headBankName);
        intent.putExtra(ARG_BANK_NAME, name);
        intent.putExtra(ARG_BANK_ID, code);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }
}
