/*
 * Holds only the serial of the closed order, as a string, behind one getter and setter pair.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * A scanned order that was closed or reversed.
 */
public class ScanOrderCloseModel {

    private String syssn;

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }
}
