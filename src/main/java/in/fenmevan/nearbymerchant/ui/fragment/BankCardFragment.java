/*
 * Shows the merchant's bank card and any audit notes, with pull-to-refresh, an empty view and an
 * error view. The presenter is injected on attach, then gets this fragment as its view and loads
 * data in onActivityCreated. It calls back to fill the card, toggle the empty, audit and error
 * layouts and drive the refresh spinner. Audit notes live in one list that a private adapter
 * reads, refilled in place on later calls.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.widget.BoldTextView;
import com.cyrabex.essential.widget.ShadowLayout;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.model.BankCardModel;
import in.fenmevan.nearbymerchant.presenter.BankCardPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.NoScrollListView;
import in.fenmevan.nearbymerchant.view.BankCardView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankCardRefreshListener;
import unnamed.BankCardRunnable;

public class BankCardFragment extends BaseFragment<BankCardPresenter> implements BankCardView {
    @InjectView(R.id.sdv_bank_icon)
    SimpleDraweeView sdvBankIcon;
    @InjectView(R.id.tv_bankcard_bankname)
    BoldTextView tvBankName;
    @InjectView(R.id.bankcard_tv_username)
    TextView tvUserName;
    @InjectView(R.id.tv_bankcard_cardnum)
    TextView tvCardNum;
    @InjectView(R.id.bankcard_v_item)
    RelativeLayout bankcardVItem;
    @InjectView(R.id.lv_bank_card_audit)
    NoScrollListView lvBankCardAudit;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout vRefresh;
    @InjectView(R.id.common_tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.common_v_empty)
    LinearLayout vEmpty;
    @InjectView(R.id.common_v_error)
    LinearLayout vError;
    @InjectView(R.id.scroll_bank_info)
    ScrollView scrollBankInfo;
    @InjectView(R.id.tv_audit_title)
    BoldTextView tvAuditTitle;
    @InjectView(R.id.shadow_bank_card)
    ShadowLayout shadowBankCard;


    /**
     * Created on the first showAuditLayout call and afterwards only cleared and refilled, because
     * the adapter keeps a reference to this same list.
     */
    private List<String> auditItems;
    private CardAuditAdapter auditAdapter;

    public BankCardFragment() {
    }

    /**
     * Uses the Activity-based onAttach; injection happens here, before the view exists or setView
     * is called.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((UserComponent) getComponent(UserComponent.class)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bank_card, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setView comes before init so the presenter has a view to call back when loading starts.
        presenter.setView(this);
        presenter.init();
        // The refresh listener is attached only after the first load has been started.
        vRefresh.setOnRefreshListener(BankCardRefreshListener.create(this));
    }

    /**
     * Reached through refreshFragment; a refresh reruns the same init as the first load.
     */
    private void reload() {
        presenter.init();
    }

    @Override
    public void showBankCardInfo(BankCardModel bankCardModel) {
        // A successful load shows the card scroll view and hides the error view, reversing
        // showError.
        scrollBankInfo.setVisibility(View.VISIBLE);
        vError.setVisibility(View.GONE);
        // TextUtils.isEmpty covers both null and empty, so a missing URL leaves the icon as it
        // was.
        if (!TextUtils.isEmpty(bankCardModel.getBankIconUrl())) {
            sdvBankIcon.setImageURI(Uri.parse(bankCardModel.getBankIconUrl()));
        }
        tvBankName.setText(bankCardModel.getBankName());
        tvUserName.setText(bankCardModel.getUserName());
        tvCardNum.setText(bankCardModel.getCardNum());
    }

    @Override
    public void showEmptyView() {
        // vEmpty is null after ButterKnife.reset in onDestroyView, so calls that arrive late do
        // nothing.
        if (vEmpty != null) {
            vEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(getString(R.string.bankcard_list_no_data));
        }
    }

    @Override
    public void hideEmptyView() {
        if (vEmpty != null) {
            vEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuditLayout(String tip, List<String> auditItems) {
        shadowBankCard.setVisibility(View.VISIBLE);
        tvAuditTitle.setText(tip);
        // The first call copies the items into a new list and attaches a new adapter, so the
        // caller's list is not shared with the adapter; later calls refill that list and notify.
        if (auditAdapter == null) {
            this.auditItems = new ArrayList<>();
            this.auditItems.addAll(auditItems);
            auditAdapter = new CardAuditAdapter(getContext(),this.auditItems);
            lvBankCardAudit.setAdapter(auditAdapter);
        } else {
            this.auditItems.clear();
            this.auditItems.addAll(auditItems);
            auditAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideAuditLayout() {
        shadowBankCard.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Swaps the card content for the error view; showBankCardInfo reverses this.
        super.showError(error);
        scrollBankInfo.setVisibility(View.GONE);
        vError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The runnable is queued on the UI thread with post rather than run at once.
        vRefresh.post(BankCardRunnable.create(this));
    }

    /**
     * Reached through showRefreshFragment; the null check covers a posted call that runs after the
     * view was reset.
     */
    private void showRefresh() {
        if (vRefresh != null) {
            vRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        vRefresh.setRefreshing(false);
    }


    /**
     * Reads the fragment's auditItems list directly, so changes made there show after
     * notifyDataSetChanged.
     */
    class CardAuditAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;

        CardAuditAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Positions past the end of the list return no row.
            if (i >= items.size()) {
                return null;
            } else {
                final String strItem = items.get(i);
                // A new row is inflated on every call, and the recycled view argument is not
                // reused.
                View viewItem = LayoutInflater.from(context).inflate(R.layout.viewholder_bank_card_audit_list
                        , viewGroup, false);
                TextView tvAuditInfo = (TextView) viewItem.findViewById(R.id.tv_audit_info);
                tvAuditInfo.setText(strItem);
                return viewItem;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound widget fields that the null checks above test for.
        ButterKnife.reset(this);
    }

    /**
     * Static forwarders to the private reload and showRefresh, letting code outside the class call
     * them with an explicit target.
     */
    public static void refreshFragment(BankCardFragment target) {target.reload(); }

    public static void showRefreshFragment(BankCardFragment target){target.showRefresh();}
}
