/*
 * Shows a preview of a member right before it is saved, and saves it when the merchant confirms.
 * initArgs must run after setView: it reads the entity from the launching bundle, then renders the
 * shop logo, the shop name and the content with line breaks turned into <br>. confirmCreate
 * creates the right when the entity has no id and modifies it otherwise, and each path has its own
 * subscriber. The submitting flag is set in confirmCreate and cleared in each subscriber's
 * onFinally, so a second request is blocked while one is pending. A successful result opens the
 * detail screen and closes this one with RESULT_OK.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightCreateEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightDetailActivity;
import in.fenmevan.nearbymerchant.view.member.MemberRightPreView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class MemberRightPrePresenter extends BasePresenter {

    private Context context;
    private MemberManagerDataRepo repo;
    private ExecutorTransformer executor;

    private MemberRightPreView view;
    /**
     * Read from the "act_data" bundle entry in initArgs. confirmCreate, formatContent and
     * openRightDetail use it without null checks, so they rely on initArgs having found it.
     */
    private MemberRightCreateEntity createEntity;
    /**
     * True from the moment a request is sent until its subscriber's onFinally runs.
     */
    private boolean submitting = false;

    @Inject
    MemberRightPrePresenter(
            Context context,
            MemberManagerDataRepo repo,
            ExecutorTransformer executor
    ) {
        this.context = context;
        this.repo = repo;
        this.executor = executor;
    }

    public void setView(MemberRightPreView view) {
        this.view = view;
    }

    public void initArgs(Bundle bundle) {
        // A null bundle leaves the screen open with nothing rendered and createEntity null.
        if (bundle != null) {
            createEntity = bundle.getParcelable("act_data");
            // Without the entity nothing can be shown or saved, so the user is told and the screen
            // is closed.
            if (createEntity == null) {
                view.showToast(context.getString(R.string.common_param_error_please_retry));
                interaction.finishActivity();
            } else {
                UserCache userCache = UserCache.getInstance(context);
                // Falls back to an empty string when the cache has no logo URI, so the view never
                // receives null here.
                String logoUri = userCache.getLogoUri() != null ? userCache.getLogoUri().toString() : "";
                view.renderPreData(logoUri, userCache.getShopName(), formatContent());
            }
        }
    }

    // Turns line breaks in the content into <br> tags for HTML rendering
    private String formatContent() {
        String content = createEntity.getContent();
        // "\r\n" is listed before the single characters, so a Windows break becomes one tag:
        // "a\r\nb" gives "a<br>b", not "a<br><br>b".
        Matcher matcher = Pattern.compile("(\r\n|\r|\n|\n\r)").matcher(content);
        if (matcher.find()) {
            return matcher.replaceAll("<br>");
        } else {
            return content;
        }
    }

    public void confirmCreate() {

        // The statistic is sent before the double-click and submitting checks, so every tap is
        // counted, even a tap that sends nothing.
        NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_CONFIRM_COUNT");
        
        if (TouchUtil.isFastDoubleClick()) {
            return;
        }
        // A second tap while a request is pending only shows the "creating" toast.
        if (submitting) {
            view.showToast(context.getString(R.string.outreach_create_ing));
            return;
        }

        submitting = true;
        view.showLoading();

        // An empty or null id means the right is new; otherwise the existing right is modified,
        // with the fixed second argument "1".
        if (TextUtils.isEmpty(createEntity.getId())) {
            addSubscription(
                    repo.memberRightCreate(createEntity.getContent())
                            .compose(executor.transformer())
                            .subscribe(new CreateSubscriber(context))
            );
        } else {
            addSubscription(
                    repo.memberRightModify(createEntity.getId(), "" + 1, createEntity.getContent())
                            .compose(executor.transformer())
                            .subscribe(new ModifySubscriber(context))
            );
        }

    }

    class CreateSubscriber extends DefaultSubscriber {

        CreateSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error without a message shows no toast here, leaving any feedback to the base
            // subscriber.
            if (e != null && e.getMessage() != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
            // Clearing the flag here is what lets confirmCreate send again, after either success
            // or failure.
            submitting = false;
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);
            view.showToast(MemberRightPrePresenter.this.context.getString(R.string.common_create_success));
            openRightDetail();
        }

    }

    /**
     * Mirrors CreateSubscriber for the modify request; only the success toast differs.
     */
    class ModifySubscriber extends DefaultSubscriber {

        ModifySubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e != null && e.getMessage() != null) {
                view.showToast(e.getMessage());
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
            submitting = false;
        }

        @Override
        public void onNext(Object o) {
            super.onNext(o);
            view.showToast(MemberRightPrePresenter.this.context.getString(R.string.common_modify_success));
            openRightDetail();
        }

    }

    /**
     * Passes only the content to the detail screen. The result is set before finishing, so the
     * screen that opened this preview receives RESULT_OK.
     */
    private void openRightDetail() {
        MemberRightDetailModel model = new MemberRightDetailModel();
        model.setRightContent(createEntity.getContent());
        Intent intent = MemberRightDetailActivity.getCallingIntent(context, model);
        interaction.startNearActivity(intent);
        interaction.setActivityResult(Activity.RESULT_OK, null);
        interaction.finishActivity();
    }

}
