/*
 * Drives the preview step for creating or changing a member card activity. A caller builds the
 * arguments with one of the createArgument overloads, which fix the mode: create, or modify with
 * an activity id. init reads the arguments back, renders the preview, and ends the screen if the
 * arguments or the parcel are missing. On confirm, amounts are converted from yuan to fen and
 * times to day strings before the create or update request is sent. The matching subscriber then
 * toasts the outcome and reports success or failure to the host. setView and
 * setInteractionListener must be called before init.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearNetWorkException;
import com.cyrabex.essential.exception.RequestException;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.utils.MathUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.member.MemberCardPreviewMode;
import in.fenmevan.nearbymerchant.model.member.MemberCardPreviewModeMapper;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.view.member.MemberCardPreviewView;

import javax.inject.Inject;

public class MemberCardPreviewPresenter extends BasePresenter {

    private Context context;
    private MemberCardPreviewView view;
    // Activity的交互接口
    private MemberCardPreviewView.InteractionListener listener;

    MemberCardPreviewModeMapper modeMapper;
    private MemberManagerDataRepo dataRepo;
    private ExecutorTransformer executorTransformer;

    private static final String KEY_DATA = "preview_data";

    private static final String KEY_ACT_ID = "id";
    private static final String KEY_FRAGMENT_TYPE = "fragment_type";

    private static final int TYPE_CREATE = 1;
    private static final int TYPE_MODIFY = 2;

    /**
     * Stays 0 when the bundle lacks the type; clickConfirm then sends nothing.
     */
    private int fragmentType;
    private String actId;

    private MemberCardPreviewPcl pcl;

    @Inject
    public MemberCardPreviewPresenter(Context context, MemberCardPreviewModeMapper modeMapper, MemberManagerDataRepo dataRepo, ExecutorTransformer executorTransformer) {
        this.executorTransformer = executorTransformer;
        this.context = context;
        this.modeMapper = modeMapper;
        this.dataRepo = dataRepo;
    }

    /**
     * Create mode puts no id, so actId is null after init.
     */
    public static Bundle createArgument(MemberCardPreviewPcl pcl) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, pcl);
        bundle.putInt(KEY_FRAGMENT_TYPE, TYPE_CREATE);
        return bundle;
    }

    public static Bundle createArgument(MemberCardPreviewPcl pcl, String id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, pcl);
        bundle.putInt(KEY_FRAGMENT_TYPE, TYPE_MODIFY);
        bundle.putString(KEY_ACT_ID, id);
        return bundle;
    }

    public void handleBack() {
        listener.finishActivity();
    }

    public void setView(MemberCardPreviewView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberCardPreviewView.InteractionListener listener) {
        this.listener = listener;
    }

    public void init(Bundle bundle){
        // A null bundle or a missing parcel toasts an error and finishes the host before anything
        // is rendered.
        if (bundle == null) {
            view.showToast(context.getString(R.string.data_error_please_retry));
            listener.finishActivity();
            return;
        }
        fragmentType = bundle.getInt(KEY_FRAGMENT_TYPE);
        actId = bundle.getString(KEY_ACT_ID);
        pcl = bundle.getParcelable(KEY_DATA);

        if (pcl == null) {
            view.showToast(context.getString(R.string.data_error_please_retry));
            listener.finishActivity();
            return;
        }

        // 展示达到获取点数...的提示
        if (pcl.isPayOnceGatherMorePoints()) {
            view.showGatherMorePointsHint();
        } else {
            view.hideGatherMorePointsHint();
        }
        view.renderPointTypeLogo(pcl.getPointsType());
        MemberCardPreviewMode mode = modeMapper.transfer(pcl);
        view.renderPreView(mode);

        // Modify mode also shows the old-activity hint and relabels the bottom button.
        if (fragmentType == TYPE_MODIFY) {
            view.renderModifyOldHintView(context.getString(R.string.member_card_modify_start_hint), context.getString(R.string.member_card_modify_preview_bottom_btn_text));
        }
    }

    public void clickConfirm() {
        NearStatistic.onEvent(context, "MEMBER_CONFIRM_CLICK");
        // A modify confirm logs two events; a create confirm logs one.
        if (fragmentType == TYPE_CREATE) {
            submitCreate();
        }else if (fragmentType == TYPE_MODIFY) {
            NearStatistic.onEvent(context, "MEMBER_CONFIRM_REVISIONS_CLICK");
            submitUpdate();
        }
    }

    private void submitUpdate() {
        view.showLoadToast(context.getString(R.string.member_card_modify_right_now));
        // Condition money is a whole yuan amount, so multiplying by 100 gives fen exactly; for
        // example, 10 becomes 1000. Both dates keep only the day, so the time of day is dropped.
        int baseMoney = pcl.getConditionMoney() * 100;
        int presentMoney = toFenAmount(pcl.getPresentMoney());
        String startDate = DateUtil.longToStr(pcl.getStartTime(), "yyyy-MM-dd");
        String endDate = DateUtil.longToStr(pcl.getEndTime(), "yyyy-MM-dd");
        addSubscription(dataRepo.updateCardInfo(baseMoney, pcl.getPresentsName(), presentMoney, startDate, endDate, actId, pcl.isPayOnceGatherMorePoints())
            .compose(executorTransformer.<ResponseDataWrapper>transformer())
            .subscribe(new UpdateSubscriber(context)));
    }

    private void submitCreate() {
        view.showLoadToast(context.getString(R.string.member_card_preview_creating));
        // Same conversions as submitUpdate; create also sends the points type and no activity id.
        int baseMoney = pcl.getConditionMoney() * 100;
        int presentMoney = toFenAmount(pcl.getPresentMoney());
        String startDate = DateUtil.longToStr(pcl.getStartTime(), "yyyy-MM-dd");
        String endDate = DateUtil.longToStr(pcl.getEndTime(), "yyyy-MM-dd");
        addSubscription(dataRepo
                .createCard(baseMoney, pcl.getPresentsName(), pcl.isPayOnceGatherMorePoints(),
                        presentMoney, startDate, endDate, pcl.getPointsType())
                .compose(executorTransformer.<MemberCardCreateEntity>transformer())
                .subscribe(new CreateSubscriber(context)));
    }

    private int toFenAmount(float yuanAmount) {
        // Multiplies the float's decimal text by 100 through MathUtil instead of float arithmetic;
        // for example, 12.5f is passed as "12.5". An empty result becomes 0, and any other result
        // must parse as an int.
        String fenAmountText = MathUtil.multiply(yuanAmount + "", "100");
        return TextUtils.isEmpty(fenAmountText) ? 0 : Integer.parseInt(fenAmountText);
    }

    class CreateSubscriber extends DefaultSubscriber<MemberCardCreateEntity> {

        CreateSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(MemberCardCreateEntity entity) {
            handleCreateResult(entity);
        }

        public void handleCreateResult(MemberCardCreateEntity entity) {
            super.onNext(entity);
            // A null entity counts as failure. On success the host is marked successful and closes
            // after 500 ms.
            if (entity != null) {
                view.loadToastSuccess();
                listener.setActivityResult(true);
                listener.delayFinishActivity(500L);
            } else {
                listener.setActivityResult(false);
                view.loadToastFail();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.loadToastFail();
            listener.setActivityResult(false);
            // Only network exceptions show their own message; all others show the generic retry
            // text.
            if (throwable instanceof NearNetWorkException) {
                view.showError(throwable.getMessage());
            } else {
                view.showError(context.getString(R.string.data_error_please_retry));
            }
        }
    }

    class UpdateSubscriber extends DefaultSubscriber<ResponseDataWrapper> {

        UpdateSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(ResponseDataWrapper wrapper) {
            handleUpdateResult(wrapper);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.loadToastFail();
            listener.setActivityResult(false);
            // Unlike create, request exceptions also show their own message here.
            if (throwable instanceof NearNetWorkException || throwable instanceof RequestException) {
                view.showError(throwable.getMessage());
            } else {
                view.showError(context.getString(R.string.data_error_please_retry));
            }
        }

        public void handleUpdateResult(ResponseDataWrapper wrapper) {
            super.onNext(wrapper);
            // A null wrapper counts as failure. On success the host is marked successful and
            // closes after 500 ms.
            if (wrapper != null) {
                view.loadToastSuccess();
                listener.setActivityResult(true);
                listener.delayFinishActivity(500L);
            } else {
                listener.setActivityResult(false);
                view.loadToastFail();
            }
        }
    }

}
