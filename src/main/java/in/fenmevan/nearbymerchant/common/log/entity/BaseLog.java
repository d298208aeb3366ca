/*
 * Set once by the constructor and never changed, since there are no setters. level holds the
 * Android log priority from the recording tree, and user_id may be null.
 */
package in.fenmevan.nearbymerchant.common.log.entity;

/**
 * One line of the app's log file, written as JSON.
 */
public class BaseLog {

    private long time;
    private int level;
    private String tag;
    private String msg;
    private String user_id;

    public BaseLog(long time, int level, String tag, String msg, String userId) {
        this.time = time;
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.user_id = userId;
    }
}
