/*
 * Shows a preview of a member points card and hands its back and confirm actions to
 * MemberCardPreviewPresenter. createFragment stores a Bundle built by the presenter. onAttach
 * wires the injected presenter to this view and to the host activity. onActivityCreated passes the
 * Bundle to presenter.init. From then on the presenter drives the screen through the
 * MemberCardPreviewView callbacks: the HTML texts, the grid of numbered point icons, the hint and
 * button labels, and the one-payment hint visibility.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.MathUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.MemberCardPreviewMode;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.member.MemberCardPreviewPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberPointsChooseAdapter;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollGridView;
import in.fenmevan.nearbymerchant.view.member.MemberCardPreviewView;

import java.util.ArrayList;
import java.util.List;

public class MemberCardPreviewFragment extends BaseFragment<MemberCardPreviewPresenter>
		implements MemberCardPreviewView {



	public static final String ARG_FRAGMENT_TYPE = "fragment_type";
	public static final String ARG_PREVIEW_DATA = "preview_data";
	public static final String ARG_ACTIVITY_ID = "id";

	@InjectView(R.id.tv_member_card_preview_confirm) TextView tvMemberCardPreviewConfirm; // 确认按钮

	@InjectView(R.id.tv_member_card_preview_condition) TextView tvMemberCardPreviewCondition; // 集满点数领取卡的条件
	@InjectView(R.id.tv_member_card_preview_time) TextView tvMemberCardPreviewTime;// 集满点数领取卡的时间
	@InjectView(R.id.tv_member_card_preview_present_detail) TextView tvMemberCardPreviewPresentDetail;// 赠送详情
	@InjectView(R.id.tv_member_card_preview_start_hint) TextView tvMemberCardPreviewStartHint;//起始点数提示语句
	@InjectView(R.id.tv_member_card_preview_once_pay_more_points) TextView tvMemberCardPreviewOncePayMorePoints;//一次性集满点数获得虚线详情提示语句

	@InjectView(R.id.gv_member_preview_points) NoScrollGridView gvMemberPreviewPoints; // 点数对应的图标

	/**
	 * The Bundle layout is defined by MemberCardPreviewPresenter.createArgument, and the same
	 * presenter later reads it in init.
	 */
	public static MemberCardPreviewFragment createFragment(MemberCardPreviewPcl pcl){
		MemberCardPreviewFragment memberCardPreviewFragment = new MemberCardPreviewFragment();
		memberCardPreviewFragment.setArguments(MemberCardPreviewPresenter.createArgument(pcl));
		return memberCardPreviewFragment;
	}
	/**
	 * Same as the one-argument factory, except that the activity id also goes to createArgument.
	 */
	public static MemberCardPreviewFragment createFragment(MemberCardPreviewPcl pcl, String activityId){
		MemberCardPreviewFragment memberCardPreviewFragment = new MemberCardPreviewFragment();
		memberCardPreviewFragment.setArguments(MemberCardPreviewPresenter.createArgument(pcl,activityId ));
		return memberCardPreviewFragment;
	}

	/**
	 * Both the toolbar back icon and the hardware back key end in presenter.handleBack, and the
	 * right slot is hidden.
	 */
	@Override
	public void onInitAppBar(AppBar appBar) {
		super.onInitAppBar(appBar);
		appBar.setLeftNavigation(R.drawable.btn_back_purple, this::onClickError);
		appBar.setShowRight(false);
		appBar.setTitle(getString(R.string.member_card_preview_title));
	}

	public void onClickError(View v){
		presenter.handleBack();
	}

	/**
	 * This always returns true once the presenter has handled the back event.
	 */
	@Override
	protected boolean onFragmentBackPressed() {
		presenter.handleBack();
		return true;
	}

	/**
	 * Injection comes before setView and setInteractionListener, which tie the presenter to this
	 * view and to the host. The cast throws ClassCastException if the host activity does not
	 * implement InteractionListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity != null) {
			((MemberComponent) getComponent(MemberComponent.class)).inject(this);
			presenter.setView(this);
			presenter.setInteractionListener((InteractionListener) activity);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_member_card_preview, null);
		// ButterKnife fills the @InjectView fields here. They are null before this call and again
		// after reset in onDestroyView.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init runs after onCreateView has bound the views, so any render callback it triggers
		// writes to live fields.
		presenter.init(getArguments());
	}

	@Override
	public void renderPreView(MemberCardPreviewMode previewMode) {
		// Each model string is HTML, and Html.fromHtml styles the markup instead of showing the
		// tags literally.
		tvMemberCardPreviewCondition.setText(Html.fromHtml(previewMode.getGatherPointsConditionHtml()));
		tvMemberCardPreviewTime.setText(Html.fromHtml(previewMode.getActivityTimeHtml()));
		tvMemberCardPreviewPresentDetail.setText(Html.fromHtml(previewMode.getPresentsDetailInfoHtml()));
	}

	@Override
	public void renderPointTypeLogo(int pointsNum) {

		// The adapter gets the application context rather than the activity.
		List<MemberPointsChooseAdapter.PointsChooseModel> pointList = createPointsModels(pointsNum);
		MemberPointsChooseAdapter memberPointsChooseAdapter = MemberPointsChooseAdapter.cardPreviewAdapter(getContext().getApplicationContext(), pointList);

		// Up to five points fit in a single row, with one column per point. For example, 3 points
		// give 3 columns. An empty list gives 0 columns.
		if (pointList.size() <= 5 ) {
			gvMemberPreviewPoints.setNumColumns(pointList.size());
		} else {
			// Above five, MathUtil.divide halves the count with scale 0, and the string result is
			// parsed back to an int. For example, 8 points give 4 columns, which makes two rows.
			String num = "" + pointList.size();
			String colums = MathUtil.divide(num,"2", 0, 0);
			gvMemberPreviewPoints.setNumColumns(Integer.parseInt(colums));
		}

		gvMemberPreviewPoints.setAdapter(memberPointsChooseAdapter);
	}

	/**
	 * One model is built per point, numbered from 1 as strings: pointsNum 3 gives "1", "2", "3".
	 * Zero or a negative count gives an empty list.
	 */
	private List<MemberPointsChooseAdapter.PointsChooseModel> createPointsModels(int pointsNum) {
		List<MemberPointsChooseAdapter.PointsChooseModel> pointList = new ArrayList<>();
		for (int index = 1; index <= pointsNum; index++) {
			MemberPointsChooseAdapter.PointsChooseModel pointsChooseModel = new MemberPointsChooseAdapter.PointsChooseModel();
			pointsChooseModel.setNummber("" + index);
			pointList.add(pointsChooseModel);
		}

		return pointList;
	}

	@Override
	public void renderModifyOldHintView(String startPointHint, String bottomButtonHint) {
		// Both the start-point hint and the confirm button label take text supplied by the
		// presenter.
		tvMemberCardPreviewStartHint.setText(startPointHint);
		tvMemberCardPreviewConfirm.setText(bottomButtonHint);
	}

	@Override
	public void showGatherMorePointsHint() {
		tvMemberCardPreviewOncePayMorePoints.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideGatherMorePointsHint() {
		// GONE removes the hint's layout space as well as hiding it.
		tvMemberCardPreviewOncePayMorePoints.setVisibility(View.GONE);
	}

	/**
	 * Confirm only notifies the presenter and reads no fields here.
	 */
	@OnClick(R.id.card_preview_confirm) public void onClickConfirm(){
		presenter.clickConfirm();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After reset the bound view fields are null again.
		ButterKnife.reset(this);
	}

}
