/*
 * Sends each click on a view to SignInfoPresenter.contactWx for one presenter.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.presenter.SignInfoPresenter;

public final class SignInfoClickListener2 implements View.OnClickListener {

    private final SignInfoPresenter presenter;

    private SignInfoClickListener2(SignInfoPresenter signInfoPresenter) {
        this.presenter = signInfoPresenter;
    }

    public static View.OnClickListener create(SignInfoPresenter signInfoPresenter) {
        return new SignInfoClickListener2(signInfoPresenter);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Runs on each click, and the clicked View is passed to contactWx as it is, together with
        // the presenter.
        SignInfoPresenter.contactWx(this.presenter, view);
    }
}
