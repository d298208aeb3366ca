/*
 * Drives the goods tab: the shop's types load first, then the goods of the type at chosenType, and
 * every change to goods ends in a reload of that list. Each load replaces both goods, the models
 * the view shows and drags, and goodsEntities, the raw items an edit opens, so a position from the
 * view indexes both. While sortMode is on, type changes and back are held until the new order is
 * saved or dropped through the sort save dialog. Sold-out toggles and sort orders go through send,
 * which shows progress, leaves sort mode and reloads.
 */
package in.fenmevan.nearbymerchant.presenter.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsSortRequest;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsMapper;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.goods.NewGoodsEditActivity;
import in.fenmevan.nearbymerchant.view.goods.GoodsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

import unnamed.GoodsListAltMapper;
import unnamed.GoodsListMapper;
import unnamed.GoodsTypeListMapper;

/**
 * The goods list tab: the shop's types beside the goods of the chosen one. Goods are added and
 * edited in NewGoodsEditActivity, sold out or again, and dragged into a new order that is saved.
 */
public class GoodsPresenter extends BasePresenter {

    /**
     * Both codes get the same handling in handleResult.
     */
    public static final int REQUEST_CODE_ADD_GOODS = 11;
    public static final int REQUEST_CODE_EDIT_GOODS = 12;

    private Context context;
    private GoodsManageDataRepo dataRepo;
    private NewGoodsMapper mapper;
    private ExecutorTransformer transformer;
    private GoodsView view;
    private GoodsView.InteractionListener listener;

    private List<GoodsTypeModel> types = new ArrayList<>();
    /**
     * Index into types; init keeps it when the new list is long enough and resets it to 0
     * otherwise.
     */
    private int chosenType = 0;
    private List<GoodsListEntity.ListEntity> goodsEntities = new ArrayList<>();
    /** Reordered in place by the drag, in step with goodsEntities until the order is saved. */
    private List<NewGoodsModel> goods = new ArrayList<>();
    /**
     * On from clickSortGoods until leaveSortMode; while it is on, clickType and handleBack only
     * ask to save.
     */
    private boolean sortMode;

    @Inject
    public GoodsPresenter(Context context, GoodsManageDataRepo dataRepo, NewGoodsMapper mapper, ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.mapper = mapper;
        this.transformer = transformer;
    }

    public void setView(GoodsView view) {
        this.view = view;
    }

    public void setInteractionListener(GoodsView.InteractionListener listener) {
        this.listener = listener;
    }

    private String shopId() {
        // The logged-in user's id serves as the shop id for every request.
        return UserCache.getInstance(context).getUserId();
    }

    /** Loads the types, then the goods of the chosen one; leaves sort mode. */
    public void init() {
        // Drops any sort mode first, since the list is about to be replaced from the server.
        leaveSortMode();
        Observable<List<GoodsTypeModel>> observable = dataRepo.goodsTypeList(shopId(), true)
                .map(GoodsTypeListMapper.create(this));
        addSubscription(observable.compose(transformer.<List<GoodsTypeModel>>transformer())
                .subscribe(new DefaultSubscriber<List<GoodsTypeModel>>(context) {
                    @Override
                    public void onNext(List<GoodsTypeModel> list) {
                        types = list;
                        // A shop with no types gets the empty view and no goods request, so
                        // loadGoods never sees an empty types list from here.
                        if (types.isEmpty()) {
                            view.stopRefreshLayoutProgress();
                            view.hideListLayout();
                            view.hideBottomMenu();
                            view.showEmptyView();
                            return;
                        }
                        view.hideEmptyView();
                        view.showListLayout();
                        view.showBottomMenu();
                        // The list may have shrunk since the last load; the first type is chosen
                        // in that case.
                        if (chosenType >= types.size()) {
                            chosenType = 0;
                        }
                        view.renderClassifyList(types);
                        view.renderChoosedType(chosenType);
                        loadGoods(GoodsListMapper.create(GoodsPresenter.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.stopRefreshLayoutProgress();
                        view.showError(e.getMessage());
                    }
                }));
    }

    public static List<GoodsTypeModel> mapGoodsTypes(GoodsPresenter presenter, GoodsTypeListEntity entity) {
        return GoodsTypeModel.transfer(entity);
    }

    /** The goods of a type just chosen. */
    public static List<NewGoodsModel> mapGoods(GoodsPresenter presenter, GoodsListEntity entity) {
        return presenter.keepGoods(entity);
    }

    /** The goods of the shown type loaded again after a change to them. */
    public static List<NewGoodsModel> mapGoodsAlt(GoodsPresenter presenter, GoodsListEntity entity) {
        return presenter.keepGoods(entity);
    }

    private List<NewGoodsModel> keepGoods(GoodsListEntity entity) {
        // A copy of the response list, or an empty list when it is null, so edits read the same
        // items the models were made from.
        goodsEntities = entity.getList() == null ? new ArrayList<>() : new ArrayList<>(entity.getList());
        // The null case returns an empty list without calling the mapper.
        return entity.getList() == null ? new ArrayList<>() : mapper.transfer(entity);
    }

    private void loadGoods(Func1 mapper) {
        // Needs types to be non-empty and chosenType in range; init and clickType ensure both
        // before calling.
        GoodsTypeModel type = types.get(chosenType);
        // An unavailable type shows the sold-out hint above its goods.
        if (type.isAvailable()) {
            view.hideSoldOutHintView();
        } else {
            view.showSoldOutHintView();
        }
        // The mapper passed in, from GoodsListMapper or GoodsListAltMapper, turns the response
        // into models.
        Observable<List<NewGoodsModel>> observable = dataRepo.goodsList(shopId(), type.getTypeId()).map(mapper);
        addSubscription(observable.compose(transformer.<List<NewGoodsModel>>transformer())
                .subscribe(new DefaultSubscriber<List<NewGoodsModel>>(context) {
                    @Override
                    public void onNext(List<NewGoodsModel> list) {
                        // Replacing goods here also ends any reorder the view made on the old
                        // list.
                        goods = list;
                        view.renderGoodsList(goods);
                        if (goods.isEmpty()) {
                            view.showGoodsListEmptyView();
                        } else {
                            view.hideGoodsListEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        // Stops the refresh progress that init's success path leaves running.
                        view.stopRefreshLayoutProgress();
                    }
                }));
    }

    public void clickType(int position) {
        // In sort mode the save dialog shows and the tab stays; a position outside types is
        // ignored.
        if (needSortSaveBeforeChangeTab() || position >= types.size()) {
            return;
        }
        chosenType = position;
        view.renderChoosedType(position);
        loadGoods(GoodsListMapper.create(this));
    }

    /** A shop without types adds one first, on the type tab. */
    public void clickEmptyView() {
        listener.changeToTypeManageTabDelay(0);
    }

    public void clickAddNewGoods() {
        // The current count of goods in the shown type is passed to the editor.
        listener.startNearActivityForResult(NewGoodsEditActivity.getCreateNewIntent(goods.size()),
                REQUEST_CODE_ADD_GOODS, NewGoodsEditActivity.class);
    }

    public void clickEditGoods(int position) {
        // position comes from the view's list of goods and reads the raw item at the same index.
        listener.startNearActivityForResult(NewGoodsEditActivity.getEditOldIntent(goodsEntities.get(position)),
                REQUEST_CODE_EDIT_GOODS, NewGoodsEditActivity.class);
    }

    /** Sells the goods out, or again when it is sold out. */
    public void clickSoldOut(int position) {
        NewGoodsModel model = goods.get(position);
        // The current sold-out state is sent as the flag; afterwards the list reloads so the item
        // shows its new state.
        send(dataRepo.goodsAvailable(model.getGoodsId(), model.isSoldOut()));
    }

    public void clickSortGoods() {
        sortMode = true;
        view.hideBottomMenu();
        view.showBottomSortMenu();
        view.renderGoodsListAsSortType(true);
    }

    public void clickSortDone() {
        List<String> ids = new ArrayList<>();
        // The ids in the order the drag left goods in, for the type shown.
        for (NewGoodsModel model : goods) {
            ids.add(model.getGoodsId());
        }
        send(dataRepo.sortGoodsList(new GoodsSortRequest(types.get(chosenType).getTypeId(), ids)));
    }

    public void showSortSaveDialog() {
        interaction.showNormalDialog(context.getString(R.string.goods_sort_save_confirm),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm saves the order; on success send leaves sort mode and reloads.
                        clickSortDone();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel leaves sort mode and reloads from the server, which drops the
                        // dragged order.
                        leaveSortMode();
                        loadGoods(GoodsListAltMapper.create(GoodsPresenter.this));
                    }
                });
    }

    /** In sort mode the new order is saved or dropped before anything else shows. */
    public boolean needSortSaveBeforeChangeTab() {
        if (sortMode) {
            // This only shows the dialog; the caller must stop when it returns true.
            view.showSortSaveDialog();
        }
        return sortMode;
    }

    public void handleBack() {
        if (!needSortSaveBeforeChangeTab()) {
            listener.finishActivity();
        }
    }

    /** A saved goods item shows in its type's list. */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_CODE_ADD_GOODS || requestCode == REQUEST_CODE_EDIT_GOODS)
                && resultCode == Activity.RESULT_OK && data != null) {
            String typeId = data.getStringExtra(NewGoodsEditPresenter.ARG_CREATE_NEW_TYPE_ID);
            for (int i = 0; i < types.size(); i++) {
                // The item's type becomes the chosen one; with no match the old index stays, and
                // init resets it if it falls outside the new list.
                if (types.get(i).getTypeId().equals(typeId)) {
                    chosenType = i;
                }
            }
            // A full reload, types first, so chosenType is checked against the new list.
            init();
        }
    }

    private void leaveSortMode() {
        // Does nothing outside sort mode, so init and send can call it every time.
        if (sortMode) {
            sortMode = false;
            view.renderGoodsListAsSortType(false);
            view.hideBottomSortMenu();
            view.showBottomMenu();
        }
    }

    private void send(Observable<Boolean> change) {
        view.showLoadToast(context.getString(R.string.committing_now));
        addSubscription(change.compose(transformer.<Boolean>transformer())
                .subscribe(new DefaultSubscriber<Boolean>(context) {
                    @Override
                    public void onNext(Boolean saved) {
                        view.loadToastSuccess();
                        leaveSortMode();
                        loadGoods(GoodsListAltMapper.create(GoodsPresenter.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, sort mode and the dragged order stay, so the merchant can
                        // try to save again.
                        super.onError(e);
                        view.loadToastFail();
                        view.showError(e.getMessage());
                    }
                }));
    }
}
