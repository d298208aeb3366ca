/*
 * Carries the server time as text in sysdt; readers parse it themselves.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Server time, as "yyyy-MM-dd HH:mm:ss".
 */
public class TimeEntity {

    private String sysdt;

    public String getSysdt() {
        return sysdt;
    }
}
