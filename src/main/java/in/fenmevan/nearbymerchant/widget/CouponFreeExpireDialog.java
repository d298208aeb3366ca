/*
 * A dialog that shows the dialog_member_card_free_expire layout and dismisses itself when
 * tv_i_known is clicked. Every constructor calls setupView. setupView sets the content view before
 * ButterKnife.inject, because the injector looks up tv_i_known in that content and fails if it is
 * absent.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;

public class CouponFreeExpireDialog extends Dialog {

    /**
     * Uses the theme_dialog_backgroundDimAmount_0_9 style. The public one-argument constructor
     * uses the dialog's default theme instead.
     */
    public static CouponFreeExpireDialog newInstance(Context context) {
        return new CouponFreeExpireDialog(context,
                R.style.theme_dialog_backgroundDimAmount_0_9);
    }

    public CouponFreeExpireDialog(Context context) {
        super(context);
        setupView(context);
    }

    public CouponFreeExpireDialog(Context context, int theme) {
        super(context, theme);
        setupView(context);
    }

    protected CouponFreeExpireDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupView(context);
    }

    private void setupView(Context dialogContext) {
        setContentView(R.layout.dialog_member_card_free_expire);
        ButterKnife.inject(this);
    }

    /**
     * Bound by the generated injector's debouncing listener, so rapid repeat taps do not call it
     * twice.
     */
    @OnClick(R.id.tv_i_known)
    public void clickIKnown() {
        this.dismiss();
    }
}
