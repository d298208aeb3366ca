/*
 * Keyword place search: a caller passes a point and a keyword to startSearch, AMapPresenter runs
 * the search and renders the results into the list, and a tapped row is returned. It shares
 * AMapPresenter and AMapView with AMapFragment, so the list hooks left empty there are empty here
 * too.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.services.core.LatLonPoint;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.PoiSearchModel;
import in.fenmevan.nearbymerchant.presenter.register.AMapPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;
import in.fenmevan.nearbymerchant.ui.adapter.PoiSearchAdapter;
import in.fenmevan.nearbymerchant.view.regiter.AMapView;

import java.util.List;

/**
 * Places matching a keyword around a point, listed while the user types; tapping one returns it
 * to the caller.
 */
public class PoiSearchFragment extends BaseFragment<AMapPresenter> implements AMapView {

    @InjectView(R.id.rv_poi_search)
    RecyclerView rvPoiSearch;

    /**
     * Set in onActivityCreated; renderList drops any results that arrive before then.
     */
    private PoiSearchAdapter adapter;

    public static PoiSearchFragment newInstance() {
        return new PoiSearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poi_search, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new PoiSearchAdapter(getActivity());
        // Same selection path as AMapFragment: the presenter maps the row to a place, and a null
        // place is ignored.
        adapter.setOnRecycleViewListener(position -> selectPlace(presenter.onListItemClick(position)));
        rvPoiSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPoiSearch.setAdapter(adapter);
    }

    /**
     * Searches for keyword within reach of point; a null point searches without bounds.
     */
    public void startSearch(LatLonPoint point, String keyword) {
        presenter.searchPoi(point, keyword);
    }

    private void selectPlace(PoiSearchModel model) {
        Activity activity = getActivity();
        if (activity != null && model != null) {
            // The place goes under the same key AMapFragment uses, so the caller reads either
            // screen's answer the same way.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AMapActivity.SELECT_RESULT, model));
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderList(List<PoiSearchModel> list) {
        // Results arriving before onActivityCreated are dropped, not queued.
        if (adapter != null) {
            adapter.setViewModels(list);
        }
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void setEmptyPageVisible(boolean isVisible) {
    }

    @Override
    public void setLoadingMoreVisibility(boolean isVisible) {
    }
}
