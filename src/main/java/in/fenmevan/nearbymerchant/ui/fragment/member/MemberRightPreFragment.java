/*
 * Preview page for a new member right, built from a MemberRightCreateEntity passed as a Parcelable
 * argument. The presenter is injected in onAttach and attached in onActivityCreated; it reads the
 * arguments and calls renderPreData with the logo, shop name and promotion text. Those values are
 * packed into JSON for a child WebLogicFragment in fl_web_container. The first call creates that
 * web page from the URL resolved for the member_right_preview key, and later calls pass new JSON
 * and reload it. The create button hands confirmation back to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightCreateEntity;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightPrePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.view.member.MemberRightPreView;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberRightPreFragment extends BaseFragment<MemberRightPrePresenter> implements MemberRightPreView {

    public static final String ARG_ACT_DATA = "act_data";

    /**
     * Child web page showing the preview; null until renderPreData first finds or creates it.
     */
    private WebLogicFragment previewFragment;

    public static MemberRightPreFragment newInstance(MemberRightCreateEntity entity) {
        MemberRightPreFragment fragment = new MemberRightPreFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACT_DATA, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_right_pre, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::handleErrorClick);
        appBar.setShowRight(false);
        appBar.setTitle(getString(R.string.member_right_pre_title));
    }

    public void handleErrorClick(View v) {
        // Back closes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView runs before initArgs, so the view is attached before the presenter processes the
        // arguments.
        presenter.setView(this);
        presenter.initArgs(getArguments());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ManageComponent component = getComponent(ManageComponent.class);
        component.inject(this);
    }

    @Override
    public void renderPreData(String logo, String shopname, String promotion) {
        try {
            // The JSON sent to the page holds a fixed ret of OK along with logo, name and content.
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("ret", "OK");
            paramsObj.put("logo", logo);
            paramsObj.put("name", shopname);
            paramsObj.put("content", promotion);
            // previewFragment stays null if no intent was resolved, so the next call tries to
            // create it again. After a rotation the restored page is taken instead.
            if (previewFragment == null) {
                previewFragment = (WebLogicFragment) getChildFragmentManager().findFragmentById(R.id.fl_web_container);
            }
            if (previewFragment != null) {
                previewFragment.setJsonParams(paramsObj);
                previewFragment.reloadCurWebView();
            } else {
                // Resolves the hybrid page registered under member_right_preview; the page URL
                // comes from the webURL extra of the returned intent.
                Intent intent = HybridUtil.getIntentByKey(getContext(), "member_right_preview", "", true);
                if (intent != null) {
                    previewFragment = WebLogicFragment.createFragment(intent.getStringExtra("webURL"), "", paramsObj, false);
                    // commit is asynchronous, but previewFragment is assigned directly, so a
                    // second call before the transaction runs still reuses this instance rather
                    // than searching the container.
                    getChildFragmentManager().beginTransaction().add(R.id.fl_web_container, previewFragment).commit();
                }
            }
        } catch (JSONException e) {
            // A JSON failure is only printed, and the preview is left unchanged.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.pre_btn_create)
    void clickCreate() {
        presenter.confirmCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
