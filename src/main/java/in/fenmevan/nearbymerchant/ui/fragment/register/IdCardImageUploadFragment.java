/*
 * Collects three identity card photos for registration: front, back and hand-held. Each
 * RegisterUploadImageView gets a placeholder and a string tag. They are then given to
 * presenter.setUploadImageView in the order front, back, hand-held, before presenter.init receives
 * the optional IdCardImageInfo argument. Picked images come back through onActivityResult and are
 * forwarded to presenter.handleActivityResult. The confirm button calls clickConfirm, and both the
 * app bar arrow and system back go through presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;
import in.fenmevan.nearbymerchant.presenter.register.IdCardImageUploadPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.upload.RegisterUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.view.register.IdCardImageUploadView;

import java.util.Arrays;

public class IdCardImageUploadFragment extends BaseFragment<IdCardImageUploadPresenter> implements IdCardImageUploadView {

    @InjectView(R.id.upload_img_id_card_back)
    RegisterUploadImageView uploadImgIdCardBack;
    @InjectView(R.id.upload_img_id_card_front)
    RegisterUploadImageView uploadImgIdCardFront;
    @InjectView(R.id.upload_img_id_card_hand_hold)
    RegisterUploadImageView uploadImgIdCardHandHold;

    @InjectView(R.id.tv_id_card_upload_hint)
    TextView tvIdCardUploadHint;

    @InjectView(R.id.ll_part_shop_photo)
    LinearLayout llPartShopPhoto;

    @InjectView(R.id.tv_shop_photo_title)
    TextView tvShopPhotoTitle;

    @InjectView(R.id.tv_shop_inside_photo_title)
    TextView tvShopInsidePhotoTitle;

    @InjectView(R.id.tv_id_card_img_upload_confirm)
    TextView tvIdCardImgUploadConfirm;

    public IdCardImageUploadFragment() {
        // Required empty public constructor
    }

    /**
     * This variant sets no arguments, so presenter.init gets null.
     */
    public static IdCardImageUploadFragment createFragment() {
        return new IdCardImageUploadFragment();
    }

    public static IdCardImageUploadFragment createFragment(IdCardImageInfo idCardImageInfo){
        IdCardImageUploadFragment fragment = new IdCardImageUploadFragment();
        Bundle args = new Bundle();
        // The parcel is stored under "id_card_image_info" and reaches the presenter through the
        // Bundle passed to init.
        args.putParcelable("id_card_image_info", idCardImageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appBar.setTitle(R.string.id_card_image_upload_fragment_title);
    }

    public void handleErrorClick(View btn) {
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The presenter's boolean is returned as this fragment's answer to a system back press, so
        // back handling is decided in one place.
        return presenter.handleBack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the view is wired here. Unlike the bank lists, no listener is taken from the host.
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    /**
     * 初始化View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing container with attachToRoot false resolves the root's layout params without
        // adding it twice.
        View view = inflater.inflate(R.layout.fragment_id_card_image_upload, container, false);
        ButterKnife.inject(this, view);
        uploadImgIdCardBack.setPlaceHolderImage(R.drawable.img_id_card_back);
        uploadImgIdCardFront.setPlaceHolderImage(R.drawable.img_id_card_front);
        uploadImgIdCardHandHold.setPlaceHolderImage(R.drawable.img_id_card_hand);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once injection has supplied a presenter.
        if (null != presenter) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvIdCardUploadHint.setText(Html.fromHtml(getString(R.string.id_card_upload_hint)));
        // The fixed tags tell the three otherwise identical views apart. They must be set before
        // the list is handed to the presenter.
        uploadImgIdCardBack.setTag("idcardback");
        uploadImgIdCardFront.setTag("idcardfront");
        uploadImgIdCardHandHold.setTag("idcardinhand");
        // The list order is front, back, hand-held, which differs from the field order.
        presenter.setUploadImageView(Arrays.<UploadImageView>asList(uploadImgIdCardFront,uploadImgIdCardBack,uploadImgIdCardHandHold));
        Bundle bundle = getArguments();
        // init runs last, after the upload views are registered with the presenter.
        presenter.init(bundle);
    }


    @OnClick(R.id.tv_id_card_img_upload_confirm)
    public void onClickConfirm() {
        presenter.clickConfirm();
    }

    @Override
    public void showExitConfirmDialog() {
        // This view callback hands the dialog request back to the presenter.
        presenter.showExitConfirmDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }
}
