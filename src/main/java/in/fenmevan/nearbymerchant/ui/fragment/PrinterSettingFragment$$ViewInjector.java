/*
 * Binds each view of the printer settings layout to its field on the fragment, and wires click
 * listeners that forward to the fragment's handler methods. inject runs the base class binding
 * first, then looks up each id on the source, casts it to the field's type and stores it. The
 * button with id btn_con_again gets a click listener but no field. reset is the counterpart: it
 * lets the base class clear its own bindings, then nulls every field inject assigned, so the
 * fragment stops holding its views once its view is torn down.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.widget.IPEditText;

/**
 * The type parameter lets the same binder serve PrinterSettingFragment or any subclass of it, and
 * extending the base fragment's binder means the inherited fields are bound by the same call.
 */
public class PrinterSettingFragment$$ViewInjector<T extends PrinterSettingFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs before any field here is set, so views declared on the base
    // fragment are already in place when these assignments run.
    super.inject(finder, target, source);

    // A single local is reused for every lookup, because each view is only needed long enough to
    // cast it and, for clickable ones, attach a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a renamed or removed id shows up as an error naming the field instead of a null field.
    // castView then converts the found view to the declared field type, here a LinearLayout.
    view = finder.findRequiredView(source, R.id.layout_printer_not_add, "field 'layoutPrinterNotAdd'");
    target.layoutPrinterNotAdd = finder.castView(view, R.id.layout_printer_not_add, "field 'layoutPrinterNotAdd'");
    // The description names both the field and the handler because this single view supplies both.
    // The listener below is attached to the same local that was just stored in tvSearch.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'clickSetPrinterI'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so one burst of taps on search
    // calls clickSetPrinterI only once instead of starting several searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The handler captures the final target parameter, so the click always reaches the
        // fragment instance that was injected.
        target.clickSetPrinterI();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_printer_searching, "field 'layoutPrinterSearching'");
    target.layoutPrinterSearching = finder.castView(view, R.id.layout_printer_searching, "field 'layoutPrinterSearching'");
    view = finder.findRequiredView(source, R.id.recycler_view_printer, "field 'printerRecyclerView'");
    target.printerRecyclerView = finder.castView(view, R.id.recycler_view_printer, "field 'printerRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_search_again, "field 'tvSearchAgain' and method 'clickSearchAgain'");
    target.tvSearchAgain = finder.castView(view, R.id.tv_search_again, "field 'tvSearchAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSearchAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_printer_search_list, "field 'layoutPrinterSearchList'");
    // No castView here, since the field is declared as a plain View and the found view can be
    // assigned directly.
    target.layoutPrinterSearchList = view;
    view = finder.findRequiredView(source, R.id.tv_input_ip, "field 'tvInputIp'");
    target.tvInputIp = finder.castView(view, R.id.tv_input_ip, "field 'tvInputIp'");
    view = finder.findRequiredView(source, R.id.ip_edit_text, "field 'ipEditText'");
    target.ipEditText = finder.castView(view, R.id.ip_edit_text, "field 'ipEditText'");
    view = finder.findRequiredView(source, R.id.tv_set_ip_search, "field 'tvSetIpSearch' and method 'clickConnectingPrinter'");
    target.tvSetIpSearch = finder.castView(view, R.id.tv_set_ip_search, "field 'tvSetIpSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickConnectingPrinter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_printer_ip, "field 'tvViewPrinterIp' and method 'clickViewPrinterIp'");
    target.tvViewPrinterIp = finder.castView(view, R.id.tv_view_printer_ip, "field 'tvViewPrinterIp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickViewPrinterIp();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_printer_set_ip, "field 'layoutPrinterSetIp'");
    target.layoutPrinterSetIp = view;
    view = finder.findRequiredView(source, R.id.tv_connecting_ip, "field 'tvConnectingIp'");
    target.tvConnectingIp = finder.castView(view, R.id.tv_connecting_ip, "field 'tvConnectingIp'");
    view = finder.findRequiredView(source, R.id.layout_printer_connecting, "field 'layoutPrinterConnecting'");
    target.layoutPrinterConnecting = view;
    view = finder.findRequiredView(source, R.id.tv_connect_ip, "field 'tvConnectIp'");
    target.tvConnectIp = finder.castView(view, R.id.tv_connect_ip, "field 'tvConnectIp'");
    view = finder.findRequiredView(source, R.id.tv_search_by_hand, "field 'tvSearchByHand' and method 'clickSearchByHandAgain'");
    target.tvSearchByHand = finder.castView(view, R.id.tv_search_by_hand, "field 'tvSearchByHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSearchByHandAgain();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_printer_connect_failed, "field 'layoutPrinterConnectFailed'");
    target.layoutPrinterConnectFailed = view;
    view = finder.findRequiredView(source, R.id.button_bind_select, "field 'buttonBindSelect' and method 'clickBindPrinter'");
    target.buttonBindSelect = finder.castView(view, R.id.button_bind_select, "field 'buttonBindSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBindPrinter();
      }
    });
    view = finder.findRequiredView(source, R.id.button_bind, "field 'buttonBind' and method 'clickBindPrinterId'");
    target.buttonBind = finder.castView(view, R.id.button_bind, "field 'buttonBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBindPrinterId();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.line_search_list, "field 'lineSearchList'");
    target.lineSearchList = view;
    view = finder.findRequiredView(source, R.id.tv_printer_name, "field 'tvPrinterName'");
    target.tvPrinterName = finder.castView(view, R.id.tv_printer_name, "field 'tvPrinterName'");
    view = finder.findRequiredView(source, R.id.tv_printer_address, "field 'tvPrinterAddress'");
    target.tvPrinterAddress = finder.castView(view, R.id.tv_printer_address, "field 'tvPrinterAddress'");
    view = finder.findRequiredView(source, R.id.btn_print_test, "field 'btnPrintTest' and method 'clickPrintTest'");
    target.btnPrintTest = finder.castView(view, R.id.btn_print_test, "field 'btnPrintTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickPrintTest();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_set_again, "field 'btnSetAgain' and method 'clickSetPrintAgain'");
    target.btnSetAgain = finder.castView(view, R.id.btn_set_again, "field 'btnSetAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickSetPrintAgain();
      }
    });
    // layoutBindPrinterView is cast to LinearLayout, unlike the other state panels, which are
    // stored as plain View.
    view = finder.findRequiredView(source, R.id.layout_bind_printer_view, "field 'layoutBindPrinterView'");
    target.layoutBindPrinterView = finder.castView(view, R.id.layout_bind_printer_view, "field 'layoutBindPrinterView'");
    view = finder.findRequiredView(source, R.id.switch_printer_push, "field 'switchPrinterPush'");
    target.switchPrinterPush = finder.castView(view, R.id.switch_printer_push, "field 'switchPrinterPush'");
    view = finder.findRequiredView(source, R.id.tv_printer_uuid, "field 'tvPrinterUuid'");
    target.tvPrinterUuid = finder.castView(view, R.id.tv_printer_uuid, "field 'tvPrinterUuid'");
    view = finder.findRequiredView(source, R.id.tv_push_status, "field 'tvPushStatus'");
    target.tvPushStatus = finder.castView(view, R.id.tv_push_status, "field 'tvPushStatus'");
    // The whole row is clickable, not only the switch inside it. Its handler flips the switch.
    view = finder.findRequiredView(source, R.id.ll_push_switch, "field 'llPushSwitch' and method 'clickPushSwitch'");
    target.llPushSwitch = finder.castView(view, R.id.ll_push_switch, "field 'llPushSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickPushSwitch();
      }
    });
    // Only a click handler is bound for the reconnect button, so there is no field to set here and
    // nothing to clear for it in reset.
    view = finder.findRequiredView(source, R.id.btn_con_again, "method 'clickReconnection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickReconnection();
      }
    });
  }

  /**
   * Pairs with inject: the fragment calls ButterKnife.reset from onDestroyView, which ends up
   * here.
   */
  @Override public void reset(T target) {
    // The base class clears its own bindings first, mirroring the order in inject.
    super.reset(target);

    // Only fields are nulled. The click listeners stay on the views, which are released along with
    // the destroyed view hierarchy. Any later access to these fields will throw a
    // NullPointerException until inject runs again.
    target.layoutPrinterNotAdd = null;
    target.tvSearch = null;
    target.layoutPrinterSearching = null;
    target.printerRecyclerView = null;
    target.tvSearchAgain = null;
    target.layoutPrinterSearchList = null;
    target.tvInputIp = null;
    target.ipEditText = null;
    target.tvSetIpSearch = null;
    target.tvViewPrinterIp = null;
    target.layoutPrinterSetIp = null;
    target.tvConnectingIp = null;
    target.layoutPrinterConnecting = null;
    target.tvConnectIp = null;
    target.tvSearchByHand = null;
    target.layoutPrinterConnectFailed = null;
    target.buttonBindSelect = null;
    target.buttonBind = null;
    target.tvCountDown = null;
    target.lineSearchList = null;
    target.tvPrinterName = null;
    target.tvPrinterAddress = null;
    target.btnPrintTest = null;
    target.btnSetAgain = null;
    target.layoutBindPrinterView = null;
    target.switchPrinterPush = null;
    target.tvPrinterUuid = null;
    target.tvPushStatus = null;
    target.llPushSwitch = null;
  }
}
