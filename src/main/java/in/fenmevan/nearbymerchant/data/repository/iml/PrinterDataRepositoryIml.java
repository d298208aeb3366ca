/*
 * Sends printer binding and print receipts to PrinterNetService on the qt server. Each call is a
 * cold Observable whose OnSubscribe makes one blocking call, passes the reply to
 * NetMsgHandler.handleError and emits a result. The two bind calls get back a BindPrinterResponse,
 * which is itself checked and then emitted whole. getPrinterId emits the reply's data, and the
 * receipt call emits a constant.
 */
package in.fenmevan.nearbymerchant.data.repository.iml;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.entity.PrinterIdEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.RetrofitCreatorFactory;
import in.fenmevan.nearbymerchant.data.network.service.PrinterNetService;
import in.fenmevan.nearbymerchant.data.repository.NetMsgHandler;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;

import java.util.List;

import rx.Observable;

/**
 * Printer calls on the qt server. Cold Observables: the request runs on subscribe.
 */
public class PrinterDataRepositoryIml implements PrinterDataRepository {

    private PrinterNetService printerNetService;
    private NetMsgHandler netMsgHandler;

    public PrinterDataRepositoryIml(Context context) {
        this.printerNetService = RetrofitCreatorFactory.createQtServerInstance().getService(PrinterNetService.class);
        this.netMsgHandler = NetMsgHandler.getHandler(context);
    }

    @Override
    public Observable<BindPrinterResponse> bindSunmiAndBtPrinter(String deviceId, String shopName, String businessInfo) {
        return Observable.create(subscriber -> {
            // The response is both the value checked by handleError and the value emitted, so
            // subscribers see its full content, not just a data field.
            BindPrinterResponse wrapper = printerNetService.bindSunmiAndBtPrinter(deviceId, shopName, businessInfo);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<PrinterIdEntity>> getPrinterId() {
        return Observable.create(subscriber -> {
            ResponseDataWrapper<List<PrinterIdEntity>> wrapper = printerNetService.getPrinterId();
            netMsgHandler.handleError(subscriber, wrapper);
            // Emits the template list, which is null if the reply carries no data.
            subscriber.onNext(wrapper.data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<BindPrinterResponse> bindPrinter(String type) {
        return Observable.create(subscriber -> {
            // Same shape as bindSunmiAndBtPrinter, with a single argument.
            BindPrinterResponse wrapper = printerNetService.bindPrinter(type);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(wrapper);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> sendOrderPrintReceipt(String orderData) {
        return Observable.create(subscriber -> {
            // A raw ResponseDataWrapper is enough because its data is never read; true follows
            // handleError whatever the reply holds.
            ResponseDataWrapper wrapper = printerNetService.sendOrderPrintReceipt(orderData);
            netMsgHandler.handleError(subscriber, wrapper);
            subscriber.onNext(true);
            subscriber.onCompleted();
        });
    }
}
