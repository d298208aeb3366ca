/*
 * Holds the SDK's tunable settings as public static fields with their defaults. The uploader reads
 * the URL and timeouts from here, and the log manager reads maxLogCount.
 */
package com.cyrabex.statsdk;

/**
 * Process-wide settings held in plain static fields; the CyraBexStatSdk setters write them directly.
 */
public final class SdkConfig {
    /** UTF-8 encoding */
    public static final String ENCODING = "UTF-8";
    public static final String PARAM_SEPARATOR = "&";
    public static final boolean TEST_MODE = false;
    public static final String DEFAULT_SP_NAME = "cyrabex_stat";
    /** The URL of the server to send the report to */
    private static final String DEFAULT_URL = "https://log.statservice.example/clientlog/v1";
    private static final boolean DEFAULT_DEBUG_MODE = false;
    private static final boolean DEFAULT_DURATION_TRACK = false;
    /** Connect Timeout */
    private static final int DEFAULT_CONNECT_TIMEOUT = 20000;
    /** Read Timeout */
    private static final int DEFAULT_READ_TIMEOUT = 20000;
    /** Max Log Count */
    private static final int DEFAULT_MAX_LOG_COUNT = 10;
    /** Default Session Timeout */
    private static final long DEFAULT_SESSION_MILLIS = 30000L;

    /**
     * Must start with http: or https:, case ignored, or LogUploader returns null. An empty value
     * skips uploading.
     */
    public static String uploadURL = DEFAULT_URL;
    public static boolean debugMode = false;
    public static boolean activityDurationTrack = false;
    public static boolean catchUncaughtExceptions = false;
    public static UploadPolicy uploadPolicy = UploadPolicy.DELAY;
    public static String lnglat = "";
    /**
     * Number of appended logs that triggers an upload. With 10, the tenth write sends.
     */
    public static int maxLogCount = DEFAULT_MAX_LOG_COUNT;
    /**
     * Milliseconds, applied to each connection by LogUploader.configureConnection.
     */
    public static int connectSocketTimeout = DEFAULT_CONNECT_TIMEOUT;
    public static int readSocketTimeout = DEFAULT_READ_TIMEOUT;
    public static String spName = null;
    public static long sessionMillis = DEFAULT_SESSION_MILLIS;

    /**
     * Leaves lnglat as it is, and sets spName to DEFAULT_SP_NAME rather than its initial null.
     */
    public static void resetToDefaults() {
        uploadURL = DEFAULT_URL;
        debugMode = false;
        uploadPolicy = UploadPolicy.DELAY;
        connectSocketTimeout = DEFAULT_CONNECT_TIMEOUT;
        readSocketTimeout = DEFAULT_READ_TIMEOUT;
        activityDurationTrack = false;
        maxLogCount = DEFAULT_MAX_LOG_COUNT;
        sessionMillis = DEFAULT_SESSION_MILLIS;
        catchUncaughtExceptions = false;
        SdkConfig.spName = DEFAULT_SP_NAME;
    }
}
