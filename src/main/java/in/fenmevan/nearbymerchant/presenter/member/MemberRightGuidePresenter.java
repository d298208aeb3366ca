/*
 * Decides between a guide screen and the detail of an existing member right. init always loads the
 * right detail and maps it with no base model. DetailSubscriber then swaps in
 * MemberRightDetailFragment for a non-null model, or asks the view to render its initial guide.
 * The remaining handlers open a web page, open the create screen for result, or cancel and finish.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberRightCreateActivity;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightDetailFragment;
import in.fenmevan.nearbymerchant.view.member.MemberRightGuideView;

import javax.inject.Inject;

import rx.Subscription;
import unnamed.RightGuideDetailFunc;

public class MemberRightGuidePresenter extends BasePresenter {

    private Context context;
    private MemberManagerDataRepo repo;
    private MemberRightGuideView view;

    private MemberModelMapper mapper;
    private ExecutorTransformer transformer;

    @Inject
    MemberRightGuidePresenter(final Context context,
                            final MemberManagerDataRepo repo,
                            final MemberModelMapper mapper,
                            final ExecutorTransformer transformer) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.transformer = transformer;
    }

    public void setView(final MemberRightGuideView view) {
        this.view = view;
    }

    public void init(Bundle bundle) {
        // The bundle is not read, so every init loads the detail from the repository.
        loadDetail();
    }

    private void loadDetail() {
        view.showLoading();
        final Subscription subscription = repo.memberRightDetail()
                .compose(transformer.<MemberRightDetailEntity>transformer())
                .map(RightGuideDetailFunc.create(this))
                .subscribe(new DetailSubscriber(context));
        addSubscription(subscription);
    }

    private MemberRightDetailModel toDetailModel(MemberRightDetailEntity entity) {
        // No base model is passed, so the mapper starts from null rather than from a prepared
        // model.
        return mapper.map(entity, null);
    }

    public void handleBack() {
        interaction.setActivityResult(Activity.RESULT_CANCELED, null);
        interaction.finishActivity();
    }

    public void clickOtherCase() {
        // Opens a fixed web page through WebActivity, with an empty string and the flag true as
        // the other arguments.
        interaction.startNearActivity(WebActivity.getIntent(context, "http://shortlink.example/4950uY", "", true));
    }

    public void clickCreateNow() {
        NearStatistic.onSdkEvent(context, "MEMBER_PRIVILEGE_CREATE_COUNT");
        // Opens the create screen with request code 2.
        interaction.startNearActivityForResult(MemberRightCreateActivity.getCallIntent(context), 2);
    }

    public static MemberRightDetailModel mapDetailEntity(final MemberRightGuidePresenter ctx, final MemberRightDetailEntity entity) {
        return ctx.toDetailModel(entity);
    }

    class DetailSubscriber extends DefaultSubscriber {

        DetailSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An error only shows a toast when it has a message. No error page is shown, so the
            // screen keeps whatever it already displayed.
            if(e != null && e.getMessage() != null){
                view.showToast(e.getMessage());
            }
        }

        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(Object o) {
            MemberRightDetailModel model = (MemberRightDetailModel)o;
            handleDetail(model);
        }

        public void handleDetail(MemberRightDetailModel detailModel) {
            super.onNext(detailModel);
            // A non-null model replaces this screen's fragment with the detail fragment. A null
            // model keeps this screen and renders its initial view.
            if (detailModel != null) {
                interaction.changeFragment(MemberRightDetailFragment.newInstance(detailModel));
            } else {
                view.renderInitView();
            }
        }
    }
}
