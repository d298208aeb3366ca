/*
 * Runnable that calls the static ServiceExpireTipView.runPendingTask on the view bound at
 * creation, so the call can be posted for later.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.ServiceExpireTipView;


public final class ServiceExpireTipViewRunnable implements Runnable {

    private final ServiceExpireTipView view;

    private ServiceExpireTipViewRunnable(ServiceExpireTipView view) {
        this.view = view;
    }

    public static Runnable create(ServiceExpireTipView view) {
        return new ServiceExpireTipViewRunnable(view);
    }

    @Override
    public void run() {
        ServiceExpireTipView.runPendingTask(this.view);
    }
}
