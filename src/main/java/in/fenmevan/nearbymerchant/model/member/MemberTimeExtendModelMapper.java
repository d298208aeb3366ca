/*
 * Folds the entity's status and overdue flag into one payStatus string.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;

import javax.inject.Inject;

/**
 * Status 0 gives "1"; status 1 gives "2", or "3" when overdue; status 2 gives "4", or "5" when
 * overdue, as AccountPayStateModelMapper does. Any other status leaves payStatus null.
 */
public class MemberTimeExtendModelMapper {

    @Inject
    public MemberTimeExtendModelMapper() {
    }

    public MemberTimeExtendModel transfer(AccountPayStateEntity entity) {
        MemberTimeExtendModel model = new MemberTimeExtendModel();
        int status = entity.getStatus();
        // Any nonzero overdue value counts as overdue, e.g. status 1 with overdue 2 gives "3";
        // status 0 ignores overdue entirely.
        boolean overdue = entity.getOverdue() != 0;
        if (status == 0) {
            model.setPayStatus("1");
        } else if (status == 1) {
            model.setPayStatus(overdue ? "3" : "2");
        } else if (status == 2) {
            model.setPayStatus(overdue ? "5" : "4");
        }
        // Copied unformatted, whatever the status.
        model.setServiceExpireTime(entity.getExpire_time());
        return model;
    }
}
