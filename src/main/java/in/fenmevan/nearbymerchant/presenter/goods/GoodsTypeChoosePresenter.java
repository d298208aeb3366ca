/*
 * Shows the shop's goods types as one list and hands the tapped type back to the caller. The base
 * list presenter asks generateRequestObservable for data, maps it through GoodsTypeChooseMapper
 * and passes the result to onRefreshLoad, which stores and renders it. clickItem reads from that
 * same stored list, so a tap only works after a load. Load-more is off, so onLoadMore never has
 * anything to add.
 */
package in.fenmevan.nearbymerchant.presenter.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.view.goods.GoodsTypeChooseView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.GoodsTypeChooseMapper;

/**
 * Lists the shop's goods types, all in one page; the tapped one goes back to the goods editor as
 * goodsTypeId and goodsTypeName.
 */
public class GoodsTypeChoosePresenter extends BaseListPresenter<GoodsTypeChooseView, List<GoodsTypeModel>> {

    private Context context;
    private GoodsManageDataRepo dataRepo;
    private GoodsTypeChooseView view;
    private GoodsTypeChooseView.InteractionListener listener;
    private List<GoodsTypeModel> types = new ArrayList<>();

    @Inject
    public GoodsTypeChoosePresenter(Context context, GoodsManageDataRepo dataRepo) {
        super(context);
        this.context = context;
        this.dataRepo = dataRepo;
        // With load-more off, the whole list comes from a single refresh request.
        enableLoadMore(false);
    }

    @Override
    public void setView(GoodsTypeChooseView view) {
        this.view = view;
    }

    public void setListener(GoodsTypeChooseView.InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsTypeChooseView onGetLogicView() {
        return view;
    }

    @Override
    public Observable<List<GoodsTypeModel>> generateRequestObservable(int pageSize, int pageNum) {
        // pageSize and pageNum are ignored: every request asks for the full list, using the cached
        // user id as the shop id.
        return dataRepo.goodsTypeList(UserCache.getInstance(context).getUserId(), false)
                .map(GoodsTypeChooseMapper.create(this));
    }

    /**
     * Converts the entity with GoodsTypeModel.transfer; the presenter argument is not used.
     */
    public static List<GoodsTypeModel> mapTypes(GoodsTypeChoosePresenter presenter, GoodsTypeListEntity entity) {
        return GoodsTypeModel.transfer(entity);
    }

    @Override
    public void onRefreshLoad(List<GoodsTypeModel> data) {
        // The list is replaced, so the positions clickItem receives match the rows just rendered.
        types = data;
        view.renderTypeList(types);
    }

    @Override
    public void onLoadMore(List<GoodsTypeModel> data) {
    }

    @Override
    public int provideListDataSize() {
        return types.size();
    }

    public void clickItem(int position) {
        // position must lie within the last loaded list, or get throws.
        GoodsTypeModel type = types.get(position);
        Intent data = new Intent();
        data.putExtra("goodsTypeId", type.getTypeId());
        data.putExtra("goodsTypeName", type.getTypeName());
        // The result is set before the finish call so that the caller receives it.
        listener.setActivityResult(Activity.RESULT_OK, data);
        listener.finishActivity();
    }

    /**
     * Going back finishes without setting a result.
     */
    public void handleBack() {
        listener.finishActivity();
    }
}
