/*
 * Shows the new customers that one coupon activity brought in. The activity id is stored in the
 * fragment arguments by newInstance and read back in onActivityCreated, where it is passed to
 * presenter.init. Injection in onAttach supplies the presenter and links it to this view. The list
 * and its adapter are built in onCreateView, before loading starts, so renderCustomers has an
 * adapter to fill. The app bar's back item is the one control, and presenter.handleBack decides
 * what back does.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.coupon.NewCustomerModel;
import in.fenmevan.nearbymerchant.presenter.coupon.NewCustomersPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.NewCustomersAdapter;
import in.fenmevan.nearbymerchant.view.coupon.NewCustomersView;

import java.util.List;

import unnamed.NewCustomersLeftClickListener;

/**
 * All the customers a coupon activity brought.
 */
public class NewCustomersFragment extends BaseFragment<NewCustomersPresenter> implements NewCustomersView {

    /**
     * newInstance writes the id under this key and onActivityCreated reads it back, so both must
     * use the same key.
     */
    private static final String ARG_ACTIVITY_ID = "activity_id";

    private NewCustomersAdapter adapter;

    /**
     * The id goes into the arguments Bundle rather than a field because the system keeps arguments
     * when it recreates the fragment, while fields set in a constructor are lost.
     */
    public static NewCustomersFragment newInstance(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ACTIVITY_ID, activityId);
        NewCustomersFragment fragment = new NewCustomersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This must run before setView because injection is what fills the presenter field.
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, which is why the cast works; a layout with
        // another root view would throw ClassCastException here.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_new_customers, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewCustomersAdapter(getContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.init(getArguments().getString(ARG_ACTIVITY_ID));
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(R.string.coupon_new_customers_title);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, NewCustomersLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    public void renderCustomers(List<NewCustomerModel> customers) {
        adapter.setData(customers);
    }

    /**
     * Forwards to the presenter's back handling; both view and fragment state are left untouched.
     */
    public static void dispatchLeftClick(NewCustomersFragment fragment, View view) {
        fragment.presenter.handleBack();
    }
}
