/*
 * Drives the screen for writing a shop notice: it loads the notice rule from MemberNotifyRepo,
 * takes the earliest start date from the server's current time, bounds the start and end date
 * pickers, and checks content and dates before filling a ShopNoticeCreateEntity and opening the
 * preview screen. The rule has to load first, because its subscriber sets minDate and startDate
 * and only then restores any draft that Gson stored in ShopNoticeCreateCache. When the user
 * leaves, the flow either saves the typed content as a draft or clears the cache. Both paths
 * finish the activity with a cancelled result.
 */
package in.fenmevan.nearbymerchant.presenter.shopnotice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.TouchUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.ShopNoticeCreateCache;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeRule;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.shopnotice.ShopNoticePreActivity;
import in.fenmevan.nearbymerchant.view.shopnotice.ShopNoticeCreateView;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

public class ShopNoticeCreatePresenter extends BasePresenter {

    private Context              context;

    private ShopNoticeCreateView view;
    private MemberNotifyRepo     repo;

    /**
     * Picker state. startDate and minDate stay null until RuleSubscriber.onNext runs. endDate
     * stays null until the user picks one, and validateInput reports that case.
     */
    private Date                 startDate;
    private Date                 endDate;
    /**
     * Earliest start the user can pick: the rule's current_datetime passed through
     * DateUtil.getNextDayString with 1L, keeping the server's time of day.
     */
    private Date                 minDate;

    /**
     * Shared by preview, draft saving and draft restore. Whichever needs it first creates it, and
     * restoring a cached draft replaces it whole.
     */
    private ShopNoticeCreateEntity draft = null;

    private ShopNoticeCreateCache  cache;

    @Inject
    ShopNoticeCreatePresenter(Context context, ShopNoticeCreateCache outreachActCreateCache, MemberNotifyRepo repo) {
        this.context = context;
        this.cache = outreachActCreateCache;
        this.repo= repo;
    }

    public void setView(ShopNoticeCreateView view) {
        this.view = view;
    }

    /**
     * Must follow setView, since loadRule uses the view straight away.
     */
    public void init() {
        loadRule();
    }

    private void loadRule() {
        view.showProgress();
        addSubscription(
                repo.notifyMarketRule().compose(ReactiveExecutor.<ShopNoticeRule>asycTransformer())
                        .subscribe(new RuleSubscriber(context)));
    }

    /**
     * With feedback false, the caller receives RESULT_CANCELED before the finish. With true, no
     * result is set here.
     */
    public void handleBack(boolean feedback) {
        if (!feedback) {
            interaction.setActivityResult(Activity.RESULT_CANCELED, null);
        }

        interaction.finishActivity();
    }

    public void showCacheConfirmDialog() {
        interaction.showNormalDialog(context.getString(R.string.outreach_act_cache_msg),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Saving ends in onDraftSaved, which shows a toast and then finishes the
                        // screen.
                        cacheActMsg(draft);
                    }

                    @Override
                    public void onCancel() {
                        // Declining drops any stored draft and also closes the screen.
                        clearCache();
                    }
                });
    }

    /**
     * Needs minDate from the loaded rule. The upper bound is the smaller of
     * DateUtil.getMaxMonthDate(minDate) and any chosen end, so the start cannot pass the end. A
     * start already after the end is pulled back to the end before it is used as the picker's
     * preset.
     */
    public void clickStartDateView() {

        long minDate = this.minDate.getTime();
        long maxDate = DateUtil.getMaxMonthDate(this.minDate);
        if (endDate != null) {
            long endDateTime = endDate.getTime();
            maxDate = maxDate <= endDateTime ? maxDate : endDateTime;
        }
        if (endDate != null && startDate.after(endDate)) {
            startDate = endDate;
        }
        view.showDatePick(minDate, maxDate, startDate);
    }

    /**
     * The end range opens at the current start and closes at DateUtil.getNextDayLong(startDate,
     * 30L). With no end chosen yet, the preset is minDate.
     */
    public void clickEndDateView() {
        long minTime = startDate.getTime();
        long maxTime = DateUtil.getNextDayLong(startDate, 30L);
        if (endDate == null) {
            view.showDatePick(minTime, maxTime, minDate);
        } else {
            view.showDatePick(minTime, maxTime, endDate);
        }
    }

    public void onEndDateChosen(int year, int month, int dayOfMonth) {

        // Calendar.set keeps the current time of day, so the stored date holds the moment of
        // picking, not midnight. The month goes straight to Calendar, which counts months from
        // zero.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        endDate = calendar.getTime();
        view.setEndDate(DateUtil.dateToStr(endDate, "M月d日"));
    }

    public void onStartDateChosen(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        startDate = calendar.getTime();
        view.setStartDate(DateUtil.dateToStr(startDate, "M月d日"));
    }

    /**
     * Quick repeat taps are dropped. The notify time is minDate as yyyy.M.d with a fixed 11:00;
     * start and end use yyyy-MM-dd.
     */
    public void clickPreviewBtn(String content) {

        if (TouchUtil.isFastDoubleClick()) {
            return;
        }
        if (!validateInput(content, startDate, endDate)) {
            return;
        }

        if (draft == null) {
            draft = new ShopNoticeCreateEntity();
        }
        draft.setNotity_time(DateUtil.dateToStr(minDate, "yyyy.M.d") + " 11:00");
        draft.setStart_time(DateUtil.dateToStr(startDate, "yyyy-MM-dd"));
        draft.setEnd_time(DateUtil.dateToStr(endDate, "yyyy-MM-dd"));
        draft.setContent(content);

        interaction.startNearActivity(ShopNoticePreActivity.getCallingIntent(context, draft));
    }

    /**
     * Non-empty content goes into the draft, and the view decides whether to offer saving it.
     * Empty content clears the cache and closes the screen at once.
     */
    public void checkCacheIdNeed(String content) {

        if (!TextUtils.isEmpty(content)) {
            if (draft == null) {
                draft = new ShopNoticeCreateEntity();
            }
            draft.setContent(content);
            view.showCacheConfirmDialog(draft);

        } else {
            clearCache();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. A start after the end still
     * passes when DateUtil.getDayOfTime gives the same value for both, because picked dates keep
     * their clock time and two picks of one day can differ by that alone.
     */
    private boolean validateInput(String content, Date startDate, Date endDate) {

        if (TextUtils.isEmpty(content)) {
            view.showToast(context.getString(R.string.outreach_act_content_empty));
            return false;
        } else if (endDate == null) {
            view.showToast(context.getString(R.string.outreach_act_end_time_empty));
            return false;
        } else if (startDate == null || (startDate.after(endDate)
                && DateUtil.getDayOfTime(startDate) != DateUtil.getDayOfTime(endDate))) {
            view.showToast(context.getString(R.string.outreach_act_time_exception));
            return false;
        }

        return true;
    }

    public void cacheActMsg(ShopNoticeCreateEntity draft) {
        // saveDraft runs on the transformer's scheduler and emits true after saving, or false when
        // serialising or saving throws. onDraftSaved picks the toast from that value.
        Observable.<Boolean>create(subscriber -> saveDraft(draft, subscriber))
                .compose(ReactiveExecutor.<Boolean>asycTransformer())
                .subscribe(this::onDraftSaved);
    }

    public void saveDraft(ShopNoticeCreateEntity draft, Subscriber<? super Boolean> subscriber) {
        try {
            String draftStr = new Gson().toJson(draft);
            Timber.v("缓存活动信息---->" + draftStr);

            cache.save(draftStr);
            subscriber.onNext(true);
        } catch (Exception e) {
            subscriber.onNext(false);
        }
    }

    public void onDraftSaved(Boolean saved) {
        if (saved) {
            if (view != null) {
                view.showToast(context.getString(R.string.outreach_act_save_draft));
            }
        } else {
            if (view != null) {
                view.showToast(context.getString(R.string.outreach_act_save_draft_fail));
            }
        }
        handleBack(false);
    }

    private void loadCachedDraft() {

        addSubscription(Observable.<ShopNoticeCreateEntity>create(this::readCachedDraft)
                .compose(ReactiveExecutor.<ShopNoticeCreateEntity>asycTransformer())
                .subscribe(this::restoreDraft));
    }

    /**
     * Emits null when nothing is cached or when reading or parsing throws, so restoreDraft treats
     * both cases as no draft.
     */
    public void readCachedDraft(Subscriber<? super ShopNoticeCreateEntity> subscriber) {
        try {
            if (cache.isCached()) {
                String draftStr = cache.get();
                ShopNoticeCreateEntity shopNoticeCreateEntity =
                        new Gson().fromJson(draftStr, ShopNoticeCreateEntity.class);
                Timber.v("加载缓存活动信息---->" + shopNoticeCreateEntity.toString());

                subscriber.onNext(shopNoticeCreateEntity);
            } else {

                subscriber.onNext(null);
            }
        } catch (Exception e) {
            subscriber.onNext(null);
        }
    }

    /**
     * Only the content reaches the view. The restored dates stay in the draft and are overwritten
     * by the picker values on the next preview.
     */
    public void restoreDraft(ShopNoticeCreateEntity shopNoticeCreateEntity) {
        if (shopNoticeCreateEntity != null) {
            draft = shopNoticeCreateEntity;
            view.setContent(draft.getContent());
        }
    }

    public void clearCache() {
        cache.clear();
        handleBack(false);
    }

    /**
     * Clears through a fresh ShopNoticeCreateCache built from the context, not the injected one,
     * and leaves the screen open.
     */
    public void deleteLocalCache() {
        ShopNoticeCreateCache deepinAdvertiseCreateCache = new ShopNoticeCreateCache(context);
        deepinAdvertiseCreateCache.clear();
    }

    class RuleSubscriber extends DefaultSubscriber<ShopNoticeRule> {

        public RuleSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(ShopNoticeRule rule) {
            // Hides the error page, sets minDate and the default start, and draws the rule. Only
            // after that does it load the cached draft.
            super.onNext(rule);

            view.setErrorPageVisible(false, context.getString(R.string.common_net_error_retry));
            String notifyTime = DateUtil.getNextDayString(rule.getCurrent_datetime(), 1L,
                    "yyyy-MM-dd HH:mm:ss");
            minDate = DateUtil.strToDate(notifyTime, "yyyy-MM-dd HH:mm:ss");
            startDate = minDate;
            view.setStartDate(DateUtil.dateToStr(startDate, "M月d日"));

            view.renderRule(rule);
            loadCachedDraft();
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            // Shows the retry page. minDate stays unset, so the date pickers must not be opened
            // until a load succeeds.
            super.onError(e);
            view.showError(e.getMessage());
            view.setErrorPageVisible(true, context.getString(R.string.common_net_error_retry));
        }
    }

}
