/*
 * Introductory screen for member rights that sets the app bar to GONE and uses its own back image
 * and title instead. The presenter is injected and attached in onAttach, init runs in
 * onActivityCreated, and the presenter answers with renderInitView to reveal the content. Each
 * click and the back key go to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightGuidePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.member.MemberRightGuideView;

public class MemberRightGuideFragment extends BaseFragment<MemberRightGuidePresenter> implements MemberRightGuideView {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.guide_sv_content)
    View vContent;

    /**
     * No arguments are set, so presenter.init receives null from getArguments().
     */
    public static MemberRightGuideFragment createFragment() {
        return new MemberRightGuideFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setVisibility(View.GONE);
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // The system back key and the back image both end in presenter.handleBack.
        presenter.handleBack();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            MemberComponent component = getComponent(MemberComponent.class);
            component.inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_right_guide, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvTitle.setText(getString(R.string.member_right_title));
        presenter.init(getArguments());
    }


    @OnClick(R.id.iv_back)
    void clickBack() {
        presenter.handleBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so presenter callbacks that touch them, such as
        // renderInitView, are valid only while the view exists.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.guide_tv_create)
    void clickCreateNow() {
        presenter.clickCreateNow();
    }

    @OnClick(R.id.guide_tv_othercase)
    void clickOtherCase() {
        presenter.clickOtherCase();
    }

    @Override
    public void renderInitView() {
        // vContent keeps its layout visibility until the presenter calls this after init.
        vContent.setVisibility(View.VISIBLE);
    }
}
