/*
 * Presents the paged list of membership purchase records. BaseListPresenter handles the paging,
 * and this class supplies the request for each page and the handling of its results. A refresh
 * result replaces the shown list, and a load-more result is appended to it. Items are kept in one
 * list that the view renders once and is then told to redraw.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.member.PurchaseHistoryEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.PurchaseHistoryModel;
import in.fenmevan.nearbymerchant.model.member.PurchaseHistoryModelMapper;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.view.member.PurchaseHistoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PurchaseHistoryPresenter extends BaseListPresenter<PurchaseHistoryView, List<PurchaseHistoryModel>> {

    public interface Status {
        int NOT_PAY = 1;
        int PAY_SUCCESS = 2;
        int PAY_FAILURE = 3;
    }

    private MemberManagerDataRepo repo;
    private ExecutorTransformer executor;
    private PurchaseHistoryModelMapper mapper;

    private PurchaseHistoryView view;
    private PurchaseHistoryView.InteractionListener listener;
    /**
     * Shared with the view through initRenderList. onLoadMore appends to it and only notifies, so
     * the view keeps showing this same list until the next refresh.
     */
    private List<PurchaseHistoryModel> items;

    @Inject
    PurchaseHistoryPresenter(MemberManagerDataRepo repo,
                             ExecutorTransformer executor,
                             PurchaseHistoryModelMapper mapper,
                             Context context) {
        super(context);
        this.repo = repo;
        this.executor = executor;
        this.mapper = mapper;
    }

    @Override
    public PurchaseHistoryView onGetLogicView() {
        return view;
    }

    @Override
    public void setView(PurchaseHistoryView view) {
        this.view = view;
    }

    public void setInteractionListener(PurchaseHistoryView.InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        view.startRefresh();
        super.refresh();
    }

    @Override
    public void onRefreshLoad(List<PurchaseHistoryModel> list) {
        // A new list is created on each refresh, so old pages are dropped and the view gets a
        // fresh reference.
        items = new ArrayList<>();
        items.addAll(list);
        view.initRenderList(items);
    }

    @Override
    public void onLoadMore(List<PurchaseHistoryModel> list) {
        // Needs a prior onRefreshLoad, since items is null until then.
        items.addAll(list);
        view.notifyListDataChange();
    }

    @Override
    public Observable<List<PurchaseHistoryModel>> generateRequestObservable(int page, int pageSize) {
        // Page numbers are sent as strings after the fixed first argument "2"; for example, page 3
        // of size 20 becomes "3" and "20".
        return repo.purchaseHistory("2", "" + page, "" + pageSize)
                .<List<PurchaseHistoryModel>>map(this::toModels)
                .compose(executor.<List<PurchaseHistoryModel>>transformer());
    }

    public List toModels(PurchaseHistoryEntity entity) {
        return mapper.transfer(entity);
    }

    @Override
    public int provideListDataSize() {
        // Reports 0 before the first refresh has filled the list.
        return items != null ? items.size() : 0;
    }

    public void handleBack() {
        listener.finishActivity();
    }

}
