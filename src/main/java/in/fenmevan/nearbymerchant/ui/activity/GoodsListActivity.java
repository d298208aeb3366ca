package in.fenmevan.nearbymerchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsActivity;

/**
 * Goods (food) management, opened by the web page's near-merchant://food-manage link: the goods
 * screen with its goods and goods type tabs.
 */
public class GoodsListActivity extends GoodsActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GoodsListActivity.class);
    }
}
