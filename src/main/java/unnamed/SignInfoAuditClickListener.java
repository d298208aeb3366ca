/*
 * Click listener that binds one AuditInfoModel to a view in the sign info fragment; a click passes
 * the fragment, that model and the view to the static callMarkKnowAndShowPass.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.model.AuditInfoModel;
import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

public final class SignInfoAuditClickListener implements View.OnClickListener {
  private final SignInfoFragment fragment;

  /**
   * Fixed at creation, so each view that needs a different model needs its own listener.
   */
  private final AuditInfoModel auditInfoModel;

  private SignInfoAuditClickListener(SignInfoFragment fragment, AuditInfoModel auditInfoModel) {
    this.fragment = fragment;
    this.auditInfoModel = auditInfoModel;
  }

  public static View.OnClickListener create(SignInfoFragment fragment, AuditInfoModel auditInfoModel) {
    return new SignInfoAuditClickListener(fragment, auditInfoModel);
  }

  @Override
  public void onClick(View view) {
    SignInfoFragment.callMarkKnowAndShowPass(this.fragment, this.auditInfoModel, view);
  }
}
