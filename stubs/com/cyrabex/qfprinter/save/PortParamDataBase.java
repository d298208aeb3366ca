// Stand-in for the kitchen-printer driver's store of port settings (com.cyrabex.qfprinter), which
// no registry serves. It keeps one record per printer id in SharedPreferences.
package com.cyrabex.qfprinter.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrabex.qfprinter.io.PortParameters;

public class PortParamDataBase {

    private final SharedPreferences preferences;

    public PortParamDataBase(Context context) {
        preferences = context.getSharedPreferences("qfprinter_port_param", Context.MODE_PRIVATE);
    }

    public void deleteDataBase(String printerId) {
        preferences.edit()
                .remove(printerId + "_type")
                .remove(printerId + "_ip")
                .remove(printerId + "_port")
                .remove(printerId + "_usb")
                .remove(printerId + "_bluetooth")
                .apply();
    }

    public void insertPortParam(int printerId, PortParameters param) {
        preferences.edit()
                .putInt(printerId + "_type", param.getPortType())
                .putString(printerId + "_ip", param.getIpAddr())
                .putInt(printerId + "_port", param.getPortNumber())
                .putString(printerId + "_usb", param.getUsbDeviceName())
                .putString(printerId + "_bluetooth", param.getBluetoothAddr())
                .apply();
    }
}
