/*
 * Binds SettingFragment's annotated views and click handlers to a view tree. inject runs the
 * BaseFragment binding first. It then finds each required id in source, casts the view to its
 * field type and stores it, and wires the logout and upload-log rows to the fragment's handlers.
 * reset runs the base reset and then nulls the three view fields, so the fragment does not hold on
 * to views that were torn down.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class SettingFragment$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.fragment.SettingFragment> extends in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout mismatch shows up at inject time and not later as a null field.
    view = finder.findRequiredView(source, R.id.ll_setting_tab_group_content, "field 'llSettingTabGroupContent'");
    target.llSettingTabGroupContent = finder.castView(view, R.id.ll_setting_tab_group_content, "field 'llSettingTabGroupContent'");
    view = finder.findRequiredView(source, R.id.srl_setting, "field 'srlSetting'");
    target.srlSetting = finder.castView(view, R.id.srl_setting, "field 'srlSetting'");
    view = finder.findRequiredView(source, R.id.setting_iv_bottombg, "field 'ivBottomBg'");
    target.ivBottomBg = finder.castView(view, R.id.setting_iv_bottombg, "field 'ivBottomBg'");
    // No field is stored for this row; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onClickLogout'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // calls onClickLogout only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickLogout();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_upload_log, "method 'onClickUploadLog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickUploadLog();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field bindings are cleared, in the same order inject assigned them, after the base
    // class clears its own.
    target.llSettingTabGroupContent = null;
    target.srlSetting = null;
    target.ivBottomBg = null;
  }
}
