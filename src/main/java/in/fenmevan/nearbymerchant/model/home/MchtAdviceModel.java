/*
 * Holds one merchant advice entry: title, description, button text, color, link and an integer
 * index, which stays 0 unless set. Setters are package-private, so it can only be filled from code
 * in this package, while getters are public.
 */
package in.fenmevan.nearbymerchant.model.home;

public class MchtAdviceModel {
    private String title;
    private String desc;
    private String button;
    private String color;
    private String link;
    private int index;

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    void setDesc(String desc) {
        this.desc = desc;
    }

    public String getColor() {
        return color;
    }

    void setColor(String color) {
        this.color = color;
    }

    public String getLink() {
        return link;
    }

    void setLink(String link) {
        this.link = link;
    }

    public String getButton() {
        return button;
    }

    void setButton(String button) {
        this.button = button;
    }

    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Labels the button field as button_desc in the output.
        return "MchtAdviceModel{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", button_desc='" + button + '\'' +
                ", color='" + color + '\'' +
                ", link='" + link + '\'' +
                ", index=" + index +
                '}';
    }
}
