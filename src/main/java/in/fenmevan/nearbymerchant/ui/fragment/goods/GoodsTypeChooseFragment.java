/*
 * Shows a list of goods types for the user to pick one, with the presenter doing the loading and
 * handling the choice. In onAttach the fragment is injected, registers itself as the presenter's
 * view and hands over the host activity as the listener. Once the activity exists it asks the
 * presenter to refresh, and the presenter answers through renderTypeList. Taps on rows, the app
 * bar back arrow and the system back key are all passed on to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.presenter.goods.GoodsTypeChoosePresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeChooseListAdapter;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeChooseView;

import java.util.List;

public class GoodsTypeChooseFragment extends BaseListFragment<GoodsTypeChoosePresenter> implements GoodsTypeChooseView{

    public static GoodsTypeChooseFragment createFragment(){
        return new GoodsTypeChooseFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        // The base class sets up the app bar first; only the title and the back arrow are changed
        // here.
        super.onInitAppBar(appBar);
        appBar.setTitle(R.string.goods_type_list_fragment_title);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, view -> handleBackClick(view));
    }

    public void handleBackClick(View view){
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The presenter is told about the back press, but the base class result still decides
        // whether the press counts as handled.
        presenter.handleBack();
        return super.onFragmentBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null){
            // Injection must come first, because the next lines use presenter.
            getComponent(ManageComponent.class).inject(this);
            presenter.setView(this);
            // Throws ClassCastException if the host activity does not implement
            // GoodsTypeChooseView.InteractionListener.
            presenter.setListener((GoodsTypeChooseView.InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here and not in onAttach, so the list view from the base class is ready
        // before results arrive.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderTypeList(List<GoodsTypeModel> list) {
        // A fresh adapter is built on every render, so no earlier choice carries over; -1 is not a
        // valid list position.
        final GoodsTypeChooseListAdapter adapter = new GoodsTypeChooseListAdapter(getContext());
        adapter.setData(list);
        adapter.setCurrentChoosedPositon(-1);
        adapter.setGoodsTypeListener((view, position) -> onItemClick(view, position));
        rvBaseListFragment.setAdapter(adapter);
    }

    public void onItemClick(View view, int position){
        // Only the row position reaches the presenter, which maps it back to its own list.
        presenter.clickItem(position);
    }
}
