/*
 * Stores three values in one private SharedPreferences file: the terminal in use, a key version
 * per terminal, and a rolling client serial. Writes use apply(), so they return before the data
 * reaches disk. nextClientSN is synchronized, so two threads sharing one DataEngine never get the
 * same number.
 */
package com.telnora.lib.trade.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the terminal in use, its key version and the client serial counter across starts.
 */
public class DataEngine {

    private static final String SP_NAME = "cyrabex_trade";
    private static final String KEY_TERMINAL_ID = "terminal_id";
    /**
     * Prefix only: the terminal id is appended to it, giving one key version entry per terminal.
     */
    private static final String KEY_KEY_VERSION = "key_version_";
    private static final String KEY_CLIENT_SN = "client_sn";

    private final SharedPreferences sp;

    public DataEngine(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setTerminalId(String terminalId) {
        sp.edit().putString(KEY_TERMINAL_ID, terminalId).apply();
    }

    public String getTerminalId() {
        // Returns an empty string, not null, when nothing was set, which is why callers test it
        // with TextUtils.isEmpty.
        return sp.getString(KEY_TERMINAL_ID, "");
    }

    /** Version "0" means the terminal's keys must be fetched again by InitTask. */
    public void setUpdateKeyVersion(String terminalId, String version) {
        sp.edit().putString(KEY_KEY_VERSION + terminalId, version).apply();
    }

    public String getUpdateKeyVersion(String terminalId) {
        // A terminal with no stored version reads as "0".
        return sp.getString(KEY_KEY_VERSION + terminalId, "0");
    }

    /** The next client serial, 1 to 999999, then round again. */
    public synchronized int nextClientSN() {
        // A stored 0 (or no value) gives 1, and 999998 gives 999999. A stored 999999 gives 999999
        // % 999999 + 1 = 1, so the counter wraps around without reaching 0.
        int sn = sp.getInt(KEY_CLIENT_SN, 0) % 999999 + 1;
        sp.edit().putInt(KEY_CLIENT_SN, sn).apply();
        return sn;
    }
}
