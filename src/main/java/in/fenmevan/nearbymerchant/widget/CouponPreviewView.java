/*
 * A LinearLayout that shows a coupon preview. Each constructor runs initView, which inflates the
 * preview layout into this view, binds five TextViews and builds a mapper. setDate then converts a
 * CouponCreateModel through that mapper into a CouponPreviewModel and renders its note and four
 * rule strings as HTML text. setDate can only be called after construction, because it relies on
 * the views bound there.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponPreviewModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponPreviewModelMapper;

public class CouponPreviewView extends LinearLayout {

    private Context context;
    @InjectView(R.id.tv_attention_note)
    TextView tvAttentionNote;
    @InjectView(R.id.tv_coupon_rule_one)
    TextView tvCouponRuleOne;
    @InjectView(R.id.tv_coupon_rule_four)
    TextView tvCouponRuleFour;
    @InjectView(R.id.tv_coupon_rule_two)
    TextView tvCouponRuleTwo;
    @InjectView(R.id.tv_coupon_rule_three)
    TextView tvCouponRuleThree;

    CouponPreviewModelMapper modelMapper;

    public CouponPreviewView(Context context) {
        super(context);
        initView(context);
    }

    public CouponPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // One mapper is built per view with the same context and is reused by every setDate call.
        modelMapper=new CouponPreviewModelMapper(this.context);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout and returns this, so the injection below finds the ids among those
        // children.
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_coupon_preview_view, this);
        ButterKnife.inject(this, view);
    }

    /**
     * Each call replaces all five texts from the mapped model, so earlier content never lingers.
     * The rule views are filled in order one to four, independent of the order in which the fields
     * are declared.
     */
    public void setDate(CouponCreateModel couponCreateModel){
        CouponPreviewModel couponPreviewModel=modelMapper.transfer(couponCreateModel);
        tvAttentionNote.setText(Html.fromHtml(couponPreviewModel.getCouponAttentionNote()));
        tvCouponRuleOne.setText(Html.fromHtml(couponPreviewModel.getCouponUseRuleOneHtmlStr()));
        tvCouponRuleTwo.setText(Html.fromHtml(couponPreviewModel.getCouponUseRuleTwoHtmlStr()));
        tvCouponRuleThree.setText(Html.fromHtml(couponPreviewModel.getCouponUseRuleThreeHtmlStr()));
        // The fourth rule goes through Html.fromHtml like the other four, so markup in any of the
        // strings is rendered rather than shown literally.
        tvCouponRuleFour.setText(Html.fromHtml(couponPreviewModel.getCouponUseRuleFourStr()));
    }
}
