/*
 * Adds an activity row to the base data card. The constructors build it in code after the base
 * layout exists and insert it at child index 1, between the base card's title and its figures.
 * setData lets the base class draw the title, colour and figures first, then fills the activity's
 * name, description and icon.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.home.HomeActDataCardModelModel;

/**
 * Home card of a running activity: the activity's icon, name and description above the usual
 * statistics of a data card.
 */
public class HomeActDataCardView extends HomeDataCardView {

    private SimpleDraweeView sdvActIcon;
    private TextView tvActName;
    private TextView tvActDesc;

    public HomeActDataCardView(Context context) {
        super(context);
        // Runs after super(), whose init has already added the title and the figure row, so index
        // 1 falls between them.
        initAct(context);
    }

    public HomeActDataCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAct(context);
    }

    private void initAct(Context context) {
        LinearLayout actRow = new LinearLayout(context);
        actRow.setOrientation(HORIZONTAL);
        actRow.setGravity(Gravity.CENTER_VERTICAL);

        // A 32 dp square icon; the text column beside it has zero width and weight 1, so it takes
        // the remaining width.
        int iconSize = ScreenUtil.dip2px(context, 32);
        sdvActIcon = new SimpleDraweeView(context);
        actRow.addView(sdvActIcon, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // The 8 dp left padding keeps the texts off the icon.
        texts.setPadding(ScreenUtil.dip2px(context, 8), 0, 0, 0);
        tvActName = new TextView(context);
        tvActName.setTextColor(getResources().getColor(R.color.palette_white));
        tvActName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(tvActName);
        tvActDesc = new TextView(context);
        tvActDesc.setTextColor(getResources().getColor(R.color.palette_white));
        tvActDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(tvActDesc);
        actRow.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // Between the title and the figures.
        addView(actRow, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(HomeActDataCardModelModel model) {
        super.setData(model);
        tvActName.setText(model.getActName());
        tvActDesc.setText(model.getActDesc());
        // An empty or null icon URL hides the icon, and GONE lets the texts move left; VISIBLE is
        // set again because an earlier call may have hidden it.
        if (TextUtils.isEmpty(model.getActIcon())) {
            sdvActIcon.setVisibility(GONE);
        } else {
            sdvActIcon.setVisibility(VISIBLE);
            sdvActIcon.setImageURI(Uri.parse(model.getActIcon()));
        }
    }
}
