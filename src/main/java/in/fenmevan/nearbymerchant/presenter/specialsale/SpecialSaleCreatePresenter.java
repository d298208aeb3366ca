/*
 * Drives the form for creating a special sale: it loads a create config from the repository,
 * validates the typed fields and uploaded image, and packs them into a SpecialSaleModel for the
 * preview step. setView must come before init, because init builds the image helper from the view
 * and then calls loadConfig. The config's server time, discount cap and day cap feed
 * chooseRedeemDay, checkPriceRatio and the preview. Text changes, image uploads or deletes, and
 * time picks all rerun validation to enable or disable the preview button.
 * SpecialSaleEditPresenter reads this presenter's image, redeem period and limits.
 */
package in.fenmevan.nearbymerchant.presenter.specialsale;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.FormatUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.SingleUploadHelperBuilder;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreate2Fragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleCreateView;
import in.fenmevan.nearbymerchant.widget.edit.NearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;

import unnamed.SpecialSaleCreateFunc;

public class SpecialSaleCreatePresenter extends BasePresenter {

    /**
     * The daily redeem window defaults to 05:00 through 22:59. These values seed chooseRedeemTime
     * once the config loads, and they are also the fallbacks in getRedeemStartTime and
     * getRedeemEndTime.
     */
    public final static int DEFAULT_START_HOUR = 5;
    public final static int DEFAULT_START_MIN = 0;
    public final static int DEFAULT_END_HOUR = 22;
    public final static int DEFAULT_END_MIN = 59;

    private Context context;
    private MemberNotifyRepo memberNotifyRepo;
    private ExecutorTransformer executorTransformer;

    private SpecialSaleCreateView view;
    private Interaction interaction;

    private UploadImageHelper uploadImageHelper;

    /**
     * Redeem dates as yyyy-MM-dd and daily hours as HH:mm, set by chooseRedeemDay and
     * chooseRedeemTime and joined by putRedeemPeriod; they stay null until those have run.
     */
    private String validateStartDate;
    private String validateEndDate;
    private String startTimeText;
    private String endTimeText;

    private List<String> createRuleList;

    private final String timeSeparator = ":";

    /**
     * Defaults until loadConfig replaces them: the discount price may be at most 0.7 of the origin
     * price, and sales may run up to 14 days. serverTime stays null until the config arrives, and
     * the day list holds the day counts as strings.
     */
    private float maxDiscount = .7f;
    private int maxRedeemDays = 14;
    private Date serverTime = null;
    private ArrayList<String> validateDayList = new ArrayList<>();

    @Inject
    public SpecialSaleCreatePresenter(Context context, MemberNotifyRepo memberNotifyRepo, ExecutorTransformer executorTransformer) {
        this.context = context;
        this.memberNotifyRepo = memberNotifyRepo;
        this.executorTransformer = executorTransformer;
    }

    public void setView(SpecialSaleCreateView view) {
        this.view = view;
    }

    @Override
    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    public void init(Bundle savedInstanceState, CommonUploadImageView uploadImageView) {
        NearStatistic.onSdkEvent(context, "NOTIFY_SALE_CREATE_COUNT");

        final SingleUploadHelperBuilder builder = new SingleUploadHelperBuilder();
        builder.setUploadImageView(uploadImageView).takePhotoWithCrop(true);
        // The view is cast to BaseFragment, so setView must already have been called with a view
        // that is one.
        uploadImageHelper = builder.build((BaseFragment) view);
        uploadImageHelper.subscribe(new UploadImageHelper.UploadSubscriber() {
            @Override
            public void onDelete(String url) {
                // Removing or finishing an image changes whether the form is valid, so the preview
                // button is recomputed from view.validateForm and enabled only when the message is
                // empty.
                view.setPreBtnState(TextUtils.isEmpty(view.validateForm()));
            }

            @Override
            public void onClickAdd(String url) {

            }

            @Override
            public void onUploadSuccess() {
                view.setPreBtnState(TextUtils.isEmpty(view.validateForm()));
            }
        });
        // Loading the config last means the helper exists before any config-driven validation
        // touches the image.
        loadConfig();
    }

    public void setImage(String thumb) {
        uploadImageHelper.loadUrl(thumb);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (uploadImageHelper != null) {
            uploadImageHelper.release();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera or gallery results to the helper; init must have created it first.
        uploadImageHelper.handleOnActivityResult(requestCode, resultCode, data);
    }

    public void addEditListener(EditText titleEdit, EditText infoEdit, NearEditText priceEdit, NearEditText discountPriceEdit, EditText goodsCountEdit, EditText telEdit) {
        // Each text stream drops its first item, the field's current value on subscription. So
        // combineLatest emits nothing until all five fields have been edited, then reruns
        // validation through the combiner on every later change.
        addSubscription(Observable
                .combineLatest(RxTextView.textChanges(titleEdit).skip(1), RxTextView.textChanges(infoEdit).skip(1), RxTextView.textChanges(priceEdit).skip(1), RxTextView.textChanges(discountPriceEdit).skip(1), RxTextView.textChanges(goodsCountEdit).skip(1), SpecialSaleCreateFunc.create(this))
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The combined result is a validation message; null or empty means the
                        // form is valid and the preview button is enabled.
                        updateNextState((String) o);
                    }


                    public void updateNextState(String errorMessage) {
                        view.setPreBtnState(TextUtils.isEmpty(errorMessage));
                    }
                })
        );
    }

    private String validateFormChars(CharSequence title, CharSequence info, CharSequence price, CharSequence discountPrice, CharSequence goodsCount) {
        // The phone number is passed as empty; performValidateForm does not check it.
        return performValidateForm(title.toString(), info.toString(), price.toString(), discountPrice.toString(), goodsCount.toString(), "");
    }

    /**
     * Reads the day count at the given index and builds the range from serverTime with
     * DateUtil.getNextDay: 1 day for the start and the chosen count for the end. With the list
     * 1..14 and index 13, the count is 14. serverTime must already be set by the config, or
     * now.getTime() throws.
     */
    public void chooseRedeemDay(int index) {
        view.setValidateDays(String.valueOf(validateDayList.get(index)));
        Date now = serverTime;
        int day = Integer.parseInt(validateDayList.get(index));
        validateStartDate = DateUtil.longToStr(DateUtil.getNextDay(now.getTime(), 1, "days"), "yyyy-MM-dd");
        validateEndDate = DateUtil.longToStr(DateUtil.getNextDay(now.getTime(), day, "days"), "yyyy-MM-dd");
        String dateRange = validateStartDate + "~" + validateEndDate;
        view.setValidateDate(dateRange);
    }

    public void confirmPreview(String title, String info, String price, String discountPrice, String goodsCount, String tel, String errorMessage) {
        SpecialSaleModel model = generatePreviewData(title, info, price, discountPrice, goodsCount, tel, startTimeText, endTimeText, errorMessage);
        // A null model means validation failed and generatePreviewData has already shown the
        // message, so no fragment is added.
        if (model != null) {
            interaction.addFragment(SpecialSaleCreate2Fragment.newInstance(model, serverTime, maxRedeemDays, createRuleList));
        }
    }

    public Date getServerTime() {
        return serverTime;
    }

    public int getMAX_REDEEM_DAYS() {
        return maxRedeemDays;
    }

    public List<String> getCreateRules() {
        return createRuleList;
    }

    /**
     * Builds the model only when errorMessage is null or empty; otherwise it shows the message as
     * a toast and returns null. goodsCount must parse as an integer here. Shop name and address
     * come from UserCache, and the shop image is set only when a head URI exists.
     */
    public SpecialSaleModel generatePreviewData(String title, String content, String price, String discountPrice, String goodsCount, String tel, String validateTime, String validateTime2, String errorMessage) {
        SpecialSaleModel model = null;
        if (TextUtils.isEmpty(errorMessage)) {
            model = new SpecialSaleModel();
            model.setGoods_title(title);
            model.setAct_desc(content);
            model.setGoods_image(getGoodImage());
            model.setOrigin_price(price);
            model.setDiscount_price(discountPrice);
            model.setQuantity(Integer.valueOf(goodsCount));
            model.setShopPhone(tel);
            putRedeemPeriod(model);
            // The server time from the config, not the device clock, is stamped on the model.
            String date = DateUtil.dateToStr(serverTime, "yyyy-MM-dd HH:mm:ss");
            model.setServer_time(date);
            model.setBuyCount(0);
            model.setBuyerAvatars(new ArrayList<>());
            UserCache sUserCache = UserCache.getInstance(context);
            model.setShopName(sUserCache.getShopName());
            model.setShopAddress(sUserCache.getShopAddress());
            Uri uri = sUserCache.getHeadUri();
            if (uri != null) {
                model.setShopImageUrl(uri.toString());
            }
        } else {
            view.showToast(errorMessage);
        }
        return model;
    }


    /**
     * Runs every check in order, and each failing check overwrites the message, so the last
     * failure wins and null means valid. For example, an empty title with a count of "0" returns
     * only the goods count message. Descriptions under 20 characters fail. The image checks run
     * only once init has created the upload helper.
     */
    public String performValidateForm(String title, String info, String price, String discountPrice, String goodscount, String tel) {
        String info2 = null;
        if(TextUtils.isEmpty(title)) {
            info2 = context.getString(R.string.special_sale_please_input_goods_name);
        }
        if (TextUtils.isEmpty(info)) {
            info2 = context.getString(R.string.special_sale_please_input_desc);
        } else if(info.length()<20){
            info2 = context.getString(R.string.special_sale_desc_rule);
        }
        if(uploadImageHelper!=null) {
            if(uploadImageHelper.isImageUploading()) {
                info2 = context.getString(R.string.common_image_uploading_please_wait);
            }
            if (TextUtils.isEmpty(getGoodImage())) {
                info2 = context.getString(R.string.special_sale_please_choose_goods_pic);
            }
        }
        // The empty and leading-dot checks short-circuit before Float.parseFloat, so values like
        // "" or ".5" are reported instead of parsed.
        if (TextUtils.isEmpty(price) || price.startsWith(".") || Float.parseFloat(price) == 0) {
            info2 = context.getString(R.string.special_sale_please_input_origin_price);
        }
        if (TextUtils.isEmpty(discountPrice) || discountPrice.startsWith(".") || Float.parseFloat(discountPrice) == 0) {
            info2 = context.getString(R.string.special_sale_please_input_discount_price);
        }

        // A failing ratio overrides the price messages above, but a bad count below still replaces
        // it.
        String checkRatioInfo = checkPriceRatio(price, discountPrice);
        if (!TextUtils.isEmpty(checkRatioInfo)) {
            info2 = checkRatioInfo;
        }
        if (TextUtils.isEmpty(goodscount) || Integer.parseInt(goodscount) == 0) {
            info2 = context.getString(R.string.special_sale_please_input_goods_count);
        }
        return info2;
    }
    //校验原价与折扣价的折扣比例是否符合要求
    public String checkPriceRatio(String originPrice, String discountPrice) {
        // Returns an empty string, not null, when the prices are missing, start with a dot, or
        // pass. With maxDiscount 0.7 and origin 100, a discount price of 70 passes and 71 fails.
        // The message shows maxDiscount times 10, formatted by subZeroAndDot.
        String info = "";
        if (!TextUtils.isEmpty(originPrice)&&!TextUtils.isEmpty(discountPrice)&&!originPrice.startsWith(".")&&!discountPrice.startsWith(".")) {
            float OP = Float.parseFloat(originPrice);
            float DP = Float.parseFloat(discountPrice);
            boolean allow = DP <= OP * maxDiscount;
            // No message is produced while view is null.
            if (!allow && view != null) {
                info = context.getString(R.string.special_sale_discount_least_discount, FormatUtil.subZeroAndDot(String.valueOf(maxDiscount * 10)));
            }
        }
        return info;
    }

    /**
     * Puts the chosen redeem period on the sale: its first and last day, each with its daily hour,
     * as "yyyy-MM-dd HH:mm".
     */
    public void putRedeemPeriod(SpecialSaleModel model) {
        model.setRedeem_start_time(validateStartDate + " " + startTimeText);
        model.setRedeem_end_time(validateEndDate + " " + endTimeText);
    }

    public String getGoodImage(){
        // Needs both init and a set view, since the URL is looked up for the view's upload widget.
        return uploadImageHelper.getUploadUrl(view.getUploadView());
    }

    public List<String> getValidateDayList() {
        return validateDayList;
    }

    /**
     * Pads each part to two digits: (5, 0, 22, 59) gives "05:00" and "22:59", shown as
     * "05:00~22:59". The form is then rechecked.
     */
    public void chooseRedeemTime(int startHour, int startMin, int endHour, int endMin) {
        startTimeText = padTime(startHour) + timeSeparator + padTime(startMin);
        endTimeText = padTime(endHour) + timeSeparator + padTime(endMin);
        view.setValidateTime(startTimeText + "~" + endTimeText);
        view.setPreBtnState(TextUtils.isEmpty(view.validateForm()));
    }

    public String[] getRedeemStartTime() {
        // With no time chosen yet, the fallback is built without padding, so it is "5:0" and
        // splits into ["5", "0"]. Callers get the hour and the minute as separate strings.
        if(TextUtils.isEmpty(startTimeText)) {
            startTimeText = DEFAULT_START_HOUR+timeSeparator+DEFAULT_START_MIN;
        }
        return startTimeText.split(timeSeparator);
    }
    public String[] getRedeemEndTime() {
        // The fallback is "22:59", which splits into ["22", "59"].
        if(TextUtils.isEmpty(endTimeText)){
            endTimeText = DEFAULT_END_HOUR+timeSeparator+DEFAULT_END_MIN;
        }
        return endTimeText.split(timeSeparator);
    }

    private String padTime(int time) {
        // A single digit gets a leading zero: 7 becomes "07", while 12 stays "12".
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    public void checkExample() {
        Intent exampleIntent = WebActivity.getIntent(context, "http://shortlink.example/sale-example", "", false);
        interaction.startNearActivity(exampleIntent);
    }

    /**
     * Shows loading, fetches the config through the executor transformer, and hides loading in
     * onFinally after success or failure. On failure it toasts the error and finishes the
     * activity.
     */
    private void loadConfig() {
        view.showLoading();
        addSubscription(memberNotifyRepo.getSsCreateConfig()
                .compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber(context) {
                    @Override
                    public void onNext(Object retObj) {
                        applyConfig((SpecialSaleCreateConfigEntity) retObj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast(e.getMessage());
                        interaction.finishActivity();
                    }

                    public void applyConfig(SpecialSaleCreateConfigEntity config) {
                        super.onNext(config);
                        maxDiscount = config.getMax_dicount();
                        maxRedeemDays = config.getMax_expire_days();
                        long time = config.getTimestamp();
                        // The timestamp is in seconds, so it is multiplied by 1000 to get
                        // milliseconds.
                        serverTime = DateUtil.longToDate(time * 1000);
                        createRuleList = config.getRule_descr();
                        // The days offered run from 1 to the cap; a new sale starts with all of
                        // them, at the default hours.
                        for (int day = 1; day <= maxRedeemDays; day++) {
                            validateDayList.add(String.valueOf(day));
                        }
                        // Index maxRedeemDays - 1 is the last list entry, for example day 14 of
                        // 14. This call must follow the serverTime assignment and the loop,
                        // because chooseRedeemDay reads both.
                        chooseRedeemDay(maxRedeemDays - 1);
                        chooseRedeemTime(DEFAULT_START_HOUR, DEFAULT_START_MIN, DEFAULT_END_HOUR, DEFAULT_END_MIN);
                        final int goodsMaxCount = config.getSale_max_count();
                        // Caps the goods quantity field at the configured maximum and shows that
                        // limit in the rule text.
                        view.setMaxQuantityCount(goodsMaxCount, context.getString(R.string.special_sale_goods_count_rule, goodsMaxCount));
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.hideLoading();
                    }
                }));

    }

    //for lambda
    public static String validateFormFor(SpecialSaleCreatePresenter presenter, CharSequence title, CharSequence info,
                                         CharSequence price, CharSequence discountPrice, CharSequence goodsCount) {
        // A static entry point that takes the presenter as its first argument, so code outside the
        // class can reach the private validateFormChars.
        return presenter.validateFormChars(title, info, price, discountPrice, goodsCount);
    }
}
