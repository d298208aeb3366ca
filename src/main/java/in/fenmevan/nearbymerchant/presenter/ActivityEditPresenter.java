/*
 * Drives the take-out activity form. initData chooses edit mode when the arguments carry an
 * activity and create mode otherwise, and later calls use the state it sets: the activity or the
 * food, the sale times and the goods type id. pickAvailableTime, foodTypeClick and setFoodTypeId
 * fill in the form. confirm sends a change for an existing activity or a create for the food, and
 * on success sets RESULT_OK and finishes the host. setView and setInteractionListener must be
 * called before initData.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.data.repository.GoodsManageDataRepo;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;
import in.fenmevan.nearbymerchant.view.ActivityEditView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sets up a take-out activity: a new one on a chosen food, or a change to one that exists. Both
 * are sent for audit, after which the host closes with RESULT_OK.
 */
public class ActivityEditPresenter extends BasePresenter {

    /** The daily sale time a new activity starts with. */
    private static final String DEFAULT_START = "10:00";
    /**
     * The end of the default daily sale time. Both defaults use the HH:mm form that
     * pickAvailableTime parses.
     */
    private static final String DEFAULT_END = "22:00";

    private Context context;
    private ManageRepository manageRepository;
    private GoodsManageDataRepo goodsRepository;
    private ExecutorTransformer transformer;
    private ActivityEditView view;
    private ActivityEditView.InteractionListener listener;

    /**
     * Set only in create mode and null while editing. handleBack uses this to decide where to go.
     */
    private FoodInfo.Info food;
    /**
     * Set only in edit mode. When it is present, confirm changes this activity instead of creating
     * one.
     */
    private ActivityInfo.Info activity;
    /**
     * The sale window as HH:mm strings. In edit mode the activity's times replace them, and on
     * confirm the form's values do.
     */
    private String startTime = DEFAULT_START;
    private String endTime = DEFAULT_END;
    /**
     * Zero until an existing activity supplies its cate_id or setFoodTypeId sets one. confirm
     * sends the value as it stands, zero included.
     */
    private int foodTypeId;

    @Inject
    public ActivityEditPresenter(Context context, ManageRepository manageRepository, GoodsManageDataRepo goodsRepository,
                                 ExecutorTransformer transformer) {
        this.context = context;
        this.manageRepository = manageRepository;
        this.goodsRepository = goodsRepository;
        this.transformer = transformer;
    }

    public void setView(ActivityEditView view) {
        this.view = view;
    }

    public void setInteractionListener(ActivityEditView.InteractionListener listener) {
        this.listener = listener;
    }

    public void initData(Bundle bundle) {
        activity = bundle.getParcelable(ActivityEditFragment.ARG_ACTIVITY_INFO);
        if (activity != null) {
            // Expects available_time to hold the start at index 0 and the end at index 1.
            startTime = activity.available_time[0];
            endTime = activity.available_time[1];
            foodTypeId = activity.cate_id;
            view.renderActivityInfo(activity);
            view.renderGoodsTypeName(activity.cate_name);
        } else {
            // Create mode reads the food instead and shows the defaults 10:00 to 22:00 as the sale
            // time.
            food = bundle.getParcelable(ActivityEditFragment.ARG_FOOD_INFO);
            view.renderFoodInfo(food);
            view.renderAvailableTime(startTime, endTime);
        }
    }

    public void pickAvailableTime() {
        // Splits the HH:mm strings. With startTime "10:00" the dialog gets 10 and 0 for the start.
        // A value without a colon or with non-digits throws in parseInt.
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");
        view.showTimePickDialog(Integer.parseInt(start[0]), Integer.parseInt(start[1]),
                Integer.parseInt(end[0]), Integer.parseInt(end[1]));
    }

    /** Offers the shop's goods types to put the activity under. */
    public void foodTypeClick() {
        // Lists the goods types of the cached user. The second argument is always false here.
        Observable<GoodsTypeListEntity> types =
                goodsRepository.goodsTypeList(UserCache.getInstance(context).getUserId(), false);
        addSubscription(types.compose(transformer.<GoodsTypeListEntity>transformer())
                .subscribe(new DefaultSubscriber<GoodsTypeListEntity>(context) {
                    @Override
                    public void onNext(GoodsTypeListEntity entity) {
                        List<GoodsTypeListEntity.CateEntity> cates = entity.getCates();
                        // Names and ids are parallel arrays, so index i of each refers to the same
                        // type. An id that is not numeric makes Integer.valueOf throw inside
                        // onNext.
                        String[] names = new String[cates.size()];
                        Integer[] ids = new Integer[cates.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = cates.get(i).getName();
                            ids[i] = Integer.valueOf(cates.get(i).getId());
                        }
                        view.showFoodTypeChooseDialog(names, ids);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Unboxed on assignment, so passing a null Integer throws here.
     */
    public void setFoodTypeId(Integer foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    /** The form's values, checked by the form: the discount in yuan, and the quantity while limited. */
    public void confirm(String discount, boolean limited, String quantity, String saleStart, String saleEnd) {
        // The times are stored first, so they keep the entered values even if saving fails.
        startTime = saleStart;
        endTime = saleEnd;
        // An unlimited activity sends 0 as the daily quantity. When limited, the quantity text
        // must parse as an int: "20" sends 20.
        int daily = limited ? Integer.parseInt(quantity) : 0;
        // Edit mode changes the activity by its id, and create mode creates one on the food's id.
        // Both send the same discount, quantity, sale window and goods type.
        Observable<ActivityInfo.Info> save = activity != null
                ? manageRepository.changeActivity(activity.id, discount, daily, saleStart, saleEnd, foodTypeId)
                : manageRepository.createActivity(food.id, discount, daily, saleStart, saleEnd, foodTypeId);
        // The loading toast ends as success or failure in the callbacks below.
        view.showLoadToast(context.getString(R.string.committing_now));
        addSubscription(save.compose(transformer.<ActivityInfo.Info>transformer())
                .subscribe(new DefaultSubscriber<ActivityInfo.Info>(context) {
                    @Override
                    public void onNext(ActivityInfo.Info saved) {
                        view.loadToastSuccess();
                        // RESULT_OK with no data is set before the host finishes, so the caller
                        // receives it.
                        listener.setActivityResult(Activity.RESULT_OK, null);
                        listener.finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.loadToastFail();
                        view.showError(e.getMessage());
                    }
                }));
    }

    /** Back to the food list when the activity was started from a food, else out of the screen. */
    public void handleBack() {
        // food is set only in create mode, so editing an existing activity always finishes the
        // host.
        if (food != null) {
            view.popBack();
        } else {
            listener.finishActivity();
        }
    }
}
