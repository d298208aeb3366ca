/*
 * Upload step for two shop photos, one of the outside and one of the inside, each shown in a
 * RegisterUploadImageView. onCreateView binds the views, sets placeholder images and renders the
 * HTML hint. onActivityCreated then tags the two upload views, passes them to the presenter and
 * calls presenter.init with the arguments, which may hold a ShopImageInfo. Activity results, back
 * presses, confirm clicks and confirm-dialog requests all go to ShopImageUploadPresenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import in.fenmevan.nearbymerchant.parcelable.register.ShopImageInfo;
import in.fenmevan.nearbymerchant.presenter.register.ShopImageUploadPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.upload.RegisterUploadImageView;
import in.fenmevan.nearbymerchant.view.register.ShopImageUploadView;

public class ShopImageUploadFragment extends BaseFragment<ShopImageUploadPresenter> implements ShopImageUploadView {
    @InjectView(R.id.tv_shop_photo_title)
    TextView tvShopPhotoTitle;
    @InjectView(R.id.upload_img_shop_outside)
    RegisterUploadImageView uploadImgShopOutside;
    @InjectView(R.id.tv_shop_inside_photo_title)
    TextView tvShopInsidePhotoTitle;
    @InjectView(R.id.upload_img_shop_inside)
    RegisterUploadImageView uploadImgShopInside;
    @InjectView(R.id.tv_detail_address_hint)
    TextView tvDetailAddressHint;
    @InjectView(R.id.tv_shop_img_upload_confirm)
    TextView tvShopImgUploadConfirm;
    @InjectView(R.id.ll_part_shop_photo)
    LinearLayout llPartShopPhoto;


    /**
     * Without arguments, presenter.init receives null.
     */
    public static ShopImageUploadFragment createFragment() {
        return new ShopImageUploadFragment();
    }

    public static ShopImageUploadFragment createFragment( ShopImageInfo shopImageInfo ) {
        ShopImageUploadFragment fragment = new ShopImageUploadFragment();
        Bundle args = new Bundle();
        // The parcel travels under the "shop_upload_img" key inside the Bundle passed to
        // presenter.init.
        args.putParcelable("shop_upload_img", shopImageInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);
        // The app bar arrow calls the same handleBack as the hardware key, but its boolean result
        // is ignored here.
        bar.setLeftNavigation(R.drawable.btn_back_orange, view -> presenter.handleBack());
        bar.setTitle(R.string.shop_image_upload_fragment_title);
    }

    @Override
    public boolean onFragmentBackPressed() {
        // The presenter decides whether the back press counts as handled.
        return presenter.handleBack();
    }

    @Override
    public void onAttach(Context context) {
        // Unlike the sibling fragments, this uses the Context overload, has no null check and sets
        // no interaction listener.
        super.onAttach(context);
        UserComponent userComponent = getComponent(UserComponent.class);
        userComponent.inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_image_upload, container, false);
        ButterKnife.inject(this, v);

        uploadImgShopOutside.setPlaceHolderImage(R.drawable.img_shop_outside);
        uploadImgShopInside.setPlaceHolderImage(R.drawable.img_shop_inside);
        // The hint string resource holds HTML markup, and fromHtml turns it into styled text.
        tvDetailAddressHint.setText(android.text.Html.fromHtml(getString(R.string.shop_img_upload_hint)));

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tags are set before setUploadImageView, so each view already carries its key when
        // the presenter gets it: inside is "goodsphoto", outside is "shopphoto".
        uploadImgShopInside.setTag("goodsphoto");
        uploadImgShopOutside.setTag("shopphoto");

        // The argument order matters: the outside view comes first and the inside view second.
        presenter.setUploadImageView(uploadImgShopOutside, uploadImgShopInside);

        Bundle args = getArguments();
        presenter.init(args);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded without filtering, so the presenter must ignore codes it
        // did not start.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_shop_img_upload_confirm)
    public void onClickConfirm() {
        presenter.clickConfirm();
    }

    @Override
    public void showConfirmDialog() {
        // The view interface method calls straight back into the presenter, so a dialog the
        // presenter asks for is still built by the presenter.
        presenter.showConfirmDialog();
    }

}
