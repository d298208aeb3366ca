/*
 * Asks the adapter for a header id for each position; a position whose id differs from the one
 * before starts a group. getItemOffsets leaves room above each group start, and onDrawOver paints
 * the headers there. It also paints one at the top of the list for the first visible item's group,
 * which the next group's first item pushes up. header() builds, binds, measures and lays out one
 * view per id.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import in.fenmevan.nearbymerchant.ui.adapter.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws each group's header above its first item, and keeps the header of the group at the top of
 * the list pinned there until the next group's header pushes it away. Header views are built by
 * the adapter and kept per header id until clearHeaderCache.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Holds one bound header per id. An id seen again reuses its header, even if the data has
     * changed, until clearHeaderCache is called.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public void clearHeaderCache() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The header height is known here because header() measures and lays out the view
            // before it returns.
            outRect.top = header(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first visible child always gets a header, the pinned one, even in the middle of
            // a group; later children get one only if they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position).itemView;
            // A 40px header over a child whose top is at 100 sits at 60. For a first child
            // scrolled to -30, max gives 0, so the header stays pinned at the top.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                // The pinned header moves up as the next group's first item reaches it.
                View next = nextGroupStart(parent, i, position);
                if (next != null) {
                    // The pinned header must end one header height above the next group's first
                    // item, where that item's own header begins. With that item at 70 and a 40px
                    // header, top becomes min(0, -10), so the pinned header slides up 10px.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
            }
            // save and restore undo the translate, so each header and later drawing keep their own
            // offsets.
            canvas.save();
            canvas.translate(0, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Returns the first visible child after index whose header id differs from the one at
     * position, or null if there is none.
     */
    private View nextGroupStart(RecyclerView parent, int index, int position) {
        long id = adapter.getHeaderId(position);
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int p = parent.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && adapter.getHeaderId(p) != id) {
                return child;
            }
        }
        return null;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // The header is bound with the first position met for this id.
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            // The width is exact to the list, less its padding; the height is unlimited, so the
            // header takes the height it wants.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, 0,
                            params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            // Laid out at 0,0 because onDrawOver places it by translating the canvas.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }
}
