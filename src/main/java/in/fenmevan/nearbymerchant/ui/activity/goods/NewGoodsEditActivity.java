/*
 * Opens the goods edit screen for either a new goods item or an existing one, chosen by the
 * edit_type extra. A value of 1 means editing an existing item, whose parcelled list entry sits in
 * goods_info. A value of 2, set by getCreateNewIntent, means creating an item whose type sits in
 * new_goods_weight. onCreate builds the matching fragment and installs it with initFragment.
 * Activity results with request code 1 are passed to that fragment's presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.NewGoodsEditFragment;
import in.fenmevan.nearbymerchant.view.goods.NewGoodsEditView;

public class NewGoodsEditActivity extends BaseActivity implements HasComponent<ManageComponent>, NewGoodsEditView.InteractionListener {

    private NewGoodsEditFragment editFragment;

    /**
     * The intent has no target component, so the caller must set one before starting it. goodsType
     * is stored under new_goods_weight, which onCreate reads back.
     */
    public static Intent getCreateNewIntent(int goodsType) {
        Intent intent = new Intent();
        intent.putExtra("edit_type", 2); //编辑新商品
        intent.putExtra("new_goods_weight", goodsType);
        return intent;
    }

    public static Intent getEditOldIntent(GoodsListEntity.ListEntity listEntity) {
        Intent intent = new Intent();
        intent.putExtra("edit_type", 1); //编辑已有商品
        intent.putExtra("goods_info", listEntity);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra yields 0, which falls into the new-goods branch just as 2 does; only
            // 1 edits an existing item.
            int editType = intent.getIntExtra("edit_type", 0);
            if (editType == 1) {
                editFragment = NewGoodsEditFragment.createEditOldFragment((GoodsListEntity.ListEntity) intent.getParcelableExtra("goods_info"));
            } else {
                // Falls back to type 1 when no type was passed.
                editFragment = NewGoodsEditFragment.createEditNewFragment(intent.getIntExtra("new_goods_weight", 1));
            }
        }
        initFragment(editFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reaches the presenter; every other result stops at the base class.
        if (null != editFragment && null != editFragment.getPresenter() && requestCode == 1) {
            editFragment.getPresenter().handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Returns null because the fragment depends on intent extras and is installed from
        // onCreate instead.
        return null;
    }

    @Override
    public ManageComponent getComponent() {
        // A new component is built per call, using this activity's own ActivityModule.
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .manageModule(new ManageModule())
                .build();
    }
}
