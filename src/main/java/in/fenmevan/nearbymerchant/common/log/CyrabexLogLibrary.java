package in.fenmevan.nearbymerchant.common.log;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the app's file log. The extra parameters (such as "user_id") go with every uploaded
 * log file. A library built with the Builder becomes the shared one once init is called.
 */
public class CyrabexLogLibrary {

    private static volatile CyrabexLogLibrary instance;

    private final Map<String, String> extraParams = new HashMap<>();
    private boolean autoUploadLog;
    private int logExpirePeriod = 7;

    public static CyrabexLogLibrary getInstance() {
        if (instance == null) {
            synchronized (CyrabexLogLibrary.class) {
                if (instance == null) {
                    instance = new CyrabexLogLibrary();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        synchronized (CyrabexLogLibrary.class) {
            instance = this;
        }
    }

    public void releaseRes(Context context) {
        synchronized (CyrabexLogLibrary.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public synchronized void addExtraParam(String key, String value) {
        extraParams.put(key, value);
    }

    public synchronized String getExtraParam(String key) {
        return extraParams.get(key);
    }

    public synchronized Map<String, String> getExtraParams() {
        return new HashMap<>(extraParams);
    }

    public boolean isAutoUploadLog() {
        return autoUploadLog;
    }

    /**
     * Days a log file is kept.
     */
    public int getLogExpirePeriod() {
        return logExpirePeriod;
    }

    public static class Builder {
        private final CyrabexLogLibrary library = new CyrabexLogLibrary();

        public Builder autoUpload(boolean autoUpload) {
            library.autoUploadLog = autoUpload;
            return this;
        }

        public Builder extraParams(Map<String, String> extraParams) {
            library.extraParams.putAll(extraParams);
            return this;
        }

        public Builder expirePeriod(int days) {
            library.logExpirePeriod = days;
            return this;
        }

        public CyrabexLogLibrary build() {
            return library;
        }
    }
}
