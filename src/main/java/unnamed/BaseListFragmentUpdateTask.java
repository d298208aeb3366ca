/*
 * Runnable that passes the captured list fragment to the static BaseListFragment.updateData each
 * time it runs.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.BaseListFragment;


public final class BaseListFragmentUpdateTask implements Runnable {
    private final BaseListFragment fragment;

    private BaseListFragmentUpdateTask(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static Runnable create(BaseListFragment baseListFragment) {
        return new BaseListFragmentUpdateTask(baseListFragment);
    }

    @Override
    public void run() {
        BaseListFragment.updateData(this.fragment);
    }
}
