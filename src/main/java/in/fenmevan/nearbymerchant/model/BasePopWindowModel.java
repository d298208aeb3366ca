/*
 * text is fixed at construction while selected can be flipped, so a list can move its check mark
 * by toggling rows in place.
 */
package in.fenmevan.nearbymerchant.model;

/**
 * One row of a pop-up choice list: its text and whether it is the chosen one.
 */
public class BasePopWindowModel {
    private String text;
    private boolean selected;

    public BasePopWindowModel(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
