/*
 * Collects a discount code for a member and passes it to MemberCheapCodePresenter on confirm. The
 * arguments come from MemberCheapCodePresenter.getArguments and reach presenter.init in
 * onActivityCreated. Back events from the toolbar or the key go to presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.presenter.member.MemberCheapCodePresenter;
import in.fenmevan.nearbymerchant.presenter.member.MemberCheapCodeView;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

public class MemberCheapCodeFragment extends BaseFragment<MemberCheapCodePresenter> implements MemberCheapCodeView {

	@InjectView(R.id.et_member_cheap_code_input) EditText etMemberCheapCodeInput; // 省钱码输入框

	/**
	 * The activity id, member id and isFromCrm flag are packed by the presenter, which also reads
	 * them back in init.
	 */
	public static MemberCheapCodeFragment createFragment(String activityId, String memberId, boolean isFromCrm) {
		MemberCheapCodeFragment cheapCodeFragment = new MemberCheapCodeFragment();
		cheapCodeFragment.setArguments(MemberCheapCodePresenter.getArguments(activityId, memberId, isFromCrm));
		return cheapCodeFragment;
	}

	/**
	 * This overload fixes isFromCrm to true.
	 */
	public static MemberCheapCodeFragment createFragment(String activityId, String memberId) {
		return createFragment(activityId, memberId, true);
	}

	@Override
	public void onInitAppBar(AppBar appBar) {
		super.onInitAppBar(appBar);
		// Back navigation goes to presenter.handleBack.
		appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onClickError);
		appBar.setTitle(R.string.member_pay_detail_use_cheap_code);
		appBar.setShowRight(false);
	}

	public void onClickError(View v){
		presenter.handleBack();
	}

	@Override
	protected boolean onFragmentBackPressed() {
		presenter.handleBack();
		return super.onFragmentBackPressed();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Inject first, then attach the view and the host. A host without InteractionListener
		// makes the cast throw.
		if (activity != null) {
			((MemberComponent) getComponent(MemberComponent.class)).inject(this);
			presenter.setView(this);
			presenter.setInteractionListener((InteractionListener) activity);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_cheap_code, null);
		ButterKnife.inject(this, rootView);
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
		ButterKnife.reset(this);
	}

	@OnClick(R.id.tv_member_cheap_code_confirm)
	public void onClickConfirm() {
		// Confirm does nothing once reset has nulled the field. Otherwise it passes the raw text,
		// which may be empty, to clickConfirm.
		if(etMemberCheapCodeInput != null && etMemberCheapCodeInput.getText() != null) {
			presenter.clickConfirm(etMemberCheapCodeInput.getText().toString());
		}
	}

}
