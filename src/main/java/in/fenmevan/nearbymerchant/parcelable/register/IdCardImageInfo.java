/*
 * Carries the sign-up's three ID card photos through a Parcel as public fields. They are written
 * and read as tag-then-URL pairs for the front, the back and the hand-held photo.
 */
package in.fenmevan.nearbymerchant.parcelable.register;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The three uploaded ID card photos of the sign-up (front, back, held in hand): the server's URL
 * and the upload's tag of each.
 */
public class IdCardImageInfo implements Parcelable {

    /**
     * The fields are public and set directly by callers. Any of them may be null, and a Parcel
     * carries null strings.
     */
    public String idCardFrontImgTag;
    public String idCardFrontImgUrl;
    public String idCardBackImgTag;
    public String idCardBackImgUrl;
    public String idCardHandHoldImgTag;
    public String idCardHandHoldImgUrl;

    public IdCardImageInfo() {
    }

    /**
     * The order must match writeToParcel exactly: the tag before the URL, for the front, then the
     * back, then the hand-held photo.
     */
    protected IdCardImageInfo(Parcel in) {
        idCardFrontImgTag = in.readString();
        idCardFrontImgUrl = in.readString();
        idCardBackImgTag = in.readString();
        idCardBackImgUrl = in.readString();
        idCardHandHoldImgTag = in.readString();
        idCardHandHoldImgUrl = in.readString();
    }

    public static final Creator<IdCardImageInfo> CREATOR = new Creator<IdCardImageInfo>() {
        @Override
        public IdCardImageInfo createFromParcel(Parcel in) {
            return new IdCardImageInfo(in);
        }

        @Override
        public IdCardImageInfo[] newArray(int size) {
            return new IdCardImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idCardFrontImgTag);
        dest.writeString(idCardFrontImgUrl);
        dest.writeString(idCardBackImgTag);
        dest.writeString(idCardBackImgUrl);
        dest.writeString(idCardHandHoldImgTag);
        dest.writeString(idCardHandHoldImgUrl);
    }
}
