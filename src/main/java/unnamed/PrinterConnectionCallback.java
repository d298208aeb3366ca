/*
 * RxJava Action1 that passes each emitted value, with the connection and int captured at creation,
 * to the static BasePrinterConnection.dispatchPrinterStatus.
 */
package unnamed;

import in.fenmevan.nearbymerchant.push.proxy.connection.BasePrinterConnection;


import rx.functions.Action1;

public final class PrinterConnectionCallback implements Action1 {
    private final BasePrinterConnection connection;
    private final int position;

    private PrinterConnectionCallback(BasePrinterConnection basePrinterConnection, int i) {
        this.connection = basePrinterConnection;
        this.position = i;
    }

    public static Action1 create(BasePrinterConnection basePrinterConnection, int i) {
        return new PrinterConnectionCallback(basePrinterConnection, i);
    }

    @Override
    public void call(Object obj) {
        // The raw Action1 hands over an Object; a non-Integer emission fails this cast with
        // ClassCastException.
        BasePrinterConnection.dispatchPrinterStatus(this.connection, this.position, (Integer) obj);
    }
}
