/*
 * Runnable that, when run, passes the captured activity to the static
 * GoodsActivity.runShowGoodsTab.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsActivity;


public final class GoodsActivitySecondTask implements Runnable {
    private final GoodsActivity activity;

    private GoodsActivitySecondTask(GoodsActivity goodsActivity) {
        this.activity = goodsActivity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(GoodsActivity goodsActivity) {
        return new GoodsActivitySecondTask(goodsActivity);
    }

    @Override
    public void run() {
        GoodsActivity.runShowGoodsTab(this.activity);
    }
}
