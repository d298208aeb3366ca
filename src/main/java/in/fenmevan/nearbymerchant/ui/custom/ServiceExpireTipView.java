/*
 * A horizontal bar with a tip text and a pay button that its caller shows and hides. The listener
 * hears about each show, with the bar's height, and about each hide and each pay tap. Showing
 * posts a task to the view's queue instead of reading the height at once. runPendingTask passes
 * the height on only if the bar still has a listener and is still visible.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;

import unnamed.ServiceExpireTipViewRunnable;

/**
 * Bar over a member-service list telling how long the paid service has left or that it has
 * expired, with a button to buy or renew it. ServiceExpireTipPresenter fills it; it stays hidden
 * until a tip is shown. Once shown and laid out, the listener learns its height.
 */
public class ServiceExpireTipView extends LinearLayout {

    public interface ExpireTipViewListener {
        void onExpireTipShow(int expireHeight);

        void onExpireTipHide();

        void onClickBuyBtn();
    }

    private TextView tvTip;
    private TextView tvPay;
    private ExpireTipViewListener listener;

    public ServiceExpireTipView(Context context) {
        this(context, null);
    }

    public ServiceExpireTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.color.palette_hb_bg);
        // Inflating with this as the root puts the layout's views into the bar itself, so the
        // finds below look in that content.
        LayoutInflater.from(context).inflate(R.layout.view_service_expire_tip, this);
        tvTip = (TextView) findViewById(R.id.tv_service_expire_tip);
        tvPay = (TextView) findViewById(R.id.tv_service_expire_pay);
        tvPay.setOnClickListener(v -> onPayClick(v));
        // The bar starts GONE, so it takes no space until showAccountExpireTip is called.
        setVisibility(GONE);
    }

    public void setOnExpireTipViewListener(ExpireTipViewListener listener) {
        this.listener = listener;
    }

    public void showAccountExpireTip(CharSequence expireTip) {
        tvTip.setText(expireTip);
        setVisibility(VISIBLE);
        // The height is read later, not right after the visibility change, which gives the layout
        // that the change requests a chance to run first.
        post(ServiceExpireTipViewRunnable.create(this));
    }

    public void hideAccountExpireTip() {
        setVisibility(GONE);
        // The listener is told on every hide, whether or not the bar was showing.
        if (listener != null) {
            listener.onExpireTipHide();
        }
    }

    public void setPayBtnText(String payBtnText) {
        tvPay.setText(payBtnText);
    }

    /** Runs once the shown bar is laid out, when its height is known. */
    public static void runPendingTask(ServiceExpireTipView view) {
        // The visibility check drops the report if hideAccountExpireTip ran between the post and
        // this call.
        if (view.listener != null && view.getVisibility() == VISIBLE) {
            view.listener.onExpireTipShow(view.getHeight());
        }
    }

    private void onPayClick(View view) {
        if (listener != null) {
            listener.onClickBuyBtn();
        }
    }
}
