/*
 * Drives the purchase of one old-flow price. buy takes an order from the repository, maps it and
 * starts the pay SDK's activity for a result. handleActivityResult then queries the order's status
 * with the returned syssn, and either shows a toast that it is unpaid or opens the result page.
 * The price passed to buy is kept in a field because the result page is built from its title and
 * money when the status returns, so handleActivityResult depends on an earlier buy on the same
 * instance. OldMemberPayPresenter supplies the view and interaction, which it shares with this
 * presenter.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberPayOrderStatusMapper;
import in.fenmevan.nearbymerchant.model.member.MemberPayOrderStatusModel;
import in.fenmevan.nearbymerchant.model.member.MemberPayTakeOrderMapper;
import in.fenmevan.nearbymerchant.model.member.MemberPayTakeOrderModel;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayPriceModel;
import in.fenmevan.nearbymerchant.oldmemberpay.pcl.OldMemberPayPcl;
import in.fenmevan.nearbymerchant.pay.PaySdkActivity;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.OldMemberPayResultActivity;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import javax.inject.Inject;

import unnamed.OldMemberPayDetailStatusMapper;
import unnamed.OldMemberPayDetailTakeOrderMapper;

/**
 * Buying one price of the old flow: the order is taken, paid in the pay SDK's checkout, its status
 * asked; a paid or failed order opens the result page, an unpaid one says so.
 */
public class OldMemberPayDetailPresenter extends BasePresenter {

    /**
     * Request code for the pay SDK launch. handleActivityResult ignores every result that carries
     * another code.
     */
    private static final int REQUEST_PAY = 12;

    private final Context context;
    private final MemberManagerDataRepo repo;
    private final ExecutorTransformer executor;
    private final MemberPayTakeOrderMapper takeOrderMapper;
    private final MemberPayOrderStatusMapper statusMapper;
    private BaseUiLogicView view;
    /**
     * The price of the latest buy. It is read when the status returns to fill the result page, so
     * a second buy before then replaces it.
     */
    private OldMemberPayPriceModel price;

    @Inject
    OldMemberPayDetailPresenter(Context context, MemberManagerDataRepo repo, ExecutorTransformer executor,
                                MemberPayTakeOrderMapper takeOrderMapper, MemberPayOrderStatusMapper statusMapper) {
        this.context = context;
        this.repo = repo;
        this.executor = executor;
        this.takeOrderMapper = takeOrderMapper;
        this.statusMapper = statusMapper;
    }

    public void setView(BaseUiLogicView view) {
        this.view = view;
    }

    public void buy(OldMemberPayPriceModel price) {
        this.price = price;
        // The goods and price codes of the chosen row identify the order. The third argument is
        // always an empty string here.
        addSubscription(repo.oldBuyMemberTakeOrder(price.getGoodsCode(), price.getPriceCode(), "")
                .map(OldMemberPayDetailTakeOrderMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<MemberPayTakeOrderModel>(context) {
                    @Override
                    public void onNext(MemberPayTakeOrderModel order) {
                        super.onNext(order);
                        // The order's JSON parameter and the cached user id go to PaySdkActivity.
                        // It is started for a result with REQUEST_PAY, so its answer comes back
                        // through handleActivityResult.
                        interaction.startNearActivityForResult(PaySdkActivity.getCallingIntent(context,
                                order.getOrderJsonParam(), UserCache.getInstance(context).getUserId()), REQUEST_PAY);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                }));
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent gives a null syssn, which the check below treats the same as an empty one.
        String syssn = data == null ? null : data.getStringExtra("syssn");
        // Only a checkout result of this pay request that carries a serial number goes on. A
        // different result code, another request or a missing syssn ends here and shows nothing.
        if (requestCode != REQUEST_PAY || resultCode != PaySdkActivity.RESULT_CHECKOUT || TextUtils.isEmpty(syssn)) {
            return;
        }
        // The status is queried with the serial number that the pay SDK returned.
        addSubscription(repo.queryMemberOrderStatus(syssn).map(OldMemberPayDetailStatusMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<MemberPayOrderStatusModel>(context) {
                    @Override
                    public void onNext(MemberPayOrderStatusModel status) {
                        super.onNext(status);
                        // An order that is still being queried is reported as unpaid by a toast
                        // and opens no page. Any other status opens the result page, with paid or
                        // failed taken from isOrderSuccess.
                        if (status.isOrderQuerying()) {
                            view.showToast(context.getString(R.string.member_pay_order_not_pay));
                        } else {
                            interaction.startNearActivity(OldMemberPayResultActivity.getCallIntent(context,
                                    new OldMemberPayPcl(status.isOrderSuccess(), price.getPriceTitle(), price.getMoney())));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Converts a take-order entity with the given presenter's injected mapper. The return type is
     * Object.
     */
    public static Object handleTakeOrder(OldMemberPayDetailPresenter presenter, MemberPayTakeOrderEntity entity) {
        return presenter.takeOrderMapper.transfer(entity);
    }

    /**
     * Converts an order status entity with the given presenter's injected status mapper. The
     * return type is Object.
     */
    public static Object handleOrderStatus(OldMemberPayDetailPresenter presenter, MemberOrderStatusEntity entity) {
        return presenter.statusMapper.transfer(entity);
    }
}
