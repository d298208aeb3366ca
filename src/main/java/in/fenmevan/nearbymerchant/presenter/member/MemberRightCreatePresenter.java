/*
 * Backs the screen for writing a member right. init takes an optional id and content from the
 * bundle, puts the content into the view, then loads the rule list, which RuleSubscriber renders
 * or turns into an error page. clickPreviewBtn checks the typed text, fills a reused entity with
 * the id and the content, and opens the preview screen for result. handleBack returns a cancel
 * result and finishes. The view must be set before init is called.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.utils.TouchUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightCreateEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightPreActivity;
import in.fenmevan.nearbymerchant.view.member.MemberRightCreateView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class MemberRightCreatePresenter extends BasePresenter {
    private Context             context;
    private MemberManagerDataRepo repo;
    private MemberRightCreateView view;

    /**
     * Both are read from the init bundle and stay null when there is no bundle, so a preview then
     * carries a null id.
     */
    private String id;
    private String content;
    /**
     * Created on the first valid preview and reused afterwards, with its id and content
     * overwritten each time.
     */
    private MemberRightCreateEntity entity = null;

    @Inject
    MemberRightCreatePresenter(final Context context,
                              final MemberManagerDataRepo repo) {
        this.context = context;
        this.repo = repo;
    }

    public void setView(final MemberRightCreateView view) {
        this.view = view;
    }

    public void init(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getString("id");
            content = bundle.getString("content");
            view.setContent(content);
        }
        loadRule();
    }

    private void loadRule() {
        view.showProgress();
        // The key "rule" is passed as it is. ReactiveExecutor's async transformer is applied
        // before subscribing, and the subscription is tracked by addSubscription.
        final Subscription subscription = repo.memberRightRule("rule")
                .compose(ReactiveExecutor.<List<String>>asycTransformer())
                .subscribe(new RuleSubscriber(context));
        addSubscription(subscription);
    }

    public void handleBack() {
        interaction.setActivityResult(Activity.RESULT_CANCELED, null);
        interaction.finishActivity();
    }
    
    public void clickPreviewBtn(String content) {
        // The event is logged on every tap, before the double-click check and the empty check.
        NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_PREVIEW_COUNT");
        // A fast repeated tap or empty text stops here; empty text also shows a toast from
        // isContentNotEmpty.
        if(!TouchUtil.isFastDoubleClick() && isContentNotEmpty(content)) {
            if (entity == null) {
                entity = new MemberRightCreateEntity();
            }
            entity.setId(id);
            entity.setContent(content);

            // 2 is the request code for the preview screen.
            interaction.startNearActivityForResult(MemberRightPreActivity.getCallingIntent(context, entity), 2);
        }
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so either one shows the toast and
     * returns false.
     */
    private boolean isContentNotEmpty(String content) {
        boolean res = true;
        if (TextUtils.isEmpty(content)) {
            view.showToast(context.getString(R.string.member_right_empty));
            res = false;
        }

        return res;
    }

    class RuleSubscriber extends DefaultSubscriber {

        public RuleSubscriber(Context context) {
            super(context);
        }

        public void handleRule(List<String> rules) {
            super.onNext(rules);

            // Success hides the error page and then renders the rules.
            view.setErrorPageVisible(false, context.getString(R.string.common_net_error_retry));

            view.renderRule(rules);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            view.showError(e.getMessage());
            view.setErrorPageVisible(true, context.getString(R.string.common_net_error_retry));
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideProgress();
        }

        @Override
        public void onNext(Object o) {
            // The cast matches the List<String> type of the rule stream.
            List<String> rule = (List<String>) o;
            handleRule(rule);
        }
    }
}
