/*
 * Uses public fields only: overdue pairs a warn flag with its note, and members are MemberEntity
 * items.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

import java.util.List;

/**
 * One page of members, with the overdue warning of the member service.
 */
public class MemberListInfoEntity {

    public Overdue overdue;
    public List<MemberEntity> members;

    public static class Overdue {
        public boolean warn;
        public String note;
    }
}
