/*
 * Runs the first step of creating a coupon activity and, once the form returns, the creation
 * itself. init fixes today from the server time and sets a default span. The date and money-type
 * pickers change only the start and end calendars and releaseType, which clickNext checks before
 * loadTemplate fetches the template for the type and release type. Template, name, dates and money
 * type travel as a CouponCreateFormModel to CouponCreateFormActivity. Its OK result brings back
 * the model to create, which handleActivityResult stores in created and submit sends to the
 * repository.
 */
package in.fenmevan.nearbymerchant.presenter.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.model.AppConfigModel;
import in.fenmevan.nearbymerchant.model.AppConfigModelCache;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateFormModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponTemplateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponTemplateModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponCreateFormActivity;
import in.fenmevan.nearbymerchant.view.coupon.CouponCreateView;

import java.util.Calendar;

import javax.inject.Inject;

import unnamed.CouponCreateRunnable;
import unnamed.CouponTemplateMapper;

/**
 * A new coupon activity: name, dates (from today, at most the app config's days) and money type
 * here, then the form with the back end's suggested values, its preview, and the creation. A
 * created activity is announced to the lists ("in.fenmevan.action.hb_create").
 */
public class CouponCreatePresenter extends BasePresenter {

    public static final String ARG_COUPON_CREATE_MODEL = "coupon_create_model";
    private static final int REQUEST_FORM = 1;
    /**
     * Pattern for both the shown dates and the dates sent in the model.
     */
    private static final String DAY = "yyyy-MM-dd";

    private final Context context;
    private final CouponDataRepo repo;
    private final CouponTemplateModelMapper mapper;
    private final ExecutorTransformer executor;
    private CouponCreateView view;
    /**
     * Midnight of the server's day in millis; the earliest allowed start date.
     */
    private long today;
    private String type;
    /**
     * Position in moneyTypes plus one: "1" for a single amount, "2" for random. It starts at "1"
     * to match the first entry, which init shows.
     */
    private String releaseType = "1";
    /**
     * Both calendars start at today's midnight, and setStartDate and setEndDate change only year,
     * month and day, so their times stay at midnight.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    /**
     * The model returned by the form, kept in a field because submit runs later from a posted task
     * and reads it there.
     */
    private CouponCreateModel created;

    @Inject
    CouponCreatePresenter(Context context, CouponDataRepo repo, CouponTemplateModelMapper mapper,
                          ExecutorTransformer executor) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.executor = executor;
    }

    public void setView(CouponCreateView view) {
        this.view = view;
    }

    /** serverTime: now on the server (millis); type "20" pays a reward, "21" shares one. */
    public void init(long serverTime, String type) {
        this.type = type;
        // Taken from the server time, not the device clock, and reduced by longToDayMinLong before
        // the calendars copy it.
        today = DateUtil.longToDayMinLong(serverTime);
        start.setTimeInMillis(today);
        end.setTimeInMillis(today);
        // End defaults to six days after start, a span that clickNext counts as seven days.
        end.add(Calendar.DAY_OF_MONTH, 6);
        renderDates();
        view.renderMoneyType(moneyTypes()[0]);
    }

    private void renderDates() {
        view.renderStartDate(DateUtil.dateToStr(start.getTime(), DAY));
        view.renderEndDate(DateUtil.dateToStr(end.getTime(), DAY));
    }

    private String[] moneyTypes() {
        return new String[]{context.getString(R.string.coupon_money_type_one), context.getString(R.string.coupon_money_type_random)};
    }

    public void clickStartDate() {
        view.showStartDatePicker(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    }

    public void clickEndDate() {
        view.showEndDatePicker(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
    }

    public void setStartDate(int year, int month, int day) {
        start.set(year, month, day);
        renderDates();
    }

    public void setEndDate(int year, int month, int day) {
        end.set(year, month, day);
        renderDates();
    }

    public void clickMoneyType() {
        view.showMoneyTypePicker(moneyTypes());
    }

    public void setMoneyType(int position) {
        // Position 0 gives "1" and position 1 gives "2", the value CouponCreateFormPresenter
        // treats as random.
        releaseType = String.valueOf(position + 1);
        view.renderMoneyType(moneyTypes()[position]);
    }

    /** Checks the name and dates, then opens the form with the back end's suggested values. */
    public void clickNext(String name) {
        AppConfigModel config = new AppConfigModelCache(context).get();
        // Without a cached config the AppConfigModel default is used; a value of 0 or less means
        // no upper limit in the check below.
        int maxDays = config == null ? new AppConfigModel().getCouponExpireDays() : config.getCouponExpireDays();
        // Counts both ends: the 1st to the 7th gives 6 days of millis divided by 86400000, plus 1,
        // so 7. An end before the start gives 0 or less and is refused.
        long days = (DateUtil.longToDayMinLong(end.getTimeInMillis()) - DateUtil.longToDayMinLong(start.getTimeInMillis()))
                / (24L * 3600 * 1000) + 1;
        // Checks run in this order and only the first failure is shown: empty name, then start
        // before today or end before start, then a span that is too long.
        if (TextUtils.isEmpty(name.trim())) {
            view.showToast(context.getString(R.string.coupon_name_empty));
        } else if (start.getTimeInMillis() < today || days < 1) {
            view.showToast(context.getString(R.string.coupon_date_wrong));
        } else if (maxDays > 0 && days > maxDays) {
            view.showToast(context.getString(R.string.coupon_date_too_long, maxDays));
        } else {
            // The trimmed name is used both as the activity name and as the form's title.
            loadTemplate(name.trim());
        }
    }

    private void loadTemplate(String name) {
        view.showLoading();
        addSubscription(repo.couponTemplate(type, releaseType).map(CouponTemplateMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<CouponTemplateModel>(context) {
                    @Override
                    public void onNext(CouponTemplateModel template) {
                        super.onNext(template);
                        // Built only on success, from the state when the response arrives: the
                        // dates and releaseType read here are the current ones at that moment.
                        CouponCreateModel chosen = new CouponCreateModel();
                        chosen.setActivityName(name);
                        chosen.setCouponType(type);
                        chosen.setCouponStartTime(DateUtil.dateToStr(start.getTime(), DAY));
                        chosen.setCouponEndTime(DateUtil.dateToStr(end.getTime(), DAY));
                        CouponCreateFormModel form = new CouponCreateFormModel();
                        form.setCouponCreateModel(chosen);
                        form.setTemplate(template);
                        form.setReleaseType(releaseType);
                        form.setTitle(name);
                        // The form's answer comes back through handleActivityResult under
                        // REQUEST_FORM.
                        interaction.startNearActivityForResult(CouponCreateFormActivity.getCallIntent(context, form), REQUEST_FORM);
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

    /** The previewed coupon came back from the form: it is created once this screen runs again. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data counts; a cancelled form leaves created as it was, and
        // nothing is sent.
        if (requestCode == REQUEST_FORM && resultCode == Activity.RESULT_OK && data != null) {
            created = data.getParcelableExtra(ARG_COUPON_CREATE_MODEL);
            // The Handler is bound to the calling thread, so the task runs after this call
            // returns, not inside it.
            new Handler().post(CouponCreateRunnable.create(this));
        }
    }

    private void submit() {
        view.showLoading();
        addSubscription(repo.createActivity(created).compose(executor.transformer())
                .subscribe(new DefaultSubscriber<Object>(context) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        view.showToast(context.getString(R.string.create_coupon_success));
                        // A local broadcast tells the lists that an activity was added; then the
                        // caller gets OK and this screen closes.
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("in.fenmevan.action.hb_create"));
                        interaction.setActivityResult(Activity.RESULT_OK, null);
                        interaction.finishActivity();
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
     * Static access to the private submit for code outside the class.
     */
    public static void submitCoupon(CouponCreatePresenter presenter) {
        presenter.submit();
    }

    /**
     * Static access to the injected template mapper; the result is typed Object.
     */
    public static Object mapTemplate(CouponCreatePresenter presenter, CouponTemplateEntity entity) {
        return presenter.mapper.transfer(entity);
    }
}
