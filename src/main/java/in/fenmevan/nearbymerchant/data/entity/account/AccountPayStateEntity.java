/*
 * Carries seven values of the paid-service state, each read through a getter with no setter beside
 * it, so code outside can only read them. MemberCardDetailEntity nests the same type as its
 * service.
 */
package in.fenmevan.nearbymerchant.data.entity.account;

/**
 * Paid-service state of the account.
 */
public class AccountPayStateEntity {

    private int status;
    private int overdue;
    private String expire_time;
    private int left_warn;
    private int left_day;
    private int free;
    private int member_num;

    public int getStatus() {
        return status;
    }

    public int getOverdue() {
        return overdue;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getLeft_warn() {
        return left_warn;
    }

    public int getLeft_day() {
        return left_day;
    }

    public int getFree() {
        return free;
    }

    public int getMember_num() {
        return member_num;
    }
}
