/*
 * Holds a single member count, filled from the summary's total count by NotifyModelMapper.
 */
package in.fenmevan.nearbymerchant.model.notify;

/**
 * The members a notice reaches, as the notify screen shows them.
 */
public class NotifySummaryModel {

    private long totalCountL;

    public long getTotalCountL() {
        return totalCountL;
    }

    public void setTotalCountL(long totalCountL) {
        this.totalCountL = totalCountL;
    }
}
