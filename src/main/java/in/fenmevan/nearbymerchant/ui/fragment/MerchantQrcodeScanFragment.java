/*
 * Shows the merchant's QR code and lets the merchant save it to the gallery, with the loading and
 * saving done by MerchantQrcodeScanPresenter. onAttach injects the presenter and registers this
 * fragment as its view. onViewCreated then sets up the app bar and asks the presenter for the
 * picture. The presenter answers through onDrawQrcodeView and setQrcodeImageViewHeight, which fill
 * and size the image.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.MerchantQrcodeScanPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.MerchantQrcodeScanView;

public class MerchantQrcodeScanFragment extends BaseFragment<MerchantQrcodeScanPresenter> implements MerchantQrcodeScanView {

    @InjectView(R.id.iv_merchant_code)
    ImageView ivMerchantCode;

    @InjectView(R.id.ll_merchant_code)
    LinearLayout llMerchantCode;

    public MerchantQrcodeScanFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_merchant_qrcode_scan, container, false);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must come before setView, because presenter stays unset until the
        // UserComponent fills it. Since onAttach runs before onViewCreated, the presenter already
        // holds this view when the picture is requested.
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAppBar();

        presenter.getMerchantQrcodePic();
    }

    private void initAppBar() {
        appBar = ((BaseActivity)getActivity()).getAppBar();
        appBar.setTitle(getString(R.string.title_merchant_qrcode));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onBackClick);

        // The help button is added only when the stored BOOLEAN_IS_JOINT flag is false. A missing
        // key reads as false, so the button shows by default.
        if (!SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false)) {
            appBar.setRightNavigation(R.drawable.ic_question_orange, this::onHelpClick);
        }
    }

    public void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    public void onHelpClick(View v) {
        startActivity(WebActivity.getIntent(getActivity(),
                "http://merchant-help.example/near/qrcode-introduction.html", "", true));
    }

    @OnClick(R.id.btn_save_to_gallery)
    void onSave2GalleryBtnClick() {
        presenter.saveMerchantQrcode2Gallery();
    }

    @Override
    public void onDrawQrcodeView(Bitmap bitmap) {
        ivMerchantCode.setImageBitmap(bitmap);
        // The container is made visible here, after its image has been set.
        llMerchantCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void setQrcodeImageViewHeight(int imageViewHeight) {
        ViewGroup.LayoutParams layoutParams = ivMerchantCode.getLayoutParams();
        // The existing params are changed in place and set again so the view lays itself out with
        // the height, in pixels, that the presenter supplies.
        layoutParams.height = imageViewHeight;
        ivMerchantCode.setLayoutParams(layoutParams);
    }
}
