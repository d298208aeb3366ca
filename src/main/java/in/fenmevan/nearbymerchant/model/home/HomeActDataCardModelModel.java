/*
 * Adds the advertised activity's name, description and icon to a data card, while the card type
 * goes straight to the parent constructor. The setters are package-private, so only code in the
 * home model package can fill these fields.
 */
package in.fenmevan.nearbymerchant.model.home;

/**
 * Data card of the "actv" kind: a census card plus the activity it advertises.
 */
public class HomeActDataCardModelModel extends HomeDataCardModel {

    private String actName;
    private String actDesc;
    private String actIcon;

    public HomeActDataCardModelModel(final String cardType) {
        super(cardType);
    }

    public String getActName() {
        return actName;
    }

    void setActName(final String actName) {
        this.actName = actName;
    }

    public String getActDesc() {
        return actDesc;
    }

    void setActDesc(final String actDesc) {
        this.actDesc = actDesc;
    }

    public String getActIcon() {
        return actIcon;
    }

    void setActIcon(final String actIcon) {
        this.actIcon = actIcon;
    }
}
