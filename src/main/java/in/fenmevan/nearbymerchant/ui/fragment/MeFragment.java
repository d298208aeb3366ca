/*
 * Merchant profile tab fragment that shows the shop name, account and images, a grouped list of
 * tappable items and a share dialog, driven by a MePresenter through the MeView callbacks.
 * onAttach injects the presenter from the MainComponent and sets this fragment as its view.
 * onActivityCreated sets the role label, the bottom image and pull-to-refresh, then calls
 * presenter.init. Item taps, share choices, activity results and refresh requests go to the
 * presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.share.ShareDataEntity;
import com.cyrabex.essential.share.ShareDialog;
import com.cyrabex.essential.share.ShareManager;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.cache.UserCache;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.di.components.MainComponent;
import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.presenter.MePresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.me.ShopInfoEditActivity;
import in.fenmevan.nearbymerchant.utils.FrescoUtil;
import in.fenmevan.nearbymerchant.view.MeView;
import in.fenmevan.nearbymerchant.widget.MeGroupView;
import in.fenmevan.nearbymerchant.widget.MeTabView;

import java.util.List;

import unnamed.MeRefreshListener;

public class MeFragment extends BaseFragment<MePresenter> implements MeView{

    @InjectView(R.id.shop_tv_name)
    TextView tvShopName;
    @InjectView(R.id.shop_tv_account)
    TextView tvShopAccount;
    @InjectView(R.id.shop_sdv_head)
    SimpleDraweeView sdvShopHead;
    @InjectView(R.id.shop_sdv_logo)
    SimpleDraweeView sdvShopLogo;
    @InjectView(R.id.ll_me_tab_group_content)
    LinearLayout llMeTabGroupContent;
    @InjectView(R.id.tv_merchant_role)
    TextView tvMerchantRole;
    @InjectView(R.id.me_iv_bottombg)
    ImageView ivBottomBg;
    @InjectView(R.id.srl_me_item)
    SwipeRefreshLayout srlMeItem;
    /**
     * Reassigned each time the share dialog opens and null until then, which is why onDestroyView
     * checks it.
     */
    private ShareManager shareManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no activity attached, injection and the presenter's view link are skipped.
        if(getActivity() != null){
            MainComponent mainComponent = (MainComponent) getComponent(MainComponent.class);
            mainComponent.inject(this);

            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasAppBar(false);

        // The role label shows only for sub-merchant accounts.
        tvMerchantRole.setVisibility(UserCache.getInstance(getContext()).isSubMerchant() ? View.VISIBLE : View.GONE);
        // The flag defaults to false when never stored, so the bottom image shows unless it was
        // saved as true.
        boolean isJoint = SpManager.getInstance(getContext()).getBoolean(SpKey.BOOLEAN_IS_JOINT, false);
        if (isJoint) {
            ivBottomBg.setVisibility(View.GONE);
        } else {
            ivBottomBg.setVisibility(View.VISIBLE);
        }

        srlMeItem.setColorSchemeColors(getResources().getColor(R.color.palette_orange));
        // refreshTabList at the end of the class is the static route into loadTabList for code
        // outside this class.
        srlMeItem.setOnRefreshListener(MeRefreshListener.create(this));
        presenter.init();
    }

    private void loadTabList() {
        presenter.initTabList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, is forwarded, and only the data
        // Intent reaches the presenter.
        presenter.onActivityResult(data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs again each time the fragment is shown, so the app bar stays off after show/hide
        // switches.
        if (!hidden) {
            setHasAppBar(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shareManager.onDestroy is called only if a share dialog has been opened.
        ButterKnife.reset(this);

        if (shareManager != null) {
            shareManager.onDestroy();
        }
    }

    @Override
    public void renderShopInfo(String shopName, String shopAccount) {
        tvShopName.setText(shopName);
        tvShopAccount.setText(shopAccount);
    }

    @Override
    public void setShopImage(Uri shopLogoUrl, Uri shopFrontUrl) {
        // The logo is a 30 dp square and the front image is half the screen width by 100 dp, e.g.
        // 540 x 300 px on a 1080 px-wide screen at density 3; a null URI leaves that image as it
        // was.
        int logoSize = ScreenUtil.dip2px(getContext(), 30);
        int headSizeWidth = ScreenUtil.getScreenWidth(getContext()) / 2;
        int headSizeHeight = ScreenUtil.dip2px(getContext(), 100);

        if (shopLogoUrl != null) {
            FrescoUtil.resizeLoad(shopLogoUrl, sdvShopLogo, null, logoSize, logoSize, null);
        }
        if (shopFrontUrl != null) {
            FrescoUtil.resizeLoad(shopFrontUrl, sdvShopHead, null, headSizeWidth, headSizeHeight, null);
        }
    }

    @Override
    public void onGetShareInfo(boolean onSuccess, ShareDataEntity shareInfo) {
        if (onSuccess) {
            // shareInfo is used only on success; on failure a share-invalid toast is shown
            // instead.
            showShareDialog(shareInfo);
        } else {
            showToast(getString(R.string.share_invalid));
        }
    }

    @Override
    public void renderClickItems(List<List<MeTabModel>> meTabModelGroups) {
        if(llMeTabGroupContent != null){
            // Old groups and dividers are removed first, so repeated renders replace the list
            // instead of stacking.
            llMeTabGroupContent.removeAllViews();

            for(int i = 0;i < meTabModelGroups.size(); i++){
                List<MeTabModel> meGroup = meTabModelGroups.get(i);
                MeGroupView meGroupView = new MeGroupView(getContext());
                meGroupView.setMeTabClickListener(new MeGroupView.MeTabClickListener() {
                    @Override
                    public void onClick(MeTabView view, int index, MeTabModel meTabModel) {
                        presenter.clickItem(view, meTabModel);
                    }

                    @Override
                    public void onSwitchChanged(MeTabView view, MeTabModel model, boolean isChecked) {
                    }
                });
                meGroupView.setData(meGroup);
                meGroupView.notifyDataChanged();
                llMeTabGroupContent.addView(meGroupView);

                // Dividers go only between groups: with 3 groups they follow indices 0 and 1,
                // giving group, divider, group, divider, group.
                if (i != meTabModelGroups.size() - 1) {
                    addDividerView(llMeTabGroupContent);
                }
            }
        }
    }

    private void addDividerView(LinearLayout container) {
        View grayView = new View(getContext());
        grayView.setBackgroundResource(R.color.common_background_color);
        // A full-width strip 10 dp tall in the common background colour.
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(getContext(), 10));
        grayView.setLayoutParams(dividerParam);
        container.addView(grayView);
    }

    @Override
    public void showSwipeRefresh() {
        // Does not restart a refresh already in progress, and does nothing after the view is
        // reset.
        if (srlMeItem != null && !srlMeItem.isRefreshing()) {
            srlMeItem.setRefreshing(true);
        }
    }

    @Override
    public void hideSwipeRefresh() {
        if (srlMeItem != null) {
            srlMeItem.setRefreshing(false);
        }
    }

    @OnClick(R.id.shop_fl_content)
    void clickEdit() {
        // Uses request code 0, though onActivityResult forwards results whatever the code.
        startActivityForResult(ShopInfoEditActivity.getCallingIntent(getContext()), 0);
    }

    private void showShareDialog(final ShareDataEntity info) {
        // Each option except clickSinaWeibo calls presenter.share with its own integer from 1 to
        // 5, and clickSinaWeibo does nothing.
        shareManager = ShareManager.getInstance(getContext());
        ShareDialog.showDialog(getActivity(), new ShareDialog.ShareItemClickListener() {
            @Override
            public void clickWeixinFriend() {
                presenter.share(shareManager, info, 1);
            }

            @Override
            public void clickWeixinMoments() {
                presenter.share(shareManager, info, 2);
            }

            @Override
            public void clickSinaWeibo() {
            }

            @Override
            public void clickQQFriend() {
                presenter.share(shareManager, info, 3);
            }

            @Override
            public void clickQQZone() {
                presenter.share(shareManager, info, 4);
            }

            @Override
            public void clickCopyLink() {
                presenter.share(shareManager, info, 5);
            }
        });
    }

    /**
     * Static bridge that lets other classes trigger presenter.initTabList through the private
     * loadTabList.
     */
    public static void refreshTabList(MeFragment context) {
        context.loadTabList();
    }
}
