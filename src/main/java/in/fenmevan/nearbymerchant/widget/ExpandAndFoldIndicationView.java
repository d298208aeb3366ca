/*
 * A FrameLayout that shows a label and an arrow, which rotates between its folded and expanded
 * angles when the root is clicked. initView inflates the layout, binds the two views and applies
 * the XML attributes. onClickIndicator toggles through animArrowExpand or animArrowFold, which
 * flip arrowExpanded and start a 300 ms rotation, then notifies the ArrowStateChangeListener. The
 * animating flag, set from the animator callbacks, blocks new toggles while a rotation runs.
 */
package in.fenmevan.nearbymerchant.widget;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;

public class ExpandAndFoldIndicationView extends FrameLayout {

    @InjectView(R.id.tv_sort_indicator)
    TextView tvSortIndicator;

    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * 箭头是否展开
     */
    private boolean arrowExpanded;

    /**
     * 动画执行过程中不可点击
     */
    private boolean animating = false;

    public ExpandAndFoldIndicationView(Context context) {
        super(context);
        // Every constructor starts in the folded state.
        arrowExpanded = false;
        initView(context, null);
    }

    public ExpandAndFoldIndicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowExpanded = false;
        initView(context, attrs);
    }

    public ExpandAndFoldIndicationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arrowExpanded = false;
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandAndFoldIndicationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        arrowExpanded = false;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_expand_fold_indication, this);
        ButterKnife.inject(this, rootView);
        // Without attrs, as in the one-argument constructor, the texts and image from the layout
        // stay unchanged.
        if(attrs != null) {
            // Attributes are read by their position in the ExpandFoldIndicationView styleable
            // array: 0 is the colour, 1 the size, 2 the text and 3 the arrow drawable. Reordering
            // that styleable therefore changes what each index reads.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandFoldIndicationView);
            String sortIndication = typedArray.getString(2);
            tvSortIndicator.setText(sortIndication);

            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX, with the
            // typography_f15 dimension as the default.
            float textSize = typedArray.getDimension(1, getResources().getDimension(R.dimen.typography_f15));
            tvSortIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            ColorStateList colorStateList = typedArray.getColorStateList(0);
            // Falls back to black when no colour attribute is given.
            if (colorStateList == null) {
                colorStateList = ColorStateList.valueOf(ResourceUtil.getColor(getResources(), R.color.palette_black));
            }
            tvSortIndicator.setTextColor(colorStateList);

            Drawable arrowDrawable = typedArray.getDrawable(3);
            // Without a drawable attribute the arrow keeps the image from the layout.
            if (arrowDrawable != null) {
                ivArrow.setImageDrawable(arrowDrawable);
            }
            // The TypedArray must be recycled once all values are read.
            typedArray.recycle();
        }

    }

    @OnClick(R.id.ll_root)
    public void onClickIndicator(){
        // The listener receives the flag after the toggle attempt. If a rotation was still
        // running, the toggle is skipped and the listener gets the unchanged state.
        if(arrowExpanded) {
            animArrowFold();
        } else {
            animArrowExpand();
        }

        if(stateChangeListener != null) {
            stateChangeListener.onArrowStateChanged(arrowExpanded);
        }
    }

    private ArrowStateChangeListener stateChangeListener;
    public void setStateChangeListener(ArrowStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * 箭头展开
     */
    public void animArrowExpand() {
        // arrowExpanded flips before the rotation begins, so isArrowExpand reports the target
        // state at once. animating becomes true only once onAnimationStart fires.
        if(!arrowExpanded && !animating) {
            setArrowState(true);
            // The rotation is absolute: expand turns the arrow to -180 degrees and fold back to 0,
            // so repeated calls never accumulate extra turns.
            animateArrow(-180, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled rotation also clears animating, so an interrupted animation does
                    // not leave the view unable to toggle.
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * 箭头折叠
     */
    public void animArrowFold() {
        if(arrowExpanded && !animating) {
            setArrowState(false);
            animateArrow(0, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * 箭头是否展开
     * @return true: 表示指向上, false: 表示指向下
     */
    public boolean isArrowExpand() {
        return arrowExpanded;
    }

    /**
     * 设置箭头是否展开的标识
     * @param isExpand
     */
    private void setArrowState(boolean isExpand) {
        arrowExpanded = isExpand;
    }

    /**
     * 箭头处理动画
     * @param endDegree 目标结束角度
     *
     */
    private void animateArrow(float endDegree, Animator.AnimatorListener listener) {
        // Each call replaces the animator's listener. The arrow rotates to endDegree over 300 ms,
        // slowing toward the end.
        ivArrow.animate().rotation(endDegree)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    /**
     * 监听器
     */
    public interface ArrowStateChangeListener {

        /**
         * arrowState is true when expanded and false when folded.
         */
        void onArrowStateChanged(boolean arrowState);

    }

}
