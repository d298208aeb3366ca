/*
 * A single shared, stateless Comparator that orders Rect objects by delegating to
 * MixtureTextView.compareRects.
 */
package unnamed;

import android.graphics.Rect;

import in.fenmevan.nearbymerchant.widget.MixtureTextView;

import java.util.Comparator;

public final class MixtureTextViewRectComparator implements Comparator {
    private static final MixtureTextViewRectComparator instance = new MixtureTextViewRectComparator();

    private MixtureTextViewRectComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        // The Comparator is a raw type, so both arguments must be Rect, or the casts throw
        // ClassCastException.
        return MixtureTextView.compareRects((Rect) first, (Rect) second);
    }

    public static Comparator getInstance() {
        return instance;
    }
}
