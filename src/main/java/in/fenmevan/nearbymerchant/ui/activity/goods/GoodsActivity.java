/*
 * Hosts a two-page pager for goods management. Page 0 is the goods list fragment and page 1 is the
 * goods category fragment, with two header text views acting as tabs. Swipes, tab clicks and
 * delayed requests from the fragments all end in setCurrentItem. The tab handlers restyle the
 * headers so the selected one shows white on a rounded shape and the other shows orange on
 * transparent. Before switching away, each tab handler asks the presenter of the page being left
 * whether a sort must be saved first, and if so it keeps that page shown. Back events go to the
 * current page's fragment, and activity results go to the goods list presenter.
 */
package in.fenmevan.nearbymerchant.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerManageComponent;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.ManageModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsPagerAdapter;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsFragment;
import in.fenmevan.nearbymerchant.ui.fragment.goods.GoodsTypeFragment;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeView;
import in.fenmevan.nearbymerchant.view.goods.GoodsView;

import unnamed.GoodsActivityFirstTask;
import unnamed.GoodsActivitySecondTask;

/**
 * Acts as the interaction listener for both fragments and supplies them with a ManageComponent.
 */
public class GoodsActivity extends BaseActivity implements HasComponent<ManageComponent>, GoodsTypeView.InteractionListener, GoodsView.InteractionListener {

    /* tab页处理*/
    @InjectView(R.id.tv_goods_manage)
    TextView tvGoodsManage;
    @InjectView(R.id.tv_goods_manage_classify)
    TextView tvGoodsManageClassify;
    @InjectView(R.id.vp_goods_manage)
    ViewPager vpGoodsManage;
    /*fragment & viewpager & adapter*/
    private GoodsPagerAdapter pagerAdapter;
    /**
     * These are kept as fields so that results, refresh requests and back events reach the same
     * fragment instances that were placed in the adapter.
     */
    private GoodsFragment goodsFragment;
    private GoodsTypeFragment goodsTypeFragment;

    /**
     * Explicit intent for this activity; it carries no extras.
     */
    public static Intent getCallIntent(Context context) {
        Intent intent = new Intent(context, GoodsActivity.class);
        return intent;
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No single fragment is supplied here, because the content comes from the layout and the
        // pager set up in onCreate.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared header is hidden; the layout set next provides its own tab headers and back
        // button.
        appBar.setVisibility(View.GONE);
        setContentView(R.layout.activity_goods);
        // Binding must come after setContentView so the injected views and click handlers resolve
        // against this layout.
        ButterKnife.inject(this);

        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        goodsFragment = GoodsFragment.createFragment();
        goodsTypeFragment = GoodsTypeFragment.createFragment();
        // The order in which fragments are added fixes the page indices: the goods list is 0 and
        // the categories page is 1. Every index check in this class relies on that order.
        pagerAdapter.addFragment(goodsFragment);
        pagerAdapter.addFragment(goodsTypeFragment);

        vpGoodsManage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes run the same handlers as tab clicks, so header styling and the
                // unsaved-sort check apply either way.
                if (position == 0) {
                    onClickGoodsManageTab();
                } else if (position == 1) {
                    onClickManageClassifyTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpGoodsManage.setAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods list presenter receives results, whatever the request code. The checks
        // skip the call when the fragment or its presenter is not available.
        if (null != goodsFragment && null != goodsFragment.getPresenter()) {
            goodsFragment.getPresenter().handleResult(requestCode, resultCode, data);
        }
    }

    /**
     * A new component is built on every call rather than cached, using this activity's own
     * ActivityModule.
     */
    @Override
    public ManageComponent getComponent() {
        return DaggerManageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .manageModule(new ManageModule())
                .build();
    }

    @Override
    public void changeToTypeManageTabDelay(long delay) {
        // If the pager is not bound, the request is dropped silently.
        if (null != vpGoodsManage) {
            // The task is posted through the pager's view, so it runs on the main thread after
            // delay milliseconds.
            vpGoodsManage.postDelayed(GoodsActivityFirstTask.create(this), delay);
        }
    }

    /*显示分类Fragment*/
    private void initFragmentPreLollipop() {
        // Moving to page 1 from page 0 fires onPageSelected, which runs the category tab handler
        // and its styling.
        vpGoodsManage.setCurrentItem(1);
    }

    @Override
    public void changeTabToGoodsList(long delay) {
        if (null != vpGoodsManage) {
            vpGoodsManage.postDelayed(GoodsActivitySecondTask.create(this), delay);
        }
    }

    /*显示商品列表Fragment*/
    private void releaseScreenOn() {
        // Moving to page 0 from page 1 fires onPageSelected, which runs the goods list tab
        // handler.
        vpGoodsManage.setCurrentItem(0);
    }

    @Override
    public void notifyGoodsListRefresh() {
        if (null != goodsFragment && null != goodsFragment.getPresenter()) {
            // Re-runs the goods list presenter's init; nothing happens if the fragment or
            // presenter is missing.
            goodsFragment.getPresenter().init();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBtnBack() {
        keepScreenOn();
    }

    /*
     * 将返回事件交给当前tab对应的Fragment处理
     *
     * */
    private void keepScreenOn() {
        // Page 0 hands back handling to the goods list fragment and page 1 to the categories
        // fragment. The activity finishes itself only for any other index.
        int tabIndex = vpGoodsManage.getCurrentItem();
        if (0 == tabIndex) {
            if (null != goodsFragment) {
                goodsFragment.handleBack();
            }
        } else if (1 == tabIndex) {
            if (null != goodsTypeFragment) {
                goodsTypeFragment.handleBack();
            }
        } else {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is not allowed to finish the activity directly; the current page decides what back
        // means.
        keepScreenOn();
    }

    @OnClick(R.id.tv_goods_manage)
    public void onClickGoodsManageTab() {
        // If the categories page reports a sort that must be saved, the view stays on page 1 and
        // the header styles are left as they were.
        if (null != goodsTypeFragment && null != goodsTypeFragment.getPresenter() && goodsTypeFragment.getPresenter().needSortSaveBeforeChangeTab()) {
            vpGoodsManage.setCurrentItem(1);
        } else {
            vpGoodsManage.setCurrentItem(0);
            // The selected tab gets white text on the left rounded shape, while the other tab is
            // reset to orange text on transparent.
            tvGoodsManage.setTextColor(getResources().getColor(R.color.palette_white));
            tvGoodsManage.setBackgroundResource(R.drawable.shape_left_corner_edge);
            tvGoodsManageClassify.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvGoodsManageClassify.setTextColor(getResources().getColor(R.color.palette_orange));
        }
    }

    @OnClick(value = R.id.tv_goods_manage_classify)
    public void onClickManageClassifyTab() {
        // This mirrors the goods tab handler: an unsaved sort on the goods list page keeps page 0
        // shown.
        if (null != goodsFragment && null != goodsFragment.getPresenter() && goodsFragment.getPresenter().needSortSaveBeforeChangeTab()) {
            vpGoodsManage.setCurrentItem(0);
        } else {
            vpGoodsManage.setCurrentItem(1);
            // Applies the same styling with the roles swapped, using the right rounded shape for
            // the selected category tab.
            tvGoodsManage.setTextColor(getResources().getColor(R.color.palette_orange));
            tvGoodsManage.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvGoodsManageClassify.setTextColor(getResources().getColor(R.color.palette_white));
            tvGoodsManageClassify.setBackgroundResource(R.drawable.shape_right_corner_edge);
        }
    }

    /**
     * Static entry point that lets code outside this class switch to the categories page through
     * the private method.
     */
    public static void runShowClassifyTab(GoodsActivity goodsActivity) {
        goodsActivity.initFragmentPreLollipop();
    }

    /**
     * Static entry point that lets code outside this class switch to the goods list page through
     * the private method.
     */
    public static void runShowGoodsTab(GoodsActivity goodsActivity) {
        goodsActivity.releaseScreenOn();
    }
}
