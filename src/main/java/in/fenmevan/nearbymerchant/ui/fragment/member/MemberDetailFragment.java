/*
 * Shows one member's profile: avatar, name, gender icon, service icons, contact details,
 * consumption figures and a list of membership rights. newInstance stores the member id.
 * presenter.initData reads it once in onActivityCreated, and presenter.refreshData runs on every
 * onResume, which lifecycle order places after that first call. renderView then fills the static
 * views and rebuilds the service and rights rows from the MemberModel. Rights that have a link
 * become clickable and send the link to presenter.clickRights.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberDetailView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

import java.util.List;

public class MemberDetailFragment extends BaseFragment<MemberDetailPresenter> implements MemberDetailView {

	/**
	 * The key's value is "member_id", even though newInstance names the parameter customerId.
	 */
	public static final String ARG_CUSTOMER_ID = "member_id";

	@InjectView(R.id.detail_sdv_icon) SimpleDraweeView sdvIcon;          //头像
	@InjectView(R.id.detail_tv_name) TextView tvName;                    //昵程
	@InjectView(R.id.detail_iv_sex) ImageView ivSex;                     //性别
	@InjectView(R.id.ll_member_service) LinearLayout llService;          //服务

	@InjectView(R.id.detail_tv_birthday) TextView tvBirthday;            //生日
	@InjectView(R.id.detail_tv_phone) TextView tvPhone;                  //手机

	@InjectView(R.id.detail_tabv_name) MeTabView tabvName;                //姓名
	@InjectView(R.id.detail_tabv_time) MeTabView tabvTime;                //最近消费
	@InjectView(R.id.detail_tabv_count) MeTabView tabvCount;              //消费次数
	@InjectView(R.id.detail_tabv_money) MeTabView tabvMoney;              //平均消费
	@InjectView(R.id.detail_tabv_money_total) MeTabView tabvMoneyTotal;  // 消费总额

	@InjectView(R.id.detail_ll_title2) View rightsRitle;                   // 会员权益标题
	@InjectView(R.id.detail_ll_rights) LinearLayout rightsView;


	public static MemberDetailFragment newInstance(String customerId) {
		MemberDetailFragment detailFragment = new MemberDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ARG_CUSTOMER_ID, customerId);
		detailFragment.setArguments(bundle);

		return detailFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unlike the other member fragments, this one inflates against the container with attach
		// false, so the root gets the container's layout params.
		View rootView = inflater.inflate(R.layout.fragment_member_detail, container, false);
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		// This uses UserComponent rather than MemberComponent, has no null check and sets no
		// interaction listener.
		super.onAttach(context);
		((UserComponent) getComponent(UserComponent.class)).inject(this);
		presenter.setView(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The data reloads on every resume, so returning from a rights link shows fresh values.
		presenter.refreshData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.initData(getArguments());
	}

	@Override
	public void onInitAppBar(AppBar appBar) {
		super.onInitAppBar(appBar);
		appBar.setTitle(getString(R.string.title_member_detail));
		appBar.setTitleColor(getResources().getColor(R.color.palette_black));
		appBar.setLeftNavigation(R.drawable.btn_back_orange, this::onClickError);
		appBar.setShowRight(false);
		appBar.setBackgroundResourceX(R.color.palette_white);
	}

	public void onClickError(View v){
		// Back here finishes the activity directly instead of asking the presenter.
		getActivity().finish();
	}

	@Override
	public void renderView(MemberModel memberModel) {
		sdvIcon.setImageURI(memberModel.getMemberUri());
		tvName.setText(memberModel.getMemberNickName());
		// 1 selects the boy icon and 2 the girl icon. Any other value hides the icon.
		if (memberModel.getSex() == 1) {
			ivSex.setImageResource(R.drawable.icon_boy);
		} else if (memberModel.getSex() == 2) {
			ivSex.setImageResource(R.drawable.icon_girl);
		} else {
			ivSex.setVisibility(View.GONE);
		}

		// Old icons are cleared only when there is a non-empty list to rebuild. Each new icon is a
		// 15dp square with a 2dp bottom margin and a 5dp left margin.
		if (memberModel.getServiceIcons() != null && memberModel.getServiceIcons().size() != 0) {
			llService.removeAllViews();
			for (String serviceUrl : memberModel.getServiceIcons()) {
				SimpleDraweeView sdvService = new SimpleDraweeView(getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(getContext(), 15), ScreenUtil.dip2px(getContext(), 15));
				params.bottomMargin = ScreenUtil.dip2px(getContext(), 2);
				params.leftMargin =  ScreenUtil.dip2px(getContext(), 5);
				sdvService.setImageURI(Uri.parse(serviceUrl));
				sdvService.setLayoutParams(params);
				llService.addView(sdvService);
			}
		}

		tvBirthday.setText(memberModel.getBirthday());
		tvPhone.setText(memberModel.getPhone());

		tabvName.setRightText(memberModel.getRealName());
		tabvTime.setRightText(memberModel.getLatestConsumeTime());
		tabvCount.setRightText(memberModel.getTotalConsumeCount());
		tabvMoney.setRightText(memberModel.getAverageConsumeMoney());
		tabvMoneyTotal.setRightText(memberModel.getTotalConsumeMoney());

		List<MemberDetailEntity.ActvinfoBean> actvinfoBeens = memberModel.getActvinfoBeens();
		// A null list counts as length 0. Either case hides the rights title.
		int length = actvinfoBeens == null ? 0 : actvinfoBeens.size();
		if (actvinfoBeens == null || length == 0) {
			rightsRitle.setVisibility(View.GONE);
		} else {
			// The rights rows are rebuilt from scratch, so refreshData on each resume does not
			// stack duplicate rows.
			rightsView.removeAllViews();
			for (int index = 0; index < length; index++) {
				MemberDetailEntity.ActvinfoBean actvinfoBean = actvinfoBeens.get(index);
				MeTabView meTabView = new MeTabView(getContext());
				meTabView.showTabIcon(false);
				meTabView.setTabInfoTextColor(getResources().getColor(R.color.palette_black_light));
				meTabView.setTabInfo(actvinfoBean.getTitle());
				meTabView.showRightText(true);
				meTabView.setRightTextColor(getResources().getColor(R.color.palette_black));
				meTabView.setRightTextSize(TypedValue.COMPLEX_UNIT_PX ,getResources().getDimension(R.dimen.typography_f15));
				meTabView.setRightText(actvinfoBean.getDesc());
				// Every row except the last gets a divider. With 3 rights, rows 0 and 1 show one
				// and row 2 does not.
				if (index == length -1) {
					meTabView.showDivide(false);
				} else {
					meTabView.showDivide(true);
				}

				// Only rights with a non-empty link get an arrow and a click listener. The others
				// stay plain rows.
				if (TextUtils.isEmpty(actvinfoBean.getLink())) {
					meTabView.showArrow(false);
				} else {
					meTabView.showArrow(true);
					meTabView.setArrowIcon(getResources().getDrawable(R.drawable.ic_arrow_black));
					// The lambda captures this iteration's actvinfoBean, so each row reports its
					// own link.
					meTabView.setOnClickListener(v -> onRightsClick(actvinfoBean, v));
				}

				rightsView.addView(meTabView);
			}
		}

	}

	/**
	 * Only the link is passed on to clickRights; the clicked view is not used.
	 */
	public void onRightsClick(MemberDetailEntity.ActvinfoBean actvinfoBean,View v) {
		presenter.clickRights(actvinfoBean.getLink());
	}

}
