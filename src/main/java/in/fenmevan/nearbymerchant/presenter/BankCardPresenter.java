/*
 * Loads and shows the merchant's bound bank card. init shows loading and fetches the list entity
 * from UserDataRepository. It then maps the entity to a BankCardModel through a mapper built from
 * this presenter and applies the injected threading. BankCardSubscriber then shows the empty view,
 * or the card details and the audit section. setView must be called before init.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.BankCardListEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.model.BankCardModel;
import in.fenmevan.nearbymerchant.model.BankCardModelMapper;
import in.fenmevan.nearbymerchant.view.BankCardView;

import javax.inject.Inject;

import unnamed.BankCardListMapper;

public class BankCardPresenter extends BasePresenter {
    private Context context;
    private BankCardView view;
    private UserDataRepository userDataRepository;
    private BankCardModelMapper bankCardModelMapper;
    private ExecutorTransformer executorTransformer;

    @Inject
    BankCardPresenter(Context context, UserDataRepository userDataRepository, BankCardModelMapper bankCardModelMapper,
                      ExecutorTransformer executorTransformer) {
        this.context = context;
        this.userDataRepository = userDataRepository;
        this.bankCardModelMapper = bankCardModelMapper;
        this.executorTransformer = executorTransformer;
    }

    public void setView(BankCardView view) {
        this.view = view;
    }

    public void init() {
        view.showLoading();

        addSubscription(userDataRepository
                .getBankCardList()
                .map(BankCardListMapper.create(this))
                .compose(executorTransformer.<BankCardModel>transformer())
                .subscribe(new BankCardSubscriber(context)));
    }

    /**
     * Delegates to the injected BankCardModelMapper. The static toBankCardModelOf lets code
     * outside this instance reach this private method.
     */
    private BankCardModel toBankCardModel(BankCardListEntity entity) {
        return bankCardModelMapper.transfer(entity);
    }

    public static BankCardModel toBankCardModelOf(
            BankCardPresenter bankCardPresenter,
            BankCardListEntity entity) {
        return bankCardPresenter.toBankCardModel(entity);
    }

    /**
     * Every callback hides the loading state first, whether the load succeeded or failed.
     */
    class BankCardSubscriber extends DefaultSubscriber<BankCardModel> {
        public BankCardSubscriber(Context context) {
            super(context);
        }

        /**
         * On failure, the base class handles the error first, and then the error message is shown.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();

            view.showError(e.getMessage());
        }

        @Override
        public void onNext(BankCardModel bankCardModel) {
            renderBankCard(bankCardModel);
        }

        /**
         * A null model or an empty card number counts as "no card bound". The audit section is
         * shown only when the audit title is non-empty, and it is hidden otherwise.
         */
        public void renderBankCard(BankCardModel bankCardModel) {
            super.onNext(bankCardModel);
            view.hideLoading();
            if (bankCardModel == null || TextUtils.isEmpty(bankCardModel.getCardNum())) {
                // 显示无绑定银行卡界面
                view.showEmptyView();
            } else {
                view.hideEmptyView();
                view.showBankCardInfo(bankCardModel);
                // 绑卡审核信息展示
                if (!TextUtils.isEmpty(bankCardModel.getAuditTitle())) {
                    view.showAuditLayout(bankCardModel.getAuditTitle(), bankCardModel.getAuditInfos());
                } else {
                    view.hideAuditLayout();
                }
            }
        }
    }
}
