/*
 * Drives the sign-up screen where a merchant enters the owner name, ID card number and photos,
 * bank card, bank-bound phone, bank area and bank. Text-change handlers clear error icons and
 * start card lookups. Click handlers open choosers or fetch cities, and handleActivityResult
 * stores what the choosers return. Fields mirror the form; buildRegisterInfo copies them into the
 * shared RegisterInfo instance, and renderUserInfo reads that instance back on init. On confirm
 * the form is validated and submitted, and a successful registration leads into an automatic login
 * through the wrapped LoginLogicPresenter, whose listener routes to the next screen and clears
 * RegisterInfo.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.FormatUtil;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.utils.ValidateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.ConstValue;
import in.fenmevan.nearbymerchant.data.entity.BankCardInfo;
import in.fenmevan.nearbymerchant.data.entity.RegisterInfo;
import in.fenmevan.nearbymerchant.data.entity.UserLoginEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.ShopTypeCollectionModel;
import in.fenmevan.nearbymerchant.model.ShopTypeModel;
import in.fenmevan.nearbymerchant.parcelable.register.IdCardImageInfo;
import in.fenmevan.nearbymerchant.view.UserInfoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import timber.log.Timber;

import unnamed.ShopTypeTransferFunc;

/**
 * Network work runs as Rx subscriptions passed to addSubscription. The inner subscriber classes
 * are non-static, so they write straight into this presenter's fields and view.
 */
public class UserInfoPresenter extends BasePresenter {

    /**
     * handleActivityResult uses these codes to tell the ID card upload result from the bank
     * chooser result.
     */
    public static final int REQUEST_CODE_ID_CARD_UPLOAD = 1;
    public static final int REQUEST_CODE_CHOOSE_BANK = 2;
    private UserDataRepository userDataRepository;
    private Context context;
    private UserInfoView view;
    private UserInfoView.InteractionListener listener;
    /**
     * Null until photos come back from the upload screen or are restored from RegisterInfo.
     * clickConfirm rejects the form while it is null, and clickUploadIdCard uses it to pick which
     * upload entry to open.
     */
    private IdCardImageInfo idCardImageInfo;
    /**
     * Set only when a city list arrives in AreaSubscriber; chooseArea ignores picks while it is
     * null.
     */
    private ShopTypeCollectionModel shopTypeCollection;

    /**
     * -1 means no bank area has been chosen yet. clickChooseBank refuses to open the bank list
     * until chooseArea or a restored id replaces it.
     */
    private int bankCityId = -1;
    /**
     * Holds the last six-digit card prefix sent for lookup, so typing more digits after the first
     * six does not repeat the same request.
     */
    private String lastBankPrefix;
    private String bankAccount;
    private String bankOpenPhone;
    private String shopOwnerName;
    private String idCardNum;
    private String bankCode;
    private String bankName;
    private String headBankName;
    /**
     * Holds the first record from the latest card-prefix lookup. It supplies the suggested head
     * bank for the bank chooser and the number for dialing.
     */
    private BankCardInfo.RecordsEntity bankRecord;
    private String password;
    private String bankCity;
    private String bankProvince;
    /**
     * Owned by this presenter: create, destroy and the interaction listener are forwarded to it.
     */
    private LoginLogicPresenter loginPresenter;
    @Inject
    UserInfoPresenter(UserDataRepository repository, Context context,LoginLogicPresenter loginLogicPresenter) {
        this.userDataRepository = repository;
        this.context = context;
        this.loginPresenter = loginLogicPresenter;
    }

    @Override
    public void create() {
        super.create();
        NearStatistic.onSdkEvent(context, "SIGNUP_INFORMATION_COUNT");
        loginPresenter.create();
    }

    @Override
    public void destroy() {
        super.destroy();
        loginPresenter.destroy();
    }

    public void setInteractionListener(UserInfoView.InteractionListener listener) {
        this.listener = listener;
        loginPresenter.setInteraction(listener);
    }

    public void setView(UserInfoView view) {
        this.view = view;
    }

    public void init(Bundle data) {
        renderUserInfo();
    }

    /**
     * A cancelled result or a null intent leaves the existing state untouched. An ID card result
     * clears the error icon and marks the photos as uploaded. A bank result stores the id extra as
     * bankCode, which clickConfirm requires.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ID_CARD_UPLOAD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                idCardImageInfo = data.getParcelableExtra("id_card_image_info");
                view.renderIdCardImgErrorIcon(true);
                view.renderIdCardImgByStatus(true);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_BANK) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                bankName = data.getStringExtra("bank_name");
                bankCode = data.getStringExtra("bank_id");
                headBankName = data.getStringExtra("head_bank_name");
                view.renderBankName(bankName);
            }
        }
    }

    /**
     * Reduces the account to its first six digits after removing spaces. When fewer than six
     * digits remain, substring throws and the prefix stays empty, so "1234 5" looks up "". Equal
     * prefixes are skipped: "6222 02" and then "6222 021" both give "622202", and only the first
     * sends a query. The reply lands in BankInfoSubscriber.
     */
    private void queryBankInfo(String bankAccount) {
        String prefix = "";
        try {
            prefix = bankAccount.replace(" ", "").substring(0, 6);
        } catch (StringIndexOutOfBoundsException e) {
            /*ignore*/
        }
        Timber.v("截取的银行卡：" + prefix);
        if (prefix.equals(lastBankPrefix)) {
            Timber.v("ignore 银行卡建议信息");
            return;
        }
        // The prefix is recorded before the request completes, so a repeat prefix is skipped even
        // while the first lookup is pending or after it has failed.
        lastBankPrefix = prefix;
        Subscription subscription = userDataRepository.getBankInfoByAccount(prefix)
                .compose(ReactiveExecutor.<BankCardInfo>asycTransformer())
                .subscribe(new BankInfoSubscriber(context));
        this.addSubscription(subscription);
    }

    /**
     * Saves the current entries into RegisterInfo before closing, so renderUserInfo can read them
     * on the next init.
     */
    public void handleBack(String shopOwnerName, String idCardNum, String bankAccount) {
        this.shopOwnerName = shopOwnerName;
        this.idCardNum = idCardNum;
        this.bankAccount = bankAccount;
        buildRegisterInfo();
        listener.finishActivity();
    }

    /**
     * The bank account holder name follows the owner name as it is typed.
     */
    public void textChangeShopOwnerName(CharSequence text) {
        view.renderShopOwnerNameErrorIcon(true);

        view.renderBankUserName(text.toString());
    }

    /**
     * Lookups start only once six characters are present; queryBankInfo then strips spaces and
     * skips repeated prefixes.
     */
    public void textChangeBankCardNum(CharSequence text) {
        Timber.v("textChangeBankCardNum() called with: " + "text = [" + text + "]");
        view.renderBankCardNumErrorIcon(true);
        if (text != null && text.length() >= 6) {
            queryBankInfo(text.toString());
        }
    }

    public void textChangeIdCardNum(CharSequence text) {
        view.renderIdCardErrorIcon(true);
        String num = String.valueOf(text);
        // 身份证号中的小写x转换成大写X
        if (num.contains("x")) {
            String upperCase = num.replace("x", "X");
            view.renderIdCardNum(upperCase);
        }
    }

    public void textChangeBankBindPhone(CharSequence text) {
        view.renderBankBindPhoneErrorIcon(true);
    }

    /**
     * The indexes come from the wheel dialog built from the same collection: groupIndex picks the
     * province name, and childIndex picks the city in that province's list. Any failed lookup,
     * such as an index past the end, is logged and shown as an address error. The stored area is
     * left unchanged because the failure happens before any assignment.
     */
    public void chooseArea(int groupIndex, int childIndex) {
        if (shopTypeCollection != null) {
            try {
                String provinceName = shopTypeCollection.getGroupDataList().get(groupIndex);
                String cityName = shopTypeCollection.getOriginDataCollection().get(provinceName)
                        .get(childIndex).getName();

                bankCityId = shopTypeCollection.getOriginDataCollection()
                        .get(provinceName).get(childIndex).getId();
                bankProvince = provinceName;
                bankCity = cityName;

                view.renderBankArea(bankProvince + " " + bankCity);
            } catch (Exception e) {
                NearLogger.log(e);
                view.showError(context.getString(R.string.address_not_the_same));
            }
        }
    }

    /**
     * Existing photos are passed along when any are held.
     */
    public void clickUploadIdCard() {
        if (idCardImageInfo == null) {
            listener.goToIdCardUploadActivity();
        } else {
            listener.goToIdCardUploadActivityWithInfo(idCardImageInfo);
        }
    }

    /**
     * Cities are fetched for the province already stored in RegisterInfo and mapped into a
     * ShopTypeCollectionModel. AreaSubscriber then hides the loading state and opens the chooser.
     */
    public void clickChooseBankArea() {
        view.showLoading();
        String provinceId = RegisterInfo.getInstance().getProvinceId();
        Subscription subscription = userDataRepository.getCities(provinceId)
                .map(ShopTypeTransferFunc.getInstance())
                .compose(ReactiveExecutor.<ShopTypeCollectionModel>asycTransformer())
                .subscribe(new AreaSubscriber(context));
        this.addSubscription(subscription);
    }

    /**
     * When a card lookup has returned a record, the chooser receives its head bank name and id as
     * a suggestion.
     */
    public void clickChooseBank() {
        if (bankCityId == -1) {
            view.showError(context.getString(R.string.presenter_choose_bank_area_first));
        } else if (bankRecord != null) {
            listener.goToBankChooseActivityWithAdviceInfo(bankCityId,
                    bankRecord.getHeadbankname(), bankRecord.getHeadbankid());
        } else {
            listener.goToBankChooseActivity(bankCityId);
        }
    }

    /**
     * Does nothing until a card lookup has returned a record.
     */
    public void clickDialBankContacts() {
        if (bankRecord != null) {
            view.startActionForDial(bankRecord.getCsphone());
        }
    }

    /**
     * Fast repeat taps are dropped. Every field is checked and each failing field gets its error
     * icon, but only the first failure's message is shown. For example, an empty name plus a
     * missing area marks both fields but shows only the name error.
     */
    public void clickConfirm(String shopOwnerName, String idCardNum,
                             String bankCardNum, String bankOpenPhone) {
        if (TouchUtil.isFastDoubleClick()) {
            return;
        }

        this.shopOwnerName = shopOwnerName;
        this.idCardNum = idCardNum;
        this.bankAccount = bankCardNum;
        this.bankOpenPhone = bankOpenPhone;

        boolean valid = true;
        String errorHint = "";
        if (TextUtils.isEmpty(this.shopOwnerName)) {
            valid = false;
            errorHint = context.getString(R.string.shop_owner_name_error);
            view.renderShopOwnerNameErrorIcon(false);
        }
        // Only the length is checked here, and it must be exactly 18 characters.
        if (TextUtils.isEmpty(this.idCardNum) || this.idCardNum.length() != 18) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.id_card_num_error);
            }
            view.renderIdCardErrorIcon(false);
        }
        if (idCardImageInfo == null) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.please_upload_id_card_pic);
            }
            view.renderIdCardImgErrorIcon(false);
        }
        //银行卡
        if (TextUtils.isEmpty(this.bankAccount)) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.please_input_bank_account);
            }
            view.renderBankCardNumErrorIcon(false);
        }
        //银行绑定手机号
        if (!ValidateUtil.isMobile(this.bankOpenPhone)) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.sign_up_bank_bind_phone_error_hint);
            }
            view.renderBankBindPhoneErrorIcon(false);
        }
        // 选择城市
        if (TextUtils.isEmpty(bankProvince) || TextUtils.isEmpty(bankCity)) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.layout_hint_please_choose_area);
            }
            view.renderBankAreaErrorIcon(false);
        }

        if (TextUtils.isEmpty(this.bankCode)) {
            valid = false;
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = context.getString(R.string.presenter_please_choose_head_bank);
            }
            view.renderBankChooseErrorIcon(false);
        }

        // In a debug build with config_filter_post_form set, the built JSON is shown in a dialog
        // instead of being sent. Otherwise RegisterSubscriber handles the reply.
        if (!valid) {
            view.showError(errorHint);
        } else {
            // buildRegisterInfo writes into the shared instance, so autoLogin later reads the same
            // data that was submitted.
            RegisterInfo registerInfo = buildRegisterInfo();
            password = registerInfo.getPassword();
            SpManager spManager = SpManager.getInstance(context);
            boolean isFilterFixedValue = spManager.getBoolean("config_filter_post_form", false);
            if (ConstValue.DEBUG_MODE && isFilterFixedValue) {
                view.showFormFilterDialog(registerInfo.toJson());
            } else {
                view.showLoading(context.getString(R.string.presenter_registering_now));
                Subscription subscription = userDataRepository.register(registerInfo)
                        .compose(ReactiveExecutor.<UserLoginEntity>asycTransformer())
                        .subscribe(new RegisterSubscriber(context));
                this.addSubscription(subscription);
            }
        }
    }

    /**
     * The phone number and password are read back from RegisterInfo, which
     * LoginResultListener.onFinally later clears.
     */
    private void autoLogin() {
        loginPresenter.setLoginListener(new LoginResultListener());
        Subscription subscription = loginPresenter.login(RegisterInfo.getInstance().getPhoneNum(), RegisterInfo.getInstance().getPassword(), true);
        this.addSubscription(subscription);
    }

    /**
     * Null fields are copied as null. The photo fields keep their earlier values when no photos
     * are held. Spaces are stripped from the card number, so "6222 0212 3456" is stored as
     * "622202123456". An unchosen area stores the city id "-1".
     */
    private RegisterInfo buildRegisterInfo() {
        RegisterInfo instance = RegisterInfo.getInstance();
        instance.setBankuser(shopOwnerName);
        instance.setIdCardNum(idCardNum);
        if (idCardImageInfo != null) {
            instance.setImgIdCardFrontTag(idCardImageInfo.idCardFrontImgTag);
            instance.setImgIdCardFrontUrl(idCardImageInfo.idCardFrontImgUrl);
            instance.setImgIdCardBackTag(idCardImageInfo.idCardBackImgTag);
            instance.setImgIdCardBackUrl(idCardImageInfo.idCardBackImgUrl);
            instance.setImgIdCardHandHoldTag(idCardImageInfo.idCardHandHoldImgTag);
            instance.setImgIdCardHandHoldUrl(idCardImageInfo.idCardHandHoldImgUrl);
        }
        if (!TextUtils.isEmpty(bankAccount)) {
            instance.setBankaccount(bankAccount.replace(" ", ""));
        }
        instance.setBankprovince(bankProvince);
        instance.setBankcity(bankCity);
        instance.setBankCityId(bankCityId + "");
        instance.setBankname(bankName);
        instance.setHeadbankname(headBankName);
        instance.setBankcode(bankCode);
        instance.setBankOpenPhone(bankOpenPhone);

        Timber.v("registerInfo json-" + instance.toJson());
        return instance;
    }

    /**
     * Restores the form from RegisterInfo and mirrors the values into fields, so clickConfirm sees
     * them even if the user never edits them.
     */
    private void renderUserInfo() {
        RegisterInfo registerInfo = RegisterInfo.getInstance();
        shopOwnerName = registerInfo.getBankuser();
        view.renderShopOwnerName(shopOwnerName);
        idCardNum = registerInfo.getIdCardNum();
        view.renderIdCardNum(idCardNum);
        // Photos count as present only when the back-side tag is non-empty. Otherwise
        // idCardImageInfo stays null and an upload is required.
        if (!TextUtils.isEmpty(registerInfo.getImgIdCardBackTag())) {
            idCardImageInfo = new IdCardImageInfo();
            idCardImageInfo.idCardFrontImgUrl = registerInfo.getImgIdCardFrontUrl();
            idCardImageInfo.idCardFrontImgTag = registerInfo.getImgIdCardFrontTag();

            idCardImageInfo.idCardBackImgUrl = registerInfo.getImgIdCardBackUrl();
            idCardImageInfo.idCardBackImgTag = registerInfo.getImgIdCardBackTag();

            idCardImageInfo.idCardHandHoldImgUrl = registerInfo.getImgIdCardHandHoldUrl();
            idCardImageInfo.idCardHandHoldImgTag = registerInfo.getImgIdCardHandHoldTag();
            view.renderIdCardImgByStatus(true);
        }

        // A stored account starts a card-prefix lookup to refill the bank contact and is shown
        // formatted. Without one, the contact display is cleared.
        if (!TextUtils.isEmpty(registerInfo.getBankaccount())) {
            queryBankInfo(registerInfo.getBankaccount());
            bankAccount = FormatUtil.formatBankCard(registerInfo.getBankaccount());
            view.renderBankAccountNum(bankAccount);
        } else {
            view.renderBankContacts("");
        }

        bankProvince = registerInfo.getBankprovince();
        bankCity = registerInfo.getBankcity();
        // The stored id is a string; it is parsed back to the int that clickChooseBank checks.
        if (!TextUtils.isEmpty(registerInfo.getBankCityId())) {
            bankCityId = Integer.parseInt(registerInfo.getBankCityId());
        }
        if (TextUtils.isEmpty(bankProvince) && !TextUtils.isEmpty(bankCity)) {
            view.renderBankArea(bankProvince + " " + bankCity);
        }

        bankName = registerInfo.getBankname();
        headBankName = registerInfo.getHeadbankname();
        view.renderBankName(bankName);

        bankOpenPhone = registerInfo.getBankOpenPhone();
        view.renderBankBindPhone(bankOpenPhone);
        bankCode = registerInfo.getBankcode();
        // The area is shown whenever either the province or the city is stored.
        if (!TextUtils.isEmpty(registerInfo.getBankcity()) || !TextUtils.isEmpty(registerInfo.getBankprovince())) {
            view.renderBankArea(registerInfo.getBankprovince() + " " + registerInfo.getBankcity());
        }

    }

    /**
     * Keeps only the first record. An empty or null list leaves any earlier bankRecord and contact
     * display in place.
     */
    class BankInfoSubscriber extends DefaultSubscriber<BankCardInfo> {

        BankInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(BankCardInfo bankCardInfo) {
            super.onNext(bankCardInfo);
            if (bankCardInfo.getRecords() != null && bankCardInfo.getRecords().size() > 0) {
                BankCardInfo.RecordsEntity record = bankCardInfo.getRecords().get(0);
                if (record != null) {
                    bankRecord = record;
                    Timber.v("-----head bank id---" + record.getHeadbankid());
                    Timber.v("--head bank name--" + record.getHeadbankname());
                    String bankPhone = record.getCsphone();
                    Timber.v("--bank phone--" + bankPhone);
                    view.renderBankContacts(bankPhone);
                }
            }
        }
    }

    /**
     * On error, hides the loading state and shows the exception message.
     */
    class AreaSubscriber extends DefaultSubscriber<ShopTypeCollectionModel> {

        public AreaSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            view.hideLoading();
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(ShopTypeCollectionModel shopTypeCollectionModel) {
            super.onNext(shopTypeCollectionModel);
            handleAreaData(shopTypeCollectionModel);
        }

        /**
         * The collection is stored for chooseArea before any check. The dialog opens only when
         * there is at least one province, a non-empty map and a non-empty city list for the first
         * province; only that first province's list is checked.
         */
        public void handleAreaData(ShopTypeCollectionModel shopTypeCollectionModel) {
            view.hideLoading();

            shopTypeCollection = shopTypeCollectionModel;

            ArrayList<String> groupData = shopTypeCollectionModel.getGroupDataList();
            int groupSize = groupData.size();
            int childGroupSize = shopTypeCollectionModel.getOriginDataCollection().size();
            int childDataSize = 0;
            if (groupSize != 0 && childGroupSize != 0) {
                List<ShopTypeModel> childData = shopTypeCollectionModel
                        .getOriginDataCollection().get(groupData.get(0));
                childDataSize = childData.size();

            }
            if (groupSize == 0 || childGroupSize == 0 || childDataSize == 0) {
                view.showError(context.getString(R.string.address_not_the_same));
            } else {
                LinkedHashMap<String, List<String>> shopTypes = shopTypeCollectionModel.getShowDataCollection();
                view.showWheelChooseDialog(shopTypes);
            }
        }
    }

    /**
     * On success, the toast and statistics fire and then autoLogin starts. The loading dialog
     * shown in clickConfirm stays up until LoginResultListener.onFinally hides it.
     */
    class RegisterSubscriber extends DefaultSubscriber<UserLoginEntity> {
        public RegisterSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
        }

        @Override
        public void onNext(UserLoginEntity userLoginEntity) {
            handleRegisterSuccess(userLoginEntity);
        }

        public void handleRegisterSuccess(UserLoginEntity entity) {
            super.onNext(entity);
            NearStatistic.onEvent(context, "REGISTER_SUCCESS");
            view.showToast(context.getString(R.string.presenter_register_success));
            NearStatistic.onSdkEvent(context, "SIGNUP_SUBMIT_COUNT");
            autoLogin();
        }
    }

    /**
     * On login failure, the user is sent to the manual login screen. On success, the
     * saved-password option is turned off. The user then goes either to the additional-information
     * screen, or to the result screen with result code 13 before this screen closes.
     */
    class LoginResultListener implements LoginLogicPresenter.LoginListener{

        private LoginResultListener() {
        }

        @Override
        public void onError(Throwable e) {
            view.showToast(context.getString(R.string.presenter_auto_login_fail_please_login_manual));
            listener.goToLoginActivity();
        }

        @Override
        public void onNext(UserLoginEntity userLoginEntity) {
            SpManager.getInstance(context).save("remenber_pass_checked", false);
            if (userLoginEntity.isNeedAddInformation()){
                listener.goInformationAdditionalActivity();
            }else{
                listener.goToRegisterResultActivity();
                listener.setActivityResult(13, null);
                listener.finishActivity();
            }
        }

        /**
         * Clearing RegisterInfo here discards the registration data that autoLogin read.
         */
        @Override
        public void onFinally() {
            view.hideLoading();
            RegisterInfo.clearInstance();
        }
    }
}
