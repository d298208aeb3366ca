/*
 * Test screen for a printer. onCreate creates a PrintHelper and asks it to connect, and
 * PrintListener callbacks report the outcome; a successful connection hands over the IPrinter that
 * every test button uses. Each button prints fixed sample content (text, a trade receipt, a bar
 * code or a QR code) and turns any exception into a toast. onDestroy disconnects through the same
 * helper and releases the view bindings.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.print.PrintHelper;
import in.fenmevan.nearbymerchant.print.PrintListener;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

public class PrintTestActivity extends BaseActivity implements PrintListener {

    /**
     * Owns the printer connection; it is created in onCreate and used again in onDestroy to
     * disconnect.
     */
    private PrintHelper printHelper;
    private IPrinter printer;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PrintTestActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_test);
        appBar.setTitle("打印机测试");
        appBar.setLeftNavigation(R.drawable.btn_back_orange,
                v -> onBackClick(v));
        // Binding runs after setContentView so that the views named in the @OnClick methods
        // already exist.
        ButterKnife.inject(this);
        printHelper = PrintHelper.create(this);
        // printer is set only in onConnectPrinter and stays null until then. The text, bar-code,
        // QR and trade-info tests catch the resulting exception and show its message.
        printHelper.connectPrinter(this);
    }

    public void onBackClick(View v) {
        finishActivity();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // No fragment is hosted; the content comes from the layout set in onCreate.
        return null;
    }

    @OnClick(R.id.test_print_text)
    void onClickPrintText() {
        try {
            printer.doPrintText(null, "测试\n");
        } catch (Exception e){
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    @OnClick(R.id.test_print_trade_info)
    void onClickTradeInfo() {
        // The model is filled with fixed sample values, so the printed receipt layout can be
        // checked without a real order.
        TradeModel tradeModel = new TradeModel();
        tradeModel.setActualMoney("10");
        tradeModel.setClearingTime("2017-06-12");
        tradeModel.setOrderId("20170612016100020000071931");
        tradeModel.setOrderTime("2017-06-12 11:33:57");
        tradeModel.setOriginMoney("10");
        tradeModel.setPayTypeId("1123123123123");
        tradeModel.setPayNamePrint("微信支付");
        tradeModel.setPayTypeRefund("800203");
        tradeModel.setTradeListOrderTime("11:33:57");
        tradeModel.setNearSubsidy("0");
        try {
            printer.printTradeInfo(null, tradeModel);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    @OnClick(R.id.test_print_bar_code)
    void onClickBarCode() {
        try {
            printer.doPrintBarCode(null, "123456");
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    @OnClick(R.id.test_print_qr_code)
    void onClickQrcode() {
        try {
            printer.doPrintQRCode(null, "123456");
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    @Override
    public void onConnectPrinter(IPrinter qfPrinter) {
        // Stored for the test buttons; a later successful connection replaces it.
        printer = qfPrinter;
        showToast("连接打印机成功");
    }

    @Override
    public void onDisconnectPrinter() {
        showToast("打印机断开连接！");
    }

    @Override
    public void onConnectPrinterError() {
        showToast("连接打印机失败！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper disconnects after the base teardown, and ButterKnife.reset then drops the
        // bindings made in onCreate.
        printHelper.disConnectPrinter();
        ButterKnife.reset(this);
    }
}
