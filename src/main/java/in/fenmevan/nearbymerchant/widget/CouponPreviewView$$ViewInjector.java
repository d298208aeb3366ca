/*
 * Binds the note TextView and the four rule TextViews of a CouponPreviewView from a layout source,
 * and clears the same five fields again. inject must run after a layout holding all five ids is in
 * place. reset leaves the target without references to those views until the next inject.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class CouponPreviewView$$ViewInjector<T extends CouponPreviewView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from source, and the quoted field name
        // appears in that error. castView then checks that the found view really is a TextView
        // before the assignment.
        target.tvAttentionNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attention_note, "field 'tvAttentionNote'"), R.id.tv_attention_note, "field 'tvAttentionNote'");
        target.tvCouponRuleOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_rule_one, "field 'tvCouponRuleOne'"), R.id.tv_coupon_rule_one, "field 'tvCouponRuleOne'");
        target.tvCouponRuleFour = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_rule_four, "field 'tvCouponRuleFour'"), R.id.tv_coupon_rule_four, "field 'tvCouponRuleFour'");
        target.tvCouponRuleTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_rule_two, "field 'tvCouponRuleTwo'"), R.id.tv_coupon_rule_two, "field 'tvCouponRuleTwo'");
        target.tvCouponRuleThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_rule_three, "field 'tvCouponRuleThree'"), R.id.tv_coupon_rule_three, "field 'tvCouponRuleThree'");
    }

    @Override
    public void reset(T target) {
        // reset nulls exactly the fields that inject set, so the two methods must be kept in step
        // when a field is added.
        target.tvAttentionNote = null;
        target.tvCouponRuleOne = null;
        target.tvCouponRuleFour = null;
        target.tvCouponRuleTwo = null;
        target.tvCouponRuleThree = null;
    }
}
