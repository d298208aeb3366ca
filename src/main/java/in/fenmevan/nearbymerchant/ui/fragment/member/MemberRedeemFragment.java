/*
 * Lists member card redemption records for one activity id in the RecyclerView supplied by
 * BaseListFragment. newInstance stores the id. onActivityCreated sets up the host's app bar and
 * the empty page, passes the id to the presenter, attaches the adapter and starts the first
 * refresh. The presenter then pushes rows through renderList and toggles the empty and error
 * pages. Item taps go back to the presenter by position.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.member.MemberRedeemModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberRedeemPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberRedeemAdapter;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;
import in.fenmevan.nearbymerchant.view.member.MemberRedeemView;

import java.util.List;

import unnamed.MemberRedeemLeftClick;

public class MemberRedeemFragment extends BaseListFragment<MemberRedeemPresenter> implements MemberRedeemAdapter.OnRecycleViewListener, MemberRedeemView {

    private MemberRedeemAdapter adapter = null;

    public static MemberRedeemFragment newInstance(String activityId) {
        MemberRedeemFragment fragment = new MemberRedeemFragment();

        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        // This screen is injected from ManageComponent and only the view is bound; no host
        // interaction listener is set here.
        super.onAttach(context);
        ((ManageComponent) getComponent(ManageComponent.class)).inject(this);
        presenter.setView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() is non-null only when the fragment was built by newInstance; otherwise
        // this line throws NullPointerException.
        String activityId = getArguments().getString("activityId");

        setupAppBar();
        // The id must reach the presenter before refreshList, since the refresh is started at the
        // end of this method.
        presenter.setActivityId(activityId);
        adapter = new MemberRedeemAdapter(getActivity());
        adapter.setOnRecycleViewListener(this);
        rvBaseListFragment.setAdapter(adapter);
        rvBaseListFragment.setBackgroundResource(R.color.palette_hb_bg);
        refreshList();
    }

    private void setupAppBar() {
        // Reuses the host activity's app bar, so the host must be a BaseActivity or the cast
        // throws ClassCastException.
        appBar = ((BaseActivity) getActivity()).getAppBar();
        appBar.setTitle(getString(R.string.title_member_redeem));
        appBar.setTitleColor(getResources().getColor(R.color.palette_black));
        appBar.setLeftNavigation(R.drawable.btn_back_purple, MemberRedeemLeftClick.create(this));
        appBar.setBackgroundResourceX(R.color.palette_white);

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.palette_white));

        // The empty layout is inflated without a parent and handed to the base class, whose
        // emptyView is then toggled by setEmptyPageVisible.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_common_empty_page, null);
        setEmptyView(emptyView);
        setEmptyText(getString(R.string.member_card_redeem_list_empty_tip));
    }

    private void onBackClicked(View v) {
        // Back from the app bar goes through the activity's own onBackPressed rather than the
        // presenter.
        getActivity().onBackPressed();
    }

    private void refreshList() {
        // Asks the presenter for data first and then starts the base class's refresh state.
        presenter.refresh();
        startRefresh();
    }

    @Override
    public void setEmptyPageVisible(boolean visible) {
        if(visible){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setErrorPageVisible(boolean visible) {
        if(visible){
            errorView.setVisibility(View.VISIBLE);
        }else{
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Only the adapter position is passed; the presenter resolves which record it refers to.
        presenter.onListItemClick(position);
    }

    @Override
    public void renderList(List<MemberRedeemModel> data){
        adapter.setViewModels(data);
    }

    // Entry point for the app bar back listener.
    public static void onBackClick(MemberRedeemFragment fragment, View view) {
        fragment.onBackClicked(view);
    }
}
