/*
 * Runnable that, when run, calls the static BaseActivity.runPostInitFragment with the activity
 * captured at creation.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.BaseActivity;


public final class BaseActivitySecondTask implements Runnable {
    private final BaseActivity activity;

    private BaseActivitySecondTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(BaseActivity baseActivity) {
        return new BaseActivitySecondTask(baseActivity);
    }

    @Override
    public void run() {
        BaseActivity.runPostInitFragment(this.activity);
    }
}
