/*
 * Adds a fixed top gap to every list item except the first, so the header stays flush with the top
 * of the list.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrabex.essential.utils.ScreenUtil;

/**
 * Spacing of the home list: a 10dp gap above every row after the header.
 */
public class HomeRvDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeRvDecoration(Context context) {
        space = ScreenUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and an unplaced child (-1) both get no gap, while position 3, for example,
        // gets space above it.
        outRect.set(0, position > 0 ? space : 0, 0, 0);
    }
}
