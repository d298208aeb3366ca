/*
 * One shared, stateless DialogInterface.OnClickListener that passes the dialog and the which value
 * to the static UserInfoFragment.invokeDialogClick; no fragment is bound.
 */
package unnamed;

import android.content.DialogInterface;

import in.fenmevan.nearbymerchant.ui.fragment.register.UserInfoFragment;


public final class UserInfoDialogClickListener implements DialogInterface.OnClickListener {
    private static final UserInfoDialogClickListener instance = new UserInfoDialogClickListener();

    private UserInfoDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfoFragment.invokeDialogClick( dialog,  which);
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }
}
