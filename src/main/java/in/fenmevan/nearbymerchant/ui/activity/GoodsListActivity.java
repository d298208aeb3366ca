package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * Goods (food) management list, opened by the web page's near-merchant://food-manage link. Its
 * content fragment is not part of the start flow yet, so the host shows only the app bar.
 */
public class GoodsListActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GoodsListActivity.class);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }
}
