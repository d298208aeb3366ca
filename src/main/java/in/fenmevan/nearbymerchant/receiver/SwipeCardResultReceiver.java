/*
 * Handles the swipe-card payment result broadcast: when the ResultData extra reports operate id
 * 5100, it announces the amount by voice and prints a receipt. Printing is asynchronous.
 * PrintHelper connects to the printer, and its callback builds a TradeModel from the cached trade
 * configs plus the transaction's serial, amount and time. An Observable then wraps the printer's
 * callback so the outcome code arrives through ReactiveExecutor's transformer. The printer is
 * disconnected in onFinally once the subscription ends, whatever the result.
 */
package in.fenmevan.nearbymerchant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrabex.easeui.bean.ResultData;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.model.TradeModelMapper;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.print.IPrinter;
import in.fenmevan.nearbymerchant.print.PrintCallback;
import in.fenmevan.nearbymerchant.print.PrintHelper;
import in.fenmevan.nearbymerchant.print.PrintListener;
import in.fenmevan.nearbymerchant.service.OrderAlertIntentService;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class SwipeCardResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        // Null or empty actions are rejected first, so the equals call below always has a
        // receiver.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals("com.telnora.sdk.android.action.qfsh_swipecard_result")) {
            ResultData result = (ResultData) intent.getSerializableExtra("pay_result_data");
            // A missing result extra ends handling silently, with no voice or receipt.
            if (null != result) {
                handleSwipeResult(context, result);
            }
        }
    }

    private void handleSwipeResult(Context context, ResultData result) {
        //扫卡支付成功
        if (result.getOperate_id() == 5100) {
            //wise语音播报
            announcePaySuccess(context, result.getTxamt());
            //wise小票打印
            printTradeReceipt(context, result);
        }
    }

    /* 扫卡成功，打印小票 */
    private void printTradeReceipt(final Context context, final ResultData result) {
        // printHelper is final so the subscriber's onFinally can disconnect the same helper that
        // opened the connection.
        final PrintHelper printHelper = PrintHelper.create(context);
        printHelper.connectPrinter(new PrintListener() {
            @Override
            public void onConnectPrinter(final IPrinter printer) {
                Timber.d("onConnectPrinter");
                try {
                    TradeModel tradeModel = new TradeModel();
                    String syssn = result.getSyssn();
                    List<TradeConfigEntity> configs = new AppConfigModelCache(context)
                            .getTradeConfigModels();
                    // The config mapping runs first and the order id, amounts and time are set
                    // afterwards, so these values win over anything the mapping put there.
                    new TradeModelMapper(context).setTradeModelByConfigs(tradeModel, "000000", configs, false);
                    tradeModel.setOrderId(syssn);
                    // The transaction amount is used as both actual and original money, so the
                    // receipt shows no difference between them.
                    tradeModel.setActualMoney(result.getTxamt());
                    tradeModel.setOriginMoney(result.getTxamt());
                    tradeModel.setOrderTime(result.getTxdtm());


                    createPrintObservable(printer, tradeModel)
                            .compose(ReactiveExecutor.<Integer>asycTransformer())
                            .subscribe(new DefaultSubscriber<Integer>(context){
                                @Override
                                public void onNext(Integer integer) {
                                    onResult(integer);
                                }

                                // onResult forwards to the base onNext first, then shows a
                                // no-paper toast only when the code is 16. Code 0 (success) and
                                // other failure codes show nothing here.
                                public void onResult(Integer result) {
                                    super.onNext(result);
                                    // 16: printer is out of paper
                                    if (result == 16) {
                                        ToastUtil.showShort(context,
                                                context.getString(R.string.printer)+context.getString
                                                (R.string.printer_no_paper));
                                    }
                                }

                                @Override
                                protected void onFinally() {
                                    super.onFinally();
                                    // Disconnecting here releases the printer after every
                                    // subscription ends, on success, failure code or error alike.
                                    printHelper.disConnectPrinter();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisconnectPrinter() {
                Timber.d("onDisconnectPrinter");
            }

            // Disconnect and connection errors are only logged; after a connection error no
            // receipt is printed and the user sees no message.
            @Override
            public void onConnectPrinterError() {
                Timber.d("onConnectPrinterError");
            }
        });
    }
    private Observable<Integer> createPrintObservable(final IPrinter printer, final TradeModel tradeModel) {
        // Emits 0 when the printer reports success, or the printer's failure code otherwise, and
        // signals completion right after printTradeInfo returns.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                printer.printTradeInfo(new PrintCallback() {
                    @Override
                    public void onSuccess() {
                        subscriber.onNext(0);
                    }

                    @Override
                    public void onFail(int code) {
                        subscriber.onNext(code);
                    }
                }, tradeModel);
                subscriber.onCompleted();
            }
        });
    }

    private void announcePaySuccess(Context context, String money) {
        // The amount string goes through MoneyUtil.changeF2Y before filling the
        // voice_pay_success_with_money template.
        OrderAlertIntentService.startSpeak(context, context.getString(R.string
                .voice_pay_success_with_money, MoneyUtil.changeF2Y(money)));
    }
}
