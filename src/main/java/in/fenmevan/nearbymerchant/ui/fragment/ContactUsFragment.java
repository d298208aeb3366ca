/*
 * Shows text that ContactUsPresenter builds: presenter.init runs once the activity exists and
 * answers with initRender, which fills the three text views. The guide and phone texts are
 * spannables, and their clickable spans respond only because LinkMovementMethod is set on those
 * views in onCreateView. Taps on copy id and open WeChat go straight to the presenter, while the
 * app bar's back button finishes the whole activity.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.ContactUsEntity;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.ContactUsPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.ContactUsLogicView;

import unnamed.ContactUsLeftClickListener;

/**
 * Contact page: the service's WeChat account (copy its id, open WeChat), the use guide and the
 * service phone, whose number asks to dial when tapped.
 */
public class ContactUsFragment extends BaseFragment<ContactUsPresenter> implements ContactUsLogicView {
    @InjectView(R.id.tv_contact_wx_steps)
    TextView tvWxSteps;
    @InjectView(R.id.tv_contact_guide)
    TextView tvGuide;
    @InjectView(R.id.tv_contact_phone)
    TextView tvPhone;

    public static ContactUsFragment createFragment() {
        return new ContactUsFragment();
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setTitle(getString(R.string.contact_us_title));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, ContactUsLeftClickListener.create(this));
        appBar.setShowRight(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to come before setView, because presenter is not set until the component
        // fills it.
        getComponent(UserComponent.class).inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.inject(this, v);
        // Without a movement method a TextView ignores taps on ClickableSpans, so the links in
        // these two texts would not respond.
        tvGuide.setMovementMethod(LinkMovementMethod.getInstance());
        tvPhone.setMovementMethod(LinkMovementMethod.getInstance());
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views that initRender writes to are already bound.
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void initRender(SpannableString wxText, SpannableString guideText, ContactUsEntity.CsinfoBean csinfo,
                           SpannableString phoneText) {
        tvWxSteps.setText(wxText);
        tvGuide.setText(guideText);
        tvPhone.setText(phoneText);
    }

    @OnClick(R.id.tv_copy_wx_id)
    void onCopyWxIdClick() {
        presenter.clickCopyWxId();
    }

    @OnClick(R.id.tv_open_wx)
    void onOpenWxClick() {
        presenter.clickOpenWx();
    }

    public static void handleLeftClick(ContactUsFragment fragment, View view) {
        // Closes the whole host activity, not just this fragment.
        fragment.getActivity().finish();
    }
}
