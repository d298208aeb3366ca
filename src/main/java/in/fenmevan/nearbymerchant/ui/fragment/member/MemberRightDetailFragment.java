/*
 * Shows one member right from a MemberRightDetailModel passed as a Parcelable argument: shop logo,
 * shop name, the right's text, and buttons to edit it, switch its status or download its
 * promotion. The presenter is injected and attached in onAttach, reads the arguments in
 * onActivityCreated, and calls renderView with the data. Each button, the back image and the
 * system back key only forward to the presenter. The screen turns off the shared app bar and
 * styles its own back image and title instead.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberRightDetailView;

public class MemberRightDetailFragment extends BaseFragment<MemberRightDetailPresenter> implements MemberRightDetailView {

    public static final String ARG_ACT_DATA = "act_data";
    @InjectView(R.id.detail_tv_name)
    TextView tvName;
    @InjectView(R.id.detail_tv_content)
    TextView tvContent;
    @InjectView(R.id.detail_btn_modify)
    Button btnModify;
    @InjectView(R.id.detail_btn_status)
    Button btnStatus;
    @InjectView(R.id.detail_btn_download)
    Button btnDownload;
    @InjectView(R.id.detail_sdv_logo)
    SimpleDraweeView sdvLogo;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The model travels in the arguments under ARG_ACT_DATA and reaches the presenter through
     * initArgs in onActivityCreated.
     */
    public static MemberRightDetailFragment newInstance(MemberRightDetailModel model) {
        MemberRightDetailFragment fragment = new MemberRightDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACT_DATA, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_right_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(false);
        // ivBack and tvTitle belong to this fragment's layout, not to the AppBar passed in; they
        // get a white back icon and white title text.
        ivBack.setImageResource(R.drawable.btn_back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.palette_white));
        tvTitle.setText(getString(R.string.member_right_title));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.initArgs(getArguments());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MemberComponent component = getComponent(MemberComponent.class);
        component.inject(this);
        if (context != null) {
            presenter.setView(this);
        }
    }

    @OnClick(R.id.detail_btn_modify)
    void clickModify() {
        presenter.changeContent();
    }

    @OnClick(R.id.detail_btn_status)
    void clickStatus() {
        presenter.changeStatus();
    }

    @OnClick(R.id.detail_btn_download)
    void clickDownload() {
        presenter.downloadPromotion();
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The system back key and the back image both end in presenter.handleBack.
        presenter.handleBack();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void renderView(MemberRightDetailModel data) {
        sdvLogo.setImageURI(data.getShopLogo());
        tvName.setText(data.getShopName());
        // Null or empty right content leaves tvContent's current text in place.
        if (!TextUtils.isEmpty(data.getRightContent())) {
            tvContent.setText(data.getRightContent());
        }
        // The status button label reflects the current state: true picks
        // member_right_status_download, false picks member_right_status_up.
        if (data.isStatus()) {
            btnStatus.setText(getString(R.string.member_right_status_download));
        } else {
            btnStatus.setText(getString(R.string.member_right_status_up));
        }
        // These branches only ever show views. Buttons keep the visibility the layout declares
        // until shown, and a later call does not hide them again.
        if (!TextUtils.isEmpty(data.getPromotionUrl())) {
            btnDownload.setVisibility(View.VISIBLE);
        }
        // A model without an id gets no modify or status button; only the logo, name, content and
        // possibly the download button appear.
        if (!TextUtils.isEmpty(data.getId())) {
            btnModify.setVisibility(View.VISIBLE);
            btnStatus.setVisibility(View.VISIBLE);
        }
    }
}
