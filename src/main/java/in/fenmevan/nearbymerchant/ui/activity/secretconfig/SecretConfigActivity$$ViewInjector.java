/*
 * Connects the screen's views to SecretConfigActivity: inject looks up each id in source, casts
 * the view to the type of the matching field and stores it there, and for ids tied to a handler
 * attaches a listener that forwards the event to the activity. Ten ids only get a listener and are
 * never stored, while four both fill a field and get a listener. reset later clears the
 * twenty-three fields that inject filled and detaches no listener. inject needs the layout holding
 * these ids to exist already, so the activity calls it right after setContentView.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.view.View;

import butterknife.ButterKnife;

public class SecretConfigActivity$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.activity.secretconfig.SecretConfigActivity> implements ButterKnife.Injector<T> {
  /**
   * The lookups run one after another and do not depend on each other. The first missing id makes
   * findRequiredView throw, so every field after it stays unset and the target is only partly
   * bound. target is final because the anonymous listeners below capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to build the error text when the id is absent or, in
    // castView, when the view is not of the field's type.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_env_choose, "field 'tvSecreteConfigEnvChoose'");
    // castView returns the view as the field's declared type, here TextView. A layout that puts an
    // incompatible view class under this id fails at this step rather than later in the activity.
    target.tvSecreteConfigEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_env_choose, "field 'tvSecreteConfigEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.dropedit_merchant_env_fenmevan, "field 'dropEditMerchantEnvFenmevan'");
    target.dropEditMerchantEnvFenmevan = finder.castView(view, in.fenmevan.nearbymerchant.R.id.dropedit_merchant_env_fenmevan, "field 'dropEditMerchantEnvFenmevan'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_pay_env_choose, "field 'tvSecreteConfigPayEnvChoose'");
    target.tvSecreteConfigPayEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_pay_env_choose, "field 'tvSecreteConfigPayEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.dropedit_pay, "field 'dropEditPay'");
    target.dropEditPay = finder.castView(view, in.fenmevan.nearbymerchant.R.id.dropedit_pay, "field 'dropEditPay'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.ll_secret_config_env_choose, "field 'llSecretConfigEnvChoose'");
    target.llSecretConfigEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.ll_secret_config_env_choose, "field 'llSecretConfigEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_qt_env_choose, "field 'tvSecreteConfigQtEnvChoose'");
    target.tvSecreteConfigQtEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_secrete_config_qt_env_choose, "field 'tvSecreteConfigQtEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.dropedit_env_qt, "field 'dropEditEnvQt'");
    target.dropEditEnvQt = finder.castView(view, in.fenmevan.nearbymerchant.R.id.dropedit_env_qt, "field 'dropEditEnvQt'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.ll_secret_config_qt_env_choose, "field 'llSecretConfigQtEnvChoose'");
    target.llSecretConfigQtEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.ll_secret_config_qt_env_choose, "field 'llSecretConfigQtEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.ll_secret_config_pay_env_choose, "field 'llSecretConfigPayEnvChoose'");
    target.llSecretConfigPayEnvChoose = finder.castView(view, in.fenmevan.nearbymerchant.R.id.ll_secret_config_pay_env_choose, "field 'llSecretConfigPayEnvChoose'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secret_config_test_env_set, "field 'tvSecretConfigTestEnvSet'");
    target.tvSecretConfigTestEnvSet = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_secret_config_test_env_set, "field 'tvSecretConfigTestEnvSet'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.ll_part_bankcard_info, "field 'llPartBankcardInfo'");
    target.llPartBankcardInfo = finder.castView(view, in.fenmevan.nearbymerchant.R.id.ll_part_bankcard_info, "field 'llPartBankcardInfo'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_branch_bank_phone, "field 'tvBranchBankPhone'");
    target.tvBranchBankPhone = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_branch_bank_phone, "field 'tvBranchBankPhone'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.ll_branch_bank_phone, "field 'llBranchBankPhone'");
    target.llBranchBankPhone = finder.castView(view, in.fenmevan.nearbymerchant.R.id.ll_branch_bank_phone, "field 'llBranchBankPhone'");
    // When an id backs both a field and a handler, the description names both, so a missing view
    // reports every binding that depends on it.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secret_config_restart_app, "field 'tvSecretConfigRestartApp' and method 'onRestartAppClick'");
    target.tvSecretConfigRestartApp = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_secret_config_restart_app, "field 'tvSecretConfigRestartApp'");
    // The listener captures target and stays on the view after reset, so the view keeps the
    // activity reachable for as long as the view itself lives.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // doClick is reached through ButterKnife's debouncing wrapper, which ignores a further
        // click that comes in before the previous one has been handled. A quick double tap
        // therefore calls onRestartAppClick once.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRestartAppClick();
        }
      });
    // The view is cast to android.widget.CompoundButton for the listener below. Whatever the
    // layout places under this id must extend it, as well as match the CheckBox field.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.cb_filter_post_form, "field 'cbFilterPostForm' and method 'onCheckFilterPost'");
    target.cbFilterPostForm = finder.castView(view, in.fenmevan.nearbymerchant.R.id.cb_filter_post_form, "field 'cbFilterPostForm'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // p1 is the new checked state and is passed on unchanged. Unlike the click bindings,
          // this path has no debouncing and fires on every change of state, including changes made
          // from code.
          target.onCheckFilterPost(p1);
        }
      });
    // The HTTPS checkbox gets no listener; the activity reads its state only at the moment it
    // needs it.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.checkbox_https_verify, "field 'cbHttpsVerify'");
    target.cbHttpsVerify = finder.castView(view, in.fenmevan.nearbymerchant.R.id.checkbox_https_verify, "field 'cbHttpsVerify'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_app_info, "field 'tvAppInfo'");
    target.tvAppInfo = finder.castView(view, in.fenmevan.nearbymerchant.R.id.tv_app_info, "field 'tvAppInfo'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.dropedit_pay_query, "field 'dropEditPayQuery'");
    target.dropEditPayQuery = finder.castView(view, in.fenmevan.nearbymerchant.R.id.dropedit_pay_query, "field 'dropEditPayQuery'");
    // As with the restart view above, the field is filled first and the same view then gets the
    // click listener, so the field and the listener always refer to one view object.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_activity_jump, "field 'rlActivityJump' and method 'onActivityJump'");
    target.rlActivityJump = finder.castView(view, in.fenmevan.nearbymerchant.R.id.rl_activity_jump, "field 'rlActivityJump'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onActivityJump();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_app_info, "field 'rlAppInfo'");
    target.rlAppInfo = finder.castView(view, in.fenmevan.nearbymerchant.R.id.rl_app_info, "field 'rlAppInfo'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_filter_post_form, "field 'rlFilterPostForm'");
    target.rlFilterPostForm = finder.castView(view, in.fenmevan.nearbymerchant.R.id.rl_filter_post_form, "field 'rlFilterPostForm'");
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_ui_test, "field 'rlUiTest' and method 'onUiComponentTest'");
    target.rlUiTest = finder.castView(view, in.fenmevan.nearbymerchant.R.id.rl_ui_test, "field 'rlUiTest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUiComponentTest();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.et_webview_url, "field 'etUrl'");
    target.etUrl = finder.castView(view, in.fenmevan.nearbymerchant.R.id.et_webview_url, "field 'etUrl'");
    // From here on each binding is for a handler alone. The view is looked up only to attach the
    // listener and is not kept, so reset has nothing to clear for these ids. A missing id still
    // throws, just as it does for a field binding.
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secret_config_key_all_offline, "method 'onKeyOffline'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onKeyOffline();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secret_config_key_all_online_test, "method 'onKeyOnlineTest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onKeyOnlineTest();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_secret_config_key_all_online, "method 'onKeyOnline'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onKeyOnline();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.iv_webview_scan, "method 'onClickWebViewScan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickWebViewScan();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.tv_webview_open, "method 'onClickWebViewOpen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickWebViewOpen();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_upload_log, "method 'onClickUploadLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickUploadLog();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_del_expired_log, "method 'onClickDelLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDelLog();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.btn_send_system_push, "method 'onClickSendSystemPushBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSendSystemPushBtn();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.btn_send_data_push, "method 'onClickSendDataPushBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSendDataPushBtn();
        }
      });
    view = finder.findRequiredView(source, in.fenmevan.nearbymerchant.R.id.rl_print_test, "method 'onClickPrintTest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPrintTest();
        }
      });
  }
  /**
   * Sets each of the twenty-three fields back to null so the activity no longer holds its views.
   * The listeners set in inject stay in place, and views bound only to a handler are untouched
   * because they were never stored.
   */
  @Override public void reset(T target) {
    target.tvSecreteConfigEnvChoose = null;
    target.dropEditMerchantEnvFenmevan = null;
    target.tvSecreteConfigPayEnvChoose = null;
    target.dropEditPay = null;
    target.llSecretConfigEnvChoose = null;
    target.tvSecreteConfigQtEnvChoose = null;
    target.dropEditEnvQt = null;
    target.llSecretConfigQtEnvChoose = null;
    target.llSecretConfigPayEnvChoose = null;
    target.tvSecretConfigTestEnvSet = null;
    target.llPartBankcardInfo = null;
    target.tvBranchBankPhone = null;
    target.llBranchBankPhone = null;
    target.tvSecretConfigRestartApp = null;
    target.cbFilterPostForm = null;
    target.cbHttpsVerify = null;
    target.tvAppInfo = null;
    target.dropEditPayQuery = null;
    target.rlActivityJump = null;
    target.rlAppInfo = null;
    target.rlFilterPostForm = null;
    target.rlUiTest = null;
    target.etUrl = null;
  }
}
