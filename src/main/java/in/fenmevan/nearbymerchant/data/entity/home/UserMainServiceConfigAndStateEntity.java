/*
 * Groups the home page's service list with the account's balance and audit values and the member
 * pay state, all read through getters only. The services are MerchantServiceEntity items, and
 * mchnt_info is a HomeMemberPayStatusEntity.
 */
package in.fenmevan.nearbymerchant.data.entity.home;

import java.util.List;
import in.fenmevan.nearbymerchant.data.entity.MerchantServiceEntity;

/**
 * Home page services and account state.
 */
public class UserMainServiceConfigAndStateEntity {

    private List<MerchantServiceEntity> services;
    private int balance_enable;
    /**
     * audit_title is the only text among the audit values, while audit_state and audit_update are
     * ints.
     */
    private int audit_state;
    private String audit_title;
    private int audit_update;
    private HomeMemberPayStatusEntity mchnt_info;
    private int is_qfgroup;

    public List<MerchantServiceEntity> getServices() {
        return services;
    }

    public int getBalance_enable() {
        return balance_enable;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public String getAudit_title() {
        return audit_title;
    }

    public int getAudit_update() {
        return audit_update;
    }

    public HomeMemberPayStatusEntity getMchnt_info() {
        return mchnt_info;
    }

    public int getIs_qfgroup() {
        return is_qfgroup;
    }
}
