/*
 * Turns a scanned QR code into a gift exchange for the activity id given at creation. The scanner
 * hands the decoded text to onScanSuccess, and the presenter runs the exchange. The presenter
 * brackets the exchange with onExchangeStart and onExchangeEnd for the loading indicator. It then
 * calls either onExchangeSuccess, which ends the host activity, or onExchangeError, which resumes
 * scanning. The id must reach the presenter in onActivityCreated, after onAttach has injected it.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.member.MemberExchangeModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberExchangePresenter;
import in.fenmevan.nearbymerchant.ui.fragment.ScanFragment;
import in.fenmevan.nearbymerchant.view.member.MemberExchangeView;

import java.util.List;

/**
 * Scans a member's gift code and exchanges it, as typing it on the exchange screen does. An
 * exchanged gift closes the scan with RESULT_OK; a refused code is told and scanning goes on.
 */
public class MemberExchangeScanFragment extends ScanFragment<MemberExchangePresenter> implements MemberExchangeView {

    /**
     * The id rides in the arguments under "activityId" so it survives the fragment being
     * recreated, and onActivityCreated reads it back under the same key.
     */
    public static MemberExchangeScanFragment newInstance(String activityId) {
        MemberExchangeScanFragment fragment = new MemberExchangeScanFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection fills presenter, so it has to come before setView; all the presenter's
        // callbacks arrive on this fragment after this point.
        getComponent(ManageComponent.class).inject(this);
        presenter.setView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.setActivityId(getArguments().getString("activityId"));
        setHasAppBar(true);
    }

    @Override
    public void onScanSuccess(Message msg) {
        // A scan with no decoded payload restarts the scanner instead of sending an empty code.
        if (msg.obj != null) {
            presenter.clickExchangeButton(msg.obj.toString());
        } else {
            restartQrcodeScan();
        }
    }

    @Override
    public void onExchangeStart() {
        showLoading();
    }

    @Override
    public void onExchangeEnd() {
        hideLoading();
    }

    @Override
    public void onExchangeSuccess() {
        showToast(getString(R.string.member_code_success));
        // RESULT_OK carries no data, and finishing the activity also ends the scan.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onExchangeError(String errMsg) {
        showToast(errMsg);
        // Restarting lets the user try another code without leaving the screen.
        restartQrcodeScan();
    }

    /** The scan shows no list. */
    @Override
    public void renderList(List<MemberExchangeModel> members) {
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void setEmptyPageVisible(boolean isVisible) {
    }

    @Override
    public void setLoadingMoreVisibility(boolean isVisible) {
    }
}
