/*
 * Holds the data of a two-level chooser: group names, each group's display names, and each group's
 * full entries. addChild is the only writer, which keeps the three structures in step. The Parcel
 * constructor rebuilds through addChild, so a restored instance has the same groups in the same
 * order. The getters return the live collections, so any change made through them bypasses that
 * invariant.
 */
package in.fenmevan.nearbymerchant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Data of the two-level chooser. The group names, the shown child names and the original entries
 * all keep the same group order, so an index into one matches the others.
 */
public class ShopTypeCollectionModel implements Parcelable {

    /**
     * Group names in the order they were first added; the two maps use the same keys.
     */
    private ArrayList<String> groupDataList = new ArrayList<>();
    /**
     * Per group, the names of its entries, in the same order as originDataCollection's list for
     * that group.
     */
    private LinkedHashMap<String, List<String>> showDataCollection = new LinkedHashMap<>();
    private LinkedHashMap<String, List<ShopTypeModel>> originDataCollection = new LinkedHashMap<>();

    public ShopTypeCollectionModel() {
    }

    /**
     * Adds a group, or appends to it when the name is already there.
     */
    public void addChild(String group, ShopTypeModel child) {
        // Only a group name not seen before creates a new group; repeats append to the existing
        // one, so names added out of order still merge. A null group name is also a valid key
        // here.
        if (!originDataCollection.containsKey(group)) {
            groupDataList.add(group);
            originDataCollection.put(group, new ArrayList<ShopTypeModel>());
            showDataCollection.put(group, new ArrayList<String>());
        }
        originDataCollection.get(group).add(child);
        // The display name is taken at add time; renaming the child later does not change this
        // list.
        showDataCollection.get(group).add(child.getName());
    }

    public ArrayList<String> getGroupDataList() {
        return groupDataList;
    }

    public LinkedHashMap<String, List<String>> getShowDataCollection() {
        return showDataCollection;
    }

    public LinkedHashMap<String, List<ShopTypeModel>> getOriginDataCollection() {
        return originDataCollection;
    }

    /**
     * Reads a group count, then for each group its name, a child count, and each child's id, name,
     * parent id and parent name, matching writeToParcel.
     */
    protected ShopTypeCollectionModel(Parcel in) {
        int groupCount = in.readInt();
        for (int i = 0; i < groupCount; i++) {
            String group = in.readString();
            int childCount = in.readInt();
            for (int j = 0; j < childCount; j++) {
                ShopTypeModel child = new ShopTypeModel();
                child.setId(in.readInt());
                child.setName(in.readString());
                child.setParent_id(in.readInt());
                child.setParentName(in.readString());
                // Rebuilding through addChild refills all three structures and restores the group
                // order.
                addChild(group, child);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only originDataCollection is written; the display names are derived again from the
        // children when the object is read back.
        dest.writeInt(groupDataList.size());
        for (String group : groupDataList) {
            dest.writeString(group);
            List<ShopTypeModel> children = originDataCollection.get(group);
            dest.writeInt(children.size());
            for (ShopTypeModel child : children) {
                dest.writeInt(child.getId());
                dest.writeString(child.getName());
                dest.writeInt(child.getParent_id());
                dest.writeString(child.getParentName());
            }
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<ShopTypeCollectionModel> CREATOR = new Creator<ShopTypeCollectionModel>() {
        @Override
        public ShopTypeCollectionModel createFromParcel(Parcel in) {
            return new ShopTypeCollectionModel(in);
        }

        @Override
        public ShopTypeCollectionModel[] newArray(int size) {
            return new ShopTypeCollectionModel[size];
        }
    };
}
