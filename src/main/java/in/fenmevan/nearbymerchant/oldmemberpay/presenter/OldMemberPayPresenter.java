/*
 * Runs the old member service pay page. init loads the service info, toModel turns it into a hint,
 * price rows and descriptions, and these are handed to the view while loading is shown. Buying a
 * row and handling the pay SDK's result are passed on to the injected OldMemberPayDetailPresenter,
 * which setView, setInteractionListener and destroy keep in step with this presenter. setView and
 * setInteractionListener must be called before init, a click or back, because the callbacks use
 * the view and listener without checks.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.oldmemberpay.OldMemberPayEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayModel;
import in.fenmevan.nearbymerchant.oldmemberpay.model.OldMemberPayPriceModel;
import in.fenmevan.nearbymerchant.oldmemberpay.view.OldMemberPayView;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.OldMemberPayPresenterMapper;

/**
 * The old member service pay page: the offer's prices and what it gives; a picked price is bought
 * through OldMemberPayDetailPresenter.
 */
public class OldMemberPayPresenter extends BasePresenter {

    private final Context context;
    private final MemberManagerDataRepo repo;
    private final ExecutorTransformer executor;
    /**
     * Owned by this page: it shares this page's view and listener and is destroyed with it.
     */
    private final OldMemberPayDetailPresenter detailPresenter;
    private OldMemberPayView view;
    private OldMemberPayView.InteractionListener interactionListener;

    @Inject
    OldMemberPayPresenter(Context context, MemberManagerDataRepo repo, ExecutorTransformer executor,
                          OldMemberPayDetailPresenter detailPresenter) {
        this.context = context;
        this.repo = repo;
        this.executor = executor;
        this.detailPresenter = detailPresenter;
    }

    public void setView(OldMemberPayView view) {
        this.view = view;
        // The same view goes to the detail presenter, so its errors and toasts appear on this
        // page.
        detailPresenter.setView(view);
    }

    public void setInteractionListener(OldMemberPayView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        // The detail presenter opens the pay SDK and the result page through this listener.
        detailPresenter.setInteraction(interactionListener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Ends the detail presenter together with this one, since it belongs to this page.
        detailPresenter.destroy();
    }

    public void init() {
        // Loading is hidden again in the subscriber's onFinally below.
        view.showLoading();
        // The service info entity is turned into an OldMemberPayModel before it reaches the
        // subscriber.
        addSubscription(repo.oldMemberServiceInfo().map(OldMemberPayPresenterMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<OldMemberPayModel>(context) {
                    @Override
                    public void onNext(OldMemberPayModel model) {
                        super.onNext(model);
                        // The hint, the prices and the descriptions are rendered in this order,
                        // all from the same model.
                        view.renderHint(model.getHint());
                        view.renderPriceInfoList(model.getPrices());
                        view.renderDescriptionList(model.getDescriptions());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Builds the page model. Prices and descriptions keep the entity's order, and each price's
     * money is formatted once and reused for its bold HTML value: if the placeholder string
     * formats to X, the HTML value is <b>X</b>.
     */
    private OldMemberPayModel toModel(OldMemberPayEntity entity) {
        OldMemberPayModel model = new OldMemberPayModel();
        model.setHint(entity.getHint());
        List<OldMemberPayPriceModel> prices = new ArrayList<>();
        // Expects the entity's price list to be non-null. An empty list gives the page an empty
        // list of rows.
        for (OldMemberPayEntity.Price price : entity.getPrices()) {
            OldMemberPayPriceModel priceModel = new OldMemberPayPriceModel();
            priceModel.setGoodsCode(price.getGoods_code());
            priceModel.setPriceCode(price.getPrice_code());
            priceModel.setPriceTitle(price.getTitle());
            priceModel.setPriceSubTitle(price.getSubtitle());
            // A null or empty note is stored as an empty string, so the row never holds null.
            priceModel.setAdviceNote(TextUtils.isEmpty(price.getNote()) ? "" : price.getNote());
            // MoneyUtil.changeF2Y converts the amount, and the result is put into the
            // common_placeholder_yuan string, which becomes the row's money.
            priceModel.setMoney(context.getString(R.string.common_placeholder_yuan, MoneyUtil.changeF2Y(price.getAmt())));
            // Reuses the money that was just set, so the HTML value and the money always match.
            priceModel.setPriceValueHtmlStr("<b>" + priceModel.getMoney() + "</b>");
            prices.add(priceModel);
        }
        model.setPrices(prices);
        List<OldMemberPayModel.DescriptionModel> descriptions = new ArrayList<>();
        // Expects a non-null description list. Each description keeps its title and text.
        for (OldMemberPayEntity.Description description : entity.getDescriptions()) {
            descriptions.add(new OldMemberPayModel.DescriptionModel(description.getTitle(), description.getDesc()));
        }
        model.setDescriptions(descriptions);
        return model;
    }

    /**
     * The detail presenter does the purchase and keeps this price for the result page.
     */
    public void clickPriceItem(OldMemberPayPriceModel price) {
        detailPresenter.buy(price);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on. The detail presenter ignores results that do not come from
        // its pay request.
        detailPresenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires setInteractionListener to have been called.
     */
    public void handleBack() {
        interactionListener.finishActivity();
    }

    /**
     * Gives static access to the private toModel through a presenter instance. It returns the
     * model as an Object.
     */
    public static Object handleMemberPay(OldMemberPayPresenter presenter, OldMemberPayEntity entity) {
        return presenter.toModel(entity);
    }
}
