/*
 * Shows the services of a member offer and sells it. On activity creation the presenter loads data
 * and calls renderData, which adds one row per service and then one tappable row per price to
 * llParent. Tapping a price asks the presenter to open the service by goods code and price code.
 * The presenter answers with payService, which starts the pay activity for a result. That result's
 * "syssn" extra is then passed back to the presenter as a service query.
 */
package in.fenmevan.nearbymerchant.ui.fragment.member;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.MemberServiceListModel;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.presenter.member.MemberServicePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.member.MemberServiceView;

public class MemberServiceFragment extends BaseFragment<MemberServicePresenter> implements MemberServiceView {

    @InjectView(R.id.memberservice_ll_parent)
    LinearLayout llParent;

    public MemberServiceFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs even when activity is null; only setView depends on the check below.
        getComponent(UserComponent.class).inject(this);
        if (activity != null) {
            presenter.setView(this);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes from the XML are not applied against a
        // container.
        View root = inflater.inflate(R.layout.fragment_member_service, null);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked, so any result that has an intent triggers a
        // query. getStringExtra returns null when "syssn" is absent, and that null is passed on.
        if (data != null){
            presenter.queryService(data.getStringExtra("syssn"));
        }
    }

    @Override
    public void renderData(final MemberServiceListModel model) {
        // Rows are added without clearing llParent, so each call adds to the rows already shown.
        // Services always come before prices.
        for (MemberServiceListEntity.GoodsBean.ServicesBean service : model.getServices()) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member_service_item, null);
            SimpleDraweeView ivIcon = (SimpleDraweeView) item.findViewById(R.id.memberservice_iv_icon);

            TextView tvTitle = (TextView) item.findViewById(R.id.memberservice_tv_title);
            TextView tvContent = (TextView) item.findViewById(R.id.memberservice_tv_content);
            // Uri.parse turns the icon string into the URI the drawee view loads.
            ivIcon.setImageURI(Uri.parse(service.getIcon()));
            tvTitle.setText(service.getTitle());
            tvContent.setText(service.getContent());
            llParent.addView(item);
        }
        for (final MemberServiceListEntity.GoodsBean.PriceBean price : model.getPrices()) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member_service_priceitem, null);
            TextView tvPrice = (TextView) item.findViewById(R.id.memberservice_tv_price);
            // The raw amount is converted by MoneyUtil.changeF2Y before it is shown.
            tvPrice.setText(MoneyUtil.changeF2Y(price.getAmt()));
            // The lambda keeps this row's model and price, so each row opens its own price code.
            item.setOnClickListener(v -> openService(model, price));
            llParent.addView(item);
        }
    }

    public void openService(MemberServiceListModel model, MemberServiceListEntity.GoodsBean.PriceBean price) {
        presenter.openService(model.getGoodsCode(), price.getCode());
    }

    @Override
    public void payService(String sysNo, String key) {
        // Request code 0 is used; onActivityResult accepts any code.
        startActivityForResult(PaySdkActivity.getCallingIntent(getContext(),sysNo,key), 0);

    }
}
