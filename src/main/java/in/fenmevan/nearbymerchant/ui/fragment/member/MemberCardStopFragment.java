/*
 * Lets the merchant pause a member card activity by choosing an end date and writing a message to
 * members. createFragment stores the activity id, server time and expire time. presenter.init
 * receives them once the views are bound. The presenter drives the screen through
 * MemberCardStopView callbacks: date picker bounds, the end-date label, the remaining-word count
 * and the confirm button color. Every text change and every date choice re-runs
 * presenter.checkConfirmEnable with the current message and end-date text.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardStopPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.MemberCardStopView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MemberCardStopFragment extends BaseFragment<MemberCardStopPresenter> implements MemberCardStopView {

	/**
	 * These are the argument keys written by createFragment. The whole Bundle goes to
	 * presenter.init.
	 */
	public static final String ARG_ACTIVITY_ID = "id";
	public static final String ARG_SERVER_TIME = "server_time";
	public static final String ARG_EXPIRE_TIME = "expire_time";

	@InjectView(R.id.tv_member_card_stop_time) TextView tvMemberCardStopTime; // 选择的结束日期
	@InjectView(R.id.tv_member_card_stop_confirm) TextView tvMemberCardStopConfirm; //确定暂停
	/**
	 * This shows the word-count text supplied through renderWordsNum.
	 */
	@InjectView(R.id.tv_words_num) TextView tvWordsNum;
	@InjectView(R.id.et_member_card_stop_notification) EditText etMemberCardStopNotification; // 留言内容

	private TextWatcher editWatcher;

	/**
	 * The two long values are stored unchanged under ARG_SERVER_TIME and ARG_EXPIRE_TIME.
	 */
	public static MemberCardStopFragment createFragment (String activityId, long serverTime, long expireTime){
		Bundle args = new Bundle();
		args.putString(ARG_ACTIVITY_ID, activityId);
		args.putLong(ARG_SERVER_TIME, serverTime);
		args.putLong(ARG_EXPIRE_TIME, expireTime);

		MemberCardStopFragment memberCardStopFragment = new MemberCardStopFragment();
		memberCardStopFragment.setArguments(args);
		return memberCardStopFragment;
	}

	@Override
	public void onInitAppBar(AppBar appBar) {
		super.onInitAppBar(appBar);
		// Back navigation goes to the presenter, the same as onFragmentBackPressed.
		appBar.setLeftNavigation(R.drawable.btn_back_purple, this::onClickError);
		appBar.setTitle(getString(R.string.member_card_stop_title));
		appBar.setShowRight(false);
	}

	public void onClickError(View v){
		presenter.handleBack();
	}

	@Override
	protected boolean onFragmentBackPressed() {
		presenter.handleBack();
		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Inject first, then attach the view and the host. The host must implement
		// InteractionListener, or the cast throws.
		if (activity != null) {
			((MemberComponent) getComponent(MemberComponent.class)).inject(this);
			presenter.setView(this);
			presenter.setInteractionListener((InteractionListener) activity);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_member_card_stop, null);
		ButterKnife.inject(this, rootView);
		// After each edit, the watcher re-checks whether confirm is allowed and refreshes the word
		// count.
		editWatcher = new NearTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// This skips the update if the views have already been reset.
				if(tvMemberCardStopTime != null) {
					presenter.checkConfirmEnable(s.toString(), tvMemberCardStopTime.getText().toString());
					presenter.setEditWordsNum(s.toString());
				}
			}
		};
		etMemberCardStopNotification.addTextChangedListener(editWatcher);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.init(getArguments());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The watcher must be removed before ButterKnife.reset, because reset nulls
		// etMemberCardStopNotification.
		etMemberCardStopNotification.removeTextChangedListener(editWatcher);
		ButterKnife.reset(this);
	}

	@Override
	public void showDatePicker(long minTimeMills, long maxTimeMills, Date selectDate) {
		DatePickerDialog.OnDateSetListener callback = this::onStopDateSet;

		// The dialog opens on selectDate's year, month and day. Calendar.MONTH is zero-based,
		// which matches what DatePickerDialog expects.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(selectDate);

		DatePickerDialog datePickerDialog = new
				DatePickerDialog(
						getActivity(),
						callback,
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)
				);

		// Both limits are epoch milliseconds. Dates outside minTimeMills..maxTimeMills cannot be
		// picked.
		datePickerDialog.getDatePicker().setMinDate(minTimeMills);
		datePickerDialog.getDatePicker().setMaxDate(maxTimeMills);
		datePickerDialog.show();
	}

	/**
	 * monthOfYear arrives zero-based from DatePicker and is passed to the presenter unchanged, so
	 * January is 0.
	 */
	public void onStopDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		presenter.chooseStopTime(year, monthOfYear, dayOfMonth);
		// This check runs after chooseStopTime and reads the label again. It therefore sees the
		// end-date text as it stands once the presenter has handled the new date.
		presenter.checkConfirmEnable(etMemberCardStopNotification.getText().toString(), tvMemberCardStopTime.getText().toString());
	}
	@Override
	public void renderWordsNum(String rest) {
		if(tvWordsNum != null) {
			tvWordsNum.setText(rest);
		}
	}

	@Override
	public void renderEndTimeText(String endTimeText) {
		if(tvMemberCardStopTime != null) {
			tvMemberCardStopTime.setText(endTimeText);
		}
	}

	@Override
	public void renderUnableConfirm() {
		if(tvMemberCardStopConfirm != null) {
			tvMemberCardStopConfirm.setBackgroundResource(R.color.palette_gray_athens);
		}
	}

	@Override
	public void renderEnableConfirm() {
		if(tvMemberCardStopConfirm != null) {
			tvMemberCardStopConfirm.setBackgroundResource(R.color.palette_orange);
		}
	}

	@OnClick(R.id.tv_member_card_stop_time) public void onStopTimeClick(){
		presenter.clickStopTime();
	}

	@OnClick(R.id.tv_member_card_stop_confirm) public void onStopTimeConfirm(){
		// The statistics event is sent on every tap, even when the views are gone and no confirm
		// happens.
		NearStatistic.onSdkEvent(getContext(), "MEMBER_CONFIRM_STOP_CLICK");
		if( etMemberCardStopNotification != null && tvMemberCardStopTime != null){
			presenter.clickConfirm(etMemberCardStopNotification.getText().toString(), tvMemberCardStopTime.getText().toString());
		}
	}

	@Override
	public void showConfirmAlert() {
		if(etMemberCardStopNotification != null) {
			presenter.showConfirmAlert(etMemberCardStopNotification.getText().toString());
		}
	}

}
