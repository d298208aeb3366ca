/*
 * Holds one entry of a two-level chooser, with the id and name of the group it belongs to.
 */
package in.fenmevan.nearbymerchant.model;

/**
 * An entry of the cascade chooser, with the entry it belongs to.
 */
public class ShopTypeModel {

    private int id;
    private String name;
    /**
     * Stays 0 when the source has no parent, as with the pinyin-grouped city list; in that case
     * parentName stays null.
     */
    private int parent_id;
    private String parentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
