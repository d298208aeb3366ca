/*
 * Converts sign-up rate entities into SignInfoModel rows, and audit entities into an
 * AuditInfoModel. It keeps no state, so one injected instance can be reused.
 */
package in.fenmevan.nearbymerchant.model;

import android.net.Uri;
import android.text.TextUtils;

import in.fenmevan.nearbymerchant.data.entity.AuditInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.SignInfoEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignInfoModelMapper {

    @Inject
    public SignInfoModelMapper() {
    }

    /**
     * One row per rate, in the server's order. A missing list gives no rows.
     */
    public List<SignInfoModel> transfer(SignInfoEntity entity) {
        List<SignInfoModel> models = new ArrayList<>();
        if (entity == null || entity.getRatios() == null) {
            return models;
        }
        for (SignInfoEntity.RatioBean ratio : entity.getRatios()) {
            SignInfoModel model = new SignInfoModel();
            model.setName(ratio.getName());
            model.setRate(ratio.getRate());
            // An empty or null icon leaves the uri null instead of parsing an empty string.
            if (!TextUtils.isEmpty(ratio.getIcon())) {
                model.setUri(Uri.parse(ratio.getIcon()));
            }
            models.add(model);
        }
        return models;
    }

    /**
     * Maps status to state and state_name to auditState, and copies the rest directly. Unlike the
     * rate overload, a null entity here throws NullPointerException.
     */
    public AuditInfoModel transfer(AuditInfoEntity entity) {
        AuditInfoModel model = new AuditInfoModel();
        model.setState(entity.getStatus());
        model.setAuditState(entity.getState_name());
        model.setTitle(entity.getTitle());
        model.setInfo(entity.getInfo());
        model.setMemo(entity.getMemo());
        model.setAmtPerWXPay(entity.getAmt_per_wxpay());
        return model;
    }
}
