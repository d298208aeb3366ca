/*
 * Loads an existing special sale for editing and passes the edited version on to the next step.
 * querySpecialSaleDetail fetches the sale, maps the entity to a SpecialSaleModel with the function
 * from SpecialSaleEditFunc, keeps the model and fills the edit view. confirmPreview must come
 * after a successful load, because it reads and overwrites that stored model. The image, redeem
 * period, server time, day cap and rules come from a SpecialSaleCreatePresenter passed in, so
 * editing reuses the create form's state.
 */
package in.fenmevan.nearbymerchant.presenter.specialsale;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberNotifyRepo;
import in.fenmevan.nearbymerchant.manager.NearStatistic;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleEdit2Fragment;
import in.fenmevan.nearbymerchant.view.Interaction;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSaleEditView;

import javax.inject.Inject;

import unnamed.SpecialSaleEditFunc;

public class SpecialSaleEditPresenter extends BasePresenter {

    private Context context;
    private MemberNotifyRepo memberNotifyRepo;
    private ExecutorTransformer executorTransformer;
    private SpecialSaleModelMapper modelMapper;

    private SpecialSaleEditView editView;
    private Interaction interaction;

    /**
     * Set only by a successful detail load; confirmPreview changes this same object in place
     * before passing it on.
     */
    private SpecialSaleModel specialSaleModel;

    @Inject
    SpecialSaleEditPresenter(Context context, MemberNotifyRepo memberNotifyRepo, ExecutorTransformer executorTransformer, SpecialSaleModelMapper modelMapper) {
        this.context = context;
        this.memberNotifyRepo = memberNotifyRepo;
        this.executorTransformer = executorTransformer;
        this.modelMapper = modelMapper;
    }

    public void setEditView(SpecialSaleEditView editView) {
        this.editView = editView;
    }

    @Override
    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    public void querySpecialSaleDetail(String flashSaleId) {
        // Shows the detail loader, which onFinally hides after success or failure. A failure shows
        // a fixed error string, not the server's message.
        editView.showLoadDetail();
        addSubscription(memberNotifyRepo.getSpecialSaleDetail(flashSaleId)
                .map(SpecialSaleEditFunc.create(this))
                .compose(executorTransformer.transformer())
                .subscribe(new DefaultSubscriber(context) {
                    @Override
                    public void onNext(Object retObj) {
                        applyDetail((SpecialSaleModel) retObj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        editView.loadErrorDetail(context.getString(R.string.special_sale_get_detail_error));
                    }

                    public void applyDetail(SpecialSaleModel detail) {
                        super.onNext(detail);
                        specialSaleModel = detail;
                        editView.initSpecialSaleView(detail);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        editView.hideLoadDetail();
                    }
                }));
    }


    private SpecialSaleModel toModel(SpecialSaleEntity saleEntity) {
        return modelMapper.mapper(saleEntity);
    }

    public void confirmPreview(String title, String info, String price, String discountPrice, String goodsCount, String tel, String errorMessage, boolean reedit, SpecialSaleCreatePresenter createPresenter) {

        // reedit only chooses which statistic event is counted here, and it is passed on to the
        // next fragment.
        if(reedit){
            NearStatistic.onSdkEvent(context, "SALE_REEDIT_NEXT_COUNT");
        }else {
            NearStatistic.onSdkEvent(context, "SALE_DETAILS_REEDIT_NEXT_COUNT");
        }

        if(TextUtils.isEmpty(errorMessage)) {
            // These change counters compare the new values with the stored model before the
            // setters below overwrite it, so they must stay ahead of them. goodsCount must parse
            // as an integer here.
            if(!info.equals(specialSaleModel.getAct_desc())){
                NearStatistic.onSdkEvent(context, "SALE_DETAILS_REEDIT_INTRODUCE_COUNT");
            }
            if(!createPresenter.getGoodImage().equals(specialSaleModel.getGoods_image())){
                NearStatistic.onSdkEvent(context, "SALE_DETAILS_REEDIT_PHOTO_COUNT");
            }
            if(Integer.parseInt(goodsCount) != specialSaleModel.getQuantity()){
                NearStatistic.onSdkEvent(context, "SALE_DETAILS_REEDIT_QUANTITY_COUNT");
            }

            specialSaleModel.setGoods_title(title);
            specialSaleModel.setOrigin_price(price);
            specialSaleModel.setDiscount_price(discountPrice);
            specialSaleModel.setAct_desc(info);
            specialSaleModel.setQuantity(Integer.valueOf(goodsCount));
            // The image is taken from the create presenter's upload helper, so it reflects any new
            // upload.
            specialSaleModel.setGoods_image(createPresenter.getGoodImage());
            specialSaleModel.setShopPhone(tel);
            // The redeem dates and hours are the ones last chosen on the create presenter.
            createPresenter.putRedeemPeriod(specialSaleModel);
            if(specialSaleModel!=null&&interaction!=null) {
                interaction.addFragment(SpecialSaleEdit2Fragment.newInstance(specialSaleModel,  createPresenter.getServerTime(), createPresenter.getMAX_REDEEM_DAYS(), createPresenter.getCreateRules(), reedit));
            }
        } else {
            // With a validation message, nothing is changed on the model and only a toast is
            // shown.
            editView.showToast(errorMessage);
        }
    }

    //for lambda
    public static SpecialSaleModel toModelFor(SpecialSaleEditPresenter presenter, SpecialSaleEntity saleEntity) {
        // A static entry point that takes the presenter first, giving access to the private
        // toModel and its mapper.
        return presenter.toModel(saleEntity);
    }
}
