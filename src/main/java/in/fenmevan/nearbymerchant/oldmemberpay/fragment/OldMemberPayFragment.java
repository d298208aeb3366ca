/*
 * Shows membership price options and service descriptions in two non-scrolling lists, with a daily
 * price hint text, all filled by the presenter through the view interface. onAttach injects
 * dependencies and wires the presenter to this view and to the host activity. onCreateView then
 * binds the views, and onActivityCreated starts the presenter once the views exist. Both the app
 * bar arrow and the system back key go to presenter.handleBack. A tap on a row's price value
 * travels from the adapter to onPriceItemClicked and then to presenter.clickPriceItem with the
 * matching model.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayModel;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayPriceModel;
import in.fenmevan.nearbymerchant.oldmemberpay.presenter.OldMemberPayPresenter;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayView;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollListView;

import java.util.List;

public class OldMemberPayFragment extends BaseFragment<OldMemberPayPresenter>
                                    implements OldMemberPayView {

    @InjectView(R.id.lv_member_pay_info) NoScrollListView lvMemberPayInfo;
    @InjectView(R.id.tv_member_pay_everyday_price_hint)
    BoldTextView tvMemberPayEverydayPriceHint;
    @InjectView(R.id.lv_member_pay_service_des) NoScrollListView lvMemberPayServiceDes;

    private PriceListAdapter priceListAdapter;
    private DescriptionAdapter descriptionAdapter;

    /**
     * Needs no arguments; all data comes from the presenter.
     */
    public static OldMemberPayFragment createFragment() {
        OldMemberPayFragment oldMemberPayFragment = new OldMemberPayFragment();
        return oldMemberPayFragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The arrow goes through handleErrorClick, which only forwards to presenter.handleBack, so
        // it acts the same as the system back key.
        appBar.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        appBar.setTitle(getString(R.string.member_pay_title));
        appBar.setShowRight(false);
    }

    /** 处理返回事件 */
    public void handleErrorClick(View itemView) {
        presenter.handleBack();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        // Back is handed to the presenter instead of the default handling, and true is returned
        // after it.
        presenter.handleBack();
        return true;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is cast to InteractionListener, so a host that does not implement it fails
        // here with ClassCastException.
        if (activity != null) {
            MemberComponent memberComponent = getComponent(MemberComponent.class);
            memberComponent.inject(this);
            presenter.setView(this);
            presenter.setInteractionListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_pay_old, container, false);
        // Binding must happen before any render method touches the injected list and text fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so anything the presenter renders finds bound views.
        presenter.init();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; renderHint checks for this, while the two list render methods
        // do not.
        ButterKnife.reset(this);
    }

    /**
     * The adapter is built only on the first call; later calls, even with a different list, leave
     * the first list in place.
     */
    @Override public void renderPriceInfoList(List<OldMemberPayPriceModel> list) {
        if (priceListAdapter==null) {
            priceListAdapter = new PriceListAdapter(list, getContext());
            // The lambda captures the same list the adapter draws, so a click position indexes the
            // model shown on that row.
            priceListAdapter.setItemClickListener((itemView, position) -> onPriceItemClicked(list, itemView, position));
            lvMemberPayInfo.setAdapter(priceListAdapter);
        }
    }

    public void onPriceItemClicked(List<OldMemberPayPriceModel> list, View view, int position) {
        // A position outside the list, for example 3 in a three-item list, is logged instead of
        // crashing the tap handler.
        try{
            presenter.clickPriceItem(list.get(position));
        }catch (IndexOutOfBoundsException e){
            NearLogger.log(e);
        }
    }

    @Override public void renderHint(String hint) {
        // The hint may arrive after the view is destroyed and the field reset to null, in which
        // case it is dropped.
        if (tvMemberPayEverydayPriceHint!=null) {
            tvMemberPayEverydayPriceHint.setText(hint);
        }
    }

    @Override public void renderDescriptionList(
            List<OldMemberPayModel.DescriptionModel> descriptionModelList) {
        // Built once, like the price adapter; later lists are ignored.
        if (descriptionAdapter==null) {
            descriptionAdapter = new DescriptionAdapter(descriptionModelList, getContext());
            lvMemberPayServiceDes.setAdapter(descriptionAdapter);
        }
    }

    /**
     * Draws one row per price model and reports taps on a row's price value to an optional
     * listener; getItem and getItemId both return the position, not the model.
     */
    public static class PriceListAdapter extends BaseAdapter {
        private List<OldMemberPayPriceModel> priceModels;
        private Context context;

        private OnItemClickListener itemClickListener;

        public PriceListAdapter(List<OldMemberPayPriceModel> priceModels, Context context) {
            this.priceModels = priceModels;
            this.context = context;
        }

        public void setItemClickListener(
            OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override public int getCount() {
            return priceModels.size();
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no row carries
            // state from an earlier position. The null root means the row layout's own root layout
            // params are not resolved against the list.
            convertView = LayoutInflater.from(context)
                .inflate(R.layout.viewholder_member_pay_price_info, null);
            ViewHolder viewHolder = new ViewHolder(convertView);

            OldMemberPayPriceModel priceModel = priceModels.get(position);

            // The advice label shows only for a non-empty note and is hidden otherwise.
            if (!TextUtils.isEmpty(priceModel.getAdviceNote())) {
                viewHolder.tvVhMemberPayAdviceIcon.setVisibility(View.VISIBLE);
                viewHolder.tvVhMemberPayAdviceIcon.setText(priceModel.getAdviceNote());
            }else {
                viewHolder.tvVhMemberPayAdviceIcon.setVisibility(View.GONE);
            }
            viewHolder.tvVhMemberPayPriceTitle.setText(priceModel.getPriceTitle());
            viewHolder.tvVhMemberPayPriceSubtitle.setText(priceModel.getPriceSubTitle());
            // The price value is parsed as HTML, so the model supplies markup rather than plain
            // text.
            viewHolder.tvVhMemberPayPriceValue
                    .setText(Html.fromHtml(priceModel.getPriceValueHtmlStr()));

            // Only the price value text is clickable, not the whole row. The handler is attached
            // only if a listener exists when the row is drawn.
            if (itemClickListener!=null) {
                viewHolder.tvVhMemberPayPriceValue.setOnClickListener(v -> dispatchItemClick(position, v));
            }

            return convertView;
        }

        /**
         * Assumes a listener; it is reached only from handlers installed while one was set.
         */
        public void dispatchItemClick(int position, View itemView) {
            itemClickListener.onItemClick(itemView, position);
        }

        /**
         * Binds one row's views by id, once per inflated row.
         */
        class ViewHolder {
            @InjectView(R.id.tv_vh_member_pay_advice_icon) TextView tvVhMemberPayAdviceIcon;
            @InjectView(R.id.tv_vh_member_pay_price_title) TextView tvVhMemberPayPriceTitle;
            @InjectView(R.id.tv_vh_member_pay_price_subtitle)
            TextView tvVhMemberPayPriceSubtitle;
            @InjectView(R.id.tv_vh_member_pay_price_value) TextView tvVhMemberPayPriceValue;
            @InjectView(R.id.ll_vh_member_pay) LinearLayout llVhMemberPay;

            ViewHolder(View itemView) {
                ButterKnife.inject(this, itemView);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View itemView, int position);
        }
    }

    /**
     * Draws one row per description model, each with an optional title and body.
     */
    static class DescriptionAdapter extends BaseAdapter {
        private List<OldMemberPayModel.DescriptionModel> descriptions;
        private Context context;

        public DescriptionAdapter(List<OldMemberPayModel.DescriptionModel> descriptions, Context context) {
            this.descriptions = descriptions;
            this.context = context;
        }

        @Override
        public int getCount() {
            return descriptions.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(R.layout.viewholder_member_pay_service_des, null);
            ViewHolder viewHolder = new ViewHolder(convertView);

            OldMemberPayModel.DescriptionModel descriptionModel = descriptions.get(position);

            // An empty text hides its view. Every row is newly inflated, so a hidden view never
            // needs to be made visible again.
            if (TextUtils.isEmpty(descriptionModel.getDescription())) {
                viewHolder.tvVhMemberPayDesDescription.setVisibility(View.GONE);
            }else {
                viewHolder.tvVhMemberPayDesDescription.setText(descriptionModel.getDescription());
            }

            if (TextUtils.isEmpty(descriptionModel.getTitle())) {
                viewHolder.tvVhMemberPayDesTitle.setVisibility(View.GONE);
            }else {
                viewHolder.tvVhMemberPayDesTitle.setText(descriptionModel.getTitle());
            }

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.tv_vh_member_pay_des_title) TextView tvVhMemberPayDesTitle;
            @InjectView(R.id.tv_vh_member_pay_des_description) TextView tvVhMemberPayDesDescription;

            ViewHolder(View itemView) {
                ButterKnife.inject(this, itemView);
            }
        }
    }
}
