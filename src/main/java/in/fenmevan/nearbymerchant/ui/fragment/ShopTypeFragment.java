/*
 * Lets the merchant pick a shop type by drilling down through category levels in a list, with a
 * breadcrumb header of up to three slots above it. ShopTypePresenter supplies each level's entries
 * through renderList and moves the breadcrumb with renderFirstNav, renderSecondNav and the two
 * clear methods. The fragment forwards item taps, breadcrumb taps and back presses to the
 * presenter. The adapter is created in onActivityCreated just before presenter.init, so list data
 * from init has somewhere to go.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.ShopTypePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.ShopTypeAdapter;
import in.fenmevan.nearbymerchant.view.ShopTypeView;

import java.util.List;

import unnamed.ShopTypeItemClickListener;
import unnamed.ShopTypeLeftClickListener;

public class ShopTypeFragment extends BaseFragment<ShopTypePresenter> implements ShopTypeView {

    @InjectView(R.id.tv_shop_type_first_hint)
    TextView tvShopTypeFirstHint;
    @InjectView(R.id.tv_shop_type_first_lever)
    TextView tvShopTypeFirstLever;
    @InjectView(R.id.tv_shop_type_second_hint)
    TextView tvShopTypeSecondHint;
    @InjectView(R.id.tv_shop_type_second_lever)
    TextView tvShopTypeSecondLever;
    @InjectView(R.id.tv_shop_type_third_hint)
    TextView tvShopTypeThirdHint;
    @InjectView(R.id.lv_shop_type_list)
    ListView lvShopTypeList;
    /**
     * Stays null until onActivityCreated. renderList skips any update while it is null.
     */
    private ShopTypeAdapter adapter;

    public static ShopTypeFragment createFragment() {
        return new ShopTypeFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar){
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.shop_type_title));
        // The arrow's handler goes through handleErrorClick to presenter.handleBack, the same call
        // the system back key makes.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, ShopTypeLeftClickListener.create(this));
        appBar.setShowRight(false);
    }
    private void handleErrorClick(View v) {
        presenter.handleBack();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // Injection and wiring happen only with a non-null activity. The activity must implement
        // ShopTypeView.InteractionListener, otherwise the cast throws.
        if(activity != null) {
            ((UserComponent)this.getComponent(UserComponent.class)).inject(this);

            this.presenter.setView(this);
            this.presenter.setInteractionListener((ShopTypeView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_type, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before presenter.init below, because renderList drops data while
        // the adapter is null.
        this.adapter = new ShopTypeAdapter(this.getActivity());
        this.lvShopTypeList.setAdapter(this.adapter);
        // Item clicks come back through ShopTypeItemClickListener and callOnItemClicked to
        // onItemClicked.
        this.lvShopTypeList.setOnItemClickListener(ShopTypeItemClickListener.create(this));
        presenter.init();
    }

    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        // Only the position reaches the presenter, as an index into the list last given to
        // renderList. For example, tapping the third row sends 2. The parent, view and id are
        // ignored.
        this.presenter.clickItem(position);
    }


    @Override
    protected boolean onFragmentBackPressed() {
        this.presenter.handleBack();
        // Back is always consumed here. Whether the screen closes or steps back is decided by
        // presenter.handleBack.
        return true;
    }

    /**
     * Breadcrumb slots are tappable, so the user can jump back to an earlier level.
     */
    @OnClick(R.id.rl_shop_type_first_forward)
    void onClickFirstLevelNavigation() {
        this.presenter.navToFirstLevel();
    }

    @OnClick(R.id.rl_shop_type_second_forward)
    void onClickSecondLevelNavigation() {
        this.presenter.navToSecondLevel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderList(List<ShopTypeEntity.ShopTypesEntity> list) {
        if (this.adapter != null) {
            this.adapter.setData(list);
            // notifyDataSetChanged is needed after setData, otherwise the ListView keeps drawing
            // the previous level.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void renderFirstNav(ShopTypeEntity.ShopTypesEntity shopTypesBean) {
        this.tvShopTypeFirstHint.setVisibility(View.GONE);
        this.tvShopTypeFirstLever.setVisibility(View.VISIBLE);
        this.tvShopTypeFirstLever.setText(shopTypesBean.getName());
        this.tvShopTypeSecondHint.setVisibility(View.VISIBLE);
        this.tvShopTypeSecondLever.setVisibility(View.GONE);
    }

    @Override
    public void renderSecondNav(ShopTypeEntity.ShopTypesEntity shopInfoBean) {
        this.tvShopTypeSecondHint.setVisibility(View.GONE);
        this.tvShopTypeSecondLever.setVisibility(View.VISIBLE);
        this.tvShopTypeSecondLever.setText(shopInfoBean.getName());
        this.tvShopTypeThirdHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearToFirstNav() {
        this.tvShopTypeFirstHint.setVisibility(View.VISIBLE);
        this.tvShopTypeFirstLever.setVisibility(View.GONE);
        this.tvShopTypeSecondHint.setVisibility(View.GONE);
        this.tvShopTypeSecondLever.setVisibility(View.GONE);
        this.tvShopTypeThirdHint.setVisibility(View.GONE);
    }

    @Override
    public void clearToSecondNav() {
        this.tvShopTypeSecondHint.setVisibility(View.VISIBLE);
        this.tvShopTypeSecondLever.setVisibility(View.GONE);
        this.tvShopTypeThirdHint.setVisibility(View.GONE);
    }

    // Entry points used by the listener classes
    public static void callHandleErrorClick(ShopTypeFragment fragment, View view) {
        fragment.handleErrorClick(view);
    }

    public static void callOnItemClicked(ShopTypeFragment fragment, AdapterView parent, View view, int position, long id) {
        fragment.onItemClicked(parent, view, position, id);
    }
}
