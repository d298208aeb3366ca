/*
 * After the rows are drawn each frame, draws a header view supplied by the caller over the top of
 * the list. The adapter decides the header's content, and whether it shows at all, for the first
 * visible position. The header is never added as a child, so it is measured, laid out and drawn by
 * hand on every dispatchDraw.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the section at its top pinned while the list scrolls. The
 * adapter, when it is a PinnedHeaderAdapter, fills the header for the first visible position.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /**
         * Fills the pinned header with the section of this position; false hides the header.
         */
        boolean configurePinnedHeader(View header, int position);
    }

    private View headerView;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        // Each condition guards the next: with no header, an adapter of another kind or no rows,
        // nothing extra is drawn, and a false return from the adapter skips the overlay for this
        // frame.
        if (headerView != null && adapter instanceof PinnedHeaderAdapter && adapter.getCount() > 0
                && ((PinnedHeaderAdapter) adapter).configurePinnedHeader(headerView, getFirstVisiblePosition())) {
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
