/*
 * Lets the merchant fill in shop details (name, detail address, region, shop type and shop photo)
 * and commit them. The fragment binds the views and forwards each tap to ShopInfoUpdatePresenter.
 * The presenter writes values back through the render methods and reaches the host through the
 * interaction listener set in onAttach. Back from the system key goes to the presenter's exit
 * dialog. The app bar arrow can reach the same path through handleErrorClick. Views are bound in
 * onCreateView and unbound in onDestroyView, so every render method checks for null first.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.ShopInfoUpdatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;
import in.fenmevan.nearbymerchant.view.ShopInfoUpdateView;

import unnamed.ShopInfoUpdateDialogClickListener;
import unnamed.ShopInfoUpdateLeftClickListener;

/**
 * Implements ShopInfoUpdateView so the presenter can drive the screen through interface calls
 * only.
 */
public class ShopInfoUpdateFragment extends BaseFragment<ShopInfoUpdatePresenter> implements ShopInfoUpdateView {
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @InjectView(R.id.rl_shop_detail_address)
    RelativeLayout rlShopDetailAddress;
    @InjectView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @InjectView(R.id.tv_region_name)
    TextView tvRegionName;
    @InjectView(R.id.rl_region_choose)
    RelativeLayout rlRegionChoose;
    @InjectView(R.id.uploadIv_shop_photo)
    CommonUploadImageView uploadIvShopPhoto;
    @InjectView(R.id.rl_shop_photo)
    RelativeLayout rlShopPhoto;
    @InjectView(R.id.ll_part_shop_photo)
    LinearLayout llPartShopPhoto;
    @InjectView(R.id.tv_shop_type)
    TextView tvShopType;
    @InjectView(R.id.rl_set_shop_type)
    RelativeLayout rlSetShopType;
    @InjectView(R.id.tv_additional_info_hint)
    TextView tvAdditionalInfoHint;
    @InjectView(R.id.tv_detail_address_hint)
    TextView tvDetailAddressHint;
    @InjectView(R.id.ll_part_additional_info)
    LinearLayout llPartAdditionalInfo;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;

    public ShopInfoUpdateFragment() {

    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.complete_shop_info));
        appBar.setShowRight(false);
        // The arrow's handler comes from ShopInfoUpdateLeftClickListener. handleErrorClick,
        // reachable through callHandleErrorClick, routes it into the exit-dialog path that the
        // back key uses.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, ShopInfoUpdateLeftClickListener.create(this));
    }

    /**
     * Calls onFragmentBackPressed so the arrow and the back key share one exit path. The view
     * argument is ignored.
     */
    private void handleErrorClick(View v) {
        onFragmentBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter field is filled by this injection, so it must run before any presenter
        // call below.
        getComponent(UserComponent.class).inject(this);
        if (context != null) {
            this.presenter.setView(this);
            // The host context must implement ShopInfoUpdateView.InteractionListener, otherwise
            // this cast throws ClassCastException.
            this.presenter.setListener((ShopInfoUpdateView.InteractionListener) context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_info_update, container, false);
        ButterKnife.inject(this, view);
        // Runs after ButterKnife.inject, so any render callback the presenter makes during init
        // finds bound views.
        presenter.init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The upload image view is handed over only once the view hierarchy exists.
        this.presenter.setUploadImageView(uploadIvShopPhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering. The presenter decides by requestCode which
        // results it handles.
        presenter.handleFragmentActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.showExitDialog();
        // Returning true marks back as consumed. Leaving the screen is left to the presenter's
        // exit dialog.
        return true;
    }

    @Override
    public void renderShopName(String name) {
        // The null check covers calls that arrive after onDestroyView, when ButterKnife.reset has
        // cleared the bound fields. The same guard is repeated in the other render methods.
        if (tvShopName != null) {
            tvShopName.setText(name);
        }
    }

    @Override
    public void renderShopDetailAddress(String address) {
        if (tvDetailAddress != null) {
            tvDetailAddress.setText(address);
        }
    }

    @Override
    public void setTextToRegionTV(String regionName) {
        if (tvRegionName != null) {
            tvRegionName.setText(regionName);
        }
    }

    @Override
    public void renderShopTypeName(String shopTypeName) {
        if (tvShopType != null) {
            tvShopType.setText(shopTypeName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is destroyed. From here on the render methods do
        // nothing because of their null checks.
        ButterKnife.reset(this);
        presenter.destroy();
    }

    @Override
    public void showFormFilterDialog(String msg) {
        // The positive button uses a shared listener instance. dismissDialog, reachable through
        // callDismissDialog, only dismisses the dialog and triggers no further action.
        new AlertDialog.Builder(this.getActivity()).setMessage(msg).setPositiveButton(this.getString(R.string.confirm), ShopInfoUpdateDialogClickListener.getInstance()).create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClicked() {
        presenter.clickConfirm();
    }

    @OnClick(R.id.rl_set_shop_type)
    public void onSetShopTypeClicked() {
        presenter.setShopType();
    }

    @OnClick(R.id.rl_region_choose)
    public void onRegionChoose() {
        presenter.clickChooseRegion();
    }

    @OnClick(R.id.rl_shop_detail_address)
    public void onShopDetailAddressClick() {
        if (tvDetailAddress != null) {
            // Passes the address currently shown, so the presenter starts from the on-screen
            // value.
            presenter.clickInputDetailAddress(tvDetailAddress.getText().toString());
        }
    }

    /**
     * rl_shop_name has no injected field; the click binding works from the id alone.
     */
    @OnClick(R.id.rl_shop_name)
    public void onSetShopName() {
        if (tvShopName != null) {
            presenter.clickInputShopName(tvShopName.getText().toString());
        }
    }

    // Entry points used by the listener classes
    public static void callDismissDialog(DialogInterface dialog, int which) {
        // Static bridges let outside listener classes reach these private handlers. Each one only
        // forwards its arguments.
        dismissDialog(dialog, which);
    }

    public static void callHandleErrorClick(ShopInfoUpdateFragment fragment, View view) {
        fragment.handleErrorClick(view);
    }
}
