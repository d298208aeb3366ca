/*
 * Binds the create-right screen's views into a MemberRightCreateFragment: the base class's
 * bindings first, then the content editor, the remaining-count label, the rule container and the
 * preview button. Each lookup uses findRequiredView, so a layout missing any of these ids fails at
 * inject time rather than later. Every keystroke in the editor is forwarded to
 * onContentTextChanged, and preview clicks reach clickPreview through a debouncing listener. reset
 * undoes the field assignments.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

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

public class MemberRightCreateFragment$$ViewInjector<T extends MemberRightCreateFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.create_et_content, "field 'etContent' and method 'onContentTextChanged'");
    target.etContent = finder.castView(view, R.id.create_et_content, "field 'etContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onContentTextChanged();
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.create_tv_limit, "field 'tvContentLimit'");
    target.tvContentLimit = finder.castView(view, R.id.create_tv_limit, "field 'tvContentLimit'");
    view = finder.findRequiredView(source, R.id.create_ll_rule, "field 'llRule'");
    target.llRule = finder.castView(view, R.id.create_ll_rule, "field 'llRule'");
    view = finder.findRequiredView(source, R.id.create_tv_preview, "method 'clickPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.clickPreview();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields lets the destroyed view hierarchy be collected; the fields stay null
    // until the next inject.
    target.etContent = null;
    target.tvContentLimit = null;
    target.llRule = null;
  }
}
