package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.entity.PrinterIdEntity;

import java.util.List;

import rx.Observable;

/**
 * Printer binding on the server and receipts of printed push orders.
 */
public interface PrinterDataRepository {

    /**
     * Binds a Sunmi device or a Bluetooth printer to the shop, with the header and signature of
     * its receipts.
     */
    Observable<BindPrinterResponse> bindSunmiAndBtPrinter(String deviceId, String shopName, String businessInfo);

    /**
     * The shop's printer templates a Wi-Fi printer can be bound to.
     */
    Observable<List<PrinterIdEntity>> getPrinterId();

    /**
     * Binds the Wi-Fi printer template with this id.
     */
    Observable<BindPrinterResponse> bindPrinter(String type);

    /**
     * Tells the server that the pushed order was printed; emits true on success.
     */
    Observable<Boolean> sendOrderPrintReceipt(String orderData);
}
