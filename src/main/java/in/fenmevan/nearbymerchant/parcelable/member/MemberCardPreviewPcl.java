/*
 * Carries a points activity draft between screens through a Parcel. Plain getters and setters fill
 * it, and writeToParcel and the Parcel constructor move all ten fields in one fixed order. That
 * order is the format, so a new field must be added at the same position in both methods.
 */
package in.fenmevan.nearbymerchant.parcelable.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A points activity's draft on its way from the form to the preview: a point for every
 * conditionMoney yuan paid, the present (name and value in yuan) for pointsType points, its days
 * and the limits the form checks them against. Times are milliseconds.
 */
public class MemberCardPreviewPcl implements Parcelable {
    /**
     * Held as an int, so only whole amounts can be stored.
     */
    private int conditionMoney;
    /**
     * A float, so the present's value can have decimals, but not every cent amount is stored
     * exactly.
     */
    private float presentMoney;
    private String presentsName;
    /**
     * Milliseconds, like endTime. Nothing in this class checks that the end comes after the start.
     */
    private long startTime;
    private long endTime;
    /**
     * Carried for the form's checks, together with maxActivityDays. This class does not apply
     * them.
     */
    private int startDaysLimit;
    private int maxActivityDays;
    /**
     * The number of points the present needs.
     */
    private int pointsType;
    /**
     * Travels as one byte, 1 for true and 0 for false.
     */
    private boolean payOnceGatherMorePoints;
    /**
     * Milliseconds, like the start and end times.
     */
    private long serverTime;

    /**
     * An empty draft: all numbers start at zero, the name at null and the flag at false.
     */
    public MemberCardPreviewPcl() {
    }

    /**
     * Reads in exactly writeToParcel's order: int, float, string, two longs, three ints, a byte, a
     * long. Any mismatch shifts every later value.
     */
    protected MemberCardPreviewPcl(Parcel in) {
        conditionMoney = in.readInt();
        presentMoney = in.readFloat();
        presentsName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        startDaysLimit = in.readInt();
        maxActivityDays = in.readInt();
        pointsType = in.readInt();
        // Any nonzero byte is read as true.
        payOnceGatherMorePoints = in.readByte() != 0;
        serverTime = in.readLong();
    }

    public static final Creator<MemberCardPreviewPcl> CREATOR = new Creator<MemberCardPreviewPcl>() {
        @Override
        public MemberCardPreviewPcl createFromParcel(Parcel in) {
            return new MemberCardPreviewPcl(in);
        }

        @Override
        public MemberCardPreviewPcl[] newArray(int size) {
            return new MemberCardPreviewPcl[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(conditionMoney);
        dest.writeFloat(presentMoney);
        dest.writeString(presentsName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(startDaysLimit);
        dest.writeInt(maxActivityDays);
        dest.writeInt(pointsType);
        dest.writeByte((byte) (payOnceGatherMorePoints ? 1 : 0));
        dest.writeLong(serverTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getConditionMoney() {
        return conditionMoney;
    }

    public void setConditionMoney(int conditionMoney) {
        this.conditionMoney = conditionMoney;
    }

    public float getPresentMoney() {
        return presentMoney;
    }

    public void setPresentMoney(float presentMoney) {
        this.presentMoney = presentMoney;
    }

    public String getPresentsName() {
        return presentsName;
    }

    public void setPresentsName(String presentsName) {
        this.presentsName = presentsName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStartDaysLimit() {
        return startDaysLimit;
    }

    public void setStartDaysLimit(int startDaysLimit) {
        this.startDaysLimit = startDaysLimit;
    }

    public int getMaxActivityDays() {
        return maxActivityDays;
    }

    public void setMaxActivityDays(int maxActivityDays) {
        this.maxActivityDays = maxActivityDays;
    }

    public int getPointsType() {
        return pointsType;
    }

    public void setPointsType(int pointsType) {
        this.pointsType = pointsType;
    }

    public boolean isPayOnceGatherMorePoints() {
        return payOnceGatherMorePoints;
    }

    public void setPayOnceGatherMorePoints(boolean payOnceGatherMorePoints) {
        this.payOnceGatherMorePoints = payOnceGatherMorePoints;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
