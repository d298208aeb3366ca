/*
 * ListView that always measures to an exact width: the fixed width given to setListWidth, or else
 * the widest row its adapter produces. Height is left to the incoming spec.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Drop-down list of DropEditText: as wide as set by setListWidth, else as wide as its widest row.
 */
public class WrapListView extends ListView {

    /**
     * Width in pixels. Zero or below means the rows are measured instead.
     */
    private int listWidth;

    public WrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListWidth(int listWidth) {
        this.listWidth = listWidth;
        // The width is only read in onMeasure, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = listWidth;
        ListAdapter adapter = getAdapter();
        if (width <= 0 && adapter != null) {
            // Each row is built with no recycled view and measured unconstrained, so the cost
            // grows with the adapter's count. An empty adapter leaves width at 0, and the parent's
            // spec is used unchanged.
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, this);
                row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                width = Math.max(width, row.getMeasuredWidth());
            }
        }
        super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec,
                heightMeasureSpec);
    }
}
