/*
 * Runnable that, when run, calls showNotifyPoint on the captured MainActivity with the int
 * captured alongside it.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.MainActivity;


public final class MainActivityIndexTask implements Runnable {
    private final MainActivity activity;
    /**
     * Fixed at creation; create(activity, 2) gives a task that always calls showNotifyPoint(2).
     */
    private final int index;

    private MainActivityIndexTask(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.index = i;
    }

    public static Runnable create(MainActivity mainActivity, int i) {
        return new MainActivityIndexTask(mainActivity, i);
    }

    @Override
    public void run() {
        this.activity.showNotifyPoint(this.index);
    }
}
