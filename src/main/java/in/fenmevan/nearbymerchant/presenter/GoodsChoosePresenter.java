/*
 * Pages through the shop's food list for a picker screen. initialLoad fetches from offset zero and
 * replaces the list. loadMore asks for the next PAGE_SIZE rows, starting at the current list size,
 * and appends them. The loadingMore flag keeps one load-more request in flight at a time. The
 * shared foods list is both what the view renders and what chooseFood indexes into.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.view.GoodsChooseView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the shop's foods page by page; the tapped one is handed to the host to set up a take-out
 * activity on.
 */
public class GoodsChoosePresenter extends BasePresenter {

    private static final int PAGE_SIZE = 10;

    private Context context;
    private ManageRepository manageRepository;
    private ExecutorTransformer transformer;
    private GoodsChooseView<FoodInfo.Info> view;
    private GoodsChooseView.InteractionListener listener;
    private List<FoodInfo.Info> foods = new ArrayList<>();
    /**
     * True while a load-more request is pending. It is reset by initialLoad, by a non-empty next
     * page and by an error.
     */
    private boolean loadingMore;

    @Inject
    public GoodsChoosePresenter(Context context, ManageRepository manageRepository, ExecutorTransformer transformer) {
        this.context = context;
        this.manageRepository = manageRepository;
        this.transformer = transformer;
    }

    public void setView(GoodsChooseView<FoodInfo.Info> view) {
        this.view = view;
    }

    public void setListener(GoodsChooseView.InteractionListener listener) {
        this.listener = listener;
    }

    public void initialLoad() {
        view.showLoading();
        loadingMore = false;
        load(0);
    }

    /** The next page, unless one is on its way. */
    public void loadMore() {
        if (!loadingMore) {
            loadingMore = true;
            // The offset is the number of foods already held, so after two full pages of 10 the
            // next request starts at 20.
            load(foods.size());
        }
    }

    private void load(final int offset) {
        addSubscription(manageRepository.getFoodList(offset, PAGE_SIZE)
                .compose(transformer.<List<FoodInfo.Info>>transformer())
                .subscribe(new DefaultSubscriber<List<FoodInfo.Info>>(context) {
                    @Override
                    public void onNext(List<FoodInfo.Info> page) {
                        // Offset zero marks a first or refreshed load, which replaces the list
                        // instead of appending to it.
                        if (offset == 0) {
                            foods.clear();
                            foods.addAll(page);
                            if (foods.isEmpty()) {
                                view.showEmptyLayout();
                            } else {
                                view.hideEmptyLayout();
                            }
                            view.initialRenderList(foods);
                        } else if (page.isEmpty()) {
                            view.showError(context.getString(R.string.no_more_data));
                        } else {
                            foods.addAll(page);
                            view.onMoreDataRender();
                            loadingMore = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingMore = false;
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        // Runs after both completion and error, so the spinner from initialLoad is
                        // hidden either way.
                        view.hideLoading();
                    }
                }));
    }

    public void chooseFood(int position) {
        // position indexes the same foods list the view was given, so it must come from the
        // current rendering.
        listener.onGoodChooseListItemClick(foods.get(position));
    }
}
