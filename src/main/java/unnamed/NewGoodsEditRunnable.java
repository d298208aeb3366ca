package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.goods.NewGoodsEditFragment;

import java.lang.invoke.LambdaForm$Hidden;

public final class NewGoodsEditRunnable implements Runnable {

    /**
     * Held while the runnable is queued, so a posted task that has not yet run keeps the fragment
     * reachable.
     */
    private final NewGoodsEditFragment fragment;

    private NewGoodsEditRunnable(NewGoodsEditFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(NewGoodsEditFragment fragment) {
        return new NewGoodsEditRunnable(fragment);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        NewGoodsEditFragment.scrollToBottomTask(fragment);
    }
}
