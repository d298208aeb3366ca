/*
 * Shows a QR-code scanner and hands the decoded text back to the host activity. The layout holds a
 * ScanSurfaceView; once the activity exists the fragment sets the view's background, scan line and
 * hint, and passes pause, resume and destroy to it so the scanner follows the fragment's
 * lifecycle. When the view reports a scan, a non-null result goes into an Intent under
 * ARG_SCAN_RESULT and the activity finishes with RESULT_OK. A null result restarts the preview
 * instead. The back arrow finishes without setting a result.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.widget.ScanSurfaceView;

/**
 * 二维码扫描Fragment
 */
public class ScanFragment<T extends BasePresenter> extends BaseFragment<T> implements
        ScanSurfaceView.ScanSuccessListener {

    /**
     * Extra key under which onScanSuccess stores the scanned text; the caller reads the returned
     * Intent with the same key.
     */
    public static final String ARG_SCAN_RESULT = "scan_result";

    @InjectView(R.id.scan_surface)
    protected ScanSurfaceView scanSurface;

    /**
     * Builds the fragment with a plain BasePresenter type argument and no arguments bundle.
     */
    public static ScanFragment newInstance() {
        ScanFragment<BasePresenter> scanFragment = new ScanFragment<>();
        return scanFragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.qr_code));
        appBar.setTitleColor(getResources().getColor(R.color.palette_black));
        // The back arrow finishes the host activity directly, so the caller gets whatever result
        // was last set, or RESULT_CANCELED if none was.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, view -> handleErrorClick(view));
        appBar.setBackgroundResourceX(R.color.palette_white);
    }

    public void handleErrorClick(View view) {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_qrcode_scan, container, false);
        // Binds scanSurface from the inflated view; onActivityCreated and the lifecycle methods
        // below dereference it, so this must run first.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view is styled before the listener is attached, so no result is delivered to a
        // half-configured scanner.
        initScanView();
        scanSurface.setScanSuccessListener(this);
    }

    private void initScanView() {
        scanSurface.setScanBackgroundResource(R.drawable.qr_scaner);
        scanSurface.setScanLineSource(R.drawable.qr_scan_line);
        scanSurface.setScanHint(R.string.scan_hint);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        // The surface is paused before super and resumed after super, so scanning only runs while
        // the fragment is fully resumed.
        scanSurface.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scanSurface.onResume();
    }

    @Override
    public void onDestroy() {
        // Guards against the binding having already been cleared before the fragment is destroyed.
        if (scanSurface != null) {
            scanSurface.onDestory();
        }
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onScanSuccess(Message msg) {
        // The scan result arrives as msg.obj and is turned into text with toString.
        if (msg.obj != null) {
            String scanResult = msg.obj.toString();
            Intent resultIntent = new Intent();
            resultIntent.putExtra(ARG_SCAN_RESULT, scanResult);
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        } else {
            // With no result the activity stays open and scanning starts again.
            restartQrcodeScan();
        }
    }

    protected void restartQrcodeScan() {
        if (scanSurface != null) {
            // Skipped when the view is no longer bound; the preview restarts after a delay of 200.
            scanSurface.restartPreviewAfterDelay(200);
        }
    }
}
