package in.fenmevan.nearbymerchant.ui.fragment.message;

import android.content.Context;
import android.support.v4.app.Fragment;

import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.presenter.message.SystemMsgListPresenterImpl;
import in.fenmevan.nearbymerchant.ui.fragment.MsgListFragment;

public class SystemMsgListFragment extends MsgListFragment<SystemMsgListPresenterImpl>
    implements MessageFragment.ChildMsgPageRefreshInterface{

    public static Fragment newInstance() {
        return new SystemMsgListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainComponent)getComponent(MainComponent.class)).inject(this);
        if (null != context) {
            presenter.setView(this);
        }
    }

    @Override
    public void clearNewMsgTag() {
        if (null != presenter) {
            presenter.clearNewTagAndRefresh();
        }
    }
}
