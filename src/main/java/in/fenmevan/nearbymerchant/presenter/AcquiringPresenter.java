/*
 * Loads the payment types the merchant supports from the app configuration, turns them into
 * payment buttons for the acquiring screen, and sends each payment to a scan, QR code or
 * card-swipe flow. initParams starts an Rx chain whose result reaches buildPayButtons, which
 * stores the non-empty type list in payTypes. clickMoreBtn reads that stored list, so it does
 * nothing until a list has been rendered. startPay checks the amount and the network before
 * dispatchPay picks a flow from the type and from the scan-mode values kept in SpManager. The
 * card-swipe flow starts an activity with request code 1, and its result comes back through
 * handleResult.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DeviceUtil;
import com.cyrabex.essential.utils.NetUtil;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.utils.CommonUtils;
import in.fenmevan.nearbymerchant.utils.IntentHelper;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.view.AcquiringView;
import in.fenmevan.nearbymerchant.widget.PayButtonView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

import unnamed.AcquiringSubscribeAction;

public class AcquiringPresenter extends BasePresenter {
    // 主界面显示的支付按钮数量
    private static final int PAY_TYPE_SIZE = 3;

    private Context context;
    private SpManager spManager;
    private ExecutorTransformer executorTransformer;
    private AcquiringView view;

    // 配置数据
    private AppConfigModelCache appConfigModelCache;

    // 支持的支付类型
    private List<CashCollectionType> payTypes;

    /**
     * The view is not injected. setView must run before initParams or any click handler, because
     * they all call methods on view.
     */
    @Inject
    AcquiringPresenter(Context context, SpManager spManager,
                       ExecutorTransformer executorTransformer, AppConfigModelCache appConfigModelCache) {
        this.context = context;
        this.spManager = spManager;
        this.executorTransformer = executorTransformer;
        this.appConfigModelCache = appConfigModelCache;
    }

    public void setView(AcquiringView view) {
        this.view = view;
    }

    public void initParams() {
        loadPayTypes();
    }

    private void loadPayTypes() {
        // The source observable is built from this presenter by AcquiringSubscribeAction and then
        // composed with the injected executor transformer. Each emitted list is turned into
        // buttons and handed to the view. The subscription is registered through addSubscription
        // so that the base presenter holds it.
        addSubscription(Observable.unsafeCreate(AcquiringSubscribeAction.create(this))
                .compose(executorTransformer.<List<CashCollectionType>>transformer())
                .subscribe(new DefaultSubscriber<List<CashCollectionType>>(context) {
                    @Override
                    public void onNext(List<CashCollectionType> cashCollectionTypes) {
                        super.onNext(cashCollectionTypes);
                        // buildPayButtons returns null for an empty list, and that null is passed
                        // straight to renderPayBtn.
                        view.renderPayBtn(buildPayButtons(cashCollectionTypes));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Maps configuration keys to enum values in their configured order. Unknown keys are dropped
     * and duplicate keys give duplicate entries. For example, ["alipay", "x", "wx"] emits
     * [PAY_TYPE_ALIPAY, PAY_TYPE_WX]. A null or empty key list reports an error instead. A list
     * made only of unknown keys emits an empty list, which buildPayButtons then logs as an error.
     */
    private void fetchSupportPayTypes(Subscriber<? super List<CashCollectionType>> subscriber) {
        List<String> payTypeKeyList = appConfigModelCache.getSupportPayType();
        if (null == payTypeKeyList || payTypeKeyList.size() <= 0) {
            subscriber.onError(new Throwable("can not find support pay type from AppConfigModelCache!"));
        } else {
            List<CashCollectionType> cashCollectionTypes = new ArrayList<>();
            for (String payType : payTypeKeyList) {
                switch (payType) {
                    case "wx":
                        cashCollectionTypes.add(CashCollectionType.PAY_TYPE_WX);
                        break;
                    case "alipay":
                        cashCollectionTypes.add(CashCollectionType.PAY_TYPE_ALIPAY);
                        break;
                    case "card":
                        cashCollectionTypes.add(CashCollectionType.PAY_TYPE_SWIPING_CARD);
                        break;
                    case "prepaid":
                        cashCollectionTypes.add(CashCollectionType.PAY_TYPE_STORED_VALUE);
                        break;
                    default:
                        break;
                }
            }
            subscriber.onNext(cashCollectionTypes);
        }
        subscriber.onCompleted();
    }

    /**
     * Returns at most PAY_TYPE_SIZE views. For example, [WX, ALIPAY, SWIPING_CARD, STORED_VALUE]
     * gives WX, ALIPAY and "more", while three types give three type buttons. payTypes is replaced
     * only when the list is non-empty, so an empty emission keeps the earlier list.
     */
    private List<View> buildPayButtons(List<CashCollectionType> payTypes) {
        List<View> pays;
        if (null == payTypes || payTypes.size() == 0) {
            Timber.e("params error, the pay type list is empty!");
            pays = null;
        } else {
            this.payTypes = payTypes;
            int payTypeSize = payTypes.size();

            pays = new ArrayList<>(PAY_TYPE_SIZE);
            if (payTypeSize > PAY_TYPE_SIZE) {
                // The total count, not the shown count, is passed to createPayButton, so a WX
                // button in an overflowing row gets the fixed-width layout.
                pays.add(0, createPayButton(payTypeSize, payTypes.get(0)));
                pays.add(1, createPayButton(payTypeSize, payTypes.get(1)));
                pays.add(2, createMorePayButton());
            } else {
                for (CashCollectionType payType : payTypes) {
                    pays.add(createPayButton(payTypeSize, payType));
                }
            }
        }

        return pays;
    }

    /**
     * Styles one button by type. Only the WX button depends on payTypeCount: counts 1 and 2 and
     * counts of 4 or more get the single-line label at typography_f17, and a count of exactly 3
     * gets the wrapped label at typography_f14. Any type without a case returns null.
     */
    private View createPayButton(int payTypeCount, CashCollectionType payType) {
        PayButtonView button = new PayButtonView(context);
        button.setActivated(false);
        // layout params of the button
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        switch (payType) {
            case PAY_TYPE_WX:
                button.setBackgroundResource(R.drawable.selector_green_gray);
                // For the positive counts that reach here, this condition excludes only a count of
                // 3.
                if (payTypeCount == 1 || payTypeCount == 2 || payTypeCount >= PAY_TYPE_SIZE + 1) {
                    button.setText(context.getString(R.string.wx_gathering));
                    button.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_white));
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.typography_f17));
                    button.setLeftDra(R.drawable.selector_wx_pay_drawable);
                    if (payTypeCount == 2) {
                        params.weight = 2;
                    }
                    // The overflow row shows WX with a fixed width: half of the screen width minus
                    // 20dp. For example, if 20dp converts to 60px on a 1080px-wide screen, the
                    // width is (1080 - 60) / 2 = 510px.
                    if (payTypeCount >= PAY_TYPE_SIZE + 1) {
                        params.weight = 0;
                        params.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 20)) / 2;
                    }
                } else {
                    button.setText(context.getString(R.string.wx_gathering_wrap));
                    button.setTextColor(ResourceUtil.getColor(context.getResources(), R.color.palette_white));
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.typography_f14));
                    button.setLeftDra(R.drawable.selector_wx_pay_drawable);
                }
                button.setId(R.id.main_pay_type_wx);
                break;
            case PAY_TYPE_ALIPAY:
                button.setBackgroundResource(R.color.palette_white);
                button.setText(context.getString(R.string.alipay_gathering_wrap));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.typography_f14));
                button.setTextColor(ResourceUtil.getColorStateList(context.getResources(), R.color.selector_black_gray));
                button.setLeftDra(R.drawable.selector_alipay_drawable);
                button.setId(R.id.main_pay_type_alipay);
                break;
            case PAY_TYPE_STORED_VALUE:
                button.setBackgroundResource(R.color.palette_white);
                button.setText(context.getString(R.string.stored_value_gathering_wrap));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.typography_f14));
                button.setTextColor(ResourceUtil.getColorStateList(context.getResources(), R.color.selector_black_gray));
                button.setLeftDra(R.drawable.selector_stored_value_pay_drawable);
                button.setId(R.id.main_pay_type_stored_value);
                break;
            case PAY_TYPE_SWIPING_CARD:
                button.setBackgroundResource(R.color.palette_white);
                button.setText(context.getString(R.string.swiping_card_gathering_wrap));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.typography_f14));
                button.setTextColor(ResourceUtil.getColorStateList(context.getResources(), R.color.selector_black_gray));
                button.setLeftDra(R.drawable.selector_swipe_card_pay_drawable);
                button.setId(R.id.main_pay_type_swiping_card);
                break;
            default:
                button = null;
                break;
        }

        return button;
    }

    /**
     * The view is inflated without a parent, so its layout params are set here: 64dp wide, full
     * height and centred. Its id is main_pay_type_more.
     */
    private View createMorePayButton() {
        View morePayTypeButton = LayoutInflater.from(context).inflate(R.layout.include_main_more_pay_type, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(context, 64), ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        morePayTypeButton.setLayoutParams(params);

        morePayTypeButton.setActivated(false);
        morePayTypeButton.setId(R.id.main_pay_type_more);
        return morePayTypeButton;
    }

    /**
     * Builds one row of the overflow list. The activated state follows the visible flag, which
     * clickMoreBtn sets from whether the amount is valid. The ids are the same as the ones
     * createPayButton sets for each type. Any type without a case returns null.
     */
    private View createPayTypeItem(CashCollectionType type, boolean visible) {
        View item = LayoutInflater.from(context).inflate(R.layout.viewholder_pay_type_list_item, null);
        item.setActivated(visible);
        ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
        TextView text = (TextView) item.findViewById(R.id.tv_text);
        switch (type) {
            case PAY_TYPE_WX:
                icon.setImageResource(R.drawable.selector_wx_pay_drawable);
                text.setText(context.getString(R.string.wx_gathering));
                item.setId(R.id.main_pay_type_wx);
                break;
            case PAY_TYPE_ALIPAY:
                icon.setImageResource(R.drawable.selector_alipay_drawable);
                text.setText(context.getString(R.string.alipay_gathering));
                item.setId(R.id.main_pay_type_alipay);
                break;
            case PAY_TYPE_STORED_VALUE:
                icon.setImageResource(R.drawable.selector_stored_value_pay_drawable);
                text.setText(context.getString(R.string.stored_value_gathering));
                item.setId(R.id.main_pay_type_stored_value);
                break;
            case PAY_TYPE_SWIPING_CARD:
                icon.setImageResource(R.drawable.selector_swipe_card_pay_drawable);
                text.setText(context.getString(R.string.swiping_card_gathering));
                item.setId(R.id.main_pay_type_swiping_card);
                break;
            default:
                item = null;
                break;
        }

        return item;
    }

    /**
     * Rejects a null or empty string and the exact text "0.00". Other zero spellings such as "0"
     * or "0.0" pass this check.
     */
    public boolean isInputMoneyValide(String money) {
        return !TextUtils.isEmpty(money) && !money.equalsIgnoreCase("0.00");
    }

    /**
     * Runs only after a list of more than PAY_TYPE_SIZE types has been stored. For example, with 5
     * types the capacity is 5 - 2 = 3 and the items are built from indices 2, 3 and 4. These are
     * every type not shown as a button in the main row.
     */
    public void clickMoreBtn(String money) {
        if (null != payTypes) {
            int payTypeSize = payTypes.size();
            if (payTypeSize > PAY_TYPE_SIZE) {
                boolean isValide = isInputMoneyValide(money);
                List<View> morePayTypeList = new ArrayList<>(payTypeSize - (PAY_TYPE_SIZE - 1));
                for (int i = PAY_TYPE_SIZE - 1; i < payTypeSize; i++) {
                    morePayTypeList.add(createPayTypeItem(payTypes.get(i), isValide));
                }
                view.renderMorePayTypeList(morePayTypeList);
            }
        }
    }

    /**
     * The checks run in a fixed order. An invalid amount shakes the input and nothing else
     * happens. No network shows a dialog. Only when both checks pass is the overflow list hidden
     * and the payment dispatched.
     */
    public void startPay(String money, CashCollectionType payType) {
        Timber.d("start pay, the pay type is %s", payType);
        if (!isInputMoneyValide(money)) {
            view.shakeMoneyInputView();
        } else {
            if (!NetUtil.isNetAvailable(context)) {
                view.showNetErrorDialog();
            } else {
                view.hideMorePayTypeList();
                dispatchPay(money, payType);
            }
        }
    }

    /**
     * WX and ALIPAY each choose between the scan view and the QR code view from their stored mode.
     * STORED_VALUE always uses the scan view. SWIPING_CARD starts an external activity. Any other
     * type does nothing.
     */
    private void dispatchPay(String money, CashCollectionType payType) {
        switch (payType) {
            case PAY_TYPE_WX:
                if (isWechatScanPay()) { // 微信扫码支付
                    view.showScanPayView(money, payType);
                } else {
                    view.showQrcodePayView(money, payType);
                }
                break;
            case PAY_TYPE_ALIPAY:
                if (isAlipayScanPay()) { // 支付宝扫码支付
                    view.showScanPayView(money, payType);
                } else {
                    view.showQrcodePayView(money, payType);
                }
                break;
            case PAY_TYPE_STORED_VALUE: // 储值支付
                view.showScanPayView(money, payType);
                break;
            case PAY_TYPE_SWIPING_CARD: // 刷卡支付
                startSwipeCardPay(money);
                break;
            default:
                break;
        }
    }

    /**
     * On a supported device this builds the cashier intent from the amount and the cached shop
     * name. A null intent shows a retry toast. Request code 1 here must match the case in
     * handleResult.
     */
    private void startSwipeCardPay(String money) {
        if (!DeviceUtil.isA8posDevice()) { // 非A8设备不支持刷卡支付
            view.showToast(context.getString(R.string.acquire_unsupport_paytype));
        } else {
            String shopName = UserCache.getInstance(context).getShopName();
            Intent cashierIntent = IntentHelper.getInstance().getSwipeCardPayIntent(context, money, shopName);
            if (null == cashierIntent) {
                view.showToast(context.getString(R.string.common_param_error_please_retry));
            } else {
                interaction.startNearActivityForResult(cashierIntent, 1);
            }
        }
    }

    /**
     * A missing value defaults to 1, so WX uses the scan flow unless some other value has been
     * stored.
     */
    private boolean isWechatScanPay() {
        return spManager.getInt("wechat_pay_type", 1) == 1;
    }

    /**
     * A missing value defaults to 3, so ALIPAY uses the scan flow unless some other value has been
     * stored.
     */
    private boolean isAlipayScanPay() {
        return spManager.getInt("alipay_type", 3) == 3;
    }

    /**
     * Only request code 1, which startSwipeCardPay uses, is handled. Within it, only result code
     * 1117 has an effect. Every other request code and result code is only logged.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        Timber.d(
                "handleResult: the requestCode is %d, the resultCode is %d, the intent is %s",
                requestCode,
                resultCode,
                data);
        switch (requestCode) {
            case 1: { // 处理刷卡支付结果
                if (resultCode == 1117) {
                    // 如果登录过期，那么重新登陆
                    CommonUtils.reLogin(context);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A static entry point through which code outside this instance can run the private
     * fetchSupportPayTypes for a given presenter and subscriber.
     */
    public static void fetchSupportPayTypesOf(
            AcquiringPresenter acquiringPresenter,
            Subscriber<? super List<CashCollectionType>> subscriber) {
        acquiringPresenter.fetchSupportPayTypes(subscriber);
    }
}
