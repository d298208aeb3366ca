package in.fenmevan.nearbymerchant.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.manager.SpManager;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

import java.io.File;

public class CreateCouponSucGuideActivity extends BaseActivity {

    @InjectView(R.id.iv_coupon_tip)
    ImageView ivCouponTip;
    @InjectView(R.id.vv_coupon_guide)
    VideoView vvCouponGuide;
    @InjectView(R.id.btn_i_know)
    Button btnIKnow;
    @InjectView(R.id.tv_next_tip)
    TextView llNextTip;

    /**
     * True means the overlay should appear next time; the tip view's selected state is always the
     * opposite.
     */
    boolean showNextTime = true;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CreateCouponSucGuideActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fade-in enter animation.
        overridePendingTransition(R.anim.alpha_in, 0);
        setContentView(R.layout.activity_create_coupon_suc_guide);
        ButterKnife.inject(this);

        getAppBar().setVisibility(View.GONE);
        // Stretches the window to full size with a translucent black background, so the screen
        // behind stays dimly visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setBackgroundResource(R.color.palette_black_translucent);

        // The video starts 400ms after creation, not inside onCreate.
        new Handler().postDelayed(() -> playGuideVideo(), 400);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    public void playGuideVideo() {
        // An empty default or a path whose file is gone leads to the tip image, and the stored key
        // is removed so the missing path is not tried again.
        String filePath = SpManager.getInstance(getContext()).getString("coupon_guide_video_path", "");
        File file     = new File(filePath);

        if ( !TextUtils.isEmpty(filePath) && file.exists()) {
            vvCouponGuide.setDrawingCacheBackgroundColor(getResources().getColor(R.color.palette_white));
            vvCouponGuide.setVideoPath(filePath);
            vvCouponGuide.setMediaController(new MediaController(this));
            vvCouponGuide.start();
            setTipVisible(false);
        } else {
            setTipVisible(true);
            SpManager.getInstance(getContext()).remove("coupon_guide_video_path");
        }
    }

    @OnClick(R.id.tv_next_tip)
    public void onClickCheckBox() {
        // Each tap flips the flag and mirrors it into the selected state of the tip view.
        if (showNextTime) {
            showNextTime = false;
            llNextTip.setSelected(true);
        } else {
            showNextTime = true;
            llNextTip.setSelected(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen leaves the foreground stops playback from continuing in the
        // background.
        if ( vvCouponGuide.isPlaying() ) {
            vvCouponGuide.pause();
        }
    }

    private void setTipVisible(boolean visible) {
        if ( visible ) {
            ivCouponTip.setVisibility(View.VISIBLE);
        } else {
            ivCouponTip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_i_know)
    public void onClickKnownBtn() {
        // The stored value is the current toggle state, saved only when this button is tapped.
        SpManager.getInstance(getContext()).save("is_show_create_coupon_act_success_tip", showNextTime);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every call to finish, not only from the button.
        overridePendingTransition(0, R.anim.dialog_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
