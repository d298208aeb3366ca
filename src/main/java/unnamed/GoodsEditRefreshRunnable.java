/*
 * Wraps a GoodsEditPresenter in a Runnable so that a call to the static GoodsEditPresenter.refresh
 * can be posted or scheduled and run later.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.GoodsEditPresenter;

public final class GoodsEditRefreshRunnable implements Runnable {
    private final GoodsEditPresenter goodsEditPresenter;

    private GoodsEditRefreshRunnable(GoodsEditPresenter goodsEditPresenter) {
        this.goodsEditPresenter = goodsEditPresenter;
    }

    public static Runnable create(GoodsEditPresenter goodsEditPresenter) {
        return new GoodsEditRefreshRunnable(goodsEditPresenter);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs on whichever thread executes the Runnable, and the presenter is held strongly until
        // then.
        GoodsEditPresenter.refresh(this.goodsEditPresenter);
    }
}
