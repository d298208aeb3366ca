/*
 * Converts the server's main-service config and state entity into a HomeConfigModel. The service
 * list is handed to ServiceGroupModelMapper, while balance, audit-update, pay-status and group
 * flags are worked out here from integer codes. As a side effect it saves the audit state and
 * audit title through SpManager, under keys that carry the current user id. Any exception while
 * mapping is printed and rethrown as ParseDomainDataException.
 */
package in.fenmevan.nearbymerchant.model.home;

import android.content.Context;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.home.HomeMemberPayStatusEntity;
import in.fenmevan.nearbymerchant.data.entity.home.UserMainServiceConfigAndStateEntity;
import in.fenmevan.nearbymerchant.exceptions.ParseDomainDataException;

import javax.inject.Inject;

public class HomeConfigModelMapper {
    private SpManager spManager;
    private Context context;
    private ServiceGroupModelMapper serviceGroupModelMapper;

    @Inject
    public HomeConfigModelMapper(Context context, SpManager spManager, ServiceGroupModelMapper serviceGroupModelMapper) {
        this.spManager = spManager;
        this.context = context;
        this.serviceGroupModelMapper = serviceGroupModelMapper;

    }

    /**
     * Values other than 1 for the integer flags map to false, so only the code 1 turns a flag on.
     */
    public HomeConfigModel map(UserMainServiceConfigAndStateEntity entity) {
        try {
            HomeConfigModel homeConfigModel = new HomeConfigModel();
            homeConfigModel.setHomeService(serviceGroupModelMapper.mapServices(entity.getServices()));
            // A balance code of 0 and any unexpected code both leave showBalance false; only 1
            // sets it true.
            if (entity.getBalance_enable() == 1) {
                    homeConfigModel.setShowBalance(true);
            }else if (entity.getBalance_enable() == 0)
            {
                homeConfigModel.setShowBalance(false);
            }
            // The user id is appended to each key so each user's audit data is stored apart, e.g.
            // id "42" gives "int_audit_state42"; a null id is appended as the text "null".
            String userId = UserCache.getInstance(context).getUserId();

            spManager.save("int_audit_state" + userId, entity.getAudit_state());
            spManager.save("string_audit_title" + userId, entity.getAudit_title());

            homeConfigModel.setAuditUpdate(entity.getAudit_update() == 1); //1：升级审核页面弹出
            HomeMemberPayStatusEntity payStatusEntity = entity.getMchnt_info();
            // Without pay-status info, status stays 0 and note stays null.
            if (payStatusEntity != null) {
                final int status = payStatusEntity.getStatus();//0:欠费初始状态; 1: 欠费; 2: 正常; 3: 过期
                final int overDueStatus = payStatusEntity.getOverdue();//0：显示“会员价值”，1：显示具体过期时间
                // Traced cases: status 1 or 2 with overdue 1 gives 1 plus the note; status 0 gives
                // 3 whatever the overdue flag; status 1 with overdue 0 gives 3; status 2 with
                // overdue 0 gives 2; status 3 matches nothing and leaves 0.
                if (overDueStatus == 1 && (status == 1 || status == 2)) {
                    homeConfigModel.setStatus(1);
                    homeConfigModel.setNote(payStatusEntity.getNote());
                } else if (status == 0 || status == 1) {
                    //过期 显示已过期
                    homeConfigModel.setStatus(3);
                } else if (status == 2) {
                    homeConfigModel.setStatus(2);
                }


            }
            homeConfigModel.setQfGroup(entity.getIs_qfgroup() == 1);
            return homeConfigModel;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseDomainDataException(context);
        }

    }
}
