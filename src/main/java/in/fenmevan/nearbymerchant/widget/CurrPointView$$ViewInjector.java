/*
 * Binds the single current-point TextView of a CurrPointView from a layout source, failing if the
 * id is absent, and reset nulls it again.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class CurrPointView$$ViewInjector<T extends CurrPointView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvCurrPoint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_curr_point, "field 'tvCurrPoint'"), R.id.tv_curr_point, "field 'tvCurrPoint'");
    }

    @Override
    public void reset(T target) {
        target.tvCurrPoint = null;
    }
}
