/*
 * Unlike the reply entities, this one has setters and a public no-arg constructor, so code can
 * build a draft, set id and content, and pass it on through a Parcel. writeToParcel and the Parcel
 * constructor move the two Strings in the same order.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member right's draft on its way from the create screen to the preview: no id for a new right,
 * the right's id for a change.
 */
public class MemberRightCreateEntity implements Parcelable {
    /**
     * A new right has no id, and writeString and readString bring a null back as null, so the
     * draft still reads as new after the Parcel.
     */
    private String id;
    private String content;

    public MemberRightCreateEntity() {
    }

    /**
     * Reads id before content, as writeToParcel writes them. Both are Strings, so a swap would
     * pass unnoticed and turn the content into the id.
     */
    protected MemberRightCreateEntity(Parcel in) {
        id = in.readString();
        content = in.readString();
    }

    public static final Creator<MemberRightCreateEntity> CREATOR = new Creator<MemberRightCreateEntity>() {
        @Override
        public MemberRightCreateEntity createFromParcel(Parcel in) {
            return new MemberRightCreateEntity(in);
        }

        @Override
        public MemberRightCreateEntity[] newArray(int size) {
            return new MemberRightCreateEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
