/*
 * Runs the goods type screen. init loads the list and shows either the list or the empty layout.
 * The add and rename dialogs share confirmAddNewType, and editingPosition tells it which request
 * to send. Every change goes through send, which shows a load toast and, on success, reloads
 * through init and tells the listener to refresh the goods list. clickSortGoodsType turns sort
 * mode on and only init turns it off. While sort mode is on, going back or changing tab raises a
 * dialog: confirming saves the current order, and cancelling reloads from the server, which drops
 * the dragged order.
 */
package in.fenmevan.nearbymerchant.presenter.goods;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.GoodsTypeMapper;

/**
 * Goods type management: lists the shop's types, adds and renames one, sells a type out or again,
 * and saves the order the user drags them into.
 */
public class GoodsTypePresenter extends BasePresenter {

    private Context context;
    private GoodsManageDataRepo dataRepo;
    private ExecutorTransformer transformer;
    private GoodsTypeView view;
    private GoodsTypeView.InteractionListener listener;

    /** Reordered in place by the drag, so its order is the one to save. */
    private List<GoodsTypeModel> types = new ArrayList<>();
    /** The type being renamed, or -1 while the dialog names a new type. */
    private int editingPosition = -1;
    /**
     * Set by clickSortGoodsType and cleared only by init through leaveSortMode; it decides whether
     * back or a tab change must ask first.
     */
    private boolean sortMode;

    @Inject
    public GoodsTypePresenter(Context context, GoodsManageDataRepo dataRepo, ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.transformer = transformer;
    }

    public void setView(GoodsTypeView view) {
        this.view = view;
    }

    public void setInteractionListener(GoodsTypeView.InteractionListener listener) {
        this.listener = listener;
    }

    private String shopId() {
        // The cached user id serves as the shop id in every request.
        return UserCache.getInstance(context).getUserId();
    }

    /** Loads the types again and leaves sort mode. */
    public void init() {
        // Sort mode ends before the request goes out, so the normal bottom menu returns even if
        // the reload fails.
        leaveSortMode();
        Observable<List<GoodsTypeModel>> observable = dataRepo.goodsTypeList(shopId(), true)
                .map(GoodsTypeMapper.create(this));
        addSubscription(observable.compose(transformer.<List<GoodsTypeModel>>transformer())
                .subscribe(new DefaultSubscriber<List<GoodsTypeModel>>(context) {
                    @Override
                    public void onNext(List<GoodsTypeModel> list) {
                        types = list;
                        // The list is rendered before visibility is chosen; an empty result shows
                        // the empty layout in place of the list.
                        view.renderGoodsTypeList(types);
                        if (types.isEmpty()) {
                            view.hideTypeList();
                            view.showEmptyLayout();
                        } else {
                            view.hideEmptyLayout();
                            view.showTypeList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        // The refresh progress stops once the request ends.
                        view.stopRefreshLayoutProgress();
                    }
                }));
    }

    /**
     * Converts the entity with GoodsTypeModel.transfer; the presenter argument is not used.
     */
    public static List<GoodsTypeModel> mapTypes(GoodsTypePresenter presenter, GoodsTypeListEntity entity) {
        return GoodsTypeModel.transfer(entity);
    }

    public void clickAddNewGoodsType() {
        // -1 tells confirmAddNewType that the dialog names a new type.
        editingPosition = -1;
        view.showCreateNewTypeDialog("", context.getString(R.string.goods_type_add_title));
    }

    public void editGoodsTypeName(int position) {
        // position indexes the current list, and the dialog opens showing the type's present name.
        editingPosition = position;
        view.showCreateNewTypeDialog(types.get(position).getTypeName(), context.getString(R.string.goods_type_rename_title));
    }

    /** The name from the dialog: a new type, or the new name of the type being renamed. */
    public void confirmAddNewType(String typeName) {
        // Null, empty and blank names are refused with a toast before the dialog is hidden, so the
        // dialog stays open for another try.
        if (typeName == null || TextUtils.isEmpty(typeName.trim())) {
            view.showToast(context.getString(R.string.goods_type_name_empty));
            return;
        }
        // Read before the request, because a successful save reloads and replaces types. For
        // example, a shop with no types that adds one records true here, so after the save the
        // listener switches to the goods tab.
        final boolean first = types.isEmpty();
        Observable<Boolean> save;
        if (editingPosition < 0) {
            // A new type is sent with its trimmed name and an empty remark.
            save = dataRepo.addGoodsType(shopId(), typeName.trim(), "");
        } else {
            GoodsTypeModel type = types.get(editingPosition);
            // A rename sends the type's remark and availability back unchanged, with availability
            // given as "1" or "0".
            save = dataRepo.updateGoodsType(type.getTypeId(), typeName.trim(), type.getRemark(), shopId(),
                    type.isAvailable() ? "1" : "0");
        }
        // The dialog closes before the request, so a failure is reported only through the failed
        // toast and the error message.
        view.hideCreateNewTypeDialog();
        send(save, () -> {
            // With its first type the shop can add goods, which the goods tab offers.
            if (first && editingPosition < 0) {
                listener.changeTabToGoodsList(500);
            }
        });
    }

    /** Sells the type's goods out, or again when it is sold out. */
    public void editGoodsTypeAsSoldOut(int position) {
        GoodsTypeModel type = types.get(position);
        // Sends the opposite of the current availability; the reload after the save shows the new
        // state.
        send(dataRepo.goodsTypeAvailable(type.getTypeId(), !type.isAvailable()), null);
    }

    public void clickSortGoodsType() {
        sortMode = true;
        view.hideBottomMenu();
        view.showSortBottomMenu();
        // Only the menus and the row layout change here; nothing is sent until the order is saved.
        view.renderGoodsTypeListAsSortLayout(true);
    }

    public void clickGoodsTypeSortDone() {
        // The ids follow the list's current order. For example, if the third type of [A, B, C] is
        // dragged to the top, [C, A, B] is sent.
        String[] ids = new String[types.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = types.get(i).getTypeId();
        }
        // On success, send calls init, which leaves sort mode. On failure, sort mode stays on with
        // the dragged order, so saving can be tried again.
        send(dataRepo.resortGoodsTypeList(ids), null);
    }

    public void showSortSaveDialog() {
        interaction.showNormalDialog(context.getString(R.string.goods_sort_save_confirm),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        clickGoodsTypeSortDone();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling reloads from the server, which drops the dragged order and
                        // leaves sort mode.
                        init();
                    }
                });
    }

    /** In sort mode the new order is saved or dropped before another tab shows. */
    public boolean needSortSaveBeforeChangeTab() {
        if (sortMode) {
            // Returns true so that the caller holds the tab change or the back step while the
            // dialog decides.
            view.showSortSaveDialog();
        }
        return sortMode;
    }

    public void handleBack() {
        if (!needSortSaveBeforeChangeTab()) {
            // Outside sort mode, back closes the screen; inside it, the save dialog appears
            // instead.
            listener.finishActivity();
        }
    }

    private void leaveSortMode() {
        sortMode = false;
        view.hideSortBottomMenu();
        view.showBottomMenu();
    }

    /** Sends a change; once it is saved the types load again and the goods tab follows. */
    private void send(Observable<Boolean> change, Runnable then) {
        // The load toast stays until the request ends, then shows success or failure.
        view.showLoadToast(context.getString(R.string.committing_now));
        addSubscription(change.compose(transformer.<Boolean>transformer())
                .subscribe(new DefaultSubscriber<Boolean>(context) {
                    @Override
                    public void onNext(Boolean saved) {
                        view.loadToastSuccess();
                        // The Boolean's value is not checked: any emitted value counts as saved.
                        // The list reloads, the goods list is told to refresh, and only then does
                        // the extra step run.
                        init();
                        listener.notifyGoodsListRefresh();
                        // then is null for changes that need nothing further.
                        if (then != null) {
                            then.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.loadToastFail();
                        view.showError(e.getMessage());
                    }
                }));
    }
}
