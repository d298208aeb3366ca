/*
 * Holds a printer template's id and name as strings, set only by parsing, with no setters.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * A printer template of the shop: its id and name.
 */
public class PrinterIdEntity {

    private String pid;
    private String name;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
