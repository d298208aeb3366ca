/*
 * Hosts the two steps of setting up a take-out activity: GoodsChooseFragment lists food, and
 * ActivityEditFragment edits the activity. The launch intent decides which step appears first.
 * Picking a food in the list replaces the list with the form for that food.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;
import in.fenmevan.nearbymerchant.ui.fragment.GoodsChooseFragment;
import in.fenmevan.nearbymerchant.view.ActivityEditView;
import in.fenmevan.nearbymerchant.view.GoodsChooseView;

/**
 * Sets up a take-out activity and closes with RESULT_OK once it is saved: a new one starts from the
 * food list, an existing one opens straight in the activity form.
 */
public class GoodsChooseActivity extends BaseActivity implements HasComponent<ManageComponent>,
        GoodsChooseView.InteractionListener, ActivityEditView.InteractionListener {

    /**
     * Key of the parcelable ActivityInfo.Info; its presence marks an edit of an existing activity.
     */
    private static final String EXTRA_ACTIVITY_INFO = "activityInfo";

    /** A new activity: the food is chosen first. */
    public static Intent getIntent(Activity activity) {
        return new Intent(activity, GoodsChooseActivity.class);
    }

    /** A change to an activity that exists. */
    public static Intent getIntent(Context context, ActivityInfo.Info info) {
        Intent intent = new Intent(context, GoodsChooseActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_INFO, info);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        ActivityInfo.Info info = getIntent().getParcelableExtra(EXTRA_ACTIVITY_INFO);
        // Example: getIntent(context, info) opens the form directly, while getIntent(activity)
        // carries no extra, so getParcelableExtra returns null and the food list appears.
        return info != null ? ActivityEditFragment.createFragment(info) : GoodsChooseFragment.newInstance();
    }

    @Override
    public void onGoodChooseListItemClick(FoodInfo.Info info) {
        // The chosen food's info seeds the form, and changeFragment puts the form in place of the
        // list.
        changeFragment(ActivityEditFragment.createFragment(info));
    }

    @Override
    public ManageComponent getComponent() {
        // Each call builds a new ManageComponent.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
