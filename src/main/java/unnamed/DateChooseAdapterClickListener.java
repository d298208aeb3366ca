/*
 * Click listener for one date cell: it keeps the adapter, the cell's position and a TextView
 * chosen at creation, and hands them with the clicked view to the static
 * DateChooseAdapter.dateClick.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.ui.adapter.DateChooseAdapter;


public final class DateChooseAdapterClickListener implements View.OnClickListener {
    private final TextView textView;
    private final int position;
    private final DateChooseAdapter adapter;
    private DateChooseAdapterClickListener(final DateChooseAdapter _adapter, final int _position, final TextView _textView) {
        adapter = _adapter;
        position = _position;
        // The stored TextView need not be the clicked view, so dateClick receives both, and the
        // position stays as captured even if the list changes.
        textView = _textView;
    }
    public static View.OnClickListener create(final DateChooseAdapter adapter, final int position,
                                               final TextView textView) {
        return new DateChooseAdapterClickListener(adapter, position, textView);
    }
    @Override
    public void onClick(View view) {
        DateChooseAdapter.dateClick(adapter, position, textView, view);
    }
}
