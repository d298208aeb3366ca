/*
 * Base for form fragments that scroll their root view so a control named by the subclass stays
 * above the soft keyboard. A global layout listener, added in onViewCreated and removed in
 * onDestroyView, reruns the check on every layout pass. That includes the passes caused by the
 * keyboard opening and closing.
 */
package in.fenmevan.nearbymerchant.ui.fragment.register;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * Form page that keeps its next-step control above the soft keyboard: while the keyboard (more
 * than a quarter of the window) covers that control, the page is scrolled up by as much as it
 * covers.
 */
public abstract class BaseSoftKeyBoardFragment<P extends BasePresenter> extends BaseFragment<P> {

    private final Rect visibleFrame = new Rect();
    private final Rect nextFrame = new Rect();
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The control that stays in sight while typing.
     */
    public abstract View getNextView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutListener = () -> keepNextViewVisible(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void keepNextViewVisible(View root) {
        View next = getNextView();
        if (next == null) {
            return;
        }
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int windowHeight = root.getRootView().getHeight();
        // A window 1920 px high with its visible bottom at 1100 hides 820 px, which is more than
        // 480, so the keyboard counts as shown.
        boolean keyboardShown = windowHeight - visibleFrame.bottom > windowHeight / 4;
        next.getGlobalVisibleRect(nextFrame);
        // Adding the current scroll measures against the unscrolled layout, so the value holds
        // once applied. A bottom of 1200 with no scroll gives 100. After scrolling by 100 the
        // bottom reads 1100, and 1100 + 100 - 1100 is again 100.
        int covered = nextFrame.bottom + root.getScrollY() - visibleFrame.bottom;
        int scroll = keyboardShown ? Math.max(0, covered) : 0;
        // Scrolling only on a change avoids starting a new layout on every callback.
        if (root.getScrollY() != scroll) {
            root.scrollTo(0, scroll);
        }
    }

    @Override
    public void onDestroyView() {
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroyView();
    }
}
