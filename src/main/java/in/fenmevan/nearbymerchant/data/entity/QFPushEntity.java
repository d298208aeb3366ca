/*
 * Carries the raw message text in msg, which a reader must parse a second time to get its fields.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * A message packet of the push library as it broadcasts it; msg is the pushed message's JSON.
 */
public class QFPushEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
