/*
 * Runnable that, when run, passes the captured activity to the static
 * GoodsActivity.runShowClassifyTab.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsActivity;


public final class GoodsActivityFirstTask implements Runnable {
    private final GoodsActivity activity;

    private GoodsActivityFirstTask(GoodsActivity goodsActivity) {
        this.activity = goodsActivity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(GoodsActivity goodsActivity) {
        return new GoodsActivityFirstTask(goodsActivity);
    }

    @Override
    public void run() {
        GoodsActivity.runShowClassifyTab(this.activity);
    }
}
