/*
 * LogFileManager joins the two parts with nothing between them to name its fallback file.
 */
package in.fenmevan.nearbymerchant.common.log;

/**
 * Names of the app's log files: prefix + creation millis + suffix.
 */
public class LogConfig {

    public static final String LOG_FILE_PREFIX = "near_log_";

    public static final String LOG_FILE_SUFFIX = ".txt";
}
