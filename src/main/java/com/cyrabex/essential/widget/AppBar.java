/*
 * Builds the title bar from an inflated layout and keeps references to its parts, which the
 * setters show, hide, fill and wire to listeners. Each side shows either an icon or a text. The
 * left side swaps between two separate views, while the right side shows one of two children
 * inside a single clickable container. The listener interfaces are wrapped in
 * View.OnClickListener, and a null listener removes the click handler, including the default back
 * action on the left. A later setter call overrides the visibility and listener set by an earlier
 * one.
 */
package com.cyrabex.essential.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrabex.essential.R;

/**
 * The screen's title bar: left (back) button, centred title with an optional drop-down mark,
 * right icon or text button and a bottom divider. View methods act on the whole bar;
 * setBackgroundResourceX colours only the inner bar. Until a left listener is set, the left
 * button acts as the back key of its activity.
 */
public class AppBar extends FrameLayout {

    public interface OnLeftClickListener {
        void onClick(View v);
    }

    public interface OnRightClickListener {
        void onClick(View v);
    }

    public interface OnTitleClickListener {
        void onClick(View v);
    }

    private View inner;
    private ImageView leftBtn;
    private TextView leftText;
    private View titleLayout;
    private TextView titleView;
    private ImageView titleArrow;
    /**
     * Holds rightIcon and rightText; it takes the clicks, and its visibility hides or shows both.
     */
    private View rightBtn;
    private ImageView rightIcon;
    private TextView rightText;
    private View divider;

    public AppBar(Context context) {
        this(context, null);
    }

    public AppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this frame and the
        // lookups below find them; the layout must contain every id looked up.
        LayoutInflater.from(context).inflate(R.layout.essential_app_bar, this, true);
        inner = findViewById(R.id.essential_app_bar_inner);
        leftBtn = (ImageView) findViewById(R.id.essential_app_bar_left);
        leftText = (TextView) findViewById(R.id.essential_app_bar_left_text);
        titleLayout = findViewById(R.id.essential_app_bar_title_layout);
        titleView = (TextView) findViewById(R.id.essential_app_bar_title);
        titleArrow = (ImageView) findViewById(R.id.essential_app_bar_title_arrow);
        rightBtn = findViewById(R.id.essential_app_bar_right);
        rightIcon = (ImageView) findViewById(R.id.essential_app_bar_right_icon);
        rightText = (TextView) findViewById(R.id.essential_app_bar_right_text);
        divider = findViewById(R.id.essential_app_bar_divider);
        // Default left action: the back key of the hosting activity. Only the image button gets
        // it, and the text variant has no click handler until setLeftNavigation(String, ...) sets
        // one.
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that only wraps an activity fails this check, and the click then does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // The plain setters drop any title listener and make the title area unclickable again.
        titleLayout.setOnClickListener(null);
        titleLayout.setClickable(false);
    }

    public void setTitle(@StringRes int title) {
        setTitle(getContext().getString(title));
    }

    public void setTitle(String title, final OnTitleClickListener listener) {
        titleView.setText(title);
        // Passing null removes the previous title listener.
        titleLayout.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    /** Shown in place of the title while the title is empty. */
    public void setTitleHint(String hint) {
        titleView.setHint(hint);
    }

    public void setShowTitleImage(boolean show) {
        titleArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftNavigation(@DrawableRes int icon, final OnLeftClickListener listener) {
        leftBtn.setImageResource(icon);
        leftBtn.setVisibility(VISIBLE);
        // Only one left control is visible at a time.
        leftText.setVisibility(GONE);
        // Replaces the default back action, and a null listener leaves the button with no action.
        setLeftListener(leftBtn, listener);
    }

    /** A word in place of the back arrow. */
    public void setLeftNavigation(String text, OnLeftClickListener listener) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        leftBtn.setVisibility(GONE);
        // The listener goes on the text view itself, which is separate from the image button.
        setLeftListener(leftText, listener);
    }

    private void setLeftListener(View button, final OnLeftClickListener listener) {
        button.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setShowLeft(boolean show) {
        // Acts on the image button only, so a text left button keeps its visibility.
        leftBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightNavigation(@DrawableRes int icon, OnRightClickListener listener) {
        rightIcon.setImageResource(icon);
        rightIcon.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        // Also makes the right container visible again.
        setRightListener(listener);
    }

    public void setRightNavigation(String text, OnRightClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        setRightListener(listener);
    }

    public void setShowRight(boolean show) {
        rightBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /** The right button, e.g. as the anchor of a drop-down menu. */
    public View getRightNavigationBtn() {
        return rightBtn;
    }

    /** Background of the inner bar, a colour or a drawable resource. */
    public void setBackgroundResourceX(int resId) {
        // The outer frame's own background is left unchanged.
        inner.setBackgroundResource(resId);
    }

    public void setBaseDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setRightListener(final OnRightClickListener listener) {
        // Setting a right button always shows the container, so setShowRight(false) has to come
        // after it to hide the button.
        rightBtn.setVisibility(VISIBLE);
        // A null listener removes the click handler.
        rightBtn.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
