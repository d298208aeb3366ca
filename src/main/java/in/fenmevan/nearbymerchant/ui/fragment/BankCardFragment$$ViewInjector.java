/*
 * Binds BankCardFragment's widget fields to a view tree and clears them again. inject lets the
 * base injector bind its own fields first, then looks up each of this class's thirteen views by id
 * in source and casts it to the field's type. reset runs the base reset and then nulls every field
 * that inject set. The string passed with each id names the field and goes into ButterKnife's
 * error message if the view is missing or of the wrong type.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.widget.BoldTextView;
import com.cyrabex.essential.widget.ShadowLayout;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollListView;

/**
 * T is the fragment being bound; its fields are written directly, so they must stay non-private in
 * BankCardFragment.
 */
public class BankCardFragment$$ViewInjector<T extends BankCardFragment> extends BaseFragment$$ViewInjector<T>{

    /**
     * findRequiredView throws when source has no view with the id, so a layout lacking any of
     * these ids fails here rather than later through a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        target.sdvBankIcon = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_bank_icon, "field 'sdvBankIcon'"), R.id.sdv_bank_icon, "field 'sdvBankIcon'");
        target.tvBankName = (BoldTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bankcard_bankname, "field 'tvBankName'"), R.id.tv_bankcard_bankname, "field 'tvBankName'");
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bankcard_tv_username, "field 'tvUserName'"), R.id.bankcard_tv_username, "field 'tvUserName'");
        target.tvCardNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bankcard_cardnum, "field 'tvCardNum'"), R.id.tv_bankcard_cardnum, "field 'tvCardNum'");
        target.bankcardVItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bankcard_v_item, "field 'bankcardVItem'"), R.id.bankcard_v_item, "field 'bankcardVItem'");
        target.lvBankCardAudit = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_bank_card_audit, "field 'lvBankCardAudit'"), R.id.lv_bank_card_audit, "field 'lvBankCardAudit'");
        target.vRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'vRefresh'"), R.id.refresh_layout, "field 'vRefresh'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_tv_empty, "field 'tvEmpty'"), R.id.common_tv_empty, "field 'tvEmpty'");
        target.vEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_v_empty, "field 'vEmpty'"), R.id.common_v_empty, "field 'vEmpty'");
        target.vError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_v_error, "field 'vError'"), R.id.common_v_error, "field 'vError'");
        target.scrollBankInfo = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_bank_info, "field 'scrollBankInfo'"), R.id.scroll_bank_info, "field 'scrollBankInfo'");
        target.tvAuditTitle = (BoldTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_audit_title, "field 'tvAuditTitle'"), R.id.tv_audit_title, "field 'tvAuditTitle'");
        target.shadowBankCard = (ShadowLayout) finder.castView((View) finder.findRequiredView(source, R.id.shadow_bank_card, "field 'shadowBankCard'"), R.id.shadow_bank_card, "field 'shadowBankCard'");
    }

    /**
     * Nulling the fields drops the references to the old views once the fragment's view is
     * destroyed, letting them be garbage collected.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.sdvBankIcon = null;
        target.tvBankName = null;
        target.tvUserName = null;
        target.tvCardNum = null;
        target.bankcardVItem = null;
        target.lvBankCardAudit = null;
        target.vRefresh = null;
        target.tvEmpty = null;
        target.vEmpty = null;
        target.vError = null;
        target.scrollBankInfo = null;
        target.tvAuditTitle = null;
        target.shadowBankCard = null;
    }
}
