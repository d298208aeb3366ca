/*
 * Shows a list of past member activities. In onActivityCreated the fragment injects its presenter,
 * binds itself as the view, attaches the adapter and asks the presenter to refresh. The presenter
 * then delivers rows through renderView. The app bar's back button closes the whole host activity.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.MemberActListHistoryModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberActHistoryPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberHistoryActAdapter;
import in.fenmevan.nearbymerchant.view.member.MemberActHistoryView;

import java.util.List;

public class MemberHistoryActFragment extends BaseListFragment<MemberActHistoryPresenter> implements MemberActHistoryView {

    public static MemberHistoryActFragment newInstance() {
        return new MemberHistoryActFragment();
    }

    private MemberHistoryActAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponentAndAdapter();
        loadHistory();
    }

    /**
     * Unlike the exchange screen, injection happens here rather than in onAttach, so the presenter
     * is usable only after onActivityCreated.
     */
    private void initComponentAndAdapter() {
        getComponent(MemberComponent.class).inject(this);
        adapter = new MemberHistoryActAdapter(getContext());
        presenter.setView(this);
    }

    private void loadHistory() {
        // The adapter is attached before refresh so that rows delivered to renderView have a list
        // to appear in.
        rvBaseListFragment.setAdapter(adapter);
        presenter.refresh();
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);

        bar.setTitle(getString(R.string.title_history_act));
        bar.setLeftNavigation(R.drawable.btn_back_purple, v -> onNavBackClick(v));
    }

    /**
     * Finishes the host activity instead of popping only this fragment.
     */
    public void onNavBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public void renderView(List<MemberActListHistoryModel.MemberActHistoryModel> data) {
        // Hands the presenter's rows to the adapter in one call.
        adapter.setData(data);
    }
}
