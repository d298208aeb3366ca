/*
 * Func1 that maps the same MemberRightDetailEntity type as the right-detail step, but through
 * MemberRightGuidePresenter.mapDetailEntity. Each instance holds the presenter given to create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.presenter.member.MemberRightGuidePresenter;


import rx.functions.Func1;

public final class RightGuideDetailFunc implements Func1 {
    private final MemberRightGuidePresenter presenter;

    private RightGuideDetailFunc(MemberRightGuidePresenter memberRightGuidePresenter) {
        this.presenter = memberRightGuidePresenter;
    }

    public static Func1 create(MemberRightGuidePresenter memberRightGuidePresenter) {
        return new RightGuideDetailFunc(memberRightGuidePresenter);
    }

    @Override
    public Object call(Object obj) {
        // The presenter is passed explicitly to the static helper; an item of any other type
        // throws ClassCastException.
        return MemberRightGuidePresenter.mapDetailEntity(this.presenter, (MemberRightDetailEntity) obj);
    }
}
