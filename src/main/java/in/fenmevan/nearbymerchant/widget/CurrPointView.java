/*
 * A RelativeLayout that shows one line of text. Every constructor, including the four-argument
 * one, calls initView, which inflates the layout into this view and binds the TextView that
 * setTextView writes to.
 */
package in.fenmevan.nearbymerchant.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.fenmevan.nearbymerchant.R;

public class CurrPointView extends RelativeLayout {


    @InjectView(R.id.tv_curr_point)
    TextView tvCurrPoint;
    Context context;

    public CurrPointView(Context context) {
        super(context);
        initView(context);
    }

    public CurrPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CurrPointView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The superclass constructor called here exists only from Lollipop on, so this constructor
     * must only be used on those versions. The annotation merely marks that requirement.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CurrPointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // With this as the root, the inflated children are attached directly, so no addView call
        // is needed.
        View view = layoutInflater.inflate(R.layout.view_curr_point, this);
        ButterKnife.inject(this, view);
    }

    /**
     * 设置文字显示内容
     * @param text
     */
    public void setTextView(String text) {
        // Relies on tvCurrPoint having been bound by initView during construction.
        tvCurrPoint.setText(text);
    }

}
