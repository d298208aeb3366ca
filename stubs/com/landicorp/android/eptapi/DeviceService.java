// Stand-in for the Landi device service SDK (A8 POS), which no registry serves. This machine is no
// Landi POS, so login reports that the device service is not present.
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {

    public static void login(Context context) throws ServiceOccupiedException, ReloginException,
            RequestException, UnsupportMultiProcess {
        throw new RequestException("Landi device service not present");
    }

    public static void logout() {
    }
}
