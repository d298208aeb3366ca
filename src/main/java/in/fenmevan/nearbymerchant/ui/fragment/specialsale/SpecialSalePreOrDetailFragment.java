/*
 * Shows a special-sale activity either as a preview before creation or as the detail of an
 * existing one, drawing the content in an embedded web fragment fed with JSON built from the
 * model. onAttach injects dependencies and hands this view to the presenter, and onActivityCreated
 * passes the arguments to presenter.init. The view callbacks then render the page, show or hide
 * the create button, and fill the app bar's right button with either a share action or a popup
 * menu for share, re-edit and close. In detail mode the fragment also listens for activity state
 * changes, so a modification reaches presenter.onMarketModify until onDestroy unregisters it.
 */
package in.fenmevan.nearbymerchant.ui.fragment.specialsale;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.model.ListIconTextModel;
import com.cyrabex.essential.share.ShareDataEntity;
import com.cyrabex.essential.share.ShareDialog;
import com.cyrabex.essential.share.ShareManager;
import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.ScreenUtil;
import com.cyrabex.essential.utils.ToastUtil;
import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.SimplePopWindow;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.presenter.StateChangeListenerManager;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSalePreOrDetailPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.diaog.DialogFactory;
import in.fenmevan.nearbymerchant.ui.custom.diaog.NotifySsCreateSuccessDialog;
import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;
import in.fenmevan.nearbymerchant.utils.HybridUtil;
import in.fenmevan.nearbymerchant.utils.ResourceUtil;
import in.fenmevan.nearbymerchant.view.specialsale.SpecialSalePreOrDetailView;
import in.fenmevan.nearbymerchant.widget.CommonGuideDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.SpecialSalePreOrDetailKeyListener;
import unnamed.SpecialSalePreOrDetailRightClickListener;
import unnamed.SpecialSalePreOrDetailWindowRightClickListener;

public class SpecialSalePreOrDetailFragment extends BaseFragment<SpecialSalePreOrDetailPresenter> implements SimplePopWindow.PopWindowItemClickListener, StateChangeListenerManager.StateChangeListener, SpecialSalePreOrDetailView {
    /**
     * Argument keys shared by newInstance and onActivityCreated; the preview flag decides both the
     * title and whether state changes are observed.
     */
    public static final String ARG_ENTER_PREVIEW = "enterPreview";
    public static final String ARG_PREVIEW_DATA = "previewData";
    public static final String ARG_FROM_CREATE = "fromCreate";

    @InjectView(R.id.btn_confirm_create)
    Button btnCreate;

    @Inject
    StateChangeListenerManager stateChangeListenerManager;

    private WebLogicFragment webLogicFragment;
    private ShareManager shareManager;

    public SpecialSalePreOrDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SpecialSalePreOrDetailFragment.
     */
    public static SpecialSalePreOrDetailFragment newInstance(boolean enterPreview, int fromCreate, SpecialSaleModel previewData) {
        // fromCreate is stored as an int, not a boolean, and is read only by the presenter through
        // the argument bundle passed to init.
        SpecialSalePreOrDetailFragment fragment = new SpecialSalePreOrDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ENTER_PREVIEW, enterPreview);
        args.putInt(ARG_FROM_CREATE, fromCreate);
        args.putParcelable(ARG_PREVIEW_DATA, previewData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_specialsale_pre_or_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ManageComponent) getComponent(ManageComponent.class)).inject(this);
        presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shareManager is only set once the share dialog has been opened, so it may still be null
        // here.
        if (null != shareManager) {
            shareManager.onDestroy();
        }
        stateChangeListenerManager.unregisterChangeListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.init(getArguments());
        // A missing preview flag defaults to true, so a fragment built without arguments behaves
        // as a preview; only detail mode registers for state changes.
        if (!getArguments().getBoolean(ARG_ENTER_PREVIEW, true)) {
            stateChangeListenerManager.registerChangeListener(this);
        }
        if (getArguments().getBoolean(ARG_ENTER_PREVIEW, true)) {
            appBar.setTitle(getString(R.string.special_sale_pre_title));
        } else {
            appBar.setTitle(getString(R.string.special_sale_detail_title));
        }
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        setHasAppBar(true);
    }

    @OnClick(R.id.btn_confirm_create)
    public void onClickCreateBtn() {
        presenter.clickCreateBtn();
    }

    @Override
    public void renderWebPage(final SpecialSaleModel specialSaleModel, final String interceptPageTitle, final boolean isReload) {
        try {
            // Flattens the model into the key names the web page reads; these keys must match what
            // that page expects, since renaming one here silently drops the value there.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("goods_title", specialSaleModel.getGoods_title());
            jsonObject.put("act_desc", specialSaleModel.getAct_desc());
            jsonObject.put("goods_image", specialSaleModel.getGoods_image());
            jsonObject.put("origin_price", specialSaleModel.getOrigin_price());
            jsonObject.put("discount_price", specialSaleModel.getDiscount_price());
            jsonObject.put("quantity", specialSaleModel.getQuantity());
            jsonObject.put("start_time", specialSaleModel.getStart_time());
            jsonObject.put("redeem_start_time", specialSaleModel.getRedeem_start_time());
            jsonObject.put("end_time", specialSaleModel.getEnd_time());
            jsonObject.put("redeem_end_time", specialSaleModel.getRedeem_end_time());
            jsonObject.put("server_time", specialSaleModel.getServer_time());
            //设置买家评论头像列表需要的数据
            jsonObject.put("buy_count", specialSaleModel.getBuyCount());
            List<String> listAvatar = specialSaleModel.getBuyerAvatars();
            JSONArray avatarJsonArray = new JSONArray();
            for (String avatar : listAvatar) {
                avatarJsonArray.put(avatar);
            }
            jsonObject.put("buyer_avatars", avatarJsonArray);

            jsonObject.put("shop_name", specialSaleModel.getShopName());
            jsonObject.put("shop_address", specialSaleModel.getShopAddress());
            jsonObject.put("shop_image_url", specialSaleModel.getShopImageUrl());
            jsonObject.put("shop_phone", specialSaleModel.getShopPhone());

            Timber.v("活动预览数据---->" + jsonObject.toString());

            // The first render, or any render before a web fragment exists, builds a new one from
            // the URL resolved for the preview key; later reloads reuse it by swapping in the new
            // JSON and reloading. If no intent is resolved, nothing is added and webLogicFragment
            // stays null, so the next reload also takes this creation path.
            if (!isReload || webLogicFragment == null) {
                Intent intent = HybridUtil.getIntentByKey(getContext(), "notify_special_sale_preview", "", true);
                if (null != intent) {
                    String webUrl = intent.getStringExtra("webURL");
                    webLogicFragment = WebLogicFragment.createFragment(webUrl, interceptPageTitle, jsonObject, false);
                    getChildFragmentManager().beginTransaction().add(R.id.fl_web_container, webLogicFragment).commit();
                }
            } else {
                webLogicFragment.setJsonParams(jsonObject);
                webLogicFragment.reloadCurWebView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCreateBtnVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the layout reclaims the button's space when it is hidden.
        btnCreate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setMoreBtnVisible(boolean visible, List<ListIconTextModel> listData) {
        // Each visible call builds a fresh popup from listData, with its arrow 22dp from the right
        // edge, and item taps come back to onItemClick through this fragment as listener.
        if (visible) {
            SimplePopWindow morePopWindow = new SimplePopWindow(getContext());
            morePopWindow.setSimpleContent(listData);
            morePopWindow.setArrowRightMargin(ScreenUtil.dip2px(getContext(), 22));
            morePopWindow.setListener(this);
            appBar.setRightNavigation(R.drawable.btn_more_orange, SpecialSalePreOrDetailWindowRightClickListener.create(this, morePopWindow));
        } else {
            // Hiding drops the right button entirely rather than disabling it.
            appBar.setShowRight(false);
        }
    }

    private void toggleMorePopWindow(SimplePopWindow morePopWindow, View v) {
        if (morePopWindow.isShowing()) {
            morePopWindow.dismiss();
        } else {
            // Drops the popup below the app bar's right button, shifted 100dp horizontally;
            // tapping again while it is open dismisses it.
            morePopWindow.showAsDropDown(appBar.getRightNavigationBtn(), ScreenUtil.dip2px(getContext(), 100), 0);
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // Without share data only a toast is shown and no dialog opens.
        final ShareDataEntity shareData = presenter.getShareData();
        if (shareData == null) {
            showToast(getString(R.string.share_data_err));
            return;
        }
        // Kept in a field so onDestroy can release the manager once the fragment goes away.
        shareManager = ShareManager.getInstance(getActivity());
        ShareDialog.showDialog(getActivity(), new ShareDialog.ShareItemClickListener() {

            @Override
            public void clickWeixinFriend() {
                shareManager.share2WxFriend(shareData);
            }

            @Override
            public void clickWeixinMoments() {
                shareManager.share2WxMoments(shareData);
            }

            @Override
            public void clickSinaWeibo() {

            }

            @Override
            public void clickQQFriend() {
                shareManager.share2QQFriend(shareData);
            }

            @Override
            public void clickQQZone() {
                shareManager.share2QQZone(shareData);
            }

            @Override
            public void clickCopyLink() {
                // Copies the share link to the clipboard instead of sending it to a share target.
                InputTypeUtil.saveClipBoard(getContext(), shareData.getLink());
                ToastUtil.showLong(getContext(), getString(R.string.copy_success));
            }
        });
    }

    @Override
    public void showCreateSuccessDialog(String title) {
        // Confirming returns to the special-sale list, while the second button opens the guide
        // dialog on top of this one.
        Dialog successDialog = DialogFactory.getNotifySsSucBuiller()
                .setTitle(title)
                .setConfirmClickListener(new NotifySsCreateSuccessDialog.Builder.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.backToSpecialSaleList();
                    }

                    @Override
                    public void onHowRedeem() {//展示如何使用特价活动
                        showCreateActSucDialog();
                    }
                })
                .build(getContext());
        successDialog.show();
        // The key listener routes into onDialogKey, so pressing back on this dialog also returns
        // to the list, just like confirming.
        successDialog.setOnKeyListener(SpecialSalePreOrDetailKeyListener.create(this));
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP ensures a single back press triggers one navigation, not one
        // for the down event and another for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            presenter.backToSpecialSaleList();
        }
        // Returning false leaves the event unconsumed, so the dialog's own key handling still runs
        // after the navigation.
        return false;
    }

    /**
     * 显示创建特价活动的引导弹窗
     */
    public void showCreateActSucDialog() {
        // The four guide images are added in the order the guide pages them.
        List<Drawable> guideImgData = new ArrayList<>();
        guideImgData.add(ResourceUtil.getDrawable(getResources(), R.drawable.img_special_sale_guide1));
        guideImgData.add(ResourceUtil.getDrawable(getResources(), R.drawable.img_special_sale_guide2));
        guideImgData.add(ResourceUtil.getDrawable(getResources(), R.drawable.img_special_sale_guide3));
        guideImgData.add(ResourceUtil.getDrawable(getResources(), R.drawable.img_special_sale_guide4));
        CommonGuideDialog.newInstance(getContext(), guideImgData, getString(R.string.notify_create_suc_dialog_title)).show();
    }

    @Override
    public void onItemClick(View v, int position, long id) {
        // Positions follow the order of the listData the presenter supplied to setMoreBtnVisible:
        // 0 share, 1 re-edit, 2 close; any other position is ignored.
        switch (position) {
            case 0:
                //分享
                showShareDialog();
                break;
            case 1:
                //重新编辑
                presenter.clickReEdit();
                break;
            case 2:
                //关闭活动
                presenter.closeAct();
                break;
        }
    }

    @Override
    public void onMarketCreated() {

    }

    @Override
    public void onMarketDeleted() {

    }

    @Override
    public void onMarketModified() {
        //通知有更新
        presenter.onMarketModify();
    }

    /**
     * Reached from the share button set in showShareBtn through invokeShareClick; it opens the
     * share dialog.
     */
    private void handleErrorClick(View v) {
        showShareDialog();
    }

    @Override
    public void showShareBtn() {
        //显示分享按钮
        appBar.setRightNavigation(R.drawable.btn_share, SpecialSalePreOrDetailRightClickListener.create(this));
    }

    /* 供点击与按键监听类调用的静态入口 */
    public static void invokeShareClick(final SpecialSalePreOrDetailFragment _this, final View v) {
        _this.handleErrorClick(v);
    }

    public static void invokeMorePopWindow(final SpecialSalePreOrDetailFragment _this, final SimplePopWindow morePopWindow, final View v) {
        _this.toggleMorePopWindow(morePopWindow, v);
    }

    public static boolean invokeDialogKey(final SpecialSalePreOrDetailFragment _this, final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return _this.onDialogKey(dialog, keyCode, event);
    }

}
