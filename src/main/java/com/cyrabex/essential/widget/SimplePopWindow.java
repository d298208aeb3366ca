/*
 * Shows an icon-and-text list in a focusable, content-sized popup that also holds a pointer image.
 * Rows are passed in through setSimpleContent to a private adapter, which rebinds recycled row
 * views in full. A row tap first dismisses the window, then hands the listener the row view,
 * position and id, where the id always equals the position. setArrowRightMargin moves the pointer
 * by changing its right margin.
 */
package com.cyrabex.essential.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrabex.essential.R;
import com.cyrabex.essential.model.ListIconTextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A small drop-down menu under a pointer, one icon and text per row. A tap dismisses it and
 * reports the row.
 */
public class SimplePopWindow extends PopupWindow {

    public interface PopWindowItemClickListener {
        void onItemClick(View v, int position, long id);
    }

    private final ImageView arrow;
    private final ItemAdapter adapter = new ItemAdapter();
    private PopWindowItemClickListener listener;

    public SimplePopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.essential_pop_simple, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A transparent background keeps the layout's own look while giving the window a
        // background, which older platform versions need before outside taps dismiss a popup.
        setBackgroundDrawable(new ColorDrawable(0));
        arrow = (ImageView) getContentView().findViewById(R.id.essential_pop_arrow);
        ListView listView = (ListView) getContentView().findViewById(R.id.essential_pop_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first means the listener runs with the window already closed, so it
                // can open another popup or dialog.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(view, position, id);
                }
            }
        });
    }

    public void setSimpleContent(List<ListIconTextModel> items) {
        // Null becomes an empty list, so getCount never sees null. A given list is kept by
        // reference, so later edits to it show only after another call here.
        adapter.items = items == null ? new ArrayList<ListIconTextModel>() : items;
        adapter.notifyDataSetChanged();
    }

    /** Distance in px from the pointer to the right edge of the menu. */
    public void setArrowRightMargin(int px) {
        // The cast requires the pointer's parent in the popup layout to be a LinearLayout. Setting
        // the params back makes the view lay out again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        params.rightMargin = px;
        arrow.setLayoutParams(params);
    }

    public void setListener(PopWindowItemClickListener listener) {
        this.listener = listener;
    }

    private static final class ItemAdapter extends BaseAdapter {
        List<ListIconTextModel> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ListIconTextModel getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is offered and inflates a new one otherwise.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.essential_item_pop_simple, parent, false);
            ListIconTextModel item = getItem(position);
            ((TextView) view.findViewById(R.id.essential_item_text)).setText(item.getText());
            setIcon((ImageView) view.findViewById(R.id.essential_item_icon), item.getIconUri());
            return view;
        }

        /** "res:///<id>" names a drawable resource; other URIs go to the ImageView as they are. */
        private static void setIcon(ImageView view, Uri uri) {
            if (uri == null) {
                // Clearing the image matters for recycled rows, which would otherwise keep the
                // previous row's icon.
                view.setImageDrawable(null);
            } else if ("res".equals(uri.getScheme()) && uri.getLastPathSegment() != null) {
                view.setImageResource(Integer.parseInt(uri.getLastPathSegment()));
            } else {
                view.setImageURI(uri);
            }
        }
    }
}
