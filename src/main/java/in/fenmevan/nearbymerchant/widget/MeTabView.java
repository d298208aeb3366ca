/*
 * Builds one row of the personal profile list: a FrameLayout that inflates view_me_tab into
 * itself, binds its children with ButterKnife, and then applies the XML attributes of the
 * MeTabView styleable. Every constructor funnels into initAttributes, so the children exist before
 * any public setter can be used. The row has a left icon and label, a divider, an arrow, viewNew,
 * right text, and a right area that shows either the llTabRight group or a Switch, chosen through
 * showRightAsSwitch and showRightAsArrow. The other setters each change one child, and some of
 * them ignore null or empty input.
 */
package in.fenmevan.nearbymerchant.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;

/**
 * 功能 个人资料的每个选项
 */
public class MeTabView extends FrameLayout {
    @InjectView(R.id.metab_sdv_icon)
    SimpleDraweeView ivIcon;
    @InjectView(R.id.metab_tv_info)
    TextView tvInfo;
    @InjectView(R.id.metab_iv_divide)
    ImageView ivDivide;
    @InjectView(R.id.metab_iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.view_new)
    View viewNew;
    @InjectView(R.id.metab_tv_right)
    TextView tvRight;
    @InjectView(R.id.ll_tab_right)
    LinearLayout llTabRight;
    @InjectView(R.id.switch_tab_right)
    Switch switchTabRight;

    /**
     * Kept only so getSwitchListener can return the listener last passed to setSWitchListener; the
     * Switch itself is given the same object.
     */
    private Switch.OnCheckedChangeListener checkedListener;

    public MeTabView(Context context) {
        super(context);
        // No AttributeSet here, so initAttributes only inflates and binds, and the layout's own
        // defaults stay in effect.
        initAttributes(context, null);
    }

    public MeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MeTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as the parent attaches the layout's views to this FrameLayout and
        // returns this view itself, so root and this are the same object in the inject call.
        View root = mInflater.inflate(R.layout.view_me_tab, this);
        ButterKnife.inject(root, this);
        if (attrs != null) {
            // Values are read by index into the MeTabView styleable array. The recycle call at the
            // end returns the TypedArray, and nothing may read from it afterwards.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeTabView);
            setTabInfo(a.getString(0));


            final ColorStateList textColor = a.getColorStateList(1);
            if (textColor != null) {
                tvInfo.setTextColor(textColor);
            }

            final Drawable drawableIcon = a.getDrawable(2);
            setTabIcon(drawableIcon);
            final boolean ivVisibleTrue = a.getBoolean(3, true);
            // The icon is shown only when a drawable was given and the visibility flag, which
            // defaults to true, allows it. With no drawable attribute the icon is GONE even if the
            // flag is true.
            setViewVisible(drawableIcon == null ? false : ivVisibleTrue, ivIcon);

            final boolean ivDivideVisibleFalse = a.getBoolean(4, false);
            setViewVisible(ivDivideVisibleFalse, ivDivide);

            final boolean ivArrowVisibleTrue = a.getBoolean(5, true);
            setViewVisible(ivArrowVisibleTrue, ivArrow);

            // A null arrow drawable leaves the layout's own arrow image unchanged.
            setArrowIcon(a.getDrawable(6));

            final boolean viewNewVisibleFalse = a.getBoolean(7, false);
            setViewVisible(viewNewVisibleFalse, viewNew);

            final boolean rightVisibleFalse = a.getBoolean(8, false);
            setViewVisible(rightVisibleFalse, tvRight);
            final String rightText = a.getString(9);
            // setRightText skips null or empty text, so an absent attribute keeps whatever text
            // the layout provides.
            setRightText(rightText);

            final ColorStateList rightTextColor = a.getColorStateList(11);
            if (rightTextColor != null) {
                tvRight.setTextColor(rightTextColor);
            }

            // getDimension returns pixels, which is why setRightTextSize is given unit 0, the
            // pixel unit of TypedValue. Without the attribute the typography_f13 dimension is
            // used.
            final float rightTextSize = a.getDimension(10, getResources().getDimension(R.dimen.typography_f13));
            setRightTextSize(0, rightTextSize);

            a.recycle();
        }
    }

    public void setTabInfoEnable(boolean enabled) {
        tvInfo.setEnabled(enabled);
    }

    public void setRightTextEnable(boolean enabled) {
        tvRight.setEnabled(enabled);
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so they take no space in the row.
     */
    private void setViewVisible(boolean flag, View view) {
        view.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showArrow(boolean visible) {
        setViewVisible(visible, ivArrow);
    }

    public void setArrowIcon(Drawable drawable) {
        if (drawable != null) {
            ivArrow.setImageDrawable(drawable);
        }
    }

    /**
     * The two modes are exclusive: one of llTabRight and the switch is VISIBLE and the other is
     * GONE.
     */
    public void showRightAsSwitch() {
        llTabRight.setVisibility(GONE);
        switchTabRight.setVisibility(VISIBLE);
    }

    public void showRightAsArrow() {
        llTabRight.setVisibility(VISIBLE);
        switchTabRight.setVisibility(GONE);
    }

    public void setSwitchChecked(boolean checked) {
        switchTabRight.setChecked(checked);
    }

    public boolean isSWitchChecked() {
        return switchTabRight.isChecked();
    }

    public void setSWitchListener(Switch.OnCheckedChangeListener SWitchListener) {
        this.checkedListener = SWitchListener;
        switchTabRight.setOnCheckedChangeListener(SWitchListener);
    }

    public Switch.OnCheckedChangeListener getSwitchListener() {
        return checkedListener;
    }

    /**
     * A null listener is ignored, so this cannot clear a click listener already set on the switch.
     */
    public void setSwitchClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            switchTabRight.setOnClickListener(onClickListener);
        }
    }

    public void showDivide(boolean visible) {
        setViewVisible(visible, ivDivide);
    }

    public void showTabIcon(boolean visible) {
        setViewVisible(visible, ivIcon);
    }

    /**
     * Null is ignored and leaves the current image. Visibility is not changed here; showTabIcon
     * does that.
     */
    public void setTabIcon(Drawable drawable) {
        if (drawable != null) {
            ivIcon.setImageDrawable(drawable);
        }
    }

    public void setTabInfo(String tabInfo) {
        tvInfo.setText(tabInfo);
    }

    public void setTabInfoTextColor(int color) {
        tvInfo.setTextColor(color);
    }

    public void setNewViewVisibility(boolean visible) {
        setViewVisible(visible, viewNew);
    }

    public void showRightText(boolean visible) {
        setViewVisible(visible, tvRight);
    }

    public void setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
    }

    /**
     * unit is a TypedValue complex unit constant, for example 0 for pixels as used in
     * initAttributes.
     */
    public void setRightTextSize(int unit, float size) {
        tvRight.setTextSize(unit, size);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }
}
