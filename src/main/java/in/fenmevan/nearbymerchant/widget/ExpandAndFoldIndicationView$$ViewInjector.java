/*
 * Binds the indicator TextView and the arrow ImageView of an ExpandAndFoldIndicationView, and
 * routes clicks on the ll_root view to its onClickIndicator. reset clears the two views but leaves
 * the click listener on ll_root in place.
 */
package in.fenmevan.nearbymerchant.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class ExpandAndFoldIndicationView$$ViewInjector<T extends ExpandAndFoldIndicationView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvSortIndicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_indicator, "field 'tvSortIndicator'"), R.id.tv_sort_indicator, "field 'tvSortIndicator'");
        target.ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        View view;
        // ll_root is looked up only to attach the click listener and is not stored on the target.
        view = finder.findRequiredView(source, R.id.ll_root, "method 'onClickIndicator'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClickIndicator();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.tvSortIndicator = null;
        target.ivArrow = null;
    }
}
