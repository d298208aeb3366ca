/*
 * ButterKnife injector for CouponFreeExpireDialog. inject finds the required tv_i_known view in
 * the source and attaches a debouncing click listener that calls clickIKnown. reset has nothing to
 * clear because no fields are injected.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

@SuppressWarnings("unused")
public class CouponFreeExpireDialog$$ViewInjector<T extends CouponFreeExpireDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_i_known, "method 'clickIKnown'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickIKnown();
        }
      }
    );
  }

  @Override public void reset(T target) {
  }
}
