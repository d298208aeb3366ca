/*
 * Passes a message row click to the static handleItemClick, giving it the adapter, the stored row
 * index and the view; the adapter is an argument, not the call target.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.MessageListAdapter;


public final class MessageListClickListener implements View.OnClickListener {
    private final MessageListAdapter adapter;
    /**
     * Captured when create is called and not updated afterwards.
     */
    private final int position;

    private MessageListClickListener(MessageListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(MessageListAdapter adapter, int i) {
        return new MessageListClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        MessageListAdapter.handleItemClick(this.adapter, this.position, view);
    }
}
