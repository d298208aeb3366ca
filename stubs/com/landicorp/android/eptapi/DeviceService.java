// Stand-in for the Landi device service SDK, which no registry serves. The service is present on
// Landi POS devices only (the A8, and the APOS models): there login succeeds, so that the printer
// stand-in can be used; on any other device it reports that the device service is not present.
package com.landicorp.android.eptapi;

import android.content.Context;
import android.os.Build;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {

    public static void login(Context context) throws ServiceOccupiedException, ReloginException,
            RequestException, UnsupportMultiProcess {
        if (!"A8".equalsIgnoreCase(Build.MODEL) && (Build.DEVICE == null || !Build.DEVICE.contains("APOS"))) {
            throw new RequestException("Landi device service not present");
        }
    }

    public static void logout() {
    }
}
