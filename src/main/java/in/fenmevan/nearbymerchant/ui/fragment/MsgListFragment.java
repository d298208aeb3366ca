/*
 * Builds the message adapter when the view is created and at once asks the presenter to refresh;
 * the presenter answers with renderList. Subclasses only choose the presenter, which must be a
 * MsgListPresenterImpl. reload starts the refresh indicator itself before asking for new data.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.MessageModel;
import in.fenmevan.nearbymerchant.presenter.MsgListPresenterImpl;
import in.fenmevan.nearbymerchant.ui.BaseListFragment;
import in.fenmevan.nearbymerchant.ui.adapter.MessageListAdapter;
import in.fenmevan.nearbymerchant.view.MessageListView;

import java.util.List;

/**
 * One page of the message tab: the list of data or system messages.
 */
public abstract class MsgListFragment<P extends MsgListPresenterImpl> extends BaseListFragment<P>
        implements MessageListView {

    private MessageListAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MessageListAdapter(getContext());
        // Only the row index reaches the presenter.
        adapter.setItemClickListener(position -> presenter.clickItem(position));
        rvBaseListFragment.setAdapter(adapter);
        setEmptyText(getString(R.string.no_message));
        // Runs after the adapter is attached, so renderList always has an adapter to fill.
        presenter.refresh();
    }

    @Override
    public void reload() {
        startRefresh();
        presenter.refresh();
    }

    @Override
    public void renderList(List<MessageModel> models) {
        adapter.setData(models);
    }
}
