/*
 * Loads one member's details and renders them, showing an error page the user can tap to retry.
 * initData stores the member id, and refreshData fetches the detail and maps it. The subscriber
 * switches the loading and error states around the result. clickRights opens a rights URL in
 * WebActivity.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.model.member.MemberModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.member.MemberDetailView;

import javax.inject.Inject;

public class MemberDetailPresenter extends BasePresenter {

    private Context context;

    private MemberDetailView view;

    private ExecutorTransformer transformer;

    private MemberManagerDataRepo dataRepo;

    private MemberModelMapper mapper;

    private String memberId;

    @Inject
    MemberDetailPresenter(Context context, ExecutorTransformer transformer, MemberManagerDataRepo dataRepo, MemberModelMapper mapper) {
        this.context = context;
        this.transformer = transformer;
        this.dataRepo = dataRepo;
        this.mapper = mapper;
    }

    public void setView(MemberDetailView view) {this.view = view;}

    /**
     * A null bundle shows a parameter error and finishes the screen. A bundle without member_id
     * leaves memberId as an empty string, which refreshData still sends.
     */
    public void initData(Bundle intent) {
        if (intent == null) {
            view.showToast(context.getString(R.string.param_error));
            interaction.finishActivity();
        } else {
            memberId = intent.getString("member_id", "");
        }
    }

    /**
     * Tapping the error page starts the reload and returns true.
     */
    @Override
    public boolean clickErrorView() {
        refreshData();
        return true;
    }

    public void refreshData() {
        view.showLoading();
        // The entity is mapped to MemberModel before the transformer, so the subscriber only sees
        // view models. Success hides the error page; failure shows it along with a toast of the
        // message. onFinally hides the loading indicator shown above.
        addSubscription(dataRepo.getMemberDetail(memberId)
            .map(this::mapDetailEntity)
            .compose(transformer.<MemberModel>transformer())
            .subscribe(new DefaultSubscriber<MemberModel>(context){
                @Override public void onNext(MemberModel model) {
                    super.onNext(model);
                    handleModel(model);
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                    view.showToast(e.getMessage());
                    view.setErrorPageVisible(true);
                }

                public void handleModel(MemberModel model) {
                    view.setErrorPageVisible(false);
                    view.renderView(model);
                }

                @Override protected void onFinally() {
                    super.onFinally();
                    view.hideLoading();
                }
            })
        );

    }

    public MemberModel mapDetailEntity(MemberDetailEntity entity) {
        return mapper.map(entity);
    }

    public void clickRights(String rightsUrl) {
        interaction.startNearActivity(WebActivity.getIntent(context, rightsUrl, "", true));
    }

}
