/*
 * Both entry points first refuse to read when DataEngine has no terminal, reporting -1. readA8Card
 * logs into the Landi device service, then starts the PBOC process with the caller's handler.
 * readCard keeps one static LandiMPos and remembers the MAC it opened successfully in
 * CyrabexManager.deviceMac, so a later read on the same reader skips openDevice.
 */
package com.telnora.lib.trade.offline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.mpos.reader.LandiMPos;
import com.landicorp.pbocengine.PBOCEngine;
import com.landicorp.pbocengine.PBOCFactory;
import com.telnora.lib.trade.CyrabexManager;

/**
 * Card reading on Landi hardware: the A8 POS's own slot through the device service and PBOC
 * engine, or a Bluetooth reader, which stays open in reader for the online step. Both need the
 * terminal that InitTask set. The card data come back as a Bundle (see QFUtils.fillCardData).
 */
public class QFLianDiManager {

    /**
     * Reassigned from LandiMPos.getInstance on every readCard call.
     */
    public static LandiMPos reader;

    /** Reads a card on the A8 POS; result 0 carries the card data, others an ERROR_MSG. */
    public static void readA8Card(Context context, Bundle param, PBOCEngine.OnlineResultHandler handler) {
        if (TextUtils.isEmpty(CyrabexManager.dataEngine.getTerminalId())) {
            // -1 is the code for every failure raised here, before the PBOC engine runs.
            handler.onProccessResult(-1, error("no terminal, call sdkConfig again"));
            return;
        }
        try {
            // Login is repeated on every read. Any of the four listed exceptions stops the read
            // before PBOC starts.
            DeviceService.login(context);
        } catch (ServiceOccupiedException | ReloginException | RequestException | UnsupportMultiProcess e) {
            handler.onProccessResult(-1, error("card reader unavailable: " + e.getMessage()));
            return;
        }
        PBOCFactory.getDefault().startProcess(param, handler);
    }

    /** Opens the Bluetooth reader with this MAC, unless it is the one open, and reads a card. */
    public static void readCard(Context context, final String mac, final Bundle param, final LandiMPos.ResultListener listener) {
        if (TextUtils.isEmpty(CyrabexManager.dataEngine.getTerminalId())) {
            listener.onFail(-1, "no terminal, call sdkConfig again");
            return;
        }
        reader = LandiMPos.getInstance(context);
        // Compared with the last MAC opened successfully. mac must not be null, or this call
        // throws.
        if (mac.equals(CyrabexManager.deviceMac)) {
            reader.readCard(param, listener);
            return;
        }
        // deviceMac is updated only after a successful open, so a failed open leaves it unchanged.
        reader.openDevice(mac, new LandiMPos.ResultListener() {
            @Override
            public void onSucc(Bundle data) {
                CyrabexManager.deviceMac = mac;
                reader.readCard(param, listener);
            }

            @Override
            public void onFail(int code, String msg) {
                // Open failures are passed on with the reader's own code and message.
                listener.onFail(code, msg);
            }
        });
    }

    private static Bundle error(String msg) {
        // ERROR_MSG is the key the A8 tasks read when the result is non-zero.
        Bundle bundle = new Bundle();
        bundle.putString("ERROR_MSG", msg);
        return bundle;
    }
}
