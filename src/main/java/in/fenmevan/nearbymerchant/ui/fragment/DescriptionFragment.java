/*
 * The text and type given to createFragment are stored in the arguments and read back twice: in
 * onActivityCreated to fill the field, and in complete to return the type. Save trims the text and
 * hands it with the type to the host's InteractionListener. It then pops the page the same way
 * back does, so the host always also gets onDescriptionFragmentPopBack. The activity is cast to
 * InteractionListener without a check, so every host must implement it.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

import unnamed.DescriptionLeftClickListener;
import unnamed.DescriptionRunnable;

/**
 * Free-text input page pushed over a form. Save hands the text and the caller's type back to the
 * host; back only closes the page.
 */
public class DescriptionFragment extends BaseFragment {
    private static final String ARG_TEXT = "text";
    private static final String ARG_TYPE = "type";
    /**
     * Decides whether ARG_TEXT becomes the hint or the starting text.
     */
    private static final String ARG_TEXT_IS_HINT = "text_is_hint";

    @InjectView(R.id.et_description)
    EditText etDescription;

    /**
     * @param text   shown as the field's hint when textIsHint, else as its editable text
     * @param type   returned unchanged with the result, so the host knows which field it is
     */
    public static DescriptionFragment createFragment(String text, int type, boolean textIsHint) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, text);
        bundle.putInt(ARG_TYPE, type);
        bundle.putBoolean(ARG_TEXT_IS_HINT, textIsHint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        appBar.setLeftNavigation(R.drawable.btn_back_orange, DescriptionLeftClickListener.create(this));
        // The right button is the only path that saves; the left button and system back both go
        // through popBack without saving.
        appBar.setRightNavigation(getString(R.string.save), view -> complete());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args.getBoolean(ARG_TEXT_IS_HINT)) {
            etDescription.setHint(args.getString(ARG_TEXT));
        } else {
            etDescription.setText(args.getString(ARG_TEXT));
            // Puts the cursor after the existing text so typing continues at its end.
            etDescription.setSelection(etDescription.length());
        }
        // Posted so the keyboard opens once the field is laid out and focusable.
        etDescription.post(DescriptionRunnable.create(this));
    }

    /**
     * Leading and trailing spaces are removed, so input of only spaces returns an empty string.
     */
    private void complete() {
        ((InteractionListener) getActivity()).onCompleteDescription(etDescription.getText().toString().trim(),
                getArguments().getInt(ARG_TYPE));
        // Runs after the result is delivered, so the host sees onCompleteDescription before
        // onDescriptionFragmentPopBack.
        popBack();
    }

    private void popBack() {
        // The keyboard is hidden first, while this page's view is still on screen.
        hideSoftKeyBoard();
        // popBackStack is asynchronous, so the host is notified below before the page is actually
        // removed.
        getFragmentManager().popBackStack();
        ((InteractionListener) getActivity()).onDescriptionFragmentPopBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        popBack();
        // True consumes the press so the base class does not also handle back.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    // Entry points used by the listener classes
    public static void runTask(DescriptionFragment fragment) {
        // The posted task can run after onDestroyView has reset the view and left etDescription
        // null; in that case nothing is done.
        if (fragment.etDescription != null) {
            fragment.etDescription.requestFocus();
            InputTypeUtil.openSoftKeyBoard(fragment.getActivity(), fragment.etDescription);
        }
    }

    public static void handleLeftClick(DescriptionFragment fragment, View view) {
        fragment.popBack();
    }

    /**
     * Implemented by the host, which shows its form again on pop back.
     */
    public interface InteractionListener {
        void onCompleteDescription(String description, int type);

        void onDescriptionFragmentPopBack();
    }
}
