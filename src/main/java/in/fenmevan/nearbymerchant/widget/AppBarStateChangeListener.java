/*
 * Turns the app bar's raw offsets into three states and calls onStateChanged only when the state
 * differs from the last one reported, so subclasses see each change once.
 */
package in.fenmevan.nearbymerchant.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Tells whether an app bar is fully expanded, fully collapsed or in between, once per change.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so a bar first laid out expanded reports EXPANDED at once, while one first
     * at a partial offset reports nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
