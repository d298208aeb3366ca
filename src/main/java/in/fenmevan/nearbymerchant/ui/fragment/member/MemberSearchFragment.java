/*
 * Runs a member search page. Once the activity exists, the search box gets focus and the soft
 * keyboard opens. The keyboard's action key passes the typed text to the presenter, which returns
 * results through renderList into the adapter. Taps on a result, the cancel button and the clear
 * button each go to the presenter or the input box. onAttach wires the presenter before
 * onActivityCreated sets the listeners that call it.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.InputTypeUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.presenter.member.MemberSearchPresenter;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MemberListAdapter;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.member.MemberSearchView;

import java.util.Collections;
import java.util.List;

public class MemberSearchFragment extends BaseListFragment<MemberSearchPresenter> implements View.OnTouchListener, MemberSearchView {
    @InjectView(R.id.et_member_search)
    EditText etMemberSearch;

    private MemberListAdapter adapter;

    public MemberSearchFragment() {
    }

    public static MemberSearchFragment newInstance() {
        return new MemberSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_search, container, false);
        // Returning true from onTouch consumes every touch on the root view, so taps on blank
        // parts of this page are not passed to views beneath it.
        view.setOnTouchListener(this);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound etMemberSearch, so the field is non-null here.
        focusSearchInput();
        onReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without an activity nothing is injected or wired. The cast throws ClassCastException if
        // the host activity does not implement Interaction.
        if (getActivity() != null) {
            getComponent(UserComponent.class).inject(this);
            presenter.setInteraction((Interaction) getActivity());
            presenter.setView(this);
        }
    }

    /**
     * 会员搜索输入框获取焦点
     */
    private void focusSearchInput() {
        // The field takes focus first so that the keyboard opened next types into it.
        etMemberSearch.requestFocus();
        InputTypeUtil.openSoftKeyBoard(getContext(), etMemberSearch);
    }

    /**
     * The members found show in the list; the keyboard's search key searches.
     */
    private void onReady() {
        adapter = new MemberListAdapter(getContext());
        // Only the row position is passed, and the presenter works out which member it is.
        adapter.setItemClickListener(position -> presenter.clickItem(position));
        rvBaseListFragment.setAdapter(adapter);
        setEmptyText(getString(R.string.member_search_empty));
        // Every editor action searches, whatever the actionId, and the text may be empty.
        // Returning true marks the action as handled, so the editor skips its default handling.
        etMemberSearch.setOnEditorActionListener((textView, actionId, event) -> {
            presenter.search(textView.getText().toString());
            return true;
        });
    }

    @Override
    public void renderList(List<MemberModel> members) {
        // The adapter is created in onReady, so results must not arrive before onActivityCreated.
        adapter.setData(members, Collections.<String, String>emptyMap());
    }


    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        // The keyboard is hidden before the presenter handles the cancel.
        InputTypeUtil.closeSoftKeyBoard(getContext(), etMemberSearch);
        presenter.clickSearchCancel();
    }

    @OnClick(R.id.iv_union_pay_clear_input)
    public void onClickClear() {
        // Only the text is cleared; no new search is started.
        etMemberSearch.setText("");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
