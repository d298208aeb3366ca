/*
 * Carries one push notification from its receipt through to the notification tap, packed into a
 * Parcel. Fields are filled by PushMessageModelMapper, except pushTag, which the mapper does not
 * copy. The Parcel constructor and writeToParcel must keep the same field order: int, six strings,
 * long, two strings, a byte for hasPushed, and pushTag last. Adding a field means adding it at the
 * same position in both, or the fields after it are read from the wrong bytes.
 */
package in.fenmevan.nearbymerchant.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received push. voiceSpeakMsg is the text read aloud; soundType picks the alert sound.
 */
public class PushMessageModel implements Parcelable {

    private int type;
    private String msgId;
    private String title;
    private String content;
    private String link;
    private String soundType;
    private String voiceSpeakMsg;
    /**
     * Time the server sent the push, copied as a long from the entity.
     */
    private long sendServerTs;
    private String syssn;
    private String paydtm;
    /**
     * Copied from the entity's own flag, and carried across the Parcel as one byte.
     */
    private boolean hasPushed;
    /**
     * Not set by the mapper, so it stays null unless a caller sets it; it is written last in the
     * Parcel.
     */
    private String pushTag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSoundType() {
        return soundType;
    }

    public void setSoundType(String soundType) {
        this.soundType = soundType;
    }

    public String getVoiceSpeakMsg() {
        return voiceSpeakMsg;
    }

    public void setVoiceSpeakMsg(String voiceSpeakMsg) {
        this.voiceSpeakMsg = voiceSpeakMsg;
    }

    public long getSendServerTs() {
        return sendServerTs;
    }

    public void setSendServerTs(long sendServerTs) {
        this.sendServerTs = sendServerTs;
    }

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getPaydtm() {
        return paydtm;
    }

    public void setPaydtm(String paydtm) {
        this.paydtm = paydtm;
    }

    public boolean isHasPushed() {
        return hasPushed;
    }

    public void setHasPushed(boolean hasPushed) {
        this.hasPushed = hasPushed;
    }

    public String getPushTag() {
        return pushTag;
    }

    public void setPushTag(String pushTag) {
        this.pushTag = pushTag;
    }

    public PushMessageModel() {
    }

    /** Rebuilt from the notification's PendingIntent (NotificationClickService). */
    protected PushMessageModel(Parcel in) {
        // Must mirror writeToParcel exactly; a reordered read shifts every value after it.
        type = in.readInt();
        msgId = in.readString();
        title = in.readString();
        content = in.readString();
        link = in.readString();
        soundType = in.readString();
        voiceSpeakMsg = in.readString();
        sendServerTs = in.readLong();
        syssn = in.readString();
        paydtm = in.readString();
        // Any nonzero byte reads back as true.
        hasPushed = in.readByte() != 0;
        pushTag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(msgId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(soundType);
        dest.writeString(voiceSpeakMsg);
        dest.writeLong(sendServerTs);
        dest.writeString(syssn);
        dest.writeString(paydtm);
        // A single byte, 1 for true and 0 for false, because Parcel is written here without a
        // boolean call.
        dest.writeByte((byte) (hasPushed ? 1 : 0));
        dest.writeString(pushTag);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PushMessageModel> CREATOR = new Creator<PushMessageModel>() {
        @Override
        public PushMessageModel createFromParcel(Parcel in) {
            return new PushMessageModel(in);
        }

        @Override
        public PushMessageModel[] newArray(int size) {
            return new PushMessageModel[size];
        }
    };
}
