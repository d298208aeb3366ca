/*
 * Holds one pay channel's settings parsed from JSON, where SerializedName maps JSON keys such as
 * ptype onto Java names such as payType. The three lists are parallel, and nothing here checks
 * that their lengths match, so a reader indexing one list by another's position must bound the
 * index itself. Fields without the annotation keep their JSON names.
 */
package in.fenmevan.nearbymerchant.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pay channel of the trade list. ptype holds its trade codes and ptype_name / picon their names
 * and icons, paired by index. The JSON keys are the serialized names.
 */
public class TradeConfigEntity {

    @SerializedName("ptype")
    private List<String> payType;
    @SerializedName("ptype_name")
    private List<String> payTypeName;
    @SerializedName("picon")
    private List<String> payIcon;
    /**
     * user_type and pcode have no SerializedName, so they take their JSON keys directly from the
     * field names.
     */
    private String user_type;
    private String pcode;
    private RefundEntity refund;
    @SerializedName("choose_name")
    private String chooseName;
    @SerializedName("choose_icon")
    private String chooseIcon;
    /**
     * An int flag read from enable_choose; it is 0 when the key is missing.
     */
    @SerializedName("enable_choose")
    private int enableChoose;

    public List<String> getPayType() {
        return payType;
    }

    /**
     * The trade codes joined with commas, the form the trade list query takes.
     */
    public String getPayTypeStr() {
        // Returns "" rather than null when ptype is missing. For example, ["a", "b"] becomes
        // "a,b", and an empty list also gives "".
        return payType == null ? "" : TextUtils.join(",", payType);
    }

    public List<String> getPayTypeName() {
        return payTypeName;
    }

    public List<String> getPayIcon() {
        return payIcon;
    }

    public String getUser_type() {
        return user_type;
    }

    public RefundEntity getRefund() {
        return refund;
    }

    public String getChooseName() {
        return chooseName;
    }

    public String getChooseIcon() {
        return chooseIcon;
    }

    public int getEnableChoose() {
        return enableChoose;
    }

    /**
     * busicd is the refund trade code and businm its name; getRefund() is null when the channel
     * has no refund object.
     */
    public static class RefundEntity {
        private String busicd;
        private String businm;

        public String getBusicd() {
            return busicd;
        }

        public String getBusinm() {
            return businm;
        }
    }
}
