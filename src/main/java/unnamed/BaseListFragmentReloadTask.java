/*
 * Runnable that passes the captured list fragment to the static BaseListFragment.reloadData each
 * time it runs.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.BaseListFragment;


public final class BaseListFragmentReloadTask implements Runnable {
    private final BaseListFragment fragment;

    private BaseListFragmentReloadTask(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static Runnable create(BaseListFragment baseListFragment) {
        return new BaseListFragmentReloadTask(baseListFragment);
    }

    @Override
    public void run() {
        BaseListFragment.reloadData(this.fragment);
    }
}
