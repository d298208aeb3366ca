/*
 * Click listener for one header button: it keeps the HeaderViewHolder and the HomeHeadBtnModel
 * given at creation and calls holder.onHeaderBtnClick with that model and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.model.home.HomeAppConfigModel;
import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;


public final class HomeHeaderButtonClickListener implements View.OnClickListener {
    private final HomeAdapter.HeaderViewHolder holder;
    private final HomeAppConfigModel.HomeHeadBtnModel model;
    private HomeHeaderButtonClickListener(final HomeAdapter.HeaderViewHolder _holder, final HomeAppConfigModel.HomeHeadBtnModel _model) {
        holder = _holder;
        // Binding the model object rather than an index means a click always reports the model it
        // was created with, even if the button list is rebuilt later.
        model = _model;
    }
    public static View.OnClickListener create(final HomeAdapter.HeaderViewHolder holder, final HomeAppConfigModel.HomeHeadBtnModel model) {
        return new HomeHeaderButtonClickListener(holder, model);
    }
    @Override
    public void onClick(View view) {
        holder.onHeaderBtnClick(model, view);
    }
}
