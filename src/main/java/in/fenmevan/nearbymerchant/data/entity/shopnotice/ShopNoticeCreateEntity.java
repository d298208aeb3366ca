/*
 * Holds a shop notice being written and can be passed between Android components as a Parcelable.
 * The parcel constructor reads the four strings in the same order that writeToParcel writes them,
 * and CREATOR is what Android uses to rebuild the object.
 */
package in.fenmevan.nearbymerchant.data.entity.shopnotice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop notice being written: its text, when members are told, and the days it runs
 * (yyyy-MM-dd). It is kept on the device as the draft and sent on publishing.
 */
public class ShopNoticeCreateEntity implements Parcelable {

    private String content;
    private String notity_time;
    private String start_time;
    private String end_time;

    public ShopNoticeCreateEntity() {
    }

    /**
     * Must read content, notity_time, start_time and end_time in exactly the write order; a swap
     * would put each value in the wrong field.
     */
    protected ShopNoticeCreateEntity(Parcel in) {
        content = in.readString();
        notity_time = in.readString();
        start_time = in.readString();
        end_time = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotity_time() {
        return notity_time;
    }

    public void setNotity_time(String notity_time) {
        this.notity_time = notity_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public int describeContents() {
        // 0, as the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the parcel constructor: add any new field at the end of
        // both.
        dest.writeString(content);
        dest.writeString(notity_time);
        dest.writeString(start_time);
        dest.writeString(end_time);
    }

    /**
     * Must stay public static final and named CREATOR, since Android looks it up by name to
     * rebuild the object.
     */
    public static final Creator<ShopNoticeCreateEntity> CREATOR = new Creator<ShopNoticeCreateEntity>() {
        @Override
        public ShopNoticeCreateEntity createFromParcel(Parcel in) {
            return new ShopNoticeCreateEntity(in);
        }

        @Override
        public ShopNoticeCreateEntity[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new ShopNoticeCreateEntity[size];
        }
    };
}
