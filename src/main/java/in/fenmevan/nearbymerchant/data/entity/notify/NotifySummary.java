/*
 * One total of members, held as a long.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

/**
 * The shop's members, whom a notice can reach.
 */
public class NotifySummary {

    private long total_count;

    public long getTotal_count() {
        return total_count;
    }
}
