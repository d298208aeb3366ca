/*
 * Connects a click on tv_i_known to the dialog's clickIKnown through ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. reset has nothing to clear
 * because no fields are bound.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class MemberActExpireDialog$$ViewInjector<T extends MemberActExpireDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_i_known, "method 'clickIKnown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickIKnown();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
