/*
 * Runnable that, when run, calls the static BaseActivity.runDecorInit with the activity captured
 * at creation.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.BaseActivity;


public final class BaseActivityFirstTask implements Runnable {
    private final BaseActivity activity;

    private BaseActivityFirstTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static Runnable create(BaseActivity baseActivity) {
        return new BaseActivityFirstTask(baseActivity);
    }

    @Override
    public void run() {
        BaseActivity.runDecorInit(this.activity);
    }
}
