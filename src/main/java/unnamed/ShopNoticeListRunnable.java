/*
 * Defers adding one ShopNoticeItemModel to a ShopNoticeListFragment. Run calls addModelToList with
 * the pair captured at creation, so the add happens on whatever thread runs it.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeItemModel;
import in.fenmevan.nearbymerchant.ui.fragment.shopnotice.ShopNoticeListFragment;


public final class ShopNoticeListRunnable implements Runnable {
    private final ShopNoticeListFragment fragment;
    private final ShopNoticeItemModel model;

    private ShopNoticeListRunnable(ShopNoticeListFragment fragment, ShopNoticeItemModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        // Each run calls the method again, so running the same instance twice passes the same
        // model twice.
        fragment.addModelToList(model);
    }

    public static Runnable create(ShopNoticeListFragment fragment, ShopNoticeItemModel model) {
        return new ShopNoticeListRunnable(fragment, model);
    }
}
