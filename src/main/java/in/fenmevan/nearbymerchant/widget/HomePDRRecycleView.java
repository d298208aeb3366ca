/*
 * Routes the home list's touch gestures either to normal scrolling or to a pull-to-refresh
 * listener. dispatchTouchEvent keeps the finger's last Y. Each move made while the list is at its
 * very top is offered to the listener at half its distance, and a move the listener accepts is
 * consumed so the list doesn't scroll with it. onTouchBegin and onTouchCancel on the listener mark
 * the start and end of each gesture. A gesture that pulled ends with a synthetic cancel sent to
 * the children.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Home list that drives a pull-down refresh view: while the list is at its top, downward finger
 * movement is handed to the listener instead of scrolling the list.
 */
public class HomePDRRecycleView extends RecyclerView {

    /**
     * Only half of the finger's movement reaches the refresh view, so the pull feels resisted.
     */
    private static final float PULL_RATIO = 0.5f;

    private HomeNestedScrollView.PullToRefreshOffsetChangeListener changeListener;

    private float lastY;

    /**
     * True once a move of this gesture went to the listener; the release then cancels the
     * children's touch so no click fires.
     */
    private boolean pulling;

    public HomePDRRecycleView(Context context) {
        super(context);
    }

    public HomePDRRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePDRRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChangeListener(HomeNestedScrollView.PullToRefreshOffsetChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a listener the view behaves as a plain RecyclerView.
        if (changeListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                changeListener.onTouchBegin();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down. lastY is updated even on moves that
                // scroll the list, so the first move offered at the top carries only its own
                // distance; for example, 30 px becomes an offset of 15.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Only at the top of the list; further down the list scrolls as usual.
                if (!canScrollVertically(-1) && changeListener.onOffsetChanged(dy * PULL_RATIO)) {
                    // Returning true without calling super keeps this move from both the list and
                    // its children.
                    pulling = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the gesture for the listener, whether or not anything was
                // pulled.
                changeListener.onTouchCancel();
                if (pulling) {
                    pulling = false;
                    // The cancel is a copy of the release, so it keeps its coordinates, and it is
                    // recycled after dispatch. The original up event is never delivered to the
                    // list.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return handled;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
