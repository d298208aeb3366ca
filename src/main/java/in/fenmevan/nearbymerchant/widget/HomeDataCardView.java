/*
 * Draws a statistics card in code: a vertical layout with a rounded background drawable, a title,
 * and a horizontal row that setData rebuilds with one equal-width column per figure. A column with
 * an explanation gets its click handling from HomeDataCardViewClickListener.create, and
 * showExplain opens the text in a single-button dialog.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.home.HomeDataCardModel;

import java.util.List;

import unnamed.HomeDataCardViewClickListener;

/**
 * Home statistics card: a title over a row of figures, on the card's colour. A figure with an
 * explanation opens it in a dialog when tapped.
 */
public class HomeDataCardView extends LinearLayout {

    /**
     * Kept in a field so setData can change the colour without building a new drawable; it starts
     * as the palette orange.
     */
    private GradientDrawable background;
    private TextView tvTitle;
    private LinearLayout llItems;

    public HomeDataCardView(Context context) {
        super(context);
        init(context);
    }

    public HomeDataCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int padding = ScreenUtil.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);

        background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.palette_orange));
        background.setCornerRadius(ScreenUtil.dip2px(context, 8));
        setBackgroundDrawable(background);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(getResources().getColor(R.color.palette_white));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        llItems = new LinearLayout(context);
        llItems.setOrientation(HORIZONTAL);
        // Zero height with weight 1: the figure row takes whatever height the card has left below
        // the title.
        LayoutParams itemsParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        addView(llItems, itemsParams);
    }

    /**
     * Shows the card's title, colour and one column per figure. A colour that is not "#…" keeps
     * the default.
     */
    public void setData(HomeDataCardModel model) {
        tvTitle.setText(model.getCardTitle());
        String color = model.getCardColor();
        // Only strings starting with # reach Color.parseColor. For example, "#FF8800" recolours
        // the card, while "red", an empty value or an unparseable "#" string leaves whatever
        // colour the card already has, which may come from an earlier call.
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            try {
                background.setColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // Unparseable colour: keep the current one.
            }
        }

        // Old columns are removed first, so repeated calls replace the figures instead of adding
        // to them; a null list leaves the row empty.
        llItems.removeAllViews();
        List<HomeDataCardModel.CardData> items = model.getData();
        if (items == null) {
            return;
        }
        for (HomeDataCardModel.CardData item : items) {
            // Zero width with weight 1 gives each figure an equal share of the row, e.g. three
            // figures take a third each.
            llItems.addView(createItem(item), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private View createItem(HomeDataCardModel.CardData item) {
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);

        TextView tvData = new TextView(context);
        tvData.setTextColor(getResources().getColor(R.color.palette_white));
        tvData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        // A null value or unit becomes empty text, so a figure "12" with a null unit shows "12"
        // rather than "12null".
        String unit = item.getDataUnit() == null ? "" : item.getDataUnit();
        tvData.setText((item.getData() == null ? "" : item.getData()) + unit);
        column.addView(tvData);

        TextView tvDesc = new TextView(context);
        tvDesc.setTextColor(getResources().getColor(R.color.palette_white));
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        String explain = item.getDataExplain();
        // Without an explanation the column gets no click listener; with one, the description gets
        // a trailing ⓘ mark.
        if (TextUtils.isEmpty(explain)) {
            tvDesc.setText(item.getDataDesc());
        } else {
            tvDesc.setText(item.getDataDesc() + " ⓘ");
            column.setOnClickListener(HomeDataCardViewClickListener.create(this, explain));
        }
        column.addView(tvDesc);
        return column;
    }

    private void showExplain(String text) {
        new SingleBtnConfirmDialog.Builder()
                .setMsg(text)
                .build(getContext())
                .show();
    }

    /**
     * Entry point for HomeDataCardViewClickListener: shows the explanation bound to the figure.
     */
    public static void invokeItemClick(HomeDataCardView cardView, String text, View view) {
        // Static, so a caller needs only the card and the text; the view argument is not used
        // here.
        cardView.showExplain(text);
    }
}
