/*
 * Binds each view of the refund-detail layout to the matching field of a PayRefundDetailFragment,
 * wires three of those views to the fragment's click handlers, and clears all the fields again on
 * reset. inject runs the base class binding first. It then looks up every view by id through the
 * Finder, where findRequiredView fails if the id is absent and castView converts the view to the
 * field's declared type, and stores it on the target. reset nulls the same twenty fields after the
 * base reset. The fragment triggers inject from onCreateView and reset from onDestroyView, so
 * these fields hold views only between those two calls.
 */
package in.fenmevan.nearbymerchant.ui.fragment.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.widget.MeTabView;

/**
 * The type parameter lets subclasses of the fragment reuse this binding, and extending the base
 * injector keeps the views declared in BaseFragment bound as well.
 */
public class PayRefundDetailFragment$$ViewInjector<T extends PayRefundDetailFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in BaseFragment are set before the refund-detail ones, and
    // a missing base view fails before any of these lookups.
    super.inject(finder, target, source);

    View view;
    // userView is declared as a plain View, so no castView is needed; the description string is
    // used only in the failure message when the id cannot be found.
    view = finder.findRequiredView(source, R.id.detail_rl_user, "field 'userView' and method 'clickUser'");
    target.userView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a quick double tap calls clickUser once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickUser();
        }
      });
    target.sdvIcon = finder.castView(finder.findRequiredView(source, R.id.detail_sdv_icon, "field 'sdvIcon'"), R.id.detail_sdv_icon, "field 'sdvIcon'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.detail_tv_name, "field 'tvName'"), R.id.detail_tv_name, "field 'tvName'");
    target.ivPayTypeIcon = finder.castView(finder.findRequiredView(source, R.id.iv_pay_type_icon, "field 'ivPayTypeIcon'"), R.id.iv_pay_type_icon, "field 'ivPayTypeIcon'");
    target.tvPayTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'"), R.id.tv_pay_type_name, "field 'tvPayTypeName'");
    target.tvPayActualMoney = finder.castView(finder.findRequiredView(source, R.id.tv_pay_actual_money, "field 'tvPayActualMoney'"), R.id.tv_pay_actual_money, "field 'tvPayActualMoney'");
    // One lookup serves both the field cast and the click listener, so the confirm button is found
    // only once.
    view = finder.findRequiredView(source, R.id.tv_refund_confirm, "field 'tvRefundConfirm' and method 'onRefundConfirmClick'");
    target.tvRefundConfirm = finder.castView(view, R.id.tv_refund_confirm, "field 'tvRefundConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRefundConfirmClick();
        }
      });
    target.tvRefundCannotDoHint = finder.castView(finder.findRequiredView(source, R.id.tv_refund_cannot_do, "field 'tvRefundCannotDoHint'"), R.id.tv_refund_cannot_do, "field 'tvRefundCannotDoHint'");
    target.tvMoneySign = finder.castView(finder.findRequiredView(source, R.id.tv_pay_money_sign, "field 'tvMoneySign'"), R.id.tv_pay_money_sign, "field 'tvMoneySign'");
    target.tvPayActualMoneyTxt = finder.castView(finder.findRequiredView(source, R.id.tv_pay_actual_money_txt, "field 'tvPayActualMoneyTxt'"), R.id.tv_pay_actual_money_txt, "field 'tvPayActualMoneyTxt'");
    target.tabvOrigin = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_origin, "field 'tabvOrigin'"), R.id.detail_tabv_origin, "field 'tabvOrigin'");
    target.tabvConfirmCode = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_confirm_code, "field 'tabvConfirmCode'"), R.id.detail_tabv_confirm_code, "field 'tabvConfirmCode'");
    target.tabvDiscount = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_discount, "field 'tabvDiscount'"), R.id.detail_tabv_discount, "field 'tabvDiscount'");
    target.tabvCoupon = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_coupon, "field 'tabvCoupon'"), R.id.detail_tabv_coupon, "field 'tabvCoupon'");
    target.tabvSubsidy = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_subsidy, "field 'tabvSubsidy'"), R.id.detail_tabv_subsidy, "field 'tabvSubsidy'");
    target.tabvPayStatus = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_pay_status, "field 'tabvPayStatus'"), R.id.detail_tabv_pay_status, "field 'tabvPayStatus'");
    target.tabvPayTime = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_pay_time, "field 'tabvPayTime'"), R.id.detail_tabv_pay_time, "field 'tabvPayTime'");
    target.tabvOrderId = finder.castView(finder.findRequiredView(source, R.id.detail_tabv_order_id, "field 'tabvOrderId'"), R.id.detail_tabv_order_id, "field 'tabvOrderId'");
    target.llPrintView = finder.castView(finder.findRequiredView(source, R.id.ll_print, "field 'llPrintView'"), R.id.ll_print, "field 'llPrintView'");
    // As with the confirm button, the single lookup feeds both the LinearLayout field and the
    // print click handler.
    view = finder.findRequiredView(source, R.id.ll_print_button, "field 'llPrintButton' and method 'onPrintButtonClick'");
    target.llPrintButton = finder.castView(view, R.id.ll_print_button, "field 'llPrintButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPrintButtonClick();
        }
      });
  }

  /**
   * Nulling every bound field lets the destroyed view hierarchy be released; any use of these
   * fields after this, for example a render call arriving after onDestroyView, throws
   * NullPointerException.
   */
  @Override public void reset(T target) {
    // Base fields are cleared first, mirroring the order used in inject.
    super.reset(target);

    target.userView = null;
    target.sdvIcon = null;
    target.tvName = null;
    target.ivPayTypeIcon = null;
    target.tvPayTypeName = null;
    target.tvPayActualMoney = null;
    target.tvRefundConfirm = null;
    target.tvRefundCannotDoHint = null;
    target.tvMoneySign = null;
    target.tvPayActualMoneyTxt = null;
    target.tabvOrigin = null;
    target.tabvConfirmCode = null;
    target.tabvDiscount = null;
    target.tabvCoupon = null;
    target.tabvSubsidy = null;
    target.tabvPayStatus = null;
    target.tabvPayTime = null;
    target.tabvOrderId = null;
    target.llPrintView = null;
    target.llPrintButton = null;
  }
}
