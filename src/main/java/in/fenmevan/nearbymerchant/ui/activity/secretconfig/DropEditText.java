/*
 * Combines an edit box and a right-hand image into a text field with a drop-down list. The
 * constructor inflates the field's layout into this frame, inflates a WrapListView separately for
 * the popup, and reads three styled attributes. Once inflation from XML finishes, the child views
 * are looked up and this object becomes the listener for the image and the list. setAdapter must
 * run before the image is tapped, because it creates the PopupWindow that the click handler
 * toggles; picking a row copies that row's text into the edit box.
 */
package in.fenmevan.nearbymerchant.ui.activity.secretconfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import in.fenmevan.nearbymerchant.R;

public class DropEditText extends FrameLayout
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText editText;
    private ImageView rightImageView;
    private WrapListView dropListView;
    private PopupWindow popupWindow;

    /**
     * Icon for the right-hand image, taken from attribute index 0 and falling back to the launcher
     * icon when the attribute is unset.
     */
    private int imageResId;
    /**
     * 下拉框的模式，0为填充编辑框模式，1为自适应内容模式
     **/
    private int dropMode;
    private String hint;

    public DropEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_drop_edit, this);
        // Inflated with no parent, so it is not attached to this view; it becomes the popup's
        // content in setAdapter.
        dropListView =
                (WrapListView) LayoutInflater.from(context).inflate(R.layout.popup_dropedit_view, null);
        // Attributes are read by position in the DropEditText styleable: 0 is the icon, 1 is the
        // drop mode (default 0), and 2 is the hint, which is null when unset and then skipped in
        // onFinishInflate.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropEditText, defStyleAttr, 0);
        imageResId = typedArray.getResourceId(0, R.mipmap.ic_launcher);
        dropMode = typedArray.getInt(1, 0);
        hint = typedArray.getString(2);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.dropview_edit);
        rightImageView = (ImageView) findViewById(R.id.dropview_image);
        editText.setSelectAllOnFocus(true);
        rightImageView.setImageResource(imageResId);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        rightImageView.setOnClickListener(this);
        dropListView.setOnItemClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In mode 0 the list width is set to this view's width whenever the layout bounds change,
        // so the popup lines up with the field; other modes leave the width alone.
        if (changed && dropMode == 0) {
            dropListView.setListWidth(getMeasuredWidth());
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        dropListView.setAdapter(adapter);
        // Each call wraps the list in a new popup, replacing any earlier one.
        popupWindow = new PopupWindow(dropListView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dropview_image) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The popup is anchored below this whole view with a 5-pixel offset; a second tap
                // while it is showing closes it.
                popupWindow.showAsDropDown(this, 0, 5);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The row's object is shown through toString, so the adapter's items must produce the text
        // to display.
        editText.setText(dropListView.getAdapter().getItem(position).toString());
        popupWindow.dismiss();
    }
}
