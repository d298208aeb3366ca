/*
 * Shows the introduction to special sales with a button that starts the create activity. Both back
 * paths finish the activity: system back directly, and handleBackClick, reached through the static
 * invokeBackClick, by calling the same onFragmentBackPressed.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.specialsale.SpecialSaleCreateActivity;

import unnamed.SpecialSaleGuideLeftClickListener;

/**
 * What a special sale is, shown over an empty list, with the way to create the first one. Back
 * leaves the special sales.
 */
public class SpecialSaleGuideFragment extends BaseFragment {

    public static SpecialSaleGuideFragment newInstance() {
        return new SpecialSaleGuideFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_sale_guide, container, false);
        // Needed for the @OnClick on clickCreate, since this class has no @InjectView fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        setHasAppBar(true);
        appBar.setTitle(getString(R.string.notify_special_sale));
        appBar.setLeftNavigation(R.drawable.btn_back_orange, SpecialSaleGuideLeftClickListener.create(this));
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Finishes the host activity instead of popping this fragment.
        getActivity().finish();
        return true;
    }

    @OnClick(R.id.guide_tv_create)
    void clickCreate() {
        // The create flow runs in its own activity, started without waiting for a result.
        startActivity(SpecialSaleCreateActivity.getCallingIntent(getContext()));
    }

    private void handleBackClick(View v) {
        onFragmentBackPressed();
    }

    public static void invokeBackClick(SpecialSaleGuideFragment fragment, View v) {
        fragment.handleBackClick(v);
    }
}
