/*
 * Supplies paged redeem records for one activity to a list view. generateRequestObservable asks
 * the repository for a page at the given offset and size, and maps the entity to a list model
 * through the injected mapper. onRefreshLoad replaces the shared items list and onLoadMore extends
 * it, and each then renders the whole list. provideListDataSize reports the size of that same
 * list.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;

import in.fenmevan.nearbymerchant.data.entity.member.MemberRedeemListEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberRedeemListModel;
import in.fenmevan.nearbymerchant.model.member.MemberRedeemListModelMapper;
import in.fenmevan.nearbymerchant.model.member.MemberRedeemModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.view.member.MemberRedeemView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.RedeemListFunc;

public class MemberRedeemPresenter extends BaseListPresenter<MemberRedeemView, MemberRedeemListModel> {

    private MemberRedeemView view;

    /**
     * The one list shared by both load callbacks and rendered after each change. Its size is the
     * value provideListDataSize returns.
     */
    private List<MemberRedeemModel> items = new ArrayList<>();
    // activity id passed to the redeem list request
    private String activityId = "";

    @Inject
    MemberManagerDataRepo repo;
    @Inject
    public MemberRedeemListModelMapper mMapper;

    @Inject
    MemberRedeemPresenter(final MemberManagerDataRepo repo,
                         final Context context) {
        super(context);
        this.repo = repo;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public MemberRedeemView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(final MemberRedeemView view) {
        this.view = view;
    }

    @Override
    public void onRefreshLoad(MemberRedeemListModel model) {
        // A null model or a null item list leaves both the items and the view untouched. An empty
        // list clears the items and renders nothing.
        if (model != null) {
            List<MemberRedeemModel> newItems = model.getViewModels();
            if(newItems != null){
                items.clear();
                items.addAll(newItems);
                view.renderList(items);
            }
        }

    }

    @Override
    public void onLoadMore(MemberRedeemListModel model) {
        if (model != null) {
            List<MemberRedeemModel> newItems = model.getViewModels();
            if(newItems != null){
                // New items are appended after the existing ones; for example, 20 shown items plus
                // a page of 10 renders 30.
                items.addAll(newItems);
                view.renderList(items);
            }
        }
    }

    @Override
    public Observable<MemberRedeemListModel> generateRequestObservable(final int currentSize, final int pageSize) {
        // currentSize is used as the request offset. The two middle arguments are always empty
        // strings here.
        return repo.memberRedeemList(activityId, "", "", currentSize, pageSize)
                .map(RedeemListFunc.create(this));
    }

    private  MemberRedeemListModel toListModel(MemberRedeemListEntity entity) {
        return mMapper.transfer(entity);
    }

    @Override
    public int provideListDataSize() {
        return items.size();
    }

    public void onListItemClick(int position) {

    }

    /**
     * Static bridge that lets code outside this class reach the private mapper call, with the
     * presenter passed in explicitly.
     */
    public static MemberRedeemListModel mapListEntity(final MemberRedeemPresenter ctx,
                                                      final MemberRedeemListEntity entity) {
        return ctx.toListModel(entity);
    }
}
