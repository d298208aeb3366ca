/*
 * Wraps a NewGoodsEditFragment in a Runnable whose run calls the fragment's scrollToBottom, so the
 * scroll can be handed to anything that executes Runnables.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.goods.NewGoodsEditFragment;


public final class NewGoodsEditRunnable implements Runnable {

    private final NewGoodsEditFragment fragment;

    private NewGoodsEditRunnable(NewGoodsEditFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(NewGoodsEditFragment fragment) {
        return new NewGoodsEditRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.scrollToBottom();
    }
}
