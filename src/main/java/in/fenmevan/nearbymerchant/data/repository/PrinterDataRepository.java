package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import rx.Observable;

/**
 * Printer binding on the server and receipts of printed push orders.
 */
public interface PrinterDataRepository {

    /**
     * Binds a Sunmi device or a Bluetooth printer to the shop, with the header and signature of
     * its receipts.
     */
    Observable<ResponseDataWrapper> bindSunmiAndBtPrinter(String deviceId, String shopName, String businessInfo);

    /**
     * Tells the server that the pushed order was printed; emits true on success.
     */
    Observable<Boolean> sendOrderPrintReceipt(String orderData);
}
