/*
 * Reports any non-null reply as a saved stop, whatever the reply holds. A null reply gives false,
 * never a null Boolean.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityStopEntity;

import javax.inject.Inject;

/**
 * A stop's reply as the stop screen takes it: whether the stop was saved.
 */
public class MemberCardStopModelMapper {

    @Inject
    MemberCardStopModelMapper() {
    }

    public Boolean transfer(MemberActivityStopEntity entity) {
        return entity != null;
    }
}
