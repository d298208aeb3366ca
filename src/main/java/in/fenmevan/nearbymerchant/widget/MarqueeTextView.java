/*
 * Single-line TextView set up to scroll its text endlessly as a marquee. setMarqueeText can
 * reformat the text through OperateInterface and then selects the view. isFocused always returns
 * true, which keeps the marquee running even while another view holds focus.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls endlessly as a marquee. It reports itself focused, so it keeps
 * scrolling while other views hold the focus.
 */
public class MarqueeTextView extends TextView {

    /**
     * Turns the raw notice into the text shown, e.g. with highlighted parts. The result is shown
     * as is when it is a CharSequence, otherwise as its string form.
     */
    public interface OperateInterface {
        Object operate(String text);
    }

    private OperateInterface operateInterface;

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setOperateInterface(OperateInterface operateInterface) {
        this.operateInterface = operateInterface;
    }

    /**
     * Shows the content, passed first through the operate interface when one is set.
     */
    public void setMarqueeText(String content) {
        Object text = content;
        // Null content skips the interface and reaches setText as null.
        if (operateInterface != null && content != null) {
            text = operateInterface.operate(content);
        }
        // A CharSequence result keeps any spans it carries. Any other object is shown through
        // String.valueOf.
        if (text instanceof CharSequence || text == null) {
            setText((CharSequence) text);
        } else {
            setText(String.valueOf(text));
        }
        // Selecting the view starts the marquee again after each new text.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
