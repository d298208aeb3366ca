/*
 * Scanner screen that reads a member's QR code through the shared ScanFragment and passes the
 * decoded text to the presenter. The presenter is injected from UserComponent and attached in
 * onAttach. onScanSuccess forwards non-null results to checkCustomer, and either a null result or
 * the presenter's restartScan call restarts scanning. The app bar is shown with a white background
 * while the view exists and switched off again in onDestroyView.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrabex.essential.ui.NearActivity;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.member.MemberScanPresenter;
import in.fenmevan.nearbymerchant.ui.fragment.ScanFragment;
import in.fenmevan.nearbymerchant.view.member.MemberScanView;

public class MemberScanFragment extends ScanFragment<MemberScanPresenter> implements MemberScanView {

    public static MemberScanFragment newInstance() {
        return new MemberScanFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasAppBar(true);
        scanSurface.setScanHint(R.string.member_scan_hint);
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        appBar.setTitle(getString(R.string.member_qrcode_scan));
        appBar.setTitleColor(getResources().getColor(R.color.palette_black));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::handleErrorClick);
        appBar.setBackgroundResourceX(R.color.palette_white);
    }

    public void handleErrorClick(View v) {
        // The cast requires the host activity to be a NearActivity; back removes this fragment
        // from its stack via popFragment.
        NearActivity activity = (NearActivity) getActivity();
        activity.popFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            UserComponent component = getComponent(UserComponent.class);
            component.inject(this);
            presenter.setView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setHasAppBar(false);
    }

    @Override
    public void onScanSuccess(Message msg) {
        // Example: a message whose obj is a decoded URL string goes to checkCustomer, while a
        // message with obj null only restarts the scanner.
        if (msg.obj != null) {
            String url = msg.obj.toString();
            presenter.checkCustomer(url);
        } else {
            restartQrcodeScan();
        }
    }

    @Override
    public void restartScan() {
        restartQrcodeScan();
    }
}
