/*
 * A base for list screens backed by a presenter. It injects a swipe-refresh layout, a RecyclerView
 * and an empty page. When the presenter is a NearListPresenter, a pull-down calls refresh() and
 * stopping at the last row calls loadMore(). Subclasses may inflate their own layout if it holds
 * the same ids, since onViewCreated uses the injected views. The views are cleared in
 * onDestroyView, which is why the show and hide helpers check for null.
 */
package in.fenmevan.nearbymerchant.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.mvp.NearListPresenter;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;

/**
 * Pull-to-refresh list screen: swipe refresh reloads, reaching the last row loads more.
 */
public abstract class BaseListFragment<P extends BasePresenter> extends BaseFragment<P> {

    /**
     * Injected by ButterKnife from the inflated layout and null after onDestroyView.
     */
    @InjectView(R.id.srl_base_list_fragment)
    protected SwipeRefreshLayout srlBaseListFragment;
    @InjectView(R.id.rv_base_list_fragment)
    protected RecyclerView rvBaseListFragment;
    @InjectView(R.id.v_base_list_empty)
    protected View emptyView;
    @InjectView(R.id.tv_base_list_empty)
    protected TextView tvEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass overriding this must still call ButterKnife.inject, or the fields stay null
        // and onViewCreated fails.
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Sets up the list of whichever layout the fragment inflated, its own or the base one.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same manager is used by the scroll listener below to read positions.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvBaseListFragment.setLayoutManager(layoutManager);
        srlBaseListFragment.setOnRefreshListener(this::refreshData);
        rvBaseListFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 20 rows, stopping with row 19 visible calls loadMoreData. With an
                // empty list LinearLayoutManager reports -1, which is not below -1, so an idle
                // stop also loads more. Only idle stops are checked, but every idle stop at the
                // end calls it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadMoreData();
                }
            }
        });
    }

    /** Pull-down: a paged list's presenter starts again from the first page. */
    public void refreshData() {
        // Other presenters get no call; the spinner the pull started keeps running unless a
        // subclass overrides this and calls stopRefresh.
        if (presenter instanceof NearListPresenter) {
            ((NearListPresenter) presenter).refresh();
        }
    }

    /** The last row reached: a paged list's presenter asks for the next page. */
    protected void loadMoreData() {
        if (presenter instanceof NearListPresenter) {
            ((NearListPresenter) presenter).loadMore();
        }
    }

    /**
     * Shows the spinner for loads that were not started by a pull.
     */
    public void startRefresh() {
        if (srlBaseListFragment != null) {
            srlBaseListFragment.setRefreshing(true);
        }
    }

    public void stopRefresh() {
        if (srlBaseListFragment != null) {
            srlBaseListFragment.setRefreshing(false);
        }
    }

    public void setEmptyPageVisible(boolean isVisible) {
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the given view as the empty page, in the default one's place; its
     * tv_base_list_empty, if it has one, takes the empty text.
     */
    public void setEmptyView(View view) {
        // The current empty view must be attached to a ViewGroup parent, or the cast or the lookup
        // fails.
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        int index = parent.indexOfChild(emptyView);
        parent.removeView(emptyView);
        // Taking over the visibility, index and layout params keeps the page shown or hidden as
        // before, and in the same place.
        view.setVisibility(emptyView.getVisibility());
        parent.addView(view, index, emptyView.getLayoutParams());
        emptyView = view;
        // Without that id the previous text view stays in tvEmpty, so setEmptyText writes to the
        // view that was removed.
        TextView text = (TextView) view.findViewById(R.id.tv_base_list_empty);
        if (text != null) {
            tvEmpty = text;
        }
    }

    public void setEmptyText(String text) {
        // Needs the views to be injected; it has no null check, unlike the helpers above.
        tvEmpty.setText(text);
    }

    public void setLoadingMoreVisibility(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view references so the fragment holds no dead views after its view
        // is destroyed.
        ButterKnife.reset(this);
    }
}
