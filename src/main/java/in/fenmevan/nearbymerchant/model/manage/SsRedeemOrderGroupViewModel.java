/*
 * Holds a day header's fields and has no logic. The count and amount are CharSequence, so either a
 * String or styled text fits, and id is a long key that the caller sets.
 */
package in.fenmevan.nearbymerchant.model.manage;

/**
 * The header over one day's redeemed orders: the day, its order count and amount.
 */
public class SsRedeemOrderGroupViewModel {

    private String date;
    private CharSequence dayCount;
    private CharSequence dayMoney;
    private long id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public CharSequence getDayCount() {
        return dayCount;
    }

    public void setDayCount(CharSequence dayCount) {
        this.dayCount = dayCount;
    }

    public CharSequence getDayMoney() {
        return dayMoney;
    }

    public void setDayMoney(CharSequence dayMoney) {
        this.dayMoney = dayMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
