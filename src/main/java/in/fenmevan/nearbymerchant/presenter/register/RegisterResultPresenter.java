/*
 * Handles the registration result screen: going back logs the user out through CommonUtils and
 * closes the screen, and confirming goes to the home screen. Both go through the listener, which
 * must be set before either is called.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.content.Context;

import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.view.register.RegisterResultView;

import javax.inject.Inject;

public class RegisterResultPresenter extends BasePresenter {

	private Context                       context;
	private RegisterResultView            view;
	private RegisterResultView.InteractionListener listener;

	@Inject
	public RegisterResultPresenter(Context context) {
		this.context = context;
	}

	public void setView(RegisterResultView view) {
		this.view = view;
	}

	public void setListener(RegisterResultView.InteractionListener listener) {
		this.listener = listener;
	}

	public void handleBack() {
		CommonUtils.logout(context);
		listener.finishActivity();
	}

	public void clickConfirm() {
		listener.goToHomeActivity();
	}
}
