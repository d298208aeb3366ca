/*
 * Mixes four public fields with eight private ones behind getters, so only the first four can be
 * set from outside. MemberListInfoEntity lists this type, and MemberDetailEntity nests it as
 * baseinfo.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * A member of the shop. The first four keys are public fields that callers read directly.
 */
public class MemberEntity {

    public String customer_id;
    public String avatar;
    public String nickname;
    public int gender;
    private List<String> tag;
    private String birthday;
    private String mobile;
    private String name;
    /**
     * last_txdtm is kept as text, while per_txamt, num and txamt are ints.
     */
    private String last_txdtm;
    private int per_txamt;
    private int num;
    private int txamt;

    public List<String> getTag() {
        return tag;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getLast_txdtm() {
        return last_txdtm;
    }

    public int getPer_txamt() {
        return per_txamt;
    }

    public int getNum() {
        return num;
    }

    public int getTxamt() {
        return txamt;
    }
}
