/*
 * Shows a coupon statistics panel inside this LinearLayout: total, received and used counts, plus
 * a show or hide details label with an arrow. Every constructor runs initView, which inflates the
 * layout into this view and binds the fields with ButterKnife, so the fields exist before any
 * setter runs. setData and setDataV2 store the type, fill the three counts, choose red for type
 * "20" and orange for any other type, and reset the details label to its closed state.
 * isOpenCouponDetail then reads the stored type to pick matching arrow icons.
 */
package in.fenmevan.nearbymerchant.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;

@SuppressWarnings("unused")
public class CouponActivityDetailFloatView extends LinearLayout {

    /*****
     *控件声明
     *****/
    @SuppressWarnings("unused")
    @InjectView(R.id.tv_coupon_total_count)
    TextView tvCouponTotalCount;

    @SuppressWarnings("unused")
    @InjectView(R.id.tv_coupon_receive_count)
    TextView tvCouponReceiveCount;

    @SuppressWarnings("unused")
    @InjectView(R.id.tv_coupon_used_count)
    TextView tvCouponUsedCount;

    @SuppressWarnings("unused")
    @InjectView(R.id.tv_check_coupon_detail)
    TextView tvCheckCouponDetail;

    @SuppressWarnings("unused")
    @InjectView(R.id.iv_check_coupon_detail)
    ImageView ivCheckCouponDetail;

    /**
     * Kept so isOpenCouponDetail can match the arrow colour after setData or setDataV2 returns.
     * Until one of them runs it is null, which selects the orange arrows.
     */
    private String colorType;

    private Context context;

    public CouponActivityDetailFloatView(Context context) {
        super(context);
        initView(context);
    }

    public CouponActivityDetailFloatView(Context context,
                                         AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public CouponActivityDetailFloatView(Context context,
                                         AttributeSet attributeSet, int styleRes) {
        super(context, attributeSet, styleRes);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CouponActivityDetailFloatView(Context context,
                                         AttributeSet attributeSet, int styleAttrs, int styleRes) {
        super(context, attributeSet, styleAttrs, styleRes);
        initView(context);
    }

    private void initView(Context dialogContext) {
        this.context = dialogContext;
        // With this as root the layout is attached as children, and inflate returns this view, so
        // injection binds against the view's own hierarchy.
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_coupon_activity_apart, this);
        ButterKnife.inject(this, view);
    }

    public void setData(String total, String receive, String user, String type) {
        colorType = type;
        // Type "20" selects the red palette. Any other value, null included, selects orange.
        final boolean isImperial = "20".equals(colorType);
        tvCouponTotalCount.setText(total);
        tvCouponReceiveCount.setText(receive);
        tvCouponUsedCount.setText(user);
        if(isImperial) {
            tvCheckCouponDetail.setTextColor(getResources().getColor(R.color.palette_hb_red));
        } else {
            tvCheckCouponDetail.setTextColor(getResources().getColor(R.color.palette_hb_orange));
        }
        // Every data refresh puts the label back to the show text with a down arrow.
        isOpenCouponDetail(false);
    }

    /**
     * Same as setData, but it also colours the three count texts with the chosen palette. setData
     * leaves those colours untouched.
     */
    public void setDataV2(String total, String receive, String user, String type) {
        colorType = type;
        final boolean isImperial = "20".equals(colorType);
        tvCouponTotalCount.setText(total);
        tvCouponReceiveCount.setText(receive);
        tvCouponUsedCount.setText(user);
        if(isImperial) {
            tvCheckCouponDetail.setTextColor(getResources().getColor(R.color.palette_hb_red));
            tvCouponTotalCount.setTextColor(getResources().getColor(R.color.palette_hb_red));
            tvCouponReceiveCount.setTextColor(getResources().getColor(R.color.palette_hb_red));
            tvCouponUsedCount.setTextColor(getResources().getColor(R.color.palette_hb_red));
        } else {
            tvCheckCouponDetail.setTextColor(getResources().getColor(R.color.palette_hb_orange));
            tvCouponTotalCount.setTextColor(getResources().getColor(R.color.palette_hb_orange));
            tvCouponReceiveCount.setTextColor(getResources().getColor(R.color.palette_hb_orange));
            tvCouponUsedCount.setTextColor(getResources().getColor(R.color.palette_hb_orange));
        }
        isOpenCouponDetail(false);
    }

    /**
     * Sets the label and arrow for the given state: true shows the hide text with an up arrow,
     * false the show text with a down arrow. The arrow follows colorType the way the text colour
     * does. Nothing here flips the state, so callers must pass it each time.
     */
    public void isOpenCouponDetail(boolean isOpen) {
        if (isOpen) {
            tvCheckCouponDetail.setText(R.string
                    .coupon_detail_tv_hide_coupon_detail);
            if ("20".equals(colorType)) {
                ivCheckCouponDetail
                        .setImageResource(R.drawable.ic_arrow_up_red);
            } else {
                ivCheckCouponDetail
                        .setImageResource(R.drawable.ic_arrow_up_hb_orange);
            }
        } else {
            tvCheckCouponDetail.setText(R.string
                    .coupon_detail_tv_show_coupon_detail);
            if ("20".equals(colorType)) {
                ivCheckCouponDetail
                        .setImageResource(R.drawable.ic_arrow_down_red);
            } else {
                ivCheckCouponDetail
                        .setImageResource(R.drawable.ic_arrow_down_hb_orange);
            }
        }
    }
}
