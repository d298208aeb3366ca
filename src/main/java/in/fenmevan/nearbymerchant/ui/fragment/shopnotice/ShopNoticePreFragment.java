/*
 * Shows a preview of a shop notice before it is created. newInstance packs the entity into the
 * fragment arguments, and onActivityCreated passes them to the presenter, which loads preview data
 * and calls back through renderPreShow and renderPreData. The bottom button asks the presenter to
 * create the market, and tapping the error page retries the preview load.
 */
package in.fenmevan.nearbymerchant.ui.fragment.shopnotice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeCreateModel;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticePrePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticePreView;
import in.fenmevan.nearbymerchant.widget.NotifyPreviewShowLayout;

import java.util.List;

public class ShopNoticePreFragment extends BaseFragment<ShopNoticePrePresenter> implements ShopNoticePreView {
    @InjectView(R.id.pre_show_customer)
    NotifyPreviewShowLayout showLayout;
    @InjectView(R.id.pre_tv_content)
    TextView tvContent;
    @InjectView(R.id.pre_tv_valid_time)
    TextView tvValidTime;

    /**
     * The key under which newInstance stores the entity as a Parcelable. Fragment arguments
     * survive re-creation of the fragment, so presenter.initArgs still finds the entity after
     * that.
     */
    public static final String ARG_ACT_DATA = "act_data";

    public static ShopNoticePreFragment newInstance(ShopNoticeCreateEntity shopNoticeCreateEntity) {
        ShopNoticePreFragment fragment = new ShopNoticePreFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ACT_DATA, shopNoticeCreateEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_notice_pre, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onInitAppBar(AppBar appbar) {
        super.onInitAppBar(appbar);
        setHasAppBar(true);
        appbar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appbar.setShowRight(false);
        appbar.setTitle(getString(R.string.notify_pre_title));
    }

    public void handleErrorClick(View v) {
        // Back finishes the whole host activity rather than popping only this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onAttach, so the presenter already holds this view and the listener when
        // it reads the arguments.
        presenter.initArgs(getArguments());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection always runs, but the presenter receives this view and the host activity, which
        // must implement Interaction, only when context is non-null.
        ManageComponent component = getComponent(ManageComponent.class);
        component.inject(this);
        if (context != null) {
            presenter.setView(this);
            presenter.setListener((Interaction) getActivity());
        }
    }

    @OnClick(R.id.error_page_ll)
    void clickError() {
        // The error-page retry reloads preview data without re-reading the arguments.
        presenter.getPreviewData();
    }

    @Override
    public void renderPreShow(List<NotifyCouponPreEntity.PreShow> preShowList) {
        showLayout.setPreviewData(preShowList);
    }

    @Override
    public void renderPreData(ShopNoticeCreateModel shopNoticeCreateModel) {
        tvContent.setText(shopNoticeCreateModel.getContent());
        tvValidTime.setText(shopNoticeCreateModel.getValidTime());
    }

    @OnClick(R.id.button_bottom)
    void clickCreate() {
        presenter.createMarket();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }
}
