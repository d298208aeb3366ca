/*
 * Builds a dialog that lists strings through a plain ArrayAdapter and reports which row was
 * tapped. The Builder keeps a title and a data list. build hides the title row when the title is
 * empty and hands the list straight to the adapter. The click handler dismisses first, then calls
 * the listener with the position and the now-dismissed dialog.
 */
package com.cyrabex.essential.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrabex.essential.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list of texts to pick one from. A tap dismisses the dialog and reports the position, with the
 * dialog itself.
 */
public class ListDialog extends Dialog {

    public interface PositionClickListener<D> {
        void onClick(int position, D dialog);
    }

    ListDialog(Context context) {
        super(context, R.style.essential_dialog);
        setContentView(R.layout.essential_dialog_list);
    }

    public static class Builder {
        private String title;
        private List<String> data = new ArrayList<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(List<String> data) {
            // Null becomes an empty list, so the adapter always gets a list. A given list is used
            // as it is and is not copied.
            this.data = data == null ? new ArrayList<String>() : data;
            return this;
        }

        public Builder setData(String[] data) {
            // Arrays.asList gives a fixed-size list backed by the array, so add or remove on the
            // resulting adapter would throw.
            return setData(data == null ? null : Arrays.asList(data));
        }

        public ListDialog build(Context context, final PositionClickListener<DialogInterface> listener) {
            final ListDialog dialog = new ListDialog(context);
            TextView titleView = (TextView) dialog.findViewById(R.id.essential_dialog_title);
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ListView listView = (ListView) dialog.findViewById(R.id.essential_dialog_list);
            listView.setAdapter(new ArrayAdapter<>(context, R.layout.essential_item_text, data));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The listener is the final parameter captured at build and may be null,
                        // in which case a tap only dismisses.
                        listener.onClick(position, dialog);
                    }
                }
            });
            return dialog;
        }
    }
}
