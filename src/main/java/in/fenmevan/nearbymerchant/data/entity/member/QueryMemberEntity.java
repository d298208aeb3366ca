/*
 * Holds one status from the order query; it stays 0 when unset.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * State of a member service order.
 */
public class QueryMemberEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
