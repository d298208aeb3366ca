/*
 * Binds a ScanPayView to the views in its inflated layout. inject looks up each id in the source
 * view and stores the cast result in the matching field of the target. It also attaches click
 * handlers that forward to the target's methods, and reset later nulls those fields. ScanPayView
 * calls ButterKnife.inject right after inflating its layout, so every id must already exist in
 * that tree. The quoted description strings are used only in the error raised when a required view
 * is absent.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class ScanPayView$$ViewInjector<T extends in.fenmevan.nearbymerchant.widget.ScanPayView> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a missing id stops injection at that point with an error naming
     * the field or method, and fields bound before it stay set. The single local view is reused:
     * each id's view is cast into its field and, where needed, also receives that id's click
     * listener.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_navigation_header_left, "field 'ivNavigationHeaderLeft' and method 'onClickBack'");
        target.ivNavigationHeaderLeft = finder.castView(view, R.id.iv_navigation_header_left, "field 'ivNavigationHeaderLeft'");
        // A debouncing listener drops a second click that arrives before the first one has been
        // handled, so a quick double tap on the back icon calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_naviation_title, "field 'tvNaviationTitle'");
        target.tvNaviationTitle = finder.castView(view, R.id.tv_naviation_title, "field 'tvNaviationTitle'");
        view = finder.findRequiredView(source, R.id.capture_preview, "field 'capturePreview'");
        target.capturePreview = finder.castView(view, R.id.capture_preview, "field 'capturePreview'");
        view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'captureScanLine'");
        target.captureScanLine = finder.castView(view, R.id.capture_scan_line, "field 'captureScanLine'");
        view = finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'");
        target.tvAmt = finder.castView(view, R.id.tv_amt, "field 'tvAmt'");
        view = finder.findRequiredView(source, R.id.relative_mask, "field 'relativeMask'");
        target.relativeMask = finder.castView(view, R.id.relative_mask, "field 'relativeMask'");
        view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'captureCropView'");
        target.captureCropView = finder.castView(view, R.id.capture_crop_view, "field 'captureCropView'");
        view = finder.findRequiredView(source, R.id.capture_container, "field 'captureContainer'");
        target.captureContainer = finder.castView(view, R.id.capture_container, "field 'captureContainer'");
        // This id is both a field and a click target, so the same view becomes ivGuide and also
        // forwards clicks to onClickConfirm.
        view = finder.findRequiredView(source, R.id.iv_qrcode_guideconfirm, "field 'ivGuide' and method 'onClickConfirm'");
        target.ivGuide = finder.castView(view, R.id.iv_qrcode_guideconfirm, "field 'ivGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_open_flash, "field 'ivOpenFlash' and method 'onClickOpenFlash'");
        target.ivOpenFlash = finder.castView(view, R.id.iv_open_flash, "field 'ivOpenFlash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickOpenFlash();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_scan_change_to_qrcode, "field 'llChange2Qrcode' and method 'onClickChange'");
        target.llChange2Qrcode = finder.castView(view, R.id.ll_scan_change_to_qrcode, "field 'llChange2Qrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickChange();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_tip, "field 'tvPayTip'");
        target.tvPayTip = finder.castView(view, R.id.tv_pay_tip, "field 'tvPayTip'");
        // This id has only a click handler and no field, so it is never cast, and reset leaves it
        // alone.
        view = finder.findRequiredView(source, R.id.tv_look_guide, "method 'onClickGuide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickGuide();
            }
        });
    }

    /**
     * Only the view fields are cleared. The click listeners stay on the views and still hold the
     * target, so a click after reset still reaches its method.
     */
    @Override public void reset(T target) {
        target.ivNavigationHeaderLeft = null;
        target.tvNaviationTitle = null;
        target.capturePreview = null;
        target.captureScanLine = null;
        target.tvAmt = null;
        target.relativeMask = null;
        target.captureCropView = null;
        target.captureContainer = null;
        target.ivGuide = null;
        target.ivOpenFlash = null;
        target.llChange2Qrcode = null;
        target.tvPayTip = null;
    }
}
