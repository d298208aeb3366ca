/*
 * A plain Dialog whose only behavior is closing itself when tv_i_known is tapped.
 */
package in.fenmevan.nearbymerchant.widget;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;

/**
 * 这里有个"我知道了"，无需做任何操作，所以直接 dismiss
 */
public class MemberActExpireDialog extends Dialog {

    public static MemberActExpireDialog newInstance(Context context) {
        // newInstance applies the theme_dialog_backgroundDimAmount_0_9 dialog style; the public
        // constructors let callers pick another theme or the default.
        final MemberActExpireDialog dialog = new MemberActExpireDialog(context, R.style.theme_dialog_backgroundDimAmount_0_9);

        return dialog;
    }

    public MemberActExpireDialog(Context context) {
        super(context);
        initView(context);
    }

    public MemberActExpireDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected MemberActExpireDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Every constructor calls this. setContentView must run before ButterKnife.inject because the
     * injected click binding looks up tv_i_known in the content view.
     */
    private void initView(Context context) {
        setContentView(R.layout.dialog_member_act_expire);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.tv_i_known)
    public void clickIKnown() {
        dismiss();
    }
}
