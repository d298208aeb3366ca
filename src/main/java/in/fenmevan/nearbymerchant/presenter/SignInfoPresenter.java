/*
 * Drives the screen that shows a merchant's signing and audit status. getSingAndAuditInfo zips the
 * repository's sign-info and audit-info streams into a SignInfoBundle, mapped through the shared
 * mapper. It then shows the sign list, picks a review panel from the audit state, and saves that
 * state and title per user. The review prompt is styled text built from UserCache channel info;
 * its clickable segment copies the text it covers and tries to open WeChat. descSpan and linkSpan
 * are shared between building that prompt and handling its click, and destroy releases the span's
 * references.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.InputTypeUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.AuditInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.SignInfoEntity;
import in.fenmevan.nearbymerchant.data.repository.PayDataRepository;
import in.fenmevan.nearbymerchant.model.AuditInfoModel;
import in.fenmevan.nearbymerchant.model.SignInfoModel;
import in.fenmevan.nearbymerchant.model.SignInfoModelMapper;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.SignInfoView;
import in.fenmevan.nearbymerchant.widget.VerticalImageSpan;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.SignInfoClickListener2;
import unnamed.SignInfoCombiner;

public class SignInfoPresenter extends BasePresenter{
    private Context context;
    private SignInfoView view;
    private SignInfoModelMapper mapper;
    private ExecutorTransformer executorTransformer;
    private PayDataRepository payRepository;
    private SpManager spManager;
    /**
     * The clickable span placed over the third prompt segment. It is kept so copyWxId can find its
     * range in descSpan and destroy can release it.
     */
    private ClickSpan linkSpan;
    /**
     * Prompt text last built by initDescSpan. copyWxId reads the linked segment out of it, so it
     * must be set before the link can be clicked.
     */
    private SpannableStringBuilder descSpan;
    @Inject
    SignInfoPresenter(Context context,
                      PayDataRepository payRepository, SignInfoModelMapper mapper,
                      ExecutorTransformer executorTransformer, SpManager spManager){
        this.context = context;
        this.payRepository = payRepository;
        this.mapper = mapper;
        this.executorTransformer = executorTransformer;
        this.spManager = spManager;
    }

    public void setView(SignInfoView view){
        this.view = view;
    }

    public void getSingAndAuditInfo(){
        // Both requests must emit for the zip to produce a bundle. The combining function comes
        // from SignInfoCombiner bound to this presenter, and the composed transformer decides
        // where the work and callbacks run.
        Observable<SignInfoBundle> observable = Observable.zip(payRepository.getSignInfo(),
                payRepository.getAuditInfo(),
                SignInfoCombiner.create(this))
                .compose(executorTransformer.transformer());

        addSubscription(observable.subscribe(new DefaultSubscriber<SignInfoBundle>(context){
            @Override
            public void onNext(SignInfoBundle signInfoBundle) {
                handleInfoResult(signInfoBundle);
            }

            void handleInfoResult(SignInfoBundle signInfoBundle){
                // The base subscriber's onNext runs first. Each half of the bundle is then applied
                // only when it is non-null, so a missing sign list still lets the audit panel
                // update, and the reverse.
                super.onNext(signInfoBundle);
                if(signInfoBundle!= null && signInfoBundle.signInfos != null){
                    view.showSignInfo(signInfoBundle.signInfos);
                }

                if(signInfoBundle!= null && signInfoBundle.auditInfo != null){
                    applyAuditInfo(signInfoBundle);
                }
            }

            @Override
            protected void onFinally() {
                super.onFinally();
                view.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                view.showError(throwable.getMessage());
            }
        }));
    }

    /**
     * Private builder reached from outside through the static combineInfo. The bundle's
     * constructor does the entity-to-model mapping with the presenter's mapper.
     */
    private SignInfoBundle buildInfoBundle(SignInfoEntity signInfoEntity, AuditInfoEntity auditInfoEntity){
        return new SignInfoBundle(signInfoEntity, auditInfoEntity);
    }

    private void applyAuditInfo(SignInfoBundle signInfoBundle){
        // State and title are stored under keys suffixed with the current user id, so each user
        // keeps separate cached audit values. For a user id of 42, the state key becomes
        // int_audit_state42.
        String userId = UserCache.getInstance(context).getUserId();
        spManager.save("int_audit_state" + userId,
                signInfoBundle.auditInfo.getState());
        spManager.save("string_audit_title" + userId,
                signInfoBundle.auditInfo.getTitle());
        int amtPerWXPay = signInfoBundle.auditInfo.getAmtPerWXPay();
        // minus is true when the per-payment amount is zero or positive, and only then is the
        // limit text shown. For example, 5000 goes through MoneyUtil.changeF2Y followed by the
        // trade_limit_each string, while -1 hides the view with empty text.
        boolean minus = amtPerWXPay >= 0;
        if (minus) {
            view.showTradeLimitView(true, MoneyUtil.changeF2Y(amtPerWXPay) + context.getString(R.string.trade_limit_each));
        }else{
            view.showTradeLimitView(false, "");
        }
        // States 1, 2 and 3 each pick one review panel, and state 3 first replaces the prompt with
        // the audit-fail text. Any other value, including 0 or a negative state, falls through to
        // the final-pass panel.
        switch (signInfoBundle.auditInfo.getState()){
            case 1:
                view.showReviewPassView(signInfoBundle.auditInfo);
                break;
            case 2:
                view.showReviewingView(signInfoBundle.auditInfo);
                break;
            case 3:
                initAuditFailDescSpan();
                view.showReviewFailView(signInfoBundle.auditInfo);
                break;
            default:
                //show split line only when a trade limit is shown
                view.showSplitLine(minus);
                view.showFinalPassView(signInfoBundle.auditInfo);
                break;
        }
    }


    /**
     * Rebuilds the prompt on each call and replaces descSpan and linkSpan. An earlier span is not
     * released here; only the latest one is released in destroy.
     */
    public void initDescSpan(){
        descSpan = createDescSpan();
        view.setReviewPrompt(descSpan);
    }
    /**
     * Appends a star, a space and five text segments, then colors each segment by moving a running
     * offset through their lengths. The segment order in the append chain and in the setSpan calls
     * must match, or the styles land on the wrong characters. Segments two, three and five switch
     * to channel-specific text only when UserCache has channel info with the needed fields
     * non-empty.
     */
    private SpannableStringBuilder createDescSpan(){
        View.OnClickListener linkClickListener = SignInfoClickListener2.create(this);
        UserCache userCache = UserCache.getInstance(context);
        String starSpan = context.getString(R.string.prompt_star);
        String contentOneSpan = context.getString(R.string.prompt_content_one);
        String contentTwoSpan;
        if(userCache.getChannelInfo() != null && !TextUtils.isEmpty(userCache.getChannelInfo().getName())){
            contentTwoSpan = context.getString(R.string.prompt_content_two_joint, userCache.getChannelInfo().getName());
        }else{
            contentTwoSpan = context.getString(R.string.prompt_content_two);
        }

        String contentThreeSpan;
        if(userCache.getChannelInfo() != null && !TextUtils.isEmpty(userCache.getChannelInfo().getWxh())){
            contentThreeSpan = userCache.getChannelInfo().getWxh();
        }else{
            contentThreeSpan = context.getString(R.string.prompt_content_three);
        }
        String contentFourSpan = context.getString(R.string.prompt_content_four);
        String contentFiveSpan;
        // The joint wording needs both phone and phone_time. If either is empty, the generic fifth
        // segment is used.
        if(userCache.getChannelInfo() != null && !TextUtils.isEmpty(userCache.getChannelInfo().getPhone()) &&
                !TextUtils.isEmpty(userCache.getChannelInfo().getPhone_time())){
            contentFiveSpan = context.getString(R.string.prompt_content_five_joint, userCache.getChannelInfo().getPhone_time(), userCache.getChannelInfo().getPhone());
        }else{
            contentFiveSpan = context.getString(R.string.prompt_content_five);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(starSpan).append(" ").append(contentOneSpan)
                .append(contentTwoSpan).append(contentThreeSpan).append(contentFourSpan).append(contentFiveSpan);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_orange))
                , 0, starSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offset trace: with a one-character star, segment one starts at 2. Each later segment
        // starts where the previous one ended, so a 10-character segment one puts segment two at
        // 12.
        int position = starSpan.length() + " ".length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_aluminium)),
                position, position + contentOneSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        position += contentOneSpan.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_black_light)),
                position, position + contentTwoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        position += contentTwoSpan.length();
        // Segment three gets the clickable span instead of a color. It holds the channel WeChat id
        // when one is present, and that covered text is exactly what copyWxId later copies.
        linkSpan = new ClickSpan(linkClickListener, context);
        spannableStringBuilder.setSpan(linkSpan, position, position + contentThreeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        position += contentThreeSpan.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_black_light)),
                position, position + contentFourSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        position += contentFourSpan.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_aluminium)),
                position, position + contentFiveSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The copy happens before WeChat is opened, so the id is on the clipboard even when WeChat is
     * missing and the error is shown instead.
     */
    private void onContactWxClicked(View view){
        copyWxId();
        openWeChat();
    }

    public SpannableStringBuilder createAuditInfoSpan(AuditInfoModel auditInfo){
        // The two leading spaces give the image span a character to replace at index 0. The second
        // space stays as a gap between the icon and the info text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  " + auditInfo.getInfo());
        spannableStringBuilder.setSpan(new VerticalImageSpan(context, R.drawable.icon_preview_info), 0, 1,
                Spanned.SPAN_MARK_MARK);

        return spannableStringBuilder;
    }

    /**
     * Used for audit state 3: the star, colored like the normal prompt, followed by the
     * register_review_fail text, with no clickable part.
     */
    public SpannableStringBuilder createAuditFailInfoSpan(){
        String starSpan = context.getString(R.string.prompt_star);
        String contentSpan = context.getString(R.string.register_review_fail);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(starSpan).append(" ").append(contentSpan);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.palette_orange))
                , 0, starSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Replaces the view's prompt but leaves descSpan and linkSpan as they were. They still
     * describe the text from the last initDescSpan call.
     */
    public void initAuditFailDescSpan(){
        SpannableStringBuilder spannableStringBuilder = createAuditFailInfoSpan();
        view.setReviewPrompt(spannableStringBuilder);
    }

    /**
     * Reads the characters currently covered by linkSpan in descSpan, so it depends on
     * initDescSpan having run. The copied text is either the channel WeChat id or the default
     * third segment.
     */
    private void copyWxId(){
        // 拷贝微信号
        String wxId = descSpan.subSequence(descSpan.getSpanStart(linkSpan), descSpan.getSpanEnd(linkSpan)).toString();
        InputTypeUtil.saveClipBoard(context, wxId);
        view.showToast(context.getString(R.string.contact_us_copy_wx_id_success));

    }

    private void openWeChat(){
        final Intent intent = new Intent();
        //跳转微信
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(comp);
        // resolveActivity is checked first, so a device without the WeChat component gets an error
        // message instead of a launch attempt.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            interaction.startNearActivity(intent);
        }else {
            view.showError(context.getString(R.string.contact_us_not_install_wx_yet));
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if(linkSpan!= null){
            linkSpan.release();
        }
    }

    /**
     * Static entry that takes the presenter explicitly and forwards to the private
     * buildInfoBundle.
     */
    public static SignInfoBundle combineInfo(SignInfoPresenter presenter, SignInfoEntity signInfoEntity, AuditInfoEntity auditInfoEntity){
        return presenter.buildInfoBundle(signInfoEntity, auditInfoEntity);
    }

    /**
     * Static forwarder to the private click handler, taking the presenter explicitly.
     */
    public static void contactWx(SignInfoPresenter presenter, View view){
        presenter.onContactWxClicked(view);
    }

    /**
     * Clickable text span drawn in the orange palette color with an underline. Clicks reach the
     * listener until release clears it; after that, clicks do nothing and the color is left as the
     * base class sets it.
     */
    static class ClickSpan extends ClickableSpan{
        private Context context;
        private View.OnClickListener listener;
        ClickSpan(View.OnClickListener listener, Context context){
            this.listener = listener;
            this.context = context;
        }
        @Override
        public void onClick(View widget) {
            if(listener!= null){
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if(context != null) {
                ds.setColor(context.getResources().getColor(R.color.palette_orange));
            }
            ds.setUnderlineText(true);
        }

        public void release(){
            listener = null;
            context = null;
        }
    }
    /**
     * Inner rather than static because its constructor uses the enclosing presenter's mapper. Each
     * instance therefore holds a reference to the presenter that created it.
     */
    public class SignInfoBundle{
        List<SignInfoModel> signInfos;
        AuditInfoModel auditInfo;
        SignInfoBundle(SignInfoEntity signInfoEntity, AuditInfoEntity auditInfoEntity){
            this.signInfos = mapper.transfer(signInfoEntity);
            this.auditInfo = mapper.transfer(auditInfoEntity);
        }
    }

}
