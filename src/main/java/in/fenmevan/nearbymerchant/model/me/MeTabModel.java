/*
 * Plain holder that MeTabMapper fills with a name, an icon taken from the tab's pic, a tag, and a
 * click url taken from its link. It has no defaults, so any field left unset stays null.
 */
package in.fenmevan.nearbymerchant.model.me;

/**
 * One entry of the "me" page.
 */
public class MeTabModel {

    private String name;
    private String icon;
    private String tag;
    private String clickUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
