/*
 * Holds the home-screen state that HomeConfigModelMapper derives: the service list, a pay-status
 * code with its note, and three display flags. Getters are public but setters are package-private,
 * so only code in this package can fill it. The flags start false and the status starts 0, and
 * they keep those values whenever the mapper leaves them unset.
 */
package in.fenmevan.nearbymerchant.model.home;

import java.util.List;

public class HomeConfigModel {

    private List<MchtServiceModel> homeService;
    /**
     * The mapper sets 1, 2 or 3; it stays 0 when there is no pay-status info or no branch matches.
     */
    private int status;
    /**
     * Only filled alongside status 1; null otherwise.
     */
    private String note;
    private boolean showBalance = false;
    private boolean auditUpdate = false;
    private boolean qfGroup = false;

    public List<MchtServiceModel> getHomeService() {
        return homeService;
    }

    void setHomeService(List<MchtServiceModel> homeService) {
        this.homeService = homeService;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    void setNote(String note) {
        this.note = note;
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    public boolean isAuditUpdate() {
        return auditUpdate;
    }

    void setAuditUpdate(boolean auditUpdate) {
        this.auditUpdate = auditUpdate;
    }

    public boolean isQfGroup() {
        return qfGroup;
    }

    void setQfGroup(boolean qfGroup) {
        this.qfGroup = qfGroup;
    }

    /**
     * Prints the flag fields as isAuditUpdate and isQfGroup, not by their field names.
     */
    @Override
    public String toString() {
        return "HomeConfigModel{" +
                "homeService=" + homeService +
                ", status=" + status +
                ", note='" + note + '\'' +
                ", showBalance=" + showBalance +
                ", isAuditUpdate=" + auditUpdate +
                ", isQfGroup=" + qfGroup +
                '}';
    }
}
