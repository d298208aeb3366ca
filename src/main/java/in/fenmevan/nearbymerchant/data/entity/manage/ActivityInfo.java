/*
 * Wraps a list of take-out discount activities whose fields are public, so callers both read and
 * set them. Each Info is Parcelable: writeToParcel and the Parcel constructor move its thirteen
 * fields in one fixed order, so an activity can be rebuilt whole from a Parcel. The public no-arg
 * constructor lets code build an Info and fill its fields by hand.
 */
package in.fenmevan.nearbymerchant.data.entity.manage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The shop's take-out discount activities, one page as the server lists them. Prices are in yuan.
 */
public class ActivityInfo {

    public List<Info> activities;

    /**
     * One discount activity on one food. status: 1 waiting for audit, 2 put down, 3 on sale, 4
     * deleted. daily_quantity 0 sells without a daily limit; quantity is what is left of it today.
     * available_time holds the start and end of the daily sale time, "H:mm".
     */
    public static class Info implements Parcelable {
        public String id;
        public int status;
        public String food_id;
        public String title;
        /**
         * price and origin_price are text in yuan, unlike the int fen amounts of the goods
         * entities.
         */
        public String price;
        public String origin_price;
        public int quantity;
        public int daily_quantity;
        /**
         * Holds two entries in the class comment's pattern, for example {"9:00", "21:30"}.
         * writeStringArray and createStringArray bring a null array back as null.
         */
        public String[] available_time;
        public String image;
        public int sales;
        public int cate_id;
        public String cate_name;

        /**
         * Needed beside the protected Parcel constructor so that code outside can create an empty
         * Info.
         */
        public Info() {
        }

        /**
         * Reads in the order writeToParcel writes. The String array sits between daily_quantity
         * and image, so moving it in only one of the two methods would shift every later value.
         */
        protected Info(Parcel in) {
            id = in.readString();
            status = in.readInt();
            food_id = in.readString();
            title = in.readString();
            price = in.readString();
            origin_price = in.readString();
            quantity = in.readInt();
            daily_quantity = in.readInt();
            available_time = in.createStringArray();
            image = in.readString();
            sales = in.readInt();
            cate_id = in.readInt();
            cate_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(status);
            dest.writeString(food_id);
            dest.writeString(title);
            dest.writeString(price);
            dest.writeString(origin_price);
            dest.writeInt(quantity);
            dest.writeInt(daily_quantity);
            dest.writeStringArray(available_time);
            dest.writeString(image);
            dest.writeInt(sales);
            dest.writeInt(cate_id);
            dest.writeString(cate_name);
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
