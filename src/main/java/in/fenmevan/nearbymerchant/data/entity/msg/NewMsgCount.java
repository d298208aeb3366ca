/*
 * Holds three unread counts: an overall total and separate badge numbers for messages and for
 * data.
 */
package in.fenmevan.nearbymerchant.data.entity.msg;

/**
 * Unread message counts since the given timestamps.
 */
public class NewMsgCount {

    /**
     * Kept as sent, not summed here from the two badges.
     */
    private int total;
    private int msg_badges;
    private int data_badges;

    public int getTotal() {
        return total;
    }

    public int getMsg_badges() {
        return msg_badges;
    }

    public int getData_badges() {
        return data_badges;
    }
}
