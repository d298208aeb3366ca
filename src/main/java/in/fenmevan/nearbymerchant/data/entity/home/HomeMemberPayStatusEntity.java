/*
 * Holds three read-only values: status and overdue as ints and note as text. The home-state entity
 * nests it as mchnt_info.
 */
package in.fenmevan.nearbymerchant.data.entity.home;

/**
 * Member-service pay state shown on the home page.
 */
public class HomeMemberPayStatusEntity {

    private int status;
    private int overdue;
    private String note;

    public int getStatus() {
        return status;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getNote() {
        return note;
    }
}
