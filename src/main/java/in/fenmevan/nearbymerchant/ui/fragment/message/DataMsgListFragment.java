package in.fenmevan.nearbymerchant.ui.fragment.message;

import android.content.Context;
import android.support.v4.app.Fragment;

import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.presenter.message.DataMsgListPresenterImpl;
import in.fenmevan.nearbymerchant.ui.fragment.MsgListFragment;

/**
 * 数据通报
 */
public class DataMsgListFragment extends MsgListFragment<DataMsgListPresenterImpl>
    implements MessageFragment.ChildMsgPageRefreshInterface {

    public static Fragment newInstance() {
        return new DataMsgListFragment();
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
        presenter.clearNewTagAndRefresh();
    }
}
