/*
 * Validates a discount code entered by a member and returns it to the calling screen. getArguments
 * builds the bundle that init reads, holding the price code, goods code and a version flag.
 * clickConfirm checks that all three codes are present, then queries the repository, using the new
 * or old check call according to the flag. On success the inner subscriber packs the converted
 * amount and the entered code into a parcelable, sets an OK result and closes the screen after a
 * delay. On error it shows the message and the screen stays open.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCheapCodeEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCheapCodePcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;

import javax.inject.Inject;

import rx.Observable;

public class MemberCheapCodePresenter extends BasePresenter {

    private ExecutorTransformer transformer;
    private Context context;
    private MemberManagerDataRepo dataRepo;

    public static final String ARG_PRICE_CODE = "priceCode";
    public static final String ARG_GOODS_CODE = "goodsCode";
    public static final String ARG_IS_NEW_VERSION = "isNewVersion";

    private MemberCheapCodeView view;
    private MemberCheapCodeView.InteractionListener interactionListener;

    private String priceCode;
    private String goodsCode;
    private String cheapCode;
    private boolean isNewVersion;

    /**
     * The keys match the ones init reads back, so the screen's arguments should be built here.
     */
    public static Bundle getArguments(String priceCode, String goodsCode, boolean isNewVersion) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_PRICE_CODE, priceCode);
        arguments.putString(ARG_GOODS_CODE, goodsCode);
        arguments.putBoolean(ARG_IS_NEW_VERSION, isNewVersion);
        return arguments;
    }

    @Inject
    MemberCheapCodePresenter(Context context, ExecutorTransformer transformer, MemberManagerDataRepo dataRepo) {
        this.context = context;
        this.transformer = transformer;
        this.dataRepo = dataRepo;
    }

    public void setView(MemberCheapCodeView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberCheapCodeView.InteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * A null bundle only shows a toast. The codes stay null, so every later confirm fails the
     * empty check and shows the input error.
     */
    public void init(Bundle args) {
        if (args == null) {
            view.showToast(context.getString(R.string.data_error_please_retry));
        } else {
            goodsCode = args.getString(ARG_GOODS_CODE);
            priceCode = args.getString(ARG_PRICE_CODE);
            isNewVersion = args.getBoolean(ARG_IS_NEW_VERSION);
        }
    }

    public void clickConfirm(String cheapCode) {
        checkCheapCode(priceCode, goodsCode, cheapCode);
    }

    void checkCheapCode(String priceCode, String goodsCode, String cheapCode) {
        // Stored before validation so the subscriber can put the exact entered code into the
        // result.
        this.cheapCode = cheapCode;
        if (!TextUtils.isEmpty(priceCode)
                && !TextUtils.isEmpty(goodsCode)
                && !TextUtils.isEmpty(cheapCode)) {
            view.showLoadToast(context.getString(R.string.member_checking_cheap_code));
            // The flag picks the repository call; both take goods code, price code and discount
            // code in that order.
            Observable<MemberCheapCodeEntity> checkCodeObservable = isNewVersion ? dataRepo.checkCheapCode(goodsCode, priceCode, cheapCode) : dataRepo.checkCheapCodeOld(goodsCode, priceCode, cheapCode);
            addSubscription(checkCodeObservable
                    .compose(transformer.<MemberCheapCodeEntity>transformer())
                    .subscribe(new CheapCodeSubscriber(context))
            );

        } else {
            view.showToast(context.getString(R.string.member_cheap_code_error_input));
        }
    }


    class CheapCodeSubscriber extends DefaultSubscriber<MemberCheapCodeEntity> {

        public CheapCodeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(MemberCheapCodeEntity memberCheapCodeEntity) {
            handleCheapCodeResult(memberCheapCodeEntity);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.loadToastFail();
            view.showError(e.getMessage());
        }

        /**
         * Calls the base onNext directly, since onNext delegates here. The entity amount is
         * converted with MoneyUtil.changeF2Y before going into the result, and the screen closes
         * with a 500 delay rather than at once.
         */
        public void handleCheapCodeResult(MemberCheapCodeEntity cheapCodeEntity) {
            super.onNext(cheapCodeEntity);
            MemberCheapCodePcl pcl = new MemberCheapCodePcl();
            pcl.setCheapMoney(MoneyUtil.changeF2Y(cheapCodeEntity.getAmt()));
            pcl.setCheapCode(cheapCode);
            view.loadToastSuccess();
            interactionListener.setResult(Activity.RESULT_OK, pcl);
            interactionListener.finishActivityDelay(500);
        }

        /**
         * Hides the soft keyboard in the final hook, on top of the success and error handling.
         */
        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideSoftKeyBoard();
        }
    }

    public void handleBack() {
        view.hideSoftKeyBoard();
        interactionListener.finishActivity();
    }

}
