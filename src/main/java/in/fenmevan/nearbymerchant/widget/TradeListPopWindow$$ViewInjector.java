/*
 * Binds the popup's list and arrow views: inject looks up lv_content and iv_arrow in the source,
 * where findRequiredView fails with the quoted field name if a view is absent, and casts them into
 * the target's fields. reset sets both fields back to null.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class TradeListPopWindow$$ViewInjector<T extends in.fenmevan.nearbymerchant.widget.TradeListPopWindow> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
  }

  @Override public void reset(T target) {
    target.lvContent = null;
    target.ivArrow = null;
  }
}
