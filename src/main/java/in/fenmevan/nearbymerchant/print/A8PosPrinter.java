/*
 * Drives a receipt printer through the eptapi SDK behind IPrinter, as one instance per process.
 * connectPrinter logs into DeviceService and caches the SDK Printer. checkPrintEnvironment treats
 * that cached reference as the connection, so the text, barcode, QR and receipt methods silently
 * do nothing while it is null. Each job is a Printer.Progress: doPrint makes the SDK calls, then
 * onFinish or onCrash reports through the shared callback field. Every print call overwrites that
 * field, so a job that finishes late reports to the most recent caller's callback. destroyPrint
 * clears the reference and logs out, so connectPrinter must run again before printing.
 */
package in.fenmevan.nearbymerchant.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.QrCode;
import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import timber.log.Timber;

public class A8PosPrinter extends BasePrintDevice implements IPrinter {
    /**
     * Volatile and assigned only inside the class lock in getInstance, so all threads see the one
     * instance.
     */
    private static volatile A8PosPrinter instance;
    /**
     * Shared by every running job and replaced on each print call; a job finishing after a newer
     * call notifies the newer callback.
     */
    private PrintCallback callback;
    /**
     * Null until a login succeeds, and null again after a failed login or destroyPrint.
     */
    private Printer printer;
    /**
     * Used only for QR codes, and nothing in this class changes it, so QR codes print
     * left-aligned.
     */
    private Printer.Alignment alignment = Printer.Alignment.LEFT;

    private A8PosPrinter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null context returns null instead of throwing. The context from the first successful call
     * is kept, and contexts passed later are ignored.
     */
    public static A8PosPrinter getInstance(Context context) {
        if (context == null) {
            Timber.e("param error, the context is null");
            return null;
        }
        synchronized (A8PosPrinter.class) {
            if (instance == null) {
                instance = new A8PosPrinter(context);
            }
            return instance;
        }
    }

    @Override
    public void connectPrinter() {
        // An already cached Printer skips a second login but still fires the connected
        // notification.
        if (checkPrintEnvironment()) {
            onConnectedPrinter();
        } else {
            loginAndConnect();
        }
    }

    private void loginAndConnect() {
        if (printer == null) {
            printer = Printer.getInstance();
        }
        try {
            // onConnectedPrinter is reached only if login throws none of the four caught
            // exceptions.
            login();
            onConnectedPrinter();
        } catch (ServiceOccupiedException | ReloginException | UnsupportMultiProcess | RequestException e) {
            e.printStackTrace();
            // Resetting the reference keeps checkPrintEnvironment false, so the next
            // connectPrinter retries the login.
            printer = null;
            onConnectPrinterError();
        }
    }

    private void login() throws ServiceOccupiedException, ReloginException, RequestException, UnsupportMultiProcess {
        DeviceService.login(mContext);
    }

    private void logout() {
        DeviceService.logout();
    }

    @Override
    public boolean checkPrintEnvironment() {
        return (printer != null);
    }

    @Override
    public void printTradeInfo(PrintCallback callback, TradeModel tradeModel) {
        // Stored before validation, so the callback is replaced even when nothing gets printed.
        this.callback = callback;
        if (tradeModel == null) {
            // A null trade is only logged; the callback hears neither success nor failure.
            Timber.e("param error, the tradeMode is null!");
        } else if (checkPrintEnvironment()) {
            TradeReceiptTask tradeReceiptTask = new TradeReceiptTask(tradeModel);
            try {
                // A RequestException while submitting is reported as code 32, the same code a
                // crashed job reports.
                tradeReceiptTask.start();
            } catch (RequestException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFail(32);
                }
            }
        }
    }

    @Override
    public int doPrintBarCode(PrintCallback callback, final String code) throws Exception {
        this.callback = callback;
        // TextUtils.isEmpty rejects both null and "", returning -1 without touching the printer.
        if (TextUtils.isEmpty(code)) {
            Timber.e("param error, the code is null!");
            return -1;
        }
        if (checkPrintEnvironment()) {
            new Printer.Progress() {

                @Override
                public void doPrint(Printer mPrinter) throws Exception {
                    mPrinter.printBarCode(code);
                }

                @Override
                public void onFinish(int i) {
                    if (A8PosPrinter.this.callback != null) {
                        // A result of 0 means success and 240 maps to onFail(16). Any other
                        // non-zero result is only logged, so the callback gets neither call.
                        if (i == 0) {
                            A8PosPrinter.this.callback.onSuccess();
                        } else {
                            // 240: paper out
                            if (i == 240) {
                                A8PosPrinter.this.callback.onFail(16);
                            }
                            Timber.e("A8 pos print error: " + describeError(i));
                        }
                    }
                }

                @Override
                public void onCrash() {
                    if (A8PosPrinter.this.callback != null) {
                        A8PosPrinter.this.callback.onFail(32);
                    }
                }
            }.start();
        }
        // Returns 0 for any non-empty input, even when not connected, because the real outcome
        // arrives later through the callback.
        return 0;
    }

    @Override
    public int doPrintText(PrintCallback callback, final String data) throws Exception {
        this.callback = callback;
        if (TextUtils.isEmpty(data)) {
            Timber.e("param error, the data is null!");
            return -1;
        }
        if (checkPrintEnvironment()) {
            new Printer.Progress() {

                @Override
                public void doPrint(Printer mPrinter) throws Exception {
                    mPrinter.printText(data);
                }

                @Override
                public void onFinish(int i) {
                    if (A8PosPrinter.this.callback != null) {
                        if (i == 0) {
                            A8PosPrinter.this.callback.onSuccess();
                        } else {
                            // 240: paper out
                            if (i == 240) {
                                A8PosPrinter.this.callback.onFail(16);
                            }
                            Timber.e("A8 pos print error: " + describeError(i));
                        }
                    }
                }

                @Override
                public void onCrash() {
                    if (A8PosPrinter.this.callback != null) {
                        A8PosPrinter.this.callback.onFail(32);
                    }

                }
            }.start();
        }
        // As with barcodes, 0 only means the input was non-empty.
        return 0;
    }

    @Override
    public int doPrintBitmap(PrintCallback callback, Bitmap bitmap) throws Exception {
        // Neither stores nor calls the callback, and returns 0 as if the bitmap were accepted.
        Timber.e("nonsupport print bitmap");
        return 0;
    }

    @Override
    public int doPrintQRCode(PrintCallback callback, final String data) throws Exception {
        this.callback = callback;
        if (TextUtils.isEmpty(data)) {
            Timber.e("param error, the data is null!");
            return -1;
        }
        if (checkPrintEnvironment()) {
            new Printer.Progress() {

                @Override
                public void doPrint(Printer mPrinter) throws Exception {
                    QrCode qrCode = new QrCode(data, 1);
                    // Alignment comes from the field, which stays LEFT.
                    mPrinter.printQrCode(alignment, qrCode, 80);
                }

                @Override
                public void onFinish(int i) {
                    if (A8PosPrinter.this.callback != null) {
                        if (i == 0) {
                            A8PosPrinter.this.callback.onSuccess();
                        } else {
                            // 240: paper out
                            if (i == 240) {
                                A8PosPrinter.this.callback.onFail(16);
                            }
                            Timber.e("A8 pos print error: " + describeError(i));
                        }
                    }
                }

                @Override
                public void onCrash() {
                    if (A8PosPrinter.this.callback != null) {
                        A8PosPrinter.this.callback.onFail(32);
                    }
                }
            }.start();
        }
        return 0;
    }

    @Override
    public String getPrintType() {
        // Fixed tag identifying this device type.
        return "A8POS";
    }

    @Override
    public void destroyPrint() {
        // Cleared before logout so checkPrintEnvironment reports false at once; the base class's
        // connected flag is left unchanged.
        printer = null;
        logout();
    }

    /**
     * Lays out one trade receipt: the shop name from UserCache, labels from string resources, and
     * the values from the TradeModel. Results go to the outer class's current callback.
     */
    class TradeReceiptTask extends Printer.Progress {
        private TradeModel trade;

        TradeReceiptTask(TradeModel trade) {
            this.trade = trade;
        }

        @Override
        public void doPrint(Printer printer) throws Exception {
            printer.setAutoTrunc(true);
            Printer.Format format = new Printer.Format();
            format.setPicScale(Printer.Format.PIC_SC3x3);
            printer.setFormat(format);

            // 36 is above 32, so applyFormat takes its largest branch, 24x24 glyphs at 2x2 scale,
            // for the centred shop name.
            applyFormat(36f, printer);
            printer.printText(Printer.Alignment.CENTER, UserCache.getInstance(mContext).getShopName() + "\n");

            applyFormat(25, printer);
            printer.printText("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n");
            String tradeCode = "";
            // The confirmation code line prints only when the pay type id is non-empty and does
            // not start with "0000". For example, "000012" prints no code line, while "700001"
            // does.
            if (!TextUtils.isEmpty(trade.getPayTypeId()) && !trade.getPayTypeId().startsWith("0000")) {
                tradeCode = trade.getTradeListFormatOrderId();
            }
            if (!TextUtils.isEmpty(tradeCode)) {
                printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.pay_confirm_code));
                printer.printText(Printer.Alignment.LEFT, tradeCode + "\n");
            }

            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.trade_type));
            printer.printText(Printer.Alignment.LEFT, trade.getPayNamePrint() + "\n");

            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.trade_time));
            printer.printText(Printer.Alignment.LEFT, trade.getOrderTime() + "\n");
            // Auto-truncation is off only around the trade number, which is split by hand below,
            // and is turned back on afterwards.
            printer.setAutoTrunc(false);
            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.trade_num));
            String orderId = trade.getOrderId();
            if (!TextUtils.isEmpty(orderId)) {
                int length = orderId.length();
                // Ids longer than 18 characters are split: the first 17 characters go on one line,
                // and the rest goes on the next after seven spaces. For example, a 20-character id
                // prints characters 0–16, then 17–19. An id of exactly 18 stays on one line.
                if (length > 18) {
                    printer.printText(Printer.Alignment.LEFT, orderId.substring(0, 17) + "\n");
                    printer.printText(Printer.Alignment.LEFT, "       " + orderId.substring(17, length));
                } else {
                    printer.printText(Printer.Alignment.LEFT, orderId + "\n");
                }
            }
            // Ends the line for a split id's remainder, which was printed without a newline; after
            // a short id it adds a blank line.
            printer.printText("\n");
            printer.setAutoTrunc(true);
            printer.printText("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n");

            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.consume_money));
            String moneyMark = mContext.getString(R.string.money_sign);
            // The original amount is formatted by FormatUtil, while the coupon and subsidy amounts
            // below are printed as returned by the model.
            printer.printText(Printer.Alignment.LEFT, moneyMark + FormatUtil.formatMoneyWithDotNumber(trade.getOriginMoney()) + "\n");

            if (!MoneyUtil.isEmpty(trade.getMerchantCoupon())) {
                printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.shop_coupon));
                printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.strigula) + mContext.getString(R.string.money_sign)
                        + trade.getMerchantCoupon() + "\n");
            }

            // 32 falls in the middle branch, 16x16 glyphs at 2x2 scale, so the collected total
            // stands out.
            applyFormat(32, printer);

            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.shop_actual_gather));
            String actualGather = trade.getActualMoney();
            String payTypeId = trade.getPayTypeId();
            if (payTypeId != null) {
                // Pay type ids starting with 700003 or 700000 print the collected amount as 0,
                // whatever getActualMoney holds.
                if (payTypeId.startsWith("700003") || payTypeId.startsWith("700000")) {
                    actualGather = "0";
                }
            }
            printer.printText(Printer.Alignment.LEFT, moneyMark + FormatUtil.formatMoneyWithDotNumber(actualGather) + "\n");
            printer.printText("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\n");

            if (!MoneyUtil.isEmpty(trade.getNearSubsidy())) {
                // Subsidy lines drop to the small 25 format; the next statement restores 32 for
                // the paid amount.
                applyFormat(25, printer);

                printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.fenmevan_cheap));
                printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.strigula) + mContext.getString(R.string.money_sign)
                        + trade.getNearSubsidy() + "\n");
            }

            applyFormat(32, printer);

            printer.printText(Printer.Alignment.LEFT, mContext.getString(R.string.user_pay));
            // The paid amount falls back from cash fee to temp cash fee to actual money, taking
            // the first that MoneyUtil does not treat as empty. The last fallback reads
            // getActualMoney directly, not the zeroed actualGather.
            if (!MoneyUtil.isEmpty(trade.getCashFee())) {
                printer.printText(Printer.Alignment.LEFT, moneyMark + FormatUtil.formatMoneyWithDotNumber(trade.getCashFee()) + "\n");
            } else if (!MoneyUtil.isEmpty(trade.getTempCashFee())) {
                printer.printText(Printer.Alignment.LEFT, moneyMark + FormatUtil.formatMoneyWithDotNumber(trade.getTempCashFee()) + "\n");
            } else {
                printer.printText(Printer.Alignment.LEFT, moneyMark + FormatUtil.formatMoneyWithDotNumber(trade.getActualMoney()) + "\n");
            }

            printer.printText("-------------------------------------\n");
            // Feeds three blank lines after the final rule.
            printer.feedLine(3);
        }

        /**
         * Maps results exactly as the single-item jobs do: 0 is success, 240 is onFail(16), and
         * other codes are only logged.
         */
        @Override
        public void onFinish(int i) {
            if (A8PosPrinter.this.callback != null) {
                if (i == 0) {
                    A8PosPrinter.this.callback.onSuccess();
                } else {
                    // 240: paper out
                    if (i == 240) {
                        A8PosPrinter.this.callback.onFail(16);
                    }
                    Timber.e("A8 pos print error: " + describeError(i));
                }
            }
        }

        @Override
        public void onCrash() {
            if (A8PosPrinter.this.callback != null) {
                A8PosPrinter.this.callback.onFail(32);
            }
        }
    }

    /**
     * Each call builds a new Format and replaces the current one. Sizes up to 25 get 24x24 glyphs
     * at 1x1, sizes up to 32 get 16x16 at 2x2, and anything larger gets 24x24 at 2x2. Line spacing
     * is 10 in every case.
     */
    private void applyFormat(float fontSize, Printer printer) throws Exception {
        Printer.Format format = new Printer.Format();
        if (fontSize <= 25f) {
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setHzScale(Printer.Format.HzScale.SC1x1);
            format.setAscSize(Printer.Format.AscSize.DOT24x12);
            format.setAscScale(Printer.Format.AscScale.SC1x1);
        } else if (fontSize <= 32f) {
            format.setHzSize(Printer.Format.HZ_DOT16x16);
            format.setHzScale(Printer.Format.HzScale.SC2x2);
            format.setAscSize(Printer.Format.AscSize.DOT16x8);
            format.setAscScale(Printer.Format.AscScale.SC2x2);
        } else {
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setHzScale(Printer.Format.HzScale.SC2x2);
            format.setAscSize(Printer.Format.AscSize.DOT24x12);
            format.setAscScale(Printer.Format.AscScale.SC2x2);
        }
        format.setYSpace(10);
        printer.setFormat(format);
    }

    /**
     * Used only for log messages; an unlisted code such as 999 becomes "unknown error (999)".
     */
    private String describeError(int error) {
        switch (error) {
            case 251:
                return "The printer core fault (too fast or too slow)";
            case 225:
                return "Low voltage protect";
            case 227:
                return "Low temperature protect";
            case 240:
                return "Paper-out, the operation is invalid this time";
            case 244:
                return "Paper-out, permit the latter operation";
            case 243:
                return "Overheat";
            case 242:
                return "Hardware fault, can not find HP signal";
            case 248:
                return "Black label detection to black signal";
            case 246:
                return "Black mark not found";
            case 230:
                return "The printer power is open";
            case 224:
                return "Printer head lift";
            case 247:
                return "The printer is busy";
            case 252:
                return "Automatic positioning did not find the alignment position, the paper back to its original position";
            case 238:
                return "paper got jammed";
            case 245:
                return "The operation buffer mode position is out of range";
            default:
                return "unknown error (" + error + ")";
        }
    }
}
