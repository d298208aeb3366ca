/*
 * Keeps a vertical stack of plain text rows, rebuilt from the list of preview entries on every
 * call; apart from its child views it holds no state.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;

import java.util.List;

/**
 * Where members see a notice: one row per place, its name over what shows there.
 */
public class NotifyPreviewShowLayout extends LinearLayout {

    public NotifyPreviewShowLayout(Context context) {
        this(context, null);
    }

    public NotifyPreviewShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setPreviewData(List<NotifyCouponPreEntity.PreShow> preShows) {
        // Clearing first makes repeated calls replace the rows rather than append to them, and a
        // null list leaves the layout empty.
        removeAllViews();
        if (preShows == null) {
            return;
        }
        for (NotifyCouponPreEntity.PreShow preShow : preShows) {
            TextView row = new TextView(getContext());
            row.setText(preShow.getTitle() + "\n" + preShow.getDesc());
            // These padding values are raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            addView(row);
        }
    }
}
