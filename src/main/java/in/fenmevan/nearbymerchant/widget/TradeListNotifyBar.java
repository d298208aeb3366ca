/*
 * Shows a scrolling notice bar with a close icon, inflated from a layout and bound with
 * ButterKnife. setNotifyText gives the marquee text view an operate interface that colors each
 * occurrence of the common_click_check string orange, then sets the text. Taps on the text and on
 * the close icon go to a single OnNotifyClickListener and are ignored while none is set.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import in.fenmevan.nearbymerchant.R;

public class TradeListNotifyBar extends RelativeLayout {

    private OnNotifyClickListener clickListener;

    @InjectView(R.id.tv_notify)
    MarqueeTextView tvNotify;
    @InjectView(R.id.iv_notify_close)
    ImageView ivNotifyClose;

    public TradeListNotifyBar(Context context) {
        super(context);
        initView(context, null);
    }

    public TradeListNotifyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TradeListNotifyBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        ButterKnife.inject(this, LayoutInflater.from(context).inflate(R.layout.view_custom_notify, this, true));
    }


    /**
     * Reads the mark from resources on each call and returns a Spannable rather than a String as
     * the result of the operate interface.
     */
    private Object buildNotifyText(String notifyText) {
        String mark = getContext().getString(R.string.common_click_check);
        return highlightText(notifyText, mark);
    }


    public void setNotifyText(String notify) {
        // The lambda is installed before the text is set, so the highlighter is already in place
        // for that text.
        tvNotify.setOperateInterface(notifyText -> buildNotifyText(notifyText));
        tvNotify.setMarqueeText(notify);
    }

    public void setClickListener(OnNotifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @OnClick(R.id.iv_notify_close)
    public void onClickClose() {
        if (clickListener != null) {
            clickListener.onClickClose();
        }
    }

    @OnClick(R.id.tv_notify)
    public void onClickNotifyText() {
        if (clickListener != null) {
            clickListener.onClickNotify();
        }
    }

    /**
     * Colors every non-overlapping occurrence of txtOperation in txtOrigin, scanning left to right
     * with indexOf. For "aXbX" with mark "X", split gives three parts, spans cover [1,2) and
     * [3,4), and the next search from 4 returns -1 and ends the loop; a text without the mark
     * gives one part and no spans.
     */
    private SpannableStringBuilder highlightText(String txtOrigin, String txtOperation) {
        SpannableStringBuilder spanString = new SpannableStringBuilder(txtOrigin);
        // split reads the mark as a regex, while indexOf below reads it as plain text. Trailing
        // empty parts are kept: "abcX".split("X", -1) gives two parts, so a mark only at the end
        // is highlighted, just as "Xabc" is.
        String[] parts = txtOrigin.split(txtOperation, -1);
        int partNums = parts.length;

        if (partNums > 1) {
            int start = 0;
            int length = txtOperation.length();
            int cursor = 0;
            cursor = txtOrigin.indexOf(txtOperation, start);

            // Runs at most partNums times, one more than the occurrences split found; the cursor
            // check ends it as soon as indexOf finds no further mark.
            for (int i = 1; i <= partNums; ++i) {
                // no further occurrence of the mark
                if (cursor < 0) {
                    break;
                }
                start = cursor;

                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.palette_orange)),
                        start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Searching resumes after the colored mark, so occurrences never overlap: in "XXX"
                // with mark "XX" only [0,2) is colored.
                start = start + length;
                cursor = txtOrigin.indexOf(txtOperation, start);

            }
        }

        return spanString;
    }

    public interface OnNotifyClickListener {
        void onClickClose();

        void onClickNotify();
    }
}
