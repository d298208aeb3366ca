/*
 * Drives a built-in receipt printer that runs as a bound Android service, and lays a trade receipt
 * out on it. connectPrinter either reports an existing connection or starts and binds the service.
 * onServiceConnected stores the binder proxy and reports success through the base class, and
 * onServiceDisconnected clears it again. printTradeInfo calls a fixed chain of private section
 * printers, and each one sets alignment and font size, then sends text, column rows or raw bytes
 * through the service. Every print call wraps the caller's PrintCallback in a new
 * PrintResultCallback, so results arrive later on the binder callback rather than in the returned
 * int, which is always 0.
 */
package in.fenmevan.nearbymerchant.print;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Both the device adapter and the ServiceConnection, so the binding lifecycle and the print calls
 * share one printerService field.
 */
public class WoYouDevicePrinter extends BasePrintDevice implements ServiceConnection {
    /**
     * Single shared instance; the Context given to the first getInstance call is kept, and later
     * arguments are ignored.
     */
    private static WoYouDevicePrinter instance;
    /**
     * Binder proxy, null until onServiceConnected and again after onServiceDisconnected; the print
     * methods use it without a null check, so callers need checkPrintEnvironment to be true first.
     */
    private IWoyouService printerService;
    /**
     * Kept so destroyPrint stops the same service that bindPrinterService started.
     */
    private Intent serviceIntent;

    private WoYouDevicePrinter(Context context) {
        mContext = context;
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static WoYouDevicePrinter getInstance(Context context) {
        if (instance == null) {
            synchronized (TestDevicePrinter.class) {
                if (instance == null) {
                    instance = new WoYouDevicePrinter(context);
                }
            }
        }
        return instance;
    }

    private void bindPrinterService() {
        // Cleared first so checkPrintEnvironment reports false while the bind is pending.
        connected = false;
        serviceIntent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService");
        // Setting the package makes the action intent explicit, which newer Android versions
        // require for starting and binding services.
        serviceIntent.setPackage("woyou.aidlservice.jiuiv5");
        // Starting the service as well as binding it keeps it running apart from this binding,
        // until destroyPrint stops it.
        mContext.startService(serviceIntent);
        mContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // An exception while wrapping the binder or in the success hooks is reported as a
            // connection failure instead.
            printerService = IWoyouService.Stub.asInterface(service);
            onConnectedPrinter();
        } catch (Exception e) {
            e.printStackTrace();
            onConnectPrinterError();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Nulling the proxy makes checkPrintEnvironment false at once, before the base class
        // handles the disconnect.
        printerService = null;
        disConnectPrinter();
    }

    @Override
    public void onConnectedPrinter() {
        super.onConnectedPrinter();
        // The statistics event is sent after the base class hook, on both a fresh bind and a reuse
        // from connectPrinter.
        NearStatistic.onSdkEvent(mContext, "sm_printer_connect_suc");
    }

    @Override
    public void onConnectPrinterError() {
        super.onConnectPrinterError();
        NearStatistic.onSdkEvent(mContext, "sm_printer_connect_fail");
    }

    @Override
    public boolean checkPrintEnvironment() {
        // Both are needed: the proxy can be set while connected is false, and connected alone says
        // nothing about the proxy.
        return printerService != null && connected;
    }

    @Override
    public void printTradeInfo(PrintCallback callback, TradeModel Tradelist) {
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.print_near_logo);
        try {
            printHeader(bmp);
            printSeparator();
            printPayType(Tradelist);
            printTradeTime(Tradelist);
            printTradeNumber(Tradelist);
            printConsumeMoney(Tradelist);
            printCouponAndActual(Tradelist);
            printSeparator();
            printSubsidy(Tradelist);
            printUserPay(Tradelist);
            printFooter();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    private void printHeader(Bitmap bmp) throws Exception {
        // The logo prints only when isBggroup is false; the shop name line always prints.
        if (!CommonUtils.isBggroup(mContext)) {
            setAlignment(null, 1);
            doPrintBitmap(null, bmp);
        }
        // Alignment is set again here because the logo branch may be skipped.
        setAlignment(null, 1);
        setFontSize(null, 36);
        doPrintText(null, "\n" + UserCache.getInstance(mContext).getShopName() + "\n");
    }

    private void printSeparator() throws Exception {
        doPrintText(null, "\n");
        // A raw gray bar from BytesUtil, with a newline on each side so it does not share a line
        // with text.
        sendRAWData(null, BytesUtil.initGrayBlock(2, 384));
        doPrintText(null, "\n");
    }

    private void printPayType(TradeModel Tradelist) throws Exception {
        setAlignment(null, 0);
        setFontSize(null, 25);
        // Widths 13 and 17 add up to 30, the same total as the 10/20 rows, but give the label
        // column more room.
        int[] dividParts = {13, 17};
        int aligns[] = {0, 2};
        String order = "";
        // The confirmation code row is printed only when the pay type id is non-empty and does not
        // start with "0000"; otherwise order stays empty and the row is skipped.
        if (!TextUtils.isEmpty(Tradelist.getPayTypeId()) && !Tradelist.getPayTypeId().startsWith("0000"))
            order = Tradelist.getTradeListFormatOrderId();

        if (!TextUtils.isEmpty(order)) {
            String codeParts[] = {mContext.getString(R.string.pay_confirm_code),
                    order};
            printColumnsText(null, codeParts, dividParts, aligns);
        }

        String partsPayType[] = {mContext.getString(R.string.trade_type),
                Tradelist.getPayNamePrint()};
        int dividParts1[] = {10, 20};
        printColumnsText(null, partsPayType, dividParts1, aligns);
    }

    private void printTradeTime(TradeModel Tradelist) throws Exception {
        int dividParts[] = {10, 20};
        int aligns[] = {0, 2};
        String timeParts[] = {mContext.getString(R.string.trade_time),
                Tradelist.getOrderTime()};
        printColumnsText(null, timeParts, dividParts, aligns);
    }

    private void printTradeNumber(TradeModel Tradelist) throws Exception {
        int dividParts[] = {10, 20};
        int aligns[] = {0, 2};
        String numParts[] = {mContext.getString(R.string.trade_num),
                Tradelist.getOrderId()};
        printColumnsText(null, numParts, dividParts, aligns);
        // The same gray-bar separator as printSeparator, printed right after the trade number.
        doPrintText(null, "\n");
        sendRAWData(null, BytesUtil.initGrayBlock(2, 384));
        doPrintText(null, "\n");
    }

    private void printConsumeMoney(TradeModel Tradelist) throws Exception {
        // Always passes false, so the origin amount goes through FormatUtil.
        printConsumeMoney(Tradelist, false);
    }

    private void printConsumeMoney(TradeModel tradelist, boolean hasLogo) throws Exception {
        int dividParts[] = {10, 20};
        int aligns[] = {0, 2};
        String consumeMoney = mContext.getString(R.string.money_sign);
        String price = "";
        // With an origin amount present, hasLogo=true prints it as stored and false formats it.
        // With no origin amount, the formatted actual amount is used instead.
        if (!MoneyUtil.isEmpty(tradelist.getOriginMoney())) {
            if (hasLogo)
                price = consumeMoney + tradelist.getOriginMoney();
            else
                price = consumeMoney + FormatUtil.formatMoneyWithDotNumber(tradelist.getOriginMoney());
        } else
            price = consumeMoney + FormatUtil.formatMoneyWithDotNumber(tradelist.getActualMoney());
        String consumeMoneyParts[] = {mContext.getString(R.string.consume_money), price};

        printColumnsText(null, consumeMoneyParts, dividParts, aligns);
    }

    private void printCouponAndActual(TradeModel Tradelist) throws Exception {
        int dividParts[] = {10, 20};
        int aligns[] = {0, 2};
        // 商户优惠券
        if (!MoneyUtil.isEmpty(Tradelist.getMerchantCoupon())) {
            // The coupon amount is prefixed with the strigula string and the money sign and
            // printed unformatted, unlike the actual amount below.
            String couponParts[] = {mContext.getString(R.string.shop_coupon),
                    mContext.getString(R.string.strigula) + mContext.getString(R.string.money_sign) + Tradelist.getMerchantCoupon()};
            printColumnsText(null, couponParts, dividParts, aligns);
        }

        setAlignment(null, 0);
        // Font 32 stays in effect after this row, so printSubsidy sets 25 again before its own
        // row.
        setFontSize(null, 32);
        String actualParts[] = {mContext.getString(R.string.shop_actual_gather),
                mContext.getString(R.string.money_sign) + FormatUtil.formatMoneyWithDotNumber(Tradelist.getActualMoney())};
        // At this larger font the widths total 23 rather than 30.
        int partitons[] = {10, 13};
        printColumnsText(null, actualParts, partitons, aligns);
    }

    private void printSubsidy(TradeModel Tradelist) throws Exception {
        // The alignment and font are set inside the branch, so an empty subsidy leaves the printer
        // state as printCouponAndActual left it.
        if (!MoneyUtil.isEmpty(Tradelist.getNearSubsidy())) {
            int dividParts[] = {10, 20};
            String subsidyParts[] = {mContext.getString(R.string.fenmevan_cheap),
                    mContext.getString(R.string.strigula) + mContext.getString(R.string.money_sign) + Tradelist.getNearSubsidy()};
            setAlignment(null, 0);
            setFontSize(null, 25);
            int aligns[] = {0, 2};
            printColumnsText(null, subsidyParts, dividParts, aligns);
        }
    }

    private void printUserPay(TradeModel Tradelist) throws Exception {
        int dividParts[] = {10, 13};
        int aligns[] = {0, 2};
        String money = mContext.getString(R.string.money_sign);
        String price;
        // The price comes from the first source that applies: cash fee, then temp cash fee, then
        // "0" for pay type ids with either prefix, then the actual amount. For example, with both
        // fees empty and a pay type id beginning "700000", the price is the money sign plus the
        // formatted "0".
        if (!MoneyUtil.isEmpty(Tradelist.getCashFee())) {
            price = money + FormatUtil.formatMoneyWithDotNumber(Tradelist.getCashFee());
        } else if (!MoneyUtil.isEmpty(Tradelist.getTempCashFee())) {
            price = money + FormatUtil.formatMoneyWithDotNumber(Tradelist.getTempCashFee());
        } else {
            String payTypeId = Tradelist.getPayTypeId();
            if (payTypeId != null && (payTypeId.startsWith("700003") || payTypeId.startsWith("700000"))) {
                price = money + FormatUtil.formatMoneyWithDotNumber("0");
            } else {
                price = money + FormatUtil.formatMoneyWithDotNumber(Tradelist.getActualMoney());
            }
        }
        setAlignment(null, 0);
        setFontSize(null, 32);
        String userPayParts[] = {mContext.getString(R.string.user_pay), price};
        printColumnsText(null, userPayParts, dividParts, aligns);
    }

    private void printFooter() throws Exception {
        setFontSize(null, 24);
        // A dashed rule followed by blank lines of paper feed ends the receipt.
        doPrintText(null, "--------------------------------\n\n\n\n");
    }

    @Override
    public synchronized int doPrintBarCode(PrintCallback callback, String data) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        return printBarCodeWithCallback(resultCallback, data);
    }

    @Override
    public synchronized int doPrintText(PrintCallback callback, String data) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        return printTextWithCallback(resultCallback, data);
    }

    @Override
    public synchronized int doPrintBitmap(PrintCallback callback, Bitmap bitmap) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        return printBitmapWithCallback(resultCallback, bitmap);
    }

    private int printBitmapWithCallback(PrintResultCallback callback, Bitmap bmp) throws Exception {
        // Forces alignment 1 before every bitmap with no result callback, and that setting stays
        // in effect on the service for later output.
        printerService.setAlignment(1, null);
        printerService.printBitmap(bmp, callback);
        return 0;
    }

    @Override
    public int doPrintQRCode(PrintCallback callback, String data) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        return printQRCodeWithCallback(resultCallback, data);
    }

    @Override
    public void sendRAWData(PrintCallback callback, byte[] data) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        // The bytes go to the service as they are, with no alignment or font handling.
        printerService.sendRAWData(data, resultCallback);
    }

    @Override
    public void printColumnsText(PrintCallback callback, String[] colsTextArr, int[] colsWidthArr, int[] colsAlign) throws Exception {
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        printerService.printColumnsText(colsTextArr, colsWidthArr, colsAlign, resultCallback);
    }

    @Override
    public void setFontSize(PrintCallback callback, float fontsize) throws Exception {
        // The base class implementation runs before the size is sent to the service.
        super.setFontSize(callback, fontsize);
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        printerService.setFontSize(fontsize, resultCallback);
    }

    @Override
    public void setAlignment(PrintCallback callback, int alignment) throws Exception {
        // As with setFontSize, the base class sees the value before the service does.
        super.setAlignment(callback, alignment);
        PrintResultCallback resultCallback = new PrintResultCallback();
        resultCallback.setCallback(callback);
        printerService.setAlignment(alignment, resultCallback);
    }

    @Override
    public String getPrintType() {
        return "WOYOU";
    }

    @Override
    public void destroyPrint() {
        // Unbinding and stopping happen only while checkPrintEnvironment is true; exceptions from
        // either call are logged and not rethrown.
        if (checkPrintEnvironment()) {
            try {
                mContext.unbindService(this);
                mContext.stopService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectPrinter() {
        // Logged on every attempt. If already connected, success is reported again without binding
        // a second time.
        NearStatistic.onSdkEvent(mContext, "sm_printer_connect");
        if (checkPrintEnvironment())
            onConnectedPrinter();
        else
            bindPrinterService();
    }

    private int printTextWithCallback(PrintResultCallback callback, String data) throws Exception {
        printerService.printText(data, callback);
        return 0;
    }

    private int printBarCodeWithCallback(PrintResultCallback callback, String data) throws Exception {
        printerService.printBarCode(data, 8, 120, 2, 2, callback);
        return 0;
    }

    private int printQRCodeWithCallback(PrintResultCallback callback, String data) throws Exception {
        printerService.printQRCode(data, 10, 2, callback);
        return 0;
    }

    /**
     * A new instance is made for every service call and forwards the service's result to the
     * wrapped PrintCallback; a null PrintCallback means the result is dropped.
     */
    class PrintResultCallback extends ICallback.Stub {
        private String barcodeData = "";
        private PrintCallback callback;

        public void setCallback(PrintCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
            // On success with non-empty barcodeData, a barcode print is chained under a new
            // wrapper around the same PrintCallback, so onSuccess comes only after the barcode
            // finishes.
            if (isSuccess) {
                if (!TextUtils.isEmpty(barcodeData)) {
                    PrintResultCallback resultCallback = new PrintResultCallback();
                    resultCallback.setCallback(callback);
                    try {
                        printBarCodeWithCallback(resultCallback, barcodeData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    if (callback != null)
                        callback.onSuccess();
                }
            } else {
                // A false run result is reported through onFail with a fixed code, unlike
                // onRaiseException, which passes the service's own code.
                if (callback != null)
                    callback.onFail(32);
            }
        }

        @Override
        public void onReturnString(String result) throws RemoteException {

        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
            // The service's error code is passed to the caller unchanged.
            if (callback != null)
                callback.onFail(code);
        }
    }
}
