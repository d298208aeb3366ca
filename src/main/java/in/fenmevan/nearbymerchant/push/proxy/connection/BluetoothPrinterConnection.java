/*
 * Bluetooth form of the printer connection, a lazily created singleton fixed to printerId 2.
 * Before each connect it turns Bluetooth on, picks the printer MAC by mode, and fills the shared
 * port parameters with port type 4.
 */
package in.fenmevan.nearbymerchant.push.proxy.connection;

import android.text.TextUtils;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.push.PrinterConfigUtils;
import in.fenmevan.nearbymerchant.ui.activity.print.BluetoothManager;

import timber.log.Timber;

public class BluetoothPrinterConnection extends BasePrinterConnection {

    private static BluetoothPrinterConnection instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private BluetoothPrinterConnection() {
        printerId = 2;
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static BluetoothPrinterConnection getInstance() {
        if(instance == null) {
            synchronized (BluetoothPrinterConnection.class) {
                if(instance == null) {
                    instance = new BluetoothPrinterConnection();
                }
            }
        }

        return instance;
    }

    /**
     * Test and connect-only modes use the temporary MAC; normal and any other mode use the saved
     * one. An empty MAC is reported by a statistic event and a toast, and it leaves mPortParam as
     * it was, so connect then checks the earlier values.
     */
    @Override
    public void setPrintParameters() {
        BluetoothManager.turnOnBluetooth();

        String bluetoothMac;

        switch (mode) {
            case 3:
                bluetoothMac = PrinterConfigUtils.getTempBluetoothPrinterMAC(mContext);
                break;

            case 2:
                bluetoothMac = PrinterConfigUtils.getTempBluetoothPrinterMAC(mContext);
                break;

            case 1:
                bluetoothMac = PrinterConfigUtils.getBluetoothPrinterMac(mContext);
                break;

            default:
                bluetoothMac = PrinterConfigUtils.getBluetoothPrinterMac(mContext);
                break;
        }

        Timber.d("------------>连接打印机MAC " + bluetoothMac);

        if(TextUtils.isEmpty(bluetoothMac)) {
            NearStatistic.onSdkEvent(mContext, "gp_printer_undefine");
            String errorTip = mContext.getString(R.string.printer_not_set);
            Timber.d(errorTip);
            showToast(errorTip);
        } else {
            mPortParam.setPortType(4);
            mPortParam.setBluetoothAddr(bluetoothMac);
        }
    }

    /**
     * Empty, so disConnect, and with it shutdown, leaves the port and the reconnect state
     * untouched; disconnectToDevice still closes the port.
     */
    @Override
    public void disConnect() {
    }
}
