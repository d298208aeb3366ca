/*
 * Loads the customer-service info from the repository and builds three styled texts from it. The
 * first is a WeChat paragraph with bold ranges, the second a guide paragraph whose tail opens a
 * web page, and the third a phone line whose number asks for confirmation before dialing. init
 * must run after setView. On success ContactUsSubscriber builds the texts and hands them to the
 * view, and onFinally hides the loading indicator. wxId and phone start as defaults, are
 * overwritten while the texts are built, and are read by the copy, open-WeChat and call actions.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.ContactUsEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.ContactUsLogicView;

import javax.inject.Inject;

public class ContactUsPresenter extends BasePresenter {
    private UserDataRepository repository;
    private Context context;
    private ExecutorTransformer executor;
    private ContactUsLogicView view;
    /**
     * Default until the info loads; clickCopyWxId copies whatever value is current.
     */
    private String wxId = "demo_wx_account";

    /**
     * Set from a string resource in init, then replaced by the loaded number in buildPhoneText;
     * confirmCall reads it.
     */
    private String phone;

    @Inject
    ContactUsPresenter(Context context, ExecutorTransformer transformer,
                       UserDataRepository repository) {
        this.context = context;
        this.executor = transformer;
        this.repository = repository;
    }

    public void setView(ContactUsLogicView view) {
        this.view = view;
    }

    public void init() {
        phone = context.getString(R.string.contact_us_phone);
        view.showLoading();
        addSubscription(
                repository.getContactUsEntity()
                        .compose(executor.<ContactUsEntity>transformer())
                        .subscribe(new ContactUsSubscriber(context))
        );
    }

    /**
     * build the phone text whose number asks to call for help when clicked
     */
    private SpannableString buildPhoneText(ContactUsEntity.CsinfoBean csinfoBean) {
        SpannableString spannableString;
        phone = csinfoBean.getPhone();
        // The clickable range is the last phone.length() characters, so the formatted text must
        // end with the number. Example: 30 characters of text with an 11-digit phone gives a span
        // of 19 to 30.
        String originText =
                context.getString(R.string.contact_us_call_phone,
                        csinfoBean.getPhone_time(), csinfoBean.getPhone());
        spannableString = new SpannableString(originText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                confirmCall();
            }
        }, originText.length() - csinfoBean.getPhone().length(), originText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private SpannableString buildWxText(ContactUsEntity.CsinfoBean csinfoBean) {
        // Fixed start index: the inserted WeChat text is assumed to begin at character 16 of the
        // formatted resource string.
        int offset = 16;
        SpannableString spannableString;
        wxId = csinfoBean.getWxh();
        String wxText = csinfoBean.getName() + "(" + csinfoBean.getWxh() + ")";
        int wxTextLength = wxText.length();
        String originText = context.getString(R.string.contact_us_follow_steps, wxText);

        //微信文本处理
        spannableString = new SpannableString(originText);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan,
                offset,
                offset + wxTextLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        // The second bold range starts 19 characters after the WeChat text ends and spans 8
        // characters. With a 20-character WeChat text the two bold spans cover 16 to 36 and 55 to
        // 63.
        spannableString.setSpan(styleSpan2,
                offset + wxTextLength + 19,
                offset + wxTextLength + 27,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @NonNull
    private SpannableString buildGuideText() {
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        String guideText = context.getString(R.string.contact_us_use_guide);
        SpannableString spannableString = new SpannableString(guideText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                interaction.startNearActivity(WebActivity.getIntent(context,
                        "http://guide.example/use-guide",
                        "", true));
            }
        };
        // Characters from index 26 to the end of the guide text are both bold and clickable.
        spannableString.setSpan(styleSpan, 26, guideText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 26, guideText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * save wx id to clipboard
     */
    public void clickCopyWxId() {
        InputTypeUtil.saveClipBoard(context, wxId);
        view.showToast(context.getString(R.string.contact_us_copy_wx_id_success));
    }

    /**
     * start wx main ui if it is installed.
     */
    public void clickOpenWx() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        // The intent is started only if an activity resolves for this explicit component;
        // otherwise the view shows an error.
        ResolveInfo resolveInfo = context.getPackageManager().
                resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            interaction.startNearActivity(intent);
        } else {
            view.showError(context.getString(R.string.contact_us_not_install_wx_yet));
        }
    }

    /**
     * Confirming opens the dialer with the number filled in rather than placing the call; cancel
     * does nothing.
     */
    private void confirmCall() {
        interaction.showNormalDialog(context.getString(R.string.sure_call_service) + phone,
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        interaction.startOutsideActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone)));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    class ContactUsSubscriber extends DefaultSubscriber<ContactUsEntity> {
        ContactUsSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
        }

        /**
         * Loading is hidden here and not in onNext or onError.
         */
        @Override
        protected void onFinally() {
            super.onFinally();
            view.hideLoading();
        }

        @Override
        public void onNext(ContactUsEntity contactUsEntity) {
            super.onNext(contactUsEntity);
            // Nothing is rendered when the info is null. buildWxText and buildPhoneText overwrite
            // wxId and phone as side effects.
            if (contactUsEntity.getCsinfo() != null)
                view.initRender(buildWxText(contactUsEntity.getCsinfo()), buildGuideText(),
                        contactUsEntity.getCsinfo(), buildPhoneText(contactUsEntity.getCsinfo()));
        }
    }


}
