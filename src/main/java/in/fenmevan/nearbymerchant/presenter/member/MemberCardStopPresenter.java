/*
 * Drives the screen that stops a member card activity. init reads the card id, server time and
 * expiry time from the arguments. The date picker limits the stop date to that window, and
 * confirmation sends the card id, the chosen date and a notify text to the repository. State
 * carries across calls: stopTime is set when the picker opens and replaced by chooseStopTime, and
 * errorMessage is written by checkConfirmEnable and read by clickConfirm. setView and
 * setInteractionListener must come before init. On success the inner subscriber closes the screen
 * with an OK result.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.DateUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityStopEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberCardStopModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.view.MemberCardStopView;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class MemberCardStopPresenter extends BasePresenter {
    private Context context;

    private MemberManagerDataRepo dataRepo;

    private ExecutorTransformer transformer;


    /**
     * Card id, server time and expiry time are set only by init, which closes the screen if the id
     * is empty or either time is 0.
     */
    private String cardId;
    private long serverTime;

    private long expireTime;
    /**
     * Stop date in millis that stopCard sends. It starts at the lower picker bound from
     * clickStopTime and is replaced by each chooseStopTime call.
     */
    private long stopTime;
    private MemberCardStopView view;
    private MemberCardStopView.InteractionListener interactionListener;
    private MemberCardStopModelMapper modelMapper;
    /**
     * Reason the confirm button is disabled. checkConfirmEnable writes it and clickConfirm shows
     * it as a toast.
     */
    private String errorMessage;

    @Inject
    MemberCardStopPresenter(Context context,
                            MemberManagerDataRepo dataRepo,
                            ExecutorTransformer transformer,
                            MemberCardStopModelMapper modelMapper) {
        this.context=context;
        this.dataRepo=dataRepo;
        this.transformer=transformer;
        this.modelMapper=modelMapper;
    }

    public void setView(MemberCardStopView view) {
        this.view = view;
    }

    public void setInteractionListener(MemberCardStopView.InteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Validates the arguments before anything else runs. A null bundle, an empty id or a 0 server
     * or expiry time shows a retry toast and finishes the screen; otherwise the word counter
     * starts at 0.
     */
    public void init(Bundle args) {
        if (args != null) {
            serverTime = args.getLong("server_time", 0);
            expireTime = args.getLong("expire_time", 0);
            cardId = args.getString("id");
            if (TextUtils.isEmpty(cardId) || expireTime == 0 || serverTime == 0) {
                view.showToast(context.getString(R.string.data_error_please_retry));
                interactionListener.finishActivity();
            } else {
                view.renderWordsNum(context.getString(R.string.member_card_stop_edit_num_hint,String.valueOf(0)));
            }
        } else {
            view.showToast(context.getString(R.string.data_error_please_retry));
            interactionListener.finishActivity();
        }
    }

    public void clickStopTime() {

        // selectable range: from the server day up to the day before expiry
        long startTime = serverTime;
        long endTime = DateUtil.getNextDayLong(expireTime, -1);

        // Keeps the range from inverting. If the card expires on the server's own day, the day
        // before expiry falls before startTime, so the end is pinned to startTime and only that
        // one day is offered.
        if (endTime < startTime) {
            endTime = startTime;
        }

        long mintime = DateUtil.longToDayMinLong(startTime);
        long maxTime = DateUtil.longToDayMaxLong(endTime);
        // Sets stopTime to the date the picker opens on, until chooseStopTime replaces it.
        stopTime = mintime;
        Date dateNow = DateUtil.longToDate(mintime);
        view.showDatePicker(mintime, maxTime, dateNow);
    }


    public void chooseStopTime(int year,int month,int day){
        Calendar calendar=DateUtil.getCalendar(year,month,day);
        stopTime=calendar.getTimeInMillis();
        // Display pattern for the chosen date only. stopCard formats stopTime separately as
        // yyyy-MM-dd for the request.
        String stopTimeStr="y\u5e74M\u6708d\u65e5";
        view.renderEndTimeText(DateUtil.dateToStr(calendar.getTime(),stopTimeStr));
    }

    /**
     * The end time text is checked first, so when both fields are empty the end time message wins.
     * The result depends on the shown text, not on stopTime, and the confirm button state is
     * updated on every call.
     */
    public boolean checkConfirmEnable(String notifyText,String endTime){
        boolean confrimEnable=false;
        if(hasEndTime(endTime)){
            if(hasNotifyText(notifyText)) {
                view.renderEnableConfirm();
                confrimEnable=true;
            }else{
                errorMessage=context.getString(R.string.member_card_stop_notify_msg_not_empty);
                view.renderUnableConfirm();
            }
        }else{
            errorMessage=context.getString(R.string.member_card_stop_input_end_time_msg);
            view.renderUnableConfirm();
        }
        return confrimEnable;
    }

    private boolean hasNotifyText(String notifyText) {
        return !TextUtils.isEmpty(notifyText);
    }

    private boolean hasEndTime(String endTime){
        return !TextUtils.isEmpty(endTime);
    }
    public void clickConfirm(String notify,String endTime){
       // Reuses the validation, so the errorMessage shown comes from this same call's failure.
       if(checkConfirmEnable(notify,endTime)){
           view.showConfirmAlert();
       }else{
           view.showToast(errorMessage);
       }
    }
     /**
      * Shows a loading toast, then sends the request. The mapper turns the response entity into a
      * Boolean success flag before the ExecutorTransformer is applied and StopSubscriber receives
      * it.
      */
     void stopCard(String notify){
        view.showLoadToast(context.getString(R.string.member_card_stoping));
        String stopTimeStr = DateUtil.longToStr(stopTime, "yyyy-MM-dd");
        addSubscription(dataRepo.activityStop(cardId,stopTimeStr,notify)
                .map(this::transferStopEntity)
                .compose(transformer.<Boolean>transformer())
                .subscribe(new StopSubscriber(context))
        );
    }

    public Boolean transferStopEntity(MemberActivityStopEntity entity){
        return modelMapper.transfer(entity);
    }

    class StopSubscriber extends DefaultSubscriber<Boolean>{
        StopSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onNext(Boolean aBoolean) {
           handleStopResult(aBoolean);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.loadToastFail();
            view.showError(e.getMessage());
        }


        /**
         * Calls the base onNext directly because onNext is overridden to delegate here. True
         * finishes the screen with an OK result; false keeps it open with a retry error.
         */
        public void handleStopResult(Boolean result){
            super.onNext(result);
            if(result){
                view.loadToastSuccess();
                interactionListener.setResultOk();
                interactionListener.finishActivity();
            }else{
                view.loadToastFail();
                view.showError(context.getString(R.string.data_error_please_retry));
            }
        }
    }

    public void handleBack() {
       interactionListener.finishActivity();
    }

    /**
     * The counter shows the character count of the notify text: "abc" renders with 3, and null or
     * empty renders with 0.
     */
    public void setEditWordsNum(String s) {
        if(!TextUtils.isEmpty(s)){
            view.renderWordsNum(context.getString(R.string.member_card_stop_edit_num_hint,String.valueOf(s.length())));
        }else{
            view.renderWordsNum(context.getString(R.string.member_card_stop_edit_num_hint,"0"));
        }
    }

    /**
     * Uses the inherited interaction dialog. Only the confirm button starts stopCard with the
     * captured notify text; cancel does nothing.
     */
    public void showConfirmAlert(final String notifyText){
        interaction.showNormalDialog(context.getString(R.string.member_card_stop_confirm_alert_title),
                context.getString(R.string.member_card_stop_confirm_alert_msg), "", context.getString(R.string.common_think_agin),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {

                    @Override
                    public void onConfirm() {
                        stopCard(notifyText);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

}
