/*
 * Binds ShopNoticeCreateFragment's view fields and event handlers to an inflated layout, and
 * clears those fields again. inject first runs the base class binding. It then looks up each
 * required view by id, casts it into the matching field and attaches listeners that forward to the
 * target: debounced clicks for the start time, end time and preview views, and a text watcher for
 * the content editor. reset undoes only the field assignments, after the base reset.
 */
package in.fenmevan.nearbymerchant.ui.fragment.shopnotice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class ShopNoticeCreateFragment$$ViewInjector<T extends ShopNoticeCreateFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.create_tv_start_time, "field 'tvStartTime' and method 'onStartTimeClick'");
    target.tvStartTime = finder.castView(view, R.id.create_tv_start_time, "field 'tvStartTime'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onStartTimeClick once rather than opening two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onStartTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.create_tv_end_time, "field 'tvEndTime' and method 'onEndTimeClick'");
    target.tvEndTime = finder.castView(view, R.id.create_tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onEndTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.create_et_content, "field 'etContent' and method 'onContentTextChanged'");
    target.etContent = finder.castView(view, R.id.create_et_content, "field 'etContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    target.tvContentLimit = finder.castView(finder.findRequiredView(source, R.id.create_tv_limit, "field 'tvContentLimit'"), R.id.create_tv_limit, "field 'tvContentLimit'");
    target.llRule = finder.castView(finder.findRequiredView(source, R.id.create_ll_rule, "field 'llRule'"), R.id.create_ll_rule, "field 'llRule'");
    // The preview view is looked up only to attach its click listener and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.create_tv_preview, "method 'clickPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.clickPreview();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etContent = null;
    target.tvContentLimit = null;
    target.llRule = null;
  }
}
