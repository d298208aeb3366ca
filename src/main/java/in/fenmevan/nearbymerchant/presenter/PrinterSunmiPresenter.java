/*
 * Binds the device's own printer to the logged-in merchant and manages its push setting.
 * bindSunmiPrinterId reads the device serial number and shop name and sends them through the
 * repository on the injected executor. BindPrinterSubscriber receives the response; on success it
 * saves the serial, shop name and a bound flag, turns printer push on, finishes the printer
 * chooser and shows the bound state. The deviceId field carries the serial from the request to the
 * success handler, so bindSunmiPrinterId must run before that handler. setView must be called
 * first, because every path calls the view.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DeviceUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.repository.PrinterDataRepository;
import in.fenmevan.nearbymerchant.manager.AppManager;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.PrinterIdModelMapper;
import in.fenmevan.nearbymerchant.push.common.Command;
import in.fenmevan.nearbymerchant.push.common.PrinterPlan;
import in.fenmevan.nearbymerchant.ui.activity.print.PrinterChooseActivity;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;
import in.fenmevan.nearbymerchant.view.PrinterSunmiView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PrinterSunmiPresenter extends BasePresenter
{
    private PrinterSunmiView view;
    private PrinterDataRepository printerDataRepository;
    private Context context;
    private ExecutorTransformer executorTransformer;
    private SpManager spManager;
    /**
     * Counts ACTION_DOWN events on the app bar; clickAppBar resets it to zero once it has reached
     * six.
     */
    private int clickCount = 0;
    /**
     * Serial read by the last bindSunmiPrinterId call; handleBindResponse saves this value, not
     * one taken from the response.
     */
    private String deviceId;

    @Inject
    public PrinterSunmiPresenter(PrinterDataRepository printerDataRepository, Context context,
                                 ExecutorTransformer executorTransformer, PrinterIdModelMapper modelMapper)
    {
        this.printerDataRepository = printerDataRepository;
        this.context = context;
        this.executorTransformer = executorTransformer;
        spManager = new SpManager(this.context);
        spManager.setCommitMode(false);
    }

    public void setView(PrinterSunmiView view)
    {
        this.view = view;
    }

    public void handleBack()
    {

    }


    public void bindSunmiPrinterId()
    {
        reportEvent("config_sm_printer_bind");
        view.showLoading();
        deviceId = DeviceUtil.getSNNum();
        String shopName = UserCache.getInstance(context).getShopName();
        if (TextUtils.isEmpty(deviceId))
        {
            view.showGetDeviceIdError();
        }
        // Sends an empty string as the third argument and registers the subscription with
        // addSubscription; the result arrives on BindPrinterSubscriber.
        addSubscription(printerDataRepository.bindSunmiAndBtPrinter(deviceId, shopName, "").
                compose(executorTransformer.transformer()).subscribe(new BindPrinterSubscriber(context)));
    }

    class BindPrinterSubscriber extends DefaultSubscriber
    {
        public BindPrinterSubscriber(Context context)
        {
            super(context);
        }

        @Override
        public void onCompleted()
        {
            super.onCompleted();
            // Releases the subscription once the stream ends; hiding the loader here also covers a
            // stream that completes without a response.
            unsubscribe();
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e)
        {
            // On error nothing is saved; the loader is hidden, the exception message is shown and
            // the error page stays visible.
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
            view.setErrorPageVisible(true);
        }

        @Override
        public void onNext(Object object)
        {
            BindPrinterResponse bindPrinterResponse = (BindPrinterResponse) object;
            handleBindResponse(bindPrinterResponse);
        }

        public void handleBindResponse(BindPrinterResponse bindPrinterResponse)
        {
            super.onNext(bindPrinterResponse);
            reportEvent("config_sm_printer_bind_suc");
            view.setErrorPageVisible(false);
            view.showToast(context.getString(R.string.bind_printer_success));
            String userId = UserCache.getInstance(context).getUserId();
            String shopName = UserCache.getInstance(context).getShopName();
            // Keys end with the user id, so each account on the device keeps its own binding; for
            // example, user 42 gets the key sunmi_printer_is_bind42.
            spManager.save("sunmi_printer_device_id" + userId, deviceId);
            spManager.save("sunmi_printer_device_name" + userId, shopName);
            spManager.save("sunmi_printer_is_bind" + userId, true);
            // Stores the same push setting that onPushCheckedChanged writes when switched on.
            SettingConfigUtils.setSunmiPrinterPushOpen(context, true);
            AppManager.getAppManager().finishActivity(PrinterChooseActivity.class);
            view.showBindSuccessView();
            view.hideLoading();
        }
    }

    /**
     * Saves the switch state first, then starts the push service with the BIND_PRINTER command
     * when it is on, or stops the service when it is off.
     */
    public void onPushCheckedChanged(boolean isChecked)
    {
        SettingConfigUtils.setSunmiPrinterPushOpen(context, isChecked);
        if (isChecked)
        {
            CommonUtils.startPushService(context, Command.BIND_PRINTER);
        }
        else
        {
            CommonUtils.stopPushService(context);
        }
    }

    /**
     * Six ACTION_DOWN events raise the count to 6; the next event of any action then resets the
     * count and shows the right view instead of counting. Below six, events other than ACTION_DOWN
     * are ignored.
     */
    public void clickAppBar(MotionEvent event)
    {
        if (clickCount == 6)
        {
            clickCount = 0;
            view.showRightView();
        }
        else
        {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                clickCount++;
            }
        }
    }

    /**
     * Every event sent from this presenter carries a print_plan attribute set to the printer plan
     * constant.
     */
    private void reportEvent(String id)
    {
        Map<String, String> attr = new HashMap<>();
        attr.put("print_plan", String.valueOf(PrinterPlan.PRINTER_PLAN_SUNMI));
        NearStatistic.onSdkEvent(context, id, attr);
    }
}
