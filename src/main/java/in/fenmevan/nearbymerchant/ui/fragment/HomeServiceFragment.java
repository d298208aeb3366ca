/*
 * Lists the merchant's services as groups: HomeServicePresenter loads them and calls
 * renderServices, which rebuilds the container with one ServiceGroupView per group, and service
 * taps go back to the presenter. The swipe-refresh layout reloads the list through the listener
 * built by HomeServiceRefreshListener, and it is enabled only while the scroll view sits at the
 * top. onAttach injects and wires the presenter, and onViewCreated sets up the listeners before
 * calling presenter.create.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.presenter.HomeServicePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.ServiceView;
import in.fenmevan.nearbymerchant.widget.ServiceGroupView;

import java.util.List;

import unnamed.HomeServiceRefreshListener;

public class HomeServiceFragment extends BaseFragment<HomeServicePresenter> implements ServiceView
        , ServiceGroupView.OnServiceClickListener {

    @InjectView(R.id.ll_service_container)
    LinearLayout llServiceContainer;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Kept so onHiddenChanged can set the app bar up again when the fragment is shown.
     */
    private AppBar appBar;

    public static HomeServiceFragment newInstance() {
        return new HomeServiceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_service, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);

        this.appBar = appBar;
        this.appBar.setVisibility(View.VISIBLE);
        appBar.setTitle(getString(R.string.home_service));
        appBar.setShowLeft(false);
        appBar.setShowRight(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setHasAppBar(true);
            onInitAppBar(appBar);
        } else {
            setHasAppBar(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainComponent component = getComponent(MainComponent.class);
        component.inject(this);
        // The host activity must implement Interaction, or this cast throws ClassCastException.
        presenter.setView(this);
        presenter.setInteraction((Interaction) getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.palette_orange);
        refreshLayout.setOnRefreshListener(HomeServiceRefreshListener.create(this));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Enabling refresh only at a scroll offset of zero keeps a downward drag in the
                // middle of the list scrolling the content instead of starting a refresh.
                if (v.computeVerticalScrollOffset() == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        // Called last, so the views and listeners are ready before the presenter starts loading.
        presenter.create();
    }

    private void reloadServices() {
        presenter.requestAllService();
    }

    @Override
    public void renderServices(List<ServiceGroupModel> serviceGroupModels) {
        // A null context means the fragment is no longer attached, so results that arrive late are
        // dropped.
        if (getContext() == null) {
            return;
        }
        // The old groups are removed first so repeated loads replace the list instead of appending
        // to it; an empty list leaves the container empty.
        llServiceContainer.removeAllViews();
        for (ServiceGroupModel model : serviceGroupModels) {
            ServiceGroupView view = new ServiceGroupView(getContext());
            view.setOnServiceClickListener(this);
            view.setData(model);
            llServiceContainer.addView(view);
        }
    }

    @Override
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        // Checked for null because the refresh can end after onDestroyView has reset the bound
        // views.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClickService(MchtServiceModel model) {
        presenter.clickService(model);
    }

    /**
     * Gives other classes a way to call the private reloadServices method.
     */
    public static void reloadServicesFor(HomeServiceFragment homeServiceFragment) {
        homeServiceFragment.reloadServices();
    }
}
