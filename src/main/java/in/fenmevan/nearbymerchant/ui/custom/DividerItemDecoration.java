/*
 * Reserves room after each list item in getItemOffsets and paints the divider drawable into that
 * room in onDraw. hasDivider decides for both which items get one, so the gap and the drawing
 * always match. Nothing is drawn or reserved until setDividerDrawable has loaded a drawable.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each row of a vertical list (orientation 1), or after each column of a
 * horizontal one (0); the last row gets one only when asked.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int orientation;
    private final boolean drawLast;
    /**
     * Stays null until setDividerDrawable runs; while it is null, hasDivider is false for every
     * item.
     */
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast) {
        this.context = context;
        this.orientation = orientation;
        this.drawLast = drawLast;
    }

    public void setDividerDrawable(int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * With 5 items and drawLast false, positions 0 to 3 pass and position 4 does not, since 4 is
     * not below 5 - 1.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        return divider != null && (drawLast
                || parent.getChildAdapterPosition(child) < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            if (orientation == 1) {
                // The offset equals the drawable's own height, which is the exact band onDraw
                // fills below the child.
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == 1) {
                // The bounds start at the child's bottom edge and span its width, so the divider
                // lands in the gap made by getItemOffsets.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(),
                        child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
