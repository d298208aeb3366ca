/*
 * Shows the coupon built so far, which arrives as a parcel, through CouponPreviewView. Confirming
 * sets RESULT_OK on the host, with the same model under
 * CouponCreatePresenter.ARG_COUPON_CREATE_MODEL, and finishes it. All navigation goes through the
 * host activity, which must implement InteractionListener. Both the app-bar back and the system
 * back call onCouponPreviewFragmentBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.widget.CouponPreviewView;

/**
 * The filled coupon as customers will see its rules; confirming returns it to the create screen.
 */
public class CouponPreviewFragment extends BaseFragment implements in.fenmevan.nearbymerchant.view.coupon.CouponPreviewView {

    private static final String ARG_MODEL = "coupon_create_model";
    private static final String ARG_TYPE_NAME = "coupon_type_name";

    public static CouponPreviewFragment createFragment(CouponCreateModel model, String couponTypeName) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MODEL, model);
        bundle.putString(ARG_TYPE_NAME, couponTypeName);
        CouponPreviewFragment fragment = new CouponPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private InteractionListener listener() {
        // The cast runs on every call, so a host that does not implement InteractionListener fails
        // here with a ClassCastException.
        return (InteractionListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_preview, container, false);
        CouponCreateModel model = getArguments().getParcelable(ARG_MODEL);
        ((CouponPreviewView) view.findViewById(R.id.view_coupon_preview)).setDate(model);
        view.findViewById(R.id.tv_coupon_preview_confirm).setOnClickListener(v -> {
            // The model read from the arguments is returned as it is; the preview does not change
            // it.
            listener().setActivityResult(Activity.RESULT_OK,
                    new Intent().putExtra(CouponCreatePresenter.ARG_COUPON_CREATE_MODEL, model));
            listener().finishActivity();
        });
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setVisibility(View.VISIBLE);
        appBar.setTitle(getArguments().getString(ARG_TYPE_NAME));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> listener().onCouponPreviewFragmentBack());
        appBar.setShowRight(false);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        listener().onCouponPreviewFragmentBack();
        // Returning true tells the caller the back press was handled by the listener.
        return true;
    }
}
