/*
 * Drives the first registration screen: it sends and times SMS codes, validates the phone, code,
 * password and salesman phone fields, and runs the asynchronous pre-signup chain. Getting a code
 * goes from clickGetVerifyCode to checkPhoneSigned to CheckSignedSubscriber, which for an
 * unregistered number calls sendSmsVerifyCode and starts the 60-second countdown; a failed send
 * resets the countdown. Submitting goes from nextConfirm to dialogConfirm, whose chain starts with
 * the registration check and ends in SignUpSubscriber. The inputs cached by nextConfirm are read
 * later by the chain steps and subscribers, and the shared RegisterInfo singleton carries the
 * results to the next screen.
 */
package in.fenmevan.nearbymerchant.presenter.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.utils.ValidateUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.register.ShopInfoActivity;
import in.fenmevan.nearbymerchant.view.register.PhoneVerifyView;

import javax.inject.Inject;

import rx.Observable;

import unnamed.PhoneVerifyStepOneFunc;
import unnamed.PhoneVerifyStepTwoFunc;
import unnamed.PhoneVerifyStepThreeFunc;
import unnamed.PhoneNumberFunc;

/**
 * 注册时输入手机号、验证码和密码。
 */
public class PhoneVerifyPresenter extends BasePresenter {
	/**
	 * Request code for ShopInfoActivity; handleActivityResult finishes this screen when that
	 * activity returns result code 13.
	 */
	public static final int REQUEST_CODE_CONFIRM_NEXT = 1;

	private Context                     context;
	private UserDataRepository 			userDataRepository;
	private PhoneVerifyView 			view;
	/**
	 * Created on the first countdown and reused after that; cancelled by resetCountDown and
	 * destroy.
	 */
	private CountDownTimer              countDownTimer;

	/**
	 * phoneNum, password, smsCode and saleManPhone hold the last values passed to nextConfirm, and
	 * the chain steps and SignUpSubscriber read them after the asynchronous call returns, so they
	 * must be set before dialogConfirm runs.
	 */
	private String                      phoneNum;
	private String                      password;
	private String                      smsCode;
	private String                      saleManPhone;

	@Inject
	PhoneVerifyPresenter(UserDataRepository userDataRepository, Context context) {
		this.userDataRepository = userDataRepository;
		this.context = context;
	}

	@Override
	public void create() {
		super.create();
		NearStatistic.onSdkEvent(context, "SIGNUP_SETTLED_COUNT");
	}

	public void setView(PhoneVerifyView view) {
		this.view = view;
	}

	/**
	 * Disables the resend control and runs a 60 000 ms timer that ticks every 1000 ms; the timer
	 * object is built once and restarted on later calls, and onFinish re-enables the control.
	 */
	public void startCountDown() {
		view.onTvCountDownEnabled(false);
		if(countDownTimer == null) {
			countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Whole seconds remaining, truncated: for example 42 500 ms left gives 42,
					// followed by the retry hint text.
					String countDownVal = millisUntilFinished / 1000
							+ context.getString(R.string.presenter_hint_second_retry);
					view.setCountDownText(countDownVal);
				}

				@Override
				public void onFinish() {
					view.setCountDownText(context.getString(R.string.presenter_retry_send_verify_code));
					view.onTvCountDownEnabled(true);
				}
			};
		}
		countDownTimer.start();
	}

	/**
	 * Ends a running countdown early after a failed send, so the user can ask for a new code at
	 * once; it relies on startCountDown having created the timer, which both send paths do before
	 * the result arrives.
	 */
	private void resetCountDown() {
		countDownTimer.cancel();
		view.setCountDownText(context.getString(R.string.presenter_retry_send_verify_code));
		view.onTvCountDownEnabled(true);
	}

	/**
	 * Checks every field so each invalid one gets its error icon, but only the first failure's
	 * message is shown, in the order phone, code, password, salesman phone. For example, a bad
	 * phone and an empty password mark both icons but show only the phone hint. Valid input goes
	 * on to dialogConfirm.
	 */
	public void nextConfirm(String phoneNum, String smsCode, String password, String saleManPhone) {
		this.phoneNum = phoneNum;
		this.smsCode = smsCode;
		this.password = password;
		this.saleManPhone = saleManPhone;

		boolean inputValid = true;
		String hintMsg = "";
		if(!ValidateUtil.isMobileNum(phoneNum)) {
			inputValid = false;
			hintMsg = context.getString(R.string.hint_please_enter_correct_phone_num);
			view.renderPhoneErrorIcon(true);
		} else {
			view.renderPhoneErrorIcon(false);
		}

		if(TextUtils.isEmpty(smsCode)) {
			if (TextUtils.isEmpty(hintMsg)) hintMsg = context.getString(R.string.presenter_please_input_correct_code);
			view.renderVerifyCodeErrorIcon(true);
			inputValid = false;
		} else {
			view.renderVerifyCodeErrorIcon(false);
		}

		if(!ValidateUtil.isLeaglePasswd(password)) {
			inputValid = false;
			if(TextUtils.isEmpty(hintMsg)){
				hintMsg = context.getString(R.string.hint_please_enter_correct_password);
			}
			view.renderPasswdErrorIcon(true);
		} else {
			view.renderPasswdErrorIcon(false);
		}
		if(!ValidateUtil.isPhone(saleManPhone)) {
			if(TextUtils.isEmpty(hintMsg)) {
				hintMsg = context.getString(R.string.sale_man_phone_verify_error);
			}
			inputValid = false;
			view.renderSaleManErrorIcon(true);
		} else {
			view.renderSaleManErrorIcon(false);
		}

		if(!inputValid) {
			view.showError(hintMsg);
			return;
		}
		dialogConfirm();
	}

	/**
	 * Ignores a double tap, then chains the registration check on phoneNum through three step
	 * functions built with this presenter and a final map; the ReactiveExecutor transformer sets
	 * the threads, and SignUpSubscriber receives the Boolean outcome.
	 */
	public void dialogConfirm() {
		if(TouchUtil.isFastDoubleClick()) return;

		view.hideSoftKeyBoard();

		//第一步 校验手机号码是否已经注册过
		//接着 校验验证码是否正确
		//第三步 给业务员手机号正确性检查
		//第四步 预注册接口
		//第五步 保存预注册结果
		view.showLoading(context.getString(R.string.presenter_checking_please_wait));
		addSubscription(userDataRepository.checkIsSigned(phoneNum)
				.flatMap(PhoneVerifyStepOneFunc.create(this))
				.flatMap(PhoneVerifyStepTwoFunc.create(this))
				.flatMap(PhoneVerifyStepThreeFunc.create(this))
				.map(PhoneNumberFunc.getInstance())
				.compose(ReactiveExecutor.<Boolean>asycTransformer())
				.subscribe(new SignUpSubscriber(context)));

	}


	/**
	 * Emits true without a request when both the phone number and the code equal those in
	 * RegisterInfo, which SignUpSubscriber stores after every attempt, so a retry with unchanged
	 * input is not checked again; otherwise the repository checks the code.
	 */
	private Observable verifySmsCode(Boolean prevResult) {
		RegisterInfo registerInfo = RegisterInfo.getInstance();
		boolean havePhoneChanged = !phoneNum.equals(registerInfo.getPhoneNum());
		boolean haveSmscodeChanged = !smsCode.equals(registerInfo.getSmsCheckCode());
		if(!havePhoneChanged && !haveSmscodeChanged) {
			return Observable.just(true);
		}
		return userDataRepository.checkSmsCode(phoneNum, smsCode);
	}

	private Observable checkSalesManPhone(Boolean prevResult) {
		// An empty salesman phone passes as true and sends no request.
		if(TextUtils.isEmpty(saleManPhone)) return Observable.just(true);  //手机号为空时略过（非必填)

		return userDataRepository.checkIsCorrectSaleManPhone(saleManPhone);
	}

	private Observable preSignUp(Boolean prevResult) {
		// Pre-registers with phone, password and code; what it emits becomes the next value in the
		// chain.
		return userDataRepository.preSignUp(phoneNum, password, smsCode);
	}

	/**
	 * Records the user id in RegisterInfo and always returns true, so it fits a Boolean-returning
	 * step; setUploadImageUserId2 makes it public.
	 */
	private static Boolean applyUploadImageUserId (String userId) {
		RegisterInfo.getInstance().setUploadImageUserId(userId);
		return true;
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == REQUEST_CODE_CONFIRM_NEXT) {
			// Only result code 13 finishes this screen; any other code leaves it open.
			if(resultCode == 13) {
				interaction.finishActivity();
			}
		}
	}

	/**
	 * Re-runs the submission chain with the values cached by the last nextConfirm, skipping field
	 * validation.
	 */
	public void showConfirmDialog() {
		interaction.showNormalDialog(context.getString(R.string.register_phone_confirm_text), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
			@Override
			public void onConfirm() {
				dialogConfirm();
			}

			@Override
			public void onCancel() {

			}
		});
	}

	public void showExitDialog() {
		interaction.showNormalDialog(context.getString(R.string.hint_confirm_exit_register), new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
			@Override
			public void onConfirm() {
				// Clearing the shared RegisterInfo makes a later registration start with no saved
				// data.
				RegisterInfo.clearInstance();
				interaction.finishActivity();
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Unlike clickGetVerifyCode, this path sends the code without the registration check, once the
	 * user confirms the number.
	 */
	public void showVerificationCodeDialog(final String phone) {
		interaction.showNormalDialog(
				context.getString(R.string.hint_confirm_phone_num),
				context.getString(R.string.dialog_msg_we_will_send_code_to_this_phone) + phone, "", "",
				new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
					@Override
					public void onConfirm() {
						sendSmsVerifyCode(phone);
						startCountDown();
					}

					@Override
					public void onCancel() {
					}
				});
	}

	public void clickCustomerContact() {
		final String contactPhone = context.getString(R.string.contact_us_phone);
		interaction.showNormalDialog(context.getString(R.string.sure_call_service) + contactPhone, new
				DoubleBtnConfirmDialog.DoubleBtnClickListener() {
			@Override
			public void onConfirm() {
				// ACTION_DIAL opens the dialler with the support number filled in; it does not
				// place the call.
				Intent contactintent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + contactPhone));
				interaction.startOutsideActivity(contactintent);
			}

			@Override
			public void onCancel() {
			}
		});
	}



	/**
	 * Ignores double taps and rejects a malformed number before any network call.
	 */
	public void clickGetVerifyCode(String phone) {
		if(TouchUtil.isFastDoubleClick()) return;

		if(!ValidateUtil.isMobileNum(phone)) {
			view.showError(context.getString(R.string.hint_please_enter_correct_phone_num));
			return;
		}

		checkPhoneSigned(phone);
	}

	private void checkPhoneSigned(String phone) {
		//保存用户输入的手机号
		RegisterInfo.getInstance().setPhoneNum(phone);
		// The phone is stored before the check so verifySmsCode can later compare against it.
		addSubscription(userDataRepository.checkIsSigned(phone)
				.compose(ReactiveExecutor.<Boolean>asycTransformer())
				.subscribe(new CheckSignedSubscriber(phone)));
	}

	public void sendSmsVerifyCode(String phone) {
		// A business group id read through ApkUtil under the key BGGROUP_ID is sent along with the
		// phone.
		String bgGroupId = ApkUtil.getMetaValue(context, "BGGROUP_ID");
		addSubscription(userDataRepository.sendSmsCode(phone, bgGroupId)
			.compose(ReactiveExecutor.<Boolean>asycTransformer())
			.subscribe(new SendSmsSubscriber(context)));
	}

	@Override
	public void destroy() {
		super.destroy();
		// Stops the timer so its callbacks no longer update the view after the screen is gone.
		if(countDownTimer!= null) countDownTimer.cancel();
	}

	/**
	 * Handles the registration check for a code request: true means the number is already
	 * registered and only a toast is shown; false sends the code and starts the countdown.
	 */
	class CheckSignedSubscriber extends DefaultSubscriber<Boolean> {

		private String phoneNum;
		CheckSignedSubscriber(String phoneNum){
			super(PhoneVerifyPresenter.this.context);
			this.phoneNum = phoneNum;
		}

		@Override
		public void onError(Throwable throwable) {
			super.onError(throwable);
			view.showError(throwable.getMessage());
		}

		@Override
		public void onNext(Boolean aBoolean) {
			super.onNext(aBoolean);
			if(aBoolean) {
				view.showToast(context.getString(R.string.hint_regisger_phone_already_sigined));
			} else {
				sendSmsVerifyCode(phoneNum);
				startCountDown();
			}
		}
	}

	/**
	 * A failed or false send shows an error and resets the countdown that the caller started.
	 */
	class SendSmsSubscriber extends DefaultSubscriber<Boolean> {

		public SendSmsSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onError(Throwable throwable) {
			super.onError(throwable);
			view.showError(throwable.getMessage());
			resetCountDown();
		}

		@Override
		public void onNext(Boolean aBoolean) {
			super.onNext(aBoolean);
			if(!aBoolean) {
				view.showError(context.getString(R.string.presenter_hint_get_sms_code_error));
				resetCountDown();
			}
		}
	}

	/**
	 * Ends the submission chain. On error it still stores phone, password and code, so a retry
	 * with the same phone and code skips the SMS check; on true it stores them with the salesman
	 * phone and opens ShopInfoActivity for a result.
	 */
	class SignUpSubscriber extends DefaultSubscriber<Boolean> {

		public SignUpSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onError(Throwable throwable) {
			super.onError(throwable);
			view.hideLoading();
			view.showError(throwable.getMessage());

			RegisterInfo registerInfo = RegisterInfo.getInstance();
			registerInfo.setPhoneNum(phoneNum);
			registerInfo.setPassword(password);
			registerInfo.setSmsCheckCode(smsCode);
		}

		@Override
		public void onNext(Boolean aBoolean) {
			super.onNext(aBoolean);
			view.hideLoading();
			if(!aBoolean) {
				view.showError(context.getString(R.string.data_error_please_retry));
			} else {
				//保存到预注册信息
				RegisterInfo registerInfo = RegisterInfo.getInstance();
				registerInfo.setPhoneNum(phoneNum);
				registerInfo.setPassword(password);
				registerInfo.setSmsCheckCode(smsCode);
				if(!TextUtils.isEmpty(saleManPhone)) {
					registerInfo.setSaleManPhone(saleManPhone);
				} else{
					// With no salesman phone entered, build channel TF1 or TF2 picks a preset
					// number; other channels leave the field unset.
					if(ApkUtil.getChannel(context).equalsIgnoreCase("TF1")) {
						registerInfo.setSaleManPhone("14999999991");
					} else if(ApkUtil.getChannel(context).equalsIgnoreCase("TF2")) {
						registerInfo.setSaleManPhone("14999999992");
					}
				}
				interaction.startNearActivityForResult(ShopInfoActivity.getCallIntent(context), REQUEST_CODE_CONFIRM_NEXT);
			}
		}
	}

	public static Boolean setUploadImageUserId2(String userId) {
		return applyUploadImageUserId(userId);
	}

	/**
	 * These static bridges give code outside the class access to the private chain steps, with the
	 * presenter passed as the first argument.
	 */
	public static Observable verifySmsCodeStep(PhoneVerifyPresenter presenter,Boolean prevResult){
		return presenter.verifySmsCode(prevResult);
	}

	public static Observable checkSalesManPhoneStep(PhoneVerifyPresenter presenter, Boolean prevResult) {
		return presenter.checkSalesManPhone(prevResult);
	}

	public static Observable preSignUpStep(PhoneVerifyPresenter presenter, Boolean prevResult) {
		return presenter.preSignUp(prevResult);
	}
}
