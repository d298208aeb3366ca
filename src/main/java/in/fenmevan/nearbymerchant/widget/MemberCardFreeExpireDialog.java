/*
 * Dialog that shows three message strings from resources and closes when tv_i_known is tapped.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrabex.essential.widget.BoldTextView;

import in.fenmevan.nearbymerchant.R;

/**
 * 这里有个"我知道了"，无需做任何操作，所以直接 dismiss
 */
public class MemberCardFreeExpireDialog extends Dialog {

    public static MemberCardFreeExpireDialog newInstance(Context context) {
        final MemberCardFreeExpireDialog dialog = new MemberCardFreeExpireDialog(context, R.style.theme_dialog_backgroundDimAmount_0_9);

        return dialog;
    }

    public MemberCardFreeExpireDialog(Context context) {
        super(context);
        initView(context);
    }

    public MemberCardFreeExpireDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected MemberCardFreeExpireDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // The three message views are filled right after the layout is set, so their texts come
        // from member_msg_one to member_msg_three rather than from the layout. findViewById would
        // find nothing before setContentView.
        setContentView(R.layout.dialog_member_card_free_expire);
        ((TextView) findViewById(R.id.tv_msg_one)).setText(context.getString(R.string.member_msg_one));
        ((TextView) findViewById(R.id.tv_msg_two)).setText(context.getString(R.string.member_msg_two));
        ((BoldTextView) findViewById(R.id.tv_msg_three)).setText(context.getString(R.string.member_msg_three));
        // Injection runs last, after the content view exists, so the @OnClick binding for
        // tv_i_known can find its view.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.tv_i_known)
    public void clickIKnown() {
        dismiss();
    }
}
