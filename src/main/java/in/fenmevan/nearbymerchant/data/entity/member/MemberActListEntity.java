/*
 * Reuses MemberCardDetailEntity's ActvInfoEntity for each listed activity, so both carry the same
 * fields.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * One page of the shop's points activities, newest first.
 */
public class MemberActListEntity {

    private List<MemberCardDetailEntity.ActvInfoEntity> actvs;

    public List<MemberCardDetailEntity.ActvInfoEntity> getActvs() {
        return actvs;
    }
}
