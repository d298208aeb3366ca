/*
 * Holds the id and display name of one printer template.
 */
package in.fenmevan.nearbymerchant.model;

/**
 * A printer template offered when binding a Wi-Fi printer.
 */
public class PrinterIdModel {

    private String pid;
    private String name;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
