/*
 * Lets the user pick a region inside a city and hands every user action to RegionChoosePresenter.
 * In onAttach the presenter is injected and given this view, and the hosting activity becomes its
 * interaction listener. In onActivityCreated the list adapter is built before presenter.init(args)
 * runs, so the presenter can push region names back through renderListView. The presenter updates
 * the screen through the RegionChooseView callbacks. Those callbacks check views for null because
 * ButterKnife.reset clears them in onDestroyView.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.RegionChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.ChooseAdapter;
import in.fenmevan.nearbymerchant.view.RegionChooseView;

import java.util.List;

public class RegionChooseFragment extends BaseFragment<RegionChoosePresenter> implements RegionChooseView {
    /**
     * The argument keys are written by createFragment(String, String), and the whole Bundle is
     * passed to presenter.init.
     */
    public static final String ARG_CITY_ID = "cityId";
    public static final String ARG_CITY_NAME = "cityName";

    @InjectView(R.id.tv_regionchoose_current_locaiton)
    TextView tvRegionchooseCurrentLocaiton;
    @InjectView(R.id.tv_regionchoose_all_region)
    TextView tvRegionchooseAllRegion;
    @InjectView(R.id.lv_region_choose)
    ListView lvRegionChoose;
    @InjectView(R.id.ll_regionchoose_current_location)
    LinearLayout llRegionchooseCurrentLocation;
    @InjectView(R.id.tv_located_region_name)
    TextView tvLocatedRegionName;

    private ChooseAdapter adapter;

    /**
     * Example: createFragment("12", "Pune") stores cityId "12" and cityName "Pune" in the
     * arguments that presenter.init later receives.
     */
    public static RegionChooseFragment createFragment(String cityId, String currentCityName) {
        RegionChooseFragment fragment = new RegionChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CITY_ID, cityId);
        bundle.putString(ARG_CITY_NAME, currentCityName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no arguments set, getArguments() returns null, so presenter.init is called with null.
     */
    public static RegionChooseFragment createFragment() {
        return new RegionChooseFragment();
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);
        bar.setShowTitleImage(false);
        // The title text comes from the RegisterInfo singleton, and tapping the title goes to
        // presenter.clickCityChoose.
        bar.setTitle(RegisterInfo.getInstance().getCity(), this::onCityChooseClick);
        bar.setShowTitleImage(true);
        bar.setTitleHint(getString(R.string.choose_city));
        // The back arrow and the hardware back key both go through presenter.handleBack.
        bar.setLeftNavigation(R.drawable.btn_back_orange, view -> presenter.handleBack());
        bar.setRightNavigation(getString(R.string.relocation), this::onRelocationClick);
    }

    public void onRelocationClick(View view) {
        presenter.reLocation();
    }

    public void onCityChooseClick(View view){
        presenter.clickCityChoose();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        UserComponent userComponent = getComponent(UserComponent.class);
        // Injection runs before the activity null check, so the presenter field is filled even
        // when that check fails.
        userComponent.inject(this);

        if(null != activity){
            presenter.setView(this);
            // The host activity must implement RegionChooseView.InteractionListener, or this cast
            // throws ClassCastException.
            RegionChooseView.InteractionListener listener = (RegionChooseView.InteractionListener) activity;
            presenter.setListener(listener);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding changes the title image. Showing the fragment again leaves the image flag as
        // it is.
        if(hidden){
            appBar.setShowTitleImage(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root gets no layout params from the
        // container.
        View layout = inflater.inflate(R.layout.fragment_region_choose, null);
        ButterKnife.inject(this,layout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before presenter.init, because init may call renderListView,
        // which uses the adapter without a null check.
        adapter = new ChooseAdapter(getActivity());
        lvRegionChoose.setAdapter(adapter);
        Bundle args = getArguments();
        presenter.init(args);
        lvRegionChoose.setOnItemClickListener(this::onChooseRegionItemClick);
    }

    public void onChooseRegionItemClick(AdapterView<?> parent, View view, int position, long id){
        // Only the list position is passed on, so the presenter has to index its own list in the
        // same order it gave to renderListView.
        presenter.clickChooseRegion(position);
    }

    /**
     * 返回处理
     */
    @Override
    public boolean onFragmentBackPressed() {
        presenter.handleBack();
        // Returning true marks the back press as handled, and the presenter decides where to
        // navigate.
        return true;
    }

    @Override
    public void onDestroyView() {
        // The title image is turned off before the base teardown. After reset the bound fields are
        // null, which is why the later render callbacks check them.
        appBar.setShowTitleImage(false);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderListView(List<String> cityRegion) {
        // The adapter's data is replaced first and the list is redrawn afterwards.
        adapter.refreshData(cityRegion);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setChooseRegionOnView(String cityRegion) {
        if (null != tvLocatedRegionName) {
            tvLocatedRegionName.setText(cityRegion);
        }
    }

    @Override
    public void setHeaderTitle(String title) {
        if (null != appBar) {
            appBar.setTitle(title);
        }
    }

    @Override
    public void onLocationFailedRender() {
        if (null != tvLocatedRegionName) {
            // When location fails, the located-region label is cleared to empty text instead of
            // keeping an old name.
            tvLocatedRegionName.setText("");
        }
    }

    @OnClick(R.id.rl_located_region_name)
    public void onLocationNameClicked(){
        presenter.clickLocationName();
    }

}
