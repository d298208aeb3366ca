/*
 * Holds one stored push record as two strings, the key id and the receive time, and is the row
 * type that PushDbEntityDao writes to and reads from its table; the empty constructor lets the DAO
 * fill an object field by field.
 */
package in.fenmevan.nearbymerchant.data.database;

/**
 * A received push message, kept for two hours so that a repeated push (same msgid) is noticed.
 */
public class PushDbEntity {

    /**
     * Primary key of the table, so the table holds at most one row per id.
     */
    private String id;
    /**
     * Receive time in milliseconds, as a string.
     */
    private String push_time;

    public PushDbEntity() {
    }

    public PushDbEntity(String id, String push_time) {
        this.id = id;
        this.push_time = push_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
}
