/*
 * Holds only the listener interface, and the private constructor keeps the class from being
 * instantiated. Implementers are told when a touch begins, about each vertical movement, and when
 * a touch is cancelled.
 */
package in.fenmevan.nearbymerchant.widget;

/**
 * Holds the contract between a scrolling home list and the pull-down refresh view. The list
 * (HomePDRRecycleView) reports the finger's vertical movement; the refresh view grows with it.
 */
public final class HomeNestedScrollView {

    private HomeNestedScrollView() {
    }

    public interface PullToRefreshOffsetChangeListener {
        /**
         * @param dy downward movement in pixels (negative when moving up)
         * @return true when the pull consumed the movement, so the list must not scroll
         */
        boolean onOffsetChanged(float dy);

        void onTouchBegin();

        void onTouchCancel();
    }
}
