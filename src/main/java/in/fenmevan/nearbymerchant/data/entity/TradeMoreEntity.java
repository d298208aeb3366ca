/*
 * Wraps a list of MemberEntity under the key info; the list is null if the reply omits it.
 */
package in.fenmevan.nearbymerchant.data.entity;

import java.util.List;
import in.fenmevan.nearbymerchant.data.entity.member.MemberEntity;

/**
 * Member information of trades.
 */
public class TradeMoreEntity {

    private List<MemberEntity> info;

    public List<MemberEntity> getInfo() {
        return info;
    }
}
