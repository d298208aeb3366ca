/*
 * Runs a scan-and-redeem loop. Each decoded code goes to the presenter, and when that request ends
 * the scanner restarts. The loop stops only when redeemSuc sets RESULT_OK and finishes the
 * activity. The presenter is injected and given this view in onAttach, before any scan result can
 * arrive.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.SpecialSaleRedeemPresenter;
import in.fenmevan.nearbymerchant.view.QrcodeScanView;

/**
 * Scans a member's special-sale code and redeems its order; a redeemed order closes the page with
 * RESULT_OK, a refused one lets the next code be scanned.
 */
public class SpecialSaleRedeemScanFragment extends ScanFragment<SpecialSaleRedeemPresenter> implements QrcodeScanView {

    public static SpecialSaleRedeemScanFragment newInstance() {
        return new SpecialSaleRedeemScanFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getComponent(ManageComponent.class).inject(this);
        presenter.setScanView(this);
    }

    @Override
    public void onScanSuccess(Message msg) {
        if (msg.obj != null) {
            presenter.redeemScanResult(msg.obj.toString());
        } else {
            restartQrcodeScan();
        }
    }

    /**
     * The redeem request is over: scanning goes on unless the page closes.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        restartQrcodeScan();
    }

    @Override
    public void redeemSuc() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
