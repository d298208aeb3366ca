/*
 * Supplies one shared network-printer connection with printerId 1 and fills its port settings from
 * stored printer configuration. getInstance builds the single instance lazily under a class lock.
 * setPrintParameters picks an IP and port according to the inherited mode and writes them into the
 * inherited mPortParam. If no printer is configured, it tells the user instead.
 */
package in.fenmevan.nearbymerchant.push.proxy.connection;

import android.text.TextUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;

import timber.log.Timber;

public class GPPrinterConnection extends BasePrinterConnection {
    private static GPPrinterConnection instance = null;

    private GPPrinterConnection() {
        printerId = 1;
    }

    public static GPPrinterConnection getInstance() {
        if (instance == null) {
            synchronized (GPPrinterConnection.class) {
                if (instance == null) {
                    instance = new GPPrinterConnection();
                }
            }
        }
        return instance;
    }

    @Override
    public void setPrintParameters() {
        String printerIp = "";
        String printerPort = "";
        // Mode 1 reads the bound printer, mode 2 reads the temporary one, and any other mode falls
        // back to the bound printer.
        switch (mode) {
            case 1:
                printerIp = PrinterConfigUtils.getBindPrinterIp(mContext);
                printerPort = PrinterConfigUtils.getBindPrinterPort(mContext);
                break;
            case 2:
                printerIp = PrinterConfigUtils.getTempPrinterIp(mContext);
                printerPort = PrinterConfigUtils.getTempPrinterPort(mContext);
                break;
            default:
                printerIp = PrinterConfigUtils.getBindPrinterIp(mContext);
                printerPort = PrinterConfigUtils.getBindPrinterPort(mContext);
                break;
        }

        //打印参数配置：端口类型、ip 和端口
        if (!TextUtils.isEmpty(printerIp) && !TextUtils.isEmpty(printerPort)) {
            mPortParam.setPortType(3);
            mPortParam.setIpAddr(printerIp);
            // A port string that is not a number makes Integer.valueOf throw
            // NumberFormatException, and this method does not catch it.
            mPortParam.setPortNumber(Integer.valueOf(printerPort));
        } else {
            String resultMsg = mContext.getString(R.string.printer_not_set);
            Timber.d(resultMsg);
            showToast(resultMsg);
        }
    }

}
