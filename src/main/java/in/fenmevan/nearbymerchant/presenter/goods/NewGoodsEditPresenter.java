/*
 * Drives the goods edit screen, both for creating a goods item and for updating an existing one.
 * One GoodsEditRequest is seeded by init from the bundle, then changed by each field setter, and
 * each setter re-runs validateRequest to enable or disable the save button. clickSave sends the
 * request through the repository and finishes the activity on success. setView and setListener
 * must come before init, and setUploadImageHelper must come before init if the stored image should
 * be preloaded, because init calls all three. The lists specModels and deletedSpecModels mirror
 * the spec rows on screen and are flattened into the request by setSpecInfo.
 */
package in.fenmevan.nearbymerchant.presenter.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.data.network.request.GoodsSpecificationRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsEditRequest;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.model.goods.GoodsSpecificationModel;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsMapper;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsModel;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.goods.GoodsTypeListActivity;
import in.fenmevan.nearbymerchant.ui.custom.upload.SingleUploadHelperBuilder;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageHelper;
import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.goods.NewGoodsEditView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class NewGoodsEditPresenter extends BasePresenter {
    /**
     * Request code for the goods type picker; handleActivityResult hands every other request code
     * to the upload helper.
     */
    public static final int REQUEST_CODE_CHOOSE_GOODS_TYPE = 1;
    public static final String ARG_GOODS_INFO = "goods_info";
    public static final String ARG_NEW_GOODS_WEIGHT = "new_goods_weight";
    public static final String ARG_EDIT_TYPE = "edit_type";
    public static final String ARG_CREATE_NEW_TYPE_ID = "create_new_type_id";
    /**
     * init takes the update path only for this value and treats any other value as a new goods
     * item, while createSaveObservable sends any value other than EDIT_TYPE_CREATE_NEW to
     * updateGoods.
     */
    public static final int EDIT_TYPE_UPDATE_OLD = 1;
    public static final int EDIT_TYPE_CREATE_NEW = 2;

    private NewGoodsMapper mapper;
    private NewGoodsEditView view;
    private NewGoodsEditView.InteractionListener listener;
    private NewGoodsModel goodsModel;
    /**
     * Spec rows in on-screen order. Their positions match the first entries of the request's spec
     * list built by setSpecInfo, and validateRequest indexes that list by these positions.
     */
    private List<GoodsSpecificationModel> specModels;
    /**
     * Removed specs that already had a server id; setSpecInfo appends them to the request with
     * available set to "2".
     */
    private List<GoodsSpecificationModel> deletedSpecModels;
    private Context context;
    private GoodsListEntity.ListEntity goodsInfo;
    private UploadImageHelper uploadImageHelper;
    /**
     * The single request object that every setter mutates and that clickSave submits.
     */
    private GoodsEditRequest editRequest;
    // 编辑类型: 增加新商品，编辑旧商品
    private int editType;
    /**
     * Reason for the most recent validation failure; clickSave shows it when saving is refused.
     */
    private String errorMessage = "";

    private ExecutorTransformer transformer;
    private GoodsManageDataRepo dataRepo;

    private boolean valid = true;

    @Inject
    public NewGoodsEditPresenter(Context context, NewGoodsMapper mapper, GoodsManageDataRepo dataRepo, ExecutorTransformer transformer) {
        this.context = context;
        this.mapper = mapper;
        this.transformer = transformer;
        this.dataRepo = dataRepo;
        this.editRequest = new GoodsEditRequest();
        this.deletedSpecModels = new ArrayList<>();
    }

    public void setView(NewGoodsEditView view) {
        this.view = view;
    }

    public void setListener(NewGoodsEditView.InteractionListener listener) {
        this.listener = listener;
    }

    public void handleBack() {
        listener.finishActivity();
    }

    /**
     * A null bundle renders nothing and leaves specModels null, so the spec methods need init to
     * have received a bundle first.
     */
    public void init(Bundle bundle) {
        if (bundle != null) {
            editType = bundle.getInt(ARG_EDIT_TYPE);
            if (editType == EDIT_TYPE_UPDATE_OLD) {
                view.renderTitle(context.getString(R.string.goods_edit_title));
                this.goodsInfo = bundle.getParcelable(ARG_GOODS_INFO);
                if (goodsInfo == null) {
                    view.showToast(context.getString(R.string.data_error_please_retry));
                    listener.finishActivity();
                    return;
                }
                goodsModel = mapper.transfer(goodsInfo);
                specModels = goodsModel.getSpecificationModels();
                // Preloads the existing image only if setUploadImageHelper has already built the
                // helper.
                if (uploadImageHelper != null) {
                    uploadImageHelper.loadUrl(goodsModel.getImageUri());
                }
                view.renderUpdateOldLayout(goodsModel.getImageUri(), goodsModel.getDescription(),
                        goodsModel.getGoodsName(), goodsModel.getTypeName());
                // Goods without specs use the single price fields; with specs, the price part is
                // hidden and each spec carries its own prices.
                if (specModels.size() == 0) {
                    view.showPricePartLayout();
                    view.renderPriceLayoutInfo(goodsModel.getOriginPrice(), goodsModel.getCheapPrice());
                } else {
                    view.hidePricePartLayout();
                    view.renderSpecList(specModels);
                }

                /*
                 * 处理更新与创建时引发的不同参数
                 * */
                this.editRequest.setCate_id(goodsInfo.getCate_id());
                this.editRequest.setId(goodsInfo.getId());
                this.editRequest.setOrigamt(goodsInfo.getOrigamt() + "");
                // An equal pair means no cheap price, so txamt stays empty and validation skips
                // the cheap-price checks; for example 1000/1000 leaves txamt unset, 1000/800 sets
                // it to "800".
                if (goodsInfo.getTxamt() != goodsInfo.getOrigamt()) {
                    this.editRequest.setTxamt(goodsInfo.getTxamt() + "");
                }
                this.editRequest.setWeight(goodsInfo.getWeight() + "");
                this.editRequest.setAvailable(goodsInfo.getAvailable() + "");
                this.editRequest.setDescr(goodsInfo.getDescr());
                this.editRequest.setImg(goodsInfo.getImg());
                this.editRequest.setUnionid(goodsInfo.getUnionid());
                // Copies the specs and their ids so that an unchanged save sends them back as they
                // are.
                if (null != goodsInfo.getSpec_list()) { // 规格

                    List<GoodsListEntity.ListEntity.SpecListEntity> entityList = goodsInfo.getSpec_list();
                    List<GoodsSpecificationRequest> requestList = new ArrayList<>();
                    for (int i = 0; i < entityList.size(); i++) {
                        GoodsSpecificationRequest request = new GoodsSpecificationRequest();
                        request.origamt = entityList.get(i).getOrigamt() + "";
                        request.spec = entityList.get(i).getSpec();
                        // As for the goods price, an equal pair means "no cheap price".
                        String specTxamt = entityList.get(i).getTxamt() + "";
                        if (!specTxamt.equals(request.origamt)) {
                            request.txamt = specTxamt;
                        }
                        request.id = entityList.get(i).getId();
                        // Every spec inherits the goods-level availability, not a value of its
                        // own.
                        request.available = goodsInfo.getAvailable() + "";
                        requestList.add(request);
                    }

                    this.editRequest.setSpecificList(requestList); // 规格
                }

                // Enabled without running validateRequest. The name is not copied into the request
                // here, so any later validation fails on an empty name until setGoodsTitle has
                // been called.
                view.enableSaveBtn();
            } else { // 创建商品
                view.renderTitle(context.getString(R.string.add_goods));
                // Bundle.getInt returns 0 when the weight key is absent, so the weight becomes
                // "0".
                this.editRequest.setWeight(bundle.getInt(ARG_NEW_GOODS_WEIGHT) + "");
                this.specModels = new ArrayList<>();
            }
            // Runs for both paths, so on the update path a goods item with specs renders its list
            // twice.
            view.renderSpecList(specModels);
        }
    }

    /**
     * The view must be a BaseFragment because of the cast in build. Deleting clears the image in
     * the request and a successful upload stores its URL; add clicks and upload failures change
     * nothing.
     */
    public void setUploadImageHelper(UploadImageView uploadView) {
        this.uploadImageHelper = new SingleUploadHelperBuilder()
                .setUploadImageView(uploadView)
                .setListener(new UploadImageHelper.SingleUploadListener() {
                    @Override
                    public void onClickDelete() {
                        clickDeleteImage();
                    }

                    @Override
                    public void onClickAdd() {
                    }

                    @Override
                    public void onUploadSuccess(String url) {
                        setUploadImageUrl(url);
                    }

                    @Override
                    public void onUploadFail(String msg) {
                    }
                }).build((BaseFragment) view);
    }

    /**
     * The image is not part of validateRequest, so this revalidation only reflects the other
     * fields.
     */
    public void clickDeleteImage() {
        editRequest.setImg("");
        updateSaveState(editRequest);
    }

    /**
     * Switching from single price to specs: the first new spec is prefilled with the current
     * request prices, converted back through changeF2Y, so already entered prices carry over;
     * later specs start blank.
     */
    public void clickAddNewSpc() {
        // 在添加新规格前，隐藏商品单价修改布局
        view.hidePricePartLayout();
        GoodsSpecificationModel newItem = new GoodsSpecificationModel();
        if (specModels.size() == 0) {
            if (!TextUtils.isEmpty(editRequest.getOrigamt())) {
                newItem.setOriginPrice(MoneyUtil.changeF2Y(editRequest.getOrigamt()));
            }
            if (!TextUtils.isEmpty(editRequest.getTxamt())) {
                newItem.setCheapPrice(MoneyUtil.changeF2Y(editRequest.getTxamt()));
            }
        }
        specModels.add(newItem);
        view.renderSpecListAddNewItem(specModels);

        // Rebuilds the request spec list so that validateRequest can index it by the new row's
        // position.
        setSpecInfo();
    }

    public void clickChooseType() {
        Intent intent = GoodsTypeListActivity.getCallIntent();
        listener.startNearActivityForResult(intent, REQUEST_CODE_CHOOSE_GOODS_TYPE, GoodsTypeListActivity.class);
    }

    /**
     * The picker returns its choice in the extras "goodsTypeName" and "goodsTypeId"; a cancelled
     * pick or missing data leaves the category as it is.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_GOODS_TYPE) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                String typeName = data.getStringExtra("goodsTypeName");
                view.renderGoodsTypeName(typeName);
                updateCateId(data.getStringExtra("goodsTypeId"));
            }
        } else {
            if (uploadImageHelper != null) {
                uploadImageHelper.handleOnActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setUploadImageUrl(String url) {
        editRequest.setImg(url);
        updateSaveState(editRequest);
    }

    /**
     * Trimming makes a whitespace-only title count as empty and fail validation; the title must
     * not be null.
     */
    public void setGoodsTitle(String title) {
        title = title.trim();
        editRequest.setName(title);
        updateSaveState(editRequest);
    }

    private void updateCateId(String cateId) {
        editRequest.setCate_id(cateId);
        updateSaveState(editRequest);
    }

    public void setGoodsDescription(String description) {
        editRequest.setDescr(description);
        updateSaveState(editRequest);
    }

    /**
     * Empty input stores null, which validation reports with the zero-price hint. If the converted
     * value still contains a decimal point, the previous origamt is kept, so over-precise input
     * does not change the stored price. A conversion exception also stores null.
     */
    public void setOriginPrice(String price) {
        String nPrice = null;
        try {
            if (!TextUtils.isEmpty(price)) {
                nPrice = MoneyUtil.changeY2F(price);
                if (nPrice.contains(".")) {
                    nPrice = editRequest.getOrigamt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editRequest.setOrigamt(nPrice);
        updateSaveState(editRequest);
    }

    /**
     * Same conversion rule as setOriginPrice; clearing the field stores null, which means no cheap
     * price and skips the cheap-price checks.
     */
    public void setCheapPrice(String price) {
        String nPrice = null;
        try {
            if (!TextUtils.isEmpty(price)) {
                nPrice = MoneyUtil.changeY2F(price);
                if (nPrice.contains(".")) {
                    nPrice = editRequest.getTxamt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        editRequest.setTxamt(nPrice);
        updateSaveState(editRequest);
    }

    /**
     * Rebuilds the whole list on each call, live specs first in their on-screen order, then
     * deleted ones. The order matters because validateRequest reads the first specModels.size()
     * entries as the live specs. Callers must call this after changing any spec model so that the
     * request matches the screen.
     */
    public void setSpecInfo() {

        List<GoodsSpecificationRequest> requestList = new ArrayList<>();
        for (int i = 0; i < specModels.size(); i++) {
            GoodsSpecificationRequest specificationRequest = toSpecificationRequest(specModels.get(i));
            // goodsInfo is null when creating, so new goods specs keep the request's default
            // availability.
            if (null != goodsInfo) {
                specificationRequest.available = goodsInfo.getAvailable() + "";
            }
            requestList.add(specificationRequest);
        }
        for (int i = 0; i < deletedSpecModels.size(); i++) {
            GoodsSpecificationRequest specificationRequest = toSpecificationRequest(deletedSpecModels.get(i));
            specificationRequest.available = "2";
            requestList.add(specificationRequest);
        }
        editRequest.setSpecificList(requestList);
        updateSaveState(editRequest);
    }

    /**
     * An empty id marks the spec as new. Unlike the goods-level setters, a fractional converted
     * amount is truncated at the decimal point, so "1234.5" becomes "1234". A conversion exception
     * is logged and leaves the remaining prices unset, which validation then rejects.
     */
    private GoodsSpecificationRequest toSpecificationRequest(GoodsSpecificationModel specModel) {
        GoodsSpecificationRequest specificationRequest = new GoodsSpecificationRequest();
        if (TextUtils.isEmpty(specModel.getId())) {
            specificationRequest.id = "";
        } else {
            specificationRequest.id = specModel.getId();
        }
        specificationRequest.spec = specModel.getTitle();
        try {
            if (!TextUtils.isEmpty(specModel.getOriginPrice())) {
                String origamt = MoneyUtil.changeY2F(specModel.getOriginPrice());
                if (origamt.contains(".")) {
                    origamt = origamt.substring(0, origamt.indexOf("."));
                }
                specificationRequest.origamt = origamt;
            }
            if (!TextUtils.isEmpty(specModel.getCheapPrice())) {
                String txamt = MoneyUtil.changeY2F(specModel.getCheapPrice());
                if (txamt.contains(".")) {
                    txamt = txamt.substring(0, txamt.indexOf("."));
                }
                specificationRequest.txamt = txamt;
            }
        } catch (Exception e) {
            NearLogger.log(e);
        }
        return specificationRequest;
    }

    /**
     * Stores the result in valid, toggles the save button and returns the result, which clickSave
     * uses as its gate.
     */
    private boolean updateSaveState(GoodsEditRequest request) {
        valid = validateRequest(request);
        if (valid) {
            view.enableSaveBtn();
        } else {
            view.unableSaveBtn();
        }
        return valid;
    }

    /**
     * Checks run in a fixed order and the first failure wins: name, category, then either each
     * spec or the single price. Amounts must parse as int, lie in 1..999999, and a cheap price
     * must be strictly below the origin price; for example origamt 500 with txamt 500 fails, and
     * 500 with 300 passes. Range and ordering failures also show a toast at once, and because this
     * runs on every edit, that can happen while the user is typing.
     */
    private boolean validateRequest(GoodsEditRequest request) {
        if (TextUtils.isEmpty(request.getName())) {
            errorMessage = context.getString(R.string.goods_edit_name_err_hint);
            return false;
        }

        if (TextUtils.isEmpty(request.getCate_id())) {
            errorMessage = context.getString(R.string.goods_edit_type_err_hint);
            return false;
        }

        List<GoodsSpecificationRequest> requestList = request.getSpecificList();
        if (null != specModels && specModels.size() != 0) {
            for (int i = 0; i < specModels.size(); i++) {
                // Relies on the positional match with specModels that setSpecInfo keeps.
                GoodsSpecificationRequest specificationRequest = requestList.get(i);
                // A 1-based position for the messages, so the first spec is reported as 1.
                int index = i + 1;
                if (TextUtils.isEmpty(specificationRequest.spec)) {
                    errorMessage = context.getString(R.string.spec_name_can_not_be_empty, index + "");
                    return false;
                }

                try {
                    if (TextUtils.isEmpty(specificationRequest.origamt) || Integer.parseInt(specificationRequest.origamt) == 0) {
                        errorMessage = context.getString(R.string.price_zero_error_hint);
                        return false;
                    }
                    if (Integer.parseInt(specificationRequest.origamt) < 0 || Integer.parseInt(specificationRequest.origamt) >= (1000000)) {
                        errorMessage = context.getString(R.string.goods_edit_origin_price_err_hint, index + "");
                        view.showToast(errorMessage);
                        return false;
                    }
                    if (!TextUtils.isEmpty(specificationRequest.txamt)) {
                        if (Integer.parseInt(specificationRequest.txamt) == 0) {
                            errorMessage = context.getString(R.string.spec_price_zero_error_hint, index + "");
                            return false;
                        }
                        if (Integer.parseInt(specificationRequest.txamt) < 0 || Integer.parseInt(specificationRequest.txamt) >= (1000000)) {
                            errorMessage = context.getString(R.string.goods_edit_cheap_price_err_hint, index + "");
                            view.showToast(errorMessage);
                            return false;
                        }

                        if (Integer.parseInt(specificationRequest.origamt) <= Integer.parseInt(specificationRequest.txamt)) {
                            errorMessage = context.getString(R.string.goods_edit_spec_price_error_hint, index + "");
                            view.showToast(errorMessage);
                            return false;
                        }
                    }
                } catch (NumberFormatException e) {
                    NearLogger.log(e);
                    errorMessage = context.getString(R.string.goods_edit_origin_price_err_hint, index + "");
                    return false;
                }
            }
        } else {
            try {
                if (TextUtils.isEmpty(request.getOrigamt()) || Integer.parseInt(request.getOrigamt()) == 0) {
                    errorMessage = context.getString(R.string.price_zero_error_hint);
                    return false;
                }
                if (Integer.parseInt(request.getOrigamt()) < 0 || Integer.parseInt(request.getOrigamt()) >= (1000000)) {
                    errorMessage = context.getString(R.string.origin_price_error);
                    view.showToast(errorMessage);
                    return false;
                }
                if (!TextUtils.isEmpty(request.getTxamt())) {
                    if (Integer.parseInt(request.getTxamt()) == 0) {
                        errorMessage = context.getString(R.string.cheap_price_zero_error);
                        return false;
                    }
                    if (Integer.parseInt(request.getTxamt()) < 0 || Integer.parseInt(request.getTxamt()) >= (1000000)) {
                        errorMessage = context.getString(R.string.cheap_price_error);
                        view.showToast(errorMessage);
                        return false;
                    }
                    if (Integer.parseInt(request.getOrigamt()) <= Integer.parseInt(request.getTxamt())) {
                        errorMessage = context.getString(R.string.goods_edit_price_error_hint);
                        view.showToast(errorMessage);
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                NearLogger.log(e);
                errorMessage = context.getString(R.string.origin_price_error);
                return false;
            }
        }

        return true;
    }

    /**
     * Before sending, an empty cheap price, on the goods and on each spec including deleted ones,
     * is filled with the origin price, so the server receives both amounts. SaveSubscriber.onError
     * reverses this fill so that later validation again treats those prices as absent.
     */
    public void clickSave() {
        if (updateSaveState(editRequest)) {
            view.showLoadToast(context.getString(R.string.committing_now));
            if (TextUtils.isEmpty(editRequest.getTxamt())) {
                editRequest.setTxamt(editRequest.getOrigamt());
            }

            List<GoodsSpecificationRequest> requestList = editRequest.getSpecificList();
            if (null != requestList) {
                for (int i = 0; i < requestList.size(); i++) {
                    GoodsSpecificationRequest specificationRequest = requestList.get(i);
                    if (TextUtils.isEmpty(specificationRequest.txamt)) {
                        specificationRequest.txamt = specificationRequest.origamt;
                    }
                }
            }
            // The transformer applies the threading, and the subscription is registered with the
            // base presenter through addSubscription.
            Subscription subscription = createSaveObservable()
                    .compose(transformer.<Boolean>transformer())
                    .subscribe(new SaveSubscriber(context));
            addSubscription(subscription);
        } else {
            view.showError(errorMessage);
        }
    }

    /**
     * Only EDIT_TYPE_CREATE_NEW adds a new item; every other editType value updates.
     */
    private Observable<Boolean> createSaveObservable() {
        if (editType == EDIT_TYPE_CREATE_NEW) {
            return dataRepo.addNewGoods(editRequest);
        } else {
            return dataRepo.updateGoods(editRequest);
        }
    }

    /**
     * Only specs with a server id are kept for the deletion flag; unsaved ones are simply dropped.
     * Removing the last spec brings back the single price layout, prefilled with the removed
     * spec's prices. Only the layout is updated here; the request's own origamt and txamt are left
     * unchanged.
     */
    public void clickDeleteSpec(int position) {
        GoodsSpecificationModel deletedModel = specModels.get(position);
        if (!TextUtils.isEmpty(deletedModel.getId())) {
            deletedSpecModels.add(deletedModel);
        }
        specModels.remove(position);
        view.renderRemoveSpecListItem(specModels, position);
        if (specModels.size() == 0) {
            view.showPricePartLayout();
            view.renderPriceLayoutInfo(deletedModel.getOriginPrice(), deletedModel.getCheapPrice());
        }

        setSpecInfo();
    }

    /**
     * Handles the save result: success returns the category id to the caller and closes the
     * screen, and failure restores the request so that it can be edited and saved again.
     */
    class SaveSubscriber extends DefaultSubscriber<Boolean> {
        public SaveSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.loadToastFail();
            view.showError(e.getMessage());

            // Undoes the fill from clickSave so that an equal pair again means no cheap price.
            if (null != editRequest.getTxamt() && editRequest.getTxamt().equals(editRequest.getOrigamt())) {
                editRequest.setTxamt(null);
            }
            List<GoodsSpecificationRequest> requestList = editRequest.getSpecificList();
            if (null != requestList) {
                for (int i = 0; i < requestList.size(); i++) {
                    GoodsSpecificationRequest specificationRequest = requestList.get(i);
                    // Relies on each spec having an origamt, which validation required before the
                    // save.
                    if (specificationRequest.origamt.equals(specificationRequest.txamt)) {
                        specificationRequest.txamt = null;
                    }
                }
            }
        }

        @Override
        public void onNext(Boolean result) {
            super.onNext(result);
            view.loadToastSuccess();

            Intent intent = new Intent();
            // Passes the saved category id back to the calling activity under
            // ARG_CREATE_NEW_TYPE_ID.
            intent.putExtra(ARG_CREATE_NEW_TYPE_ID, editRequest.getCate_id());
            listener.setActivityResult(Activity.RESULT_OK, intent);
            listener.finishActivity();
        }
    }
}
