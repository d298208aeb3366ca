/*
 * Observable.OnSubscribe that turns each subscription into a call to runSunmiPrint on the captured
 * ServiceProxy with the captured printer, so the call happens on the thread where subscription
 * takes place.
 */
package unnamed;

import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.push.proxy.ServiceProxy;


import rx.Observable;

public final class ServicePrintSubscriber implements Observable.OnSubscribe {
    private final ServiceProxy proxy;
    private final IPrinter printer;

    private ServicePrintSubscriber(ServiceProxy serviceProxy, IPrinter printer) {
        this.proxy = serviceProxy;
        this.printer = printer;
    }

    /**
     * Returned as the raw OnSubscribe type; the private constructor leaves this as the only entry
     * point.
     */
    public static Observable.OnSubscribe create(ServiceProxy serviceProxy, IPrinter printer) {
        return new ServicePrintSubscriber(serviceProxy, printer);
    }

    @Override
    public void call(Object obj) {
        // The subscriber is not used. Each new subscription starts another print.
        this.proxy.runSunmiPrint(this.printer);
    }
}
