/*
 * Wraps a list of foods with public fields, and each Info is Parcelable so a food can be passed
 * through a Parcel. writeToParcel and the Parcel constructor move the four Strings in the same
 * order.
 */
package in.fenmevan.nearbymerchant.data.entity.manage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The shop's foods a take-out activity can be made of, one page as the server lists them.
 */
public class FoodInfo {

    public List<Info> foods;

    /**
     * One food: its goods id, name, selling price in yuan and image.
     */
    public static class Info implements Parcelable {
        public String id;
        public String title;
        public String price;
        public String head_image;

        /**
         * Lets code build an Info and set its public fields directly, apart from the Parcel
         * constructor.
         */
        public Info() {
        }

        /**
         * Must read id, title, price and head_image in writeToParcel's order. All four are
         * Strings, so a swap would not fail but would silently mix the values.
         */
        protected Info(Parcel in) {
            id = in.readString();
            title = in.readString();
            price = in.readString();
            head_image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(price);
            dest.writeString(head_image);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }
}
