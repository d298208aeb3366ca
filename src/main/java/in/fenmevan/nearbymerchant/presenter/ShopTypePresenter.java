/*
 * Drives a drill-down picker of up to three levels for choosing a shop type. The tree is loaded
 * once from the repository and kept for later use. level records the current depth: clickItem goes
 * one level down and stores the chosen node at each level. The choice ends when a second-level
 * node has no children or a third-level item is picked, and a ShopTypeInfo with the chosen names
 * and the id of the last node goes to the listener. handleBack goes up one level, or finishes the
 * activity at level 1. setView and setInteractionListener must be called before init.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;

import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.parcelable.register.ShopTypeInfo;
import in.fenmevan.nearbymerchant.view.ShopTypeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ShopTypePresenter extends BasePresenter {

    private ShopTypeView view;

    private ShopTypeView.InteractionListener listener;

    /**
     * Current depth, from 1 to 3; it decides which list clickItem indexes and where handleBack
     * goes.
     */
    private int level = 1;

    /**
     * The whole type tree, kept after the first load so init can redraw without a new request.
     */
    private ShopTypeEntity rootEntity;

    private UserDataRepository userDataRepository;

    /**
     * The nodes picked at each depth; their names form the path in ShopTypeInfo.
     */
    private ShopTypeEntity.ShopTypesEntity firstLevelType;

    private ShopTypeEntity.ShopTypesEntity secondLevelType;

    private ShopTypeEntity.ShopTypesEntity thirdLevelType;


    private Context context;

    /**
     * The lists shown at each depth, from which clickItem picks by position; they are empty until
     * the tree loads.
     */
    private List<ShopTypeEntity.ShopTypesEntity> firstLevelList;

    private List<ShopTypeEntity.ShopTypesEntity> secondLevelList;

    private List<ShopTypeEntity.ShopTypesEntity> thirdLevelList;

    /**
     * Extra key for the chosen ShopTypeInfo, read by ShopInfoUpdatePresenter.
     */
    public static final String ACTIVITY_RESULT_SHOP_INFO = "shop_info";

    @Inject
    ShopTypePresenter(UserDataRepository userDataRepository, Context context) {
        this.userDataRepository = userDataRepository;
        this.context = context;
        firstLevelList = new ArrayList<>(0);
        secondLevelList = new ArrayList<>(0);
        thirdLevelList = new ArrayList<>(0);
    }


    public void setView(ShopTypeView view) {
        this.view = view;
    }

    public void setInteractionListener(ShopTypeView.InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always restarts at level 1, and fetches the tree only when none is cached.
     */
    public void init() {
        view.showLoading();
        level = 1;
        if (rootEntity == null) {
            addSubscription(userDataRepository.getShopType().compose(ReactiveExecutor.<ShopTypeEntity>asycTransformer())
                    .subscribe(new ShopTypeSubscriber(context)));
        } else {
            navToFirstLevel();
        }
    }

    public void navToFirstLevel() {
        level = 1;
        view.clearToFirstNav();
        if (rootEntity != null) {
            view.renderList(rootEntity.getShop_types());
        }
    }

    /**
     * Re-shows the children of the chosen first-level node; level becomes 2 even if no node has
     * been chosen.
     */
    public void navToSecondLevel() {
        level = 2;
        if (firstLevelType!=null){
            view.clearToSecondNav();
            view.renderList(firstLevelType.getShoptypes());
        }


    }

    class ShopTypeSubscriber extends DefaultSubscriber<ShopTypeEntity> {

        @Override
        public void onNext(ShopTypeEntity shopTypeEntity) {
            onEntityLoaded(shopTypeEntity);
        }

        ShopTypeSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showError(e.getMessage());
        }

        /**
         * rootEntity is stored before the empty check, so an empty tree is kept and later init
         * calls do not fetch it again.
         */
        public void onEntityLoaded(ShopTypeEntity shopTypeEntity) {
            super.onNext(shopTypeEntity);
            rootEntity = shopTypeEntity;
            List<ShopTypeEntity.ShopTypesEntity> shopTypeList = shopTypeEntity.getShop_types();
            firstLevelList = shopTypeList;
            if (shopTypeList.size() == 0) {
                view.showError(context.getString(R.string.common_net_error_retry));
            } else {
                view.renderList(shopTypeList);
            }
        }
    }

    /**
     * position indexes the list currently shown for the level. For example, at level 1, picking
     * index 0 ("Food") shows Food's children and moves to level 2.
     */
    public void clickItem(int position) {
        if (level == 1) {
            firstLevelType = firstLevelList.get(position);
            view.renderFirstNav(firstLevelType);
            if (rootEntity != null) {
                level = 2;
                secondLevelList = rootEntity.getShop_types().get(position).getShoptypes();
                view.renderList(secondLevelList);
            }
        } else if (level == 2 ) {
            secondLevelType = secondLevelList.get(position);
            view.renderSecondNav(secondLevelType);
            if (rootEntity != null) {
                level = 3;
                thirdLevelList = secondLevelType.getShoptypes();
                // A second-level node with no children ends the choice: the path holds two names,
                // e.g. "Food" and "Snacks", and the id is that of the second-level node.
                if (thirdLevelList!=null && thirdLevelList.size()>0){
                    view.renderList(thirdLevelList);
                }else {
                   List<String> choosedList = Arrays.asList(firstLevelType.getName(),secondLevelType.getName());
                    ShopTypeInfo shopTypeInfo=new ShopTypeInfo();
                    shopTypeInfo.setShopTypeId(""+secondLevelType.getId());
                    shopTypeInfo.setShopTypeName(secondLevelType.getName());
                    shopTypeInfo.setChoosedList(choosedList);
                    listener.onChooseShopType(shopTypeInfo);
                }
            }
        } else if (level == 3) {
            // A position outside the third-level list is logged instead of being thrown.
            try {
                thirdLevelType = thirdLevelList.get(position);
                List<String> choosedList = Arrays.asList(firstLevelType.getName(),secondLevelType.getName(),thirdLevelType.getName());
                ShopTypeInfo shopTypeInfo=new ShopTypeInfo();
                shopTypeInfo.setShopTypeId(""+thirdLevelType.getId());
                shopTypeInfo.setShopTypeName(thirdLevelType.getName());
                shopTypeInfo.setChoosedList(choosedList);
                listener.onChooseShopType(shopTypeInfo);
            } catch (IndexOutOfBoundsException exception) {
                NearLogger.log(exception);
            }
        }
    }

    /**
     * Back steps up one level; at level 1 it finishes the activity.
     */
    public void handleBack() {
        if (level == 3) {
            navToSecondLevel();
        } else if (level == 2) {
            navToFirstLevel();
        } else {
            listener.finishActivity();
        }
    }

}
