/*
 * Attaches a PagerSnapHelper so that flings stop on a single item. When scrolling goes idle, it
 * asks the helper which item it snapped to, records that adapter position and tells the listener
 * if one is set. The current page starts at 0, so settling on the first item after setup reports
 * nothing.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list that settles on one item at a time, like a ViewPager, and reports the item it
 * settled on.
 */
public class RecycleViewPager extends RecyclerView {

    /**
     * Page listener with an empty default; subclasses override onPageSelected.
     */
    public static class DefaultPageChangeListener {
        public void onPageSelected(int position) {
        }
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    private DefaultPageChangeListener pageChangeListener;

    private int currentPosition = 0;

    public RecycleViewPager(Context context) {
        super(context);
        init();
    }

    public RecycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecycleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every constructor routes here, so snapping is in place however the view is created.
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnPageChangeListener(DefaultPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Once scrolling stops, the snapped item becomes the current page; the listener hears only
     * real changes.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state counts, because positions during a drag or settle are transient;
        // without a layout manager there is nothing to snap to.
        if (state != SCROLL_STATE_IDLE || getLayoutManager() == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // NO_POSITION comes back for a view whose adapter position is not known yet, and repeated
        // settles on the same item stay silent.
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
