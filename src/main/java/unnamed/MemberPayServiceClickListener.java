/*
 * Forwards a service click from ServiceGroupView to MemberPayFragment's static onServiceSelected
 * through one shared, stateless instance that getInstance returns.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberPayFragment;
import in.fenmevan.nearbymerchant.widget.ServiceGroupView;


/**
 * ServiceGroupView 服务点击的 Lambda 实现，单例
 */
public final class MemberPayServiceClickListener implements ServiceGroupView.OnServiceClickListener {

    /**
     * Created when the class initializes; since no fragment is captured, the same object can be
     * reused by every caller.
     */
    private static final MemberPayServiceClickListener instance = new MemberPayServiceClickListener();

    private MemberPayServiceClickListener() {

    }

    public static ServiceGroupView.OnServiceClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClickService(MchtServiceModel model) {
        MemberPayFragment.onServiceSelected(model);
    }
}
