/*
 * Holds one int read through a getter, and nothing here checks for values other than the three
 * named.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * State of a member service order: 1 not paid, 2 paid, 3 failed.
 */
public class MemberOrderStatusEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
