/*
 * Hosts GoodsTypeChooseFragment and supplies it a manage component. The screen is started from an
 * intent that carries neither a target nor extras, so the fragment is created without arguments.
 */
package in.fenmevan.nearbymerchant.ui.activity.goods;

import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeChooseFragment;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeChooseView;

/**
 * Chooses a goods type for the goods editor, which gets it as this screen's result.
 */
public class GoodsTypeListActivity extends BaseActivity implements HasComponent<ManageComponent>,
        GoodsTypeChooseView.InteractionListener {

    /**
     * No component is set: the caller starts it with this class as the target.
     */
    public static Intent getCallIntent() {
        // The intent carries no extras either, so nothing reaches the fragment from the caller.
        return new Intent();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No intent data is read; the fragment is always created the same way.
        return GoodsTypeChooseFragment.createFragment();
    }

    @Override
    public ManageComponent getComponent() {
        // A new manage component on each call, built from the application component, this
        // activity's module and a new ManageModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .manageModule(new ManageModule())
                .build();
    }
}
