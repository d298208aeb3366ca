/*
 * Runnable holding one TradeListFragment; running it calls that class's static method to hide the
 * new-trade mark for that fragment.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.pay.TradeListFragment;


public final class TradeListRun implements Runnable {
    private final TradeListFragment fragment;

    private TradeListRun(final TradeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final TradeListFragment fragment) {
        return new TradeListRun(fragment);
    }

    @Override
    public void run() {
        // Static method, so the held fragment is passed as its argument.
        TradeListFragment.hideNewTradePointOf(fragment);
    }
}
