/*
 * Screen for writing a member-right text of at most 80 characters and sending it on to a preview.
 * Dependencies are injected and the presenter is given this view in onAttach; views are bound in
 * onCreateView and released in onDestroyView, so the view fields are usable only between those two
 * calls. onActivityCreated hands the fragment arguments to the presenter, which calls back into
 * renderRule and setContent to fill the screen, and clickPreview passes the trimmed text back to
 * the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightCreatePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.view.member.MemberRightCreateView;
import in.fenmevan.nearbymerchant.widget.DraTextView;

import java.util.List;

public class MemberRightCreateFragment extends BaseFragment<MemberRightCreatePresenter> implements MemberRightCreateView {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONTENT = "content";

    @InjectView(R.id.create_et_content)
    EditText etContent;
    @InjectView(R.id.create_tv_limit)
    TextView tvContentLimit;
    @InjectView(R.id.create_ll_rule)
    LinearLayout llRule;

    /**
     * Creates the fragment with no arguments, so getArguments() is null when presenter.init runs.
     */
    public static MemberRightCreateFragment newInstance() {
        return new MemberRightCreateFragment();
    }

    /**
     * Stores id and content under EXTRA_ID and EXTRA_CONTENT for presenter.init to read back.
     */
    public static MemberRightCreateFragment newInstance(String id, String content) {
        MemberRightCreateFragment fragment = new MemberRightCreateFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ID, id);
        args.putString(EXTRA_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MemberComponent component = getComponent(MemberComponent.class);
        component.inject(this);
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_right_create, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NearStatistic.onSdkEvent(getContext(),"NOTIFY_ACTIVITY_CREATE_COUNT");
        etContent.setMaxEms(80);
        presenter.init(getArguments());
    }

    @OnTextChanged(R.id.create_et_content)
    void onContentTextChanged() {
        String content = etContent.getText().toString();
        // Example: 83 characters give lastNum = -3, so the label shows 0, a toast names the 80
        // limit, and the text is cut to its first 80 characters.
        int lastNum = 80 - content.length();
        tvContentLimit.setText(getString(R.string.common_last_input_num, String.valueOf(lastNum > 0 ? lastNum : 0)));
        if (lastNum < 0) {
            showToast(getString(R.string.outreach_act_most_input, String.valueOf(80)));
            content = content.substring(0, content.length() + lastNum);
            // setText fires the text watcher again and re-enters this method; on that pass lastNum
            // is 0, so no further cut happens.
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.create_tv_preview)
    void clickPreview() {
        // Leading and trailing whitespace is removed before the presenter sees the text, although
        // the 80-character check above counted it.
        presenter.clickPreviewBtn(etContent.getText().toString().trim());
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, this::handleErrorClick);
        appBar.setShowRight(false);
        appBar.setTitle(getString(R.string.member_right_create_title));
    }

    public void handleErrorClick(View v) {
        presenter.handleBack();
    }

    /**
     * Adds one 14sp text line per rule string, each with a dot drawable on its left, 8dp padding
     * to that dot and a 5dp top margin, and parses each string as HTML. Existing children of
     * llRule are left in place, so every call appends.
     */
    @Override
    public void renderRule(List<String> rule) {
        for (String str : rule) {
            DraTextView tvRule = new DraTextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtil.dip2px(getContext(), 5), 0, 0);
            tvRule.setLayoutParams(params);
            tvRule.setLeftDrawables(ResourceUtil.getDrawable(getResources(), R.drawable.shape_circle_orange_dot5));
            tvRule.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 8));
            tvRule.setTextColor(ResourceUtil.getColor(getResources(), R.color.palette_black));
            tvRule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvRule.setText(Html.fromHtml(str));
            llRule.addView(tvRule);
        }
    }

    @Override
    public void clickErrorView() {
        // Retries by reinitialising the presenter with null instead of the fragment's arguments.
        presenter.init(null);
    }

    @Override
    public void setContent(String content) {
        // Null or empty content leaves the editor untouched; otherwise the cursor goes after the
        // inserted text, and setting the text also runs onContentTextChanged, which updates the
        // remaining count.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }
    }

}
