/*
 * A screen for editing a shop's phone number and address, with ShopEditPresenter holding the
 * state. After injection in onAttach and view binding, onActivityCreated hooks a text watcher and
 * focus listener onto the mobile field. It then gives the presenter this fragment and the logo and
 * header image views; the view callbacks below take its output. The Save button and confirmChange
 * both send the current mobile and address-detail text to changeShopInfo. editSuccess returns the
 * presenter's result Intent with RESULT_OK. Back presses reach the presenter only while it reports
 * changes.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.ShopEditPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.ShopHeadUpdateImageView;
import in.fenmevan.nearbymerchant.ui.custom.ShopLogoUpdateImageView;
import in.fenmevan.nearbymerchant.view.ShopEditView;

public class ShopEditFragment extends BaseFragment<ShopEditPresenter> implements ShopEditView {

    @InjectView(R.id.shopedit_v_logo)
    ShopLogoUpdateImageView vShopEditLogo;
    @InjectView(R.id.shopedit_v_head)
    ShopHeadUpdateImageView vShopEditHead;
    @InjectView(R.id.et_shop_mobile)
    EditText etShopMobile;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.et_shop_add_detail)
    EditText etShopAddDetail;
    @InjectView(R.id.rl_add_detail)
    RelativeLayout rlAddDetail;
    @InjectView(R.id.iv_add_detail_line)
    ImageView ivAddDetailLine;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;

    public static ShopEditFragment newInstance() {
        return new ShopEditFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((UserComponent) getComponent(UserComponent.class)).inject(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_edit, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The back arrow goes through the activity's onBackPressed rather than finish, so it
        // follows the same path as the system back key.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, view -> onClickErrorView(view));
        // Save sends the current text of both fields; checking and deciding what changed is left
        // to the presenter.
        appBar.setRightNavigation(getString(R.string.save), view -> handleErrorClick(view));
    }

    public void onClickErrorView(View v) {
        getActivity().onBackPressed();
    }

    public void handleErrorClick(View v) {
        presenter.changeShopInfo(etShopMobile.getText().toString(), etShopAddDetail.getText().toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher is a field so onDestroyView can remove the same instance.
        etShopMobile.addTextChangedListener(mobileTextWatcher);
        etShopMobile.setOnFocusChangeListener((view, focused) -> onMobileFocusChanged(view, focused));
        // Called last, once the views are bound and the listeners are attached; the presenter gets
        // the two image views directly.
        presenter.init(this, vShopEditLogo, vShopEditHead);
    }

    public void onMobileFocusChanged(View view, boolean focused) {
        if (focused) {
            // Logs a statistics event each time the mobile field gains focus, not when it loses
            // focus.
            NearStatistic.onSdkEvent(getContext(), "MYPAGE_REVISE_TELEPHONE");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request or result code; the presenter decides
        // which ones apply to it.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void editSuccess() {
        showToast(getString(R.string.edit_shop_info_success));
        // The result Intent comes from the presenter, so the caller receives whatever data it put
        // together for the edit.
        getActivity().setResult(Activity.RESULT_OK, presenter.getActivityResultIntent());
        getActivity().finish();
    }

    @Override
    public void editError() {
    }

    @Override
    public void renderShopInfo(String shopName, String shopMobile, String shopAddDetail, String shopAddProvince, String shopAddCity) {
        // Empty or null values leave the current text in place, so a partial reply does not blank
        // a field.
        if (!TextUtils.isEmpty(shopName)) {
            tvShopName.setText(shopName);
        }

        if (!TextUtils.isEmpty(shopMobile)) {
            etShopMobile.setText(shopMobile);
        }

        // The address is shown only when all three parts are non-empty, joined with spaces as
        // province, city, detail: "P", "C", "D" gives "P C D", and if any part is empty the label
        // keeps its previous text.
        if (!TextUtils.isEmpty(shopAddDetail) && !TextUtils.isEmpty(shopAddProvince) && !TextUtils.isEmpty(shopAddCity)) {
            tvShopAddress.setText(shopAddProvince + " " + shopAddCity + " " + shopAddDetail);
        }
    }

    @Override
    public void updateShopAddress(String shopAddProvince, String shopAddCity, String shopAddDetail) {
        // Same all-three-parts rule as renderShopInfo, used when the presenter reports a newly
        // picked address.
        if (!TextUtils.isEmpty(shopAddDetail) && !TextUtils.isEmpty(shopAddProvince) && !TextUtils.isEmpty(shopAddCity)) {
            tvShopAddress.setText(shopAddProvince + " " + shopAddCity + " " + shopAddDetail);
        }
    }

    @OnClick(R.id.rl_shop_address)
    void onClickShopAddress() {
        presenter.clickShopAddress();
    }

    @Override
    public void showAddDetail() {
        // The detail row and its divider line are shown together so the layout stays consistent.
        rlAddDetail.setVisibility(View.VISIBLE);
        ivAddDetailLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmChange() {
        // Sends the same values as the Save button, for when the presenter asks for the save to go
        // ahead.
        presenter.changeShopInfo(etShopMobile.getText().toString(), etShopAddDetail.getText().toString());
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // When nothing has changed, the presenter is not called and false is returned; otherwise
        // the presenter handles the back press and true is returned.
        boolean isChanged = presenter.isChange();
        if (isChanged) {
            presenter.onFragmentBackPress();
        }
        return isChanged;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed before ButterKnife.reset, because reset nulls etShopMobile.
        etShopMobile.removeTextChangedListener(mobileTextWatcher);
        ButterKnife.reset(this);
    }

    private TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit sends the field's full current text to the presenter, not just the changed
            // characters.
            presenter.onShopMobileChanged(s.toString());
        }
    };
}
