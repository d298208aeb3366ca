/*
 * Hosts two ListViews and leaves all choice logic to CascadeChoosePresenter. Taps become presenter
 * calls, and the presenter answers through renderGroupDataList, renderChildDataList and
 * renderHeaderTitle. The presenter gets the arguments in onActivityCreated, after both adapters
 * exist, so its first render has somewhere to go. The index of the group whose children are shown
 * is kept in groupPosition and sent with every child tap. Back, whether from the app bar or the
 * system, goes to the presenter instead of closing the page.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.CascadeChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.ChooseAdapter;
import in.fenmevan.nearbymerchant.view.CascadeChooseView;

import java.util.List;

import unnamed.CascadeChooseItemClickListener;
import unnamed.CascadeChooseLeftClickListener;
import unnamed.CascadeChooseSecondaryItemClickListener;

/**
 * Two-level chooser: groups on the left, the children of the chosen group on the right. Tapping a
 * child hands the choice to the host.
 */
public class CascadeChooseFragment extends BaseFragment<CascadeChoosePresenter> implements CascadeChooseView {
    private static final String ARG_HEADER_TITLE = "header_title";
    private static final String ARG_FRAGMENT_TYPE = "fragment_type";
    /**
     * The only type the factory below writes; it is stored under ARG_FRAGMENT_TYPE in the
     * arguments the presenter receives.
     */
    private static final int TYPE_CITY_INFO = 2;

    @InjectView(R.id.lv_cascade_group)
    ListView lvGroup;
    @InjectView(R.id.lv_cascade_child)
    ListView lvChild;

    private ChooseAdapter groupAdapter;
    private ChooseAdapter childAdapter;
    private String headerTitle;
    /**
     * The group whose children the right list shows; written only by renderChildDataList and read
     * by each child tap.
     */
    private int groupPosition;

    public static CascadeChooseFragment createCityChooseFragment(String title) {
        CascadeChooseFragment fragment = new CascadeChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_HEADER_TITLE, title);
        bundle.putInt(ARG_FRAGMENT_TYPE, TYPE_CITY_INFO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to come before setView, because presenter is not set until the component
        // fills it.
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
        // The host must implement CascadeChooseView.InteractionListener.
        presenter.setInteractionListener((CascadeChooseView.InteractionListener) activity);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // headerTitle is null until renderHeaderTitle runs, so the app bar keeps its default title
        // if the presenter has not set one yet.
        if (headerTitle != null) {
            appBar.setTitle(headerTitle);
        }
        appBar.setLeftNavigation(R.drawable.btn_back_orange, CascadeChooseLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cascade_choose, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        groupAdapter = new ChooseAdapter(getActivity());
        childAdapter = new ChooseAdapter(getActivity());
        lvGroup.setAdapter(groupAdapter);
        lvChild.setAdapter(childAdapter);
        lvGroup.setOnItemClickListener(CascadeChooseItemClickListener.create(this));
        lvChild.setOnItemClickListener(CascadeChooseSecondaryItemClickListener.create(this));
        // Runs after the adapters and click listeners are in place, so any render the presenter
        // triggers right away finds them ready.
        presenter.init(getArguments());
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        // True tells the base class the press is consumed, so what back does is left entirely to
        // presenter.handleBack.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views so they are not held after the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void renderHeaderTitle(String title) {
        // Kept even when it cannot be shown yet, so onInitAppBar can apply it later.
        headerTitle = title;
        // appBar can be null before onInitAppBar runs, and a hidden fragment leaves the visible
        // screen's title alone.
        if (appBar != null && !isHidden()) {
            appBar.setTitle(title);
        }
    }

    @Override
    public void renderGroupDataList(List<String> data) {
        groupAdapter.refreshData(data);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The children shown belong to the group at position, which a child tap is reported with.
     */
    @Override
    public void renderChildDataList(List<String> data, int position) {
        groupPosition = position;
        // Marks the group row as checked; a ListView shows this only if its choice mode allows
        // checked items.
        lvGroup.setItemChecked(position, true);
        childAdapter.refreshData(data);
        childAdapter.notifyDataSetChanged();
    }

    // Entry points used by the listener classes
    public static void handleItemClick(CascadeChooseFragment fragment, AdapterView parent, View view,
                                       int position, long id) {
        // parent, view and id are ignored; only the row index goes to the presenter.
        fragment.presenter.clickGroup(position);
    }

    public static void handleSecondaryItemClick(CascadeChooseFragment fragment, AdapterView parent,
                                                View view, int position, long id) {
        // Example: tapping the third child while group 1 is shown calls clickChild(1, 2).
        fragment.presenter.clickChild(fragment.groupPosition, position);
    }

    public static void handleLeftClick(CascadeChooseFragment fragment, View view) {
        fragment.presenter.handleBack();
    }
}
