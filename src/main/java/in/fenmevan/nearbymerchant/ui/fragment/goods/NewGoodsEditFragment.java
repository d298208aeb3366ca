/*
 * Fragment screen for creating a goods item or editing an existing one, acting as the view that
 * NewGoodsEditPresenter drives. The two factory methods store an edit_type plus either a weight or
 * the goods parcel in the arguments, which presenter.init reads in onActivityCreated. onAttach
 * injects dependencies and hands the presenter this view and the host's listener. onCreateView
 * inflates, binds views and sets up the specification list, and onActivityCreated adds text
 * watchers that push every edit to the presenter. The presenter then calls the render,
 * enable/unable and show/hide methods to update the screen, while clicks, back presses and
 * activity results are forwarded to it unchanged.
 */
package in.fenmevan.nearbymerchant.ui.fragment.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.utils.TextEditUtil;
import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.model.goods.GoodsSpecificationModel;
import in.fenmevan.nearbymerchant.presenter.goods.NewGoodsEditPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsSpecificationListAdapter;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;
import in.fenmevan.nearbymerchant.ui.custom.upload.CropScale;
import in.fenmevan.nearbymerchant.view.goods.NewGoodsEditView;
import in.fenmevan.nearbymerchant.widget.NearTextWatcher;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;

import timber.log.Timber;

public class NewGoodsEditFragment extends BaseFragment<NewGoodsEditPresenter> implements NewGoodsEditView {

    /**
     * Created in onCreateView and filled through renderSpecList. The later notify calls only
     * redraw rows, so the adapter's data must already hold each change before they run.
     */
    private GoodsSpecificationListAdapter specificationAdapter;
    @InjectView(R.id.uploadIv_goods_head_image)
    CommonUploadImageView uploadIvGoodsHeadImage;
    @InjectView(R.id.rl_goods_img)
    RelativeLayout rlGoodsImg;
    @InjectView(R.id.et_goods_title)
    EditText etGoodsTitle;
    @InjectView(R.id.rl_goods_title)
    RelativeLayout rlGoodsTitle;
    @InjectView(R.id.tv_goods_type_name)
    TextView tvGoodsTypeName;
    @InjectView(R.id.rl_goods_type_choose)
    RelativeLayout rlGoodsTypeChoose;
    @InjectView(R.id.et_goods_description)
    EditText etGoodsDescription;
    @InjectView(R.id.rl_goods_description)
    RelativeLayout rlGoodsDescription;
    @InjectView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @InjectView(R.id.rl_goods_price)
    RelativeLayout rlGoodsPrice;
    @InjectView(R.id.et_goods_cheap_price)
    EditText etGoodsCheapPrice;
    @InjectView(R.id.rl_goods_cheap_price)
    RelativeLayout rlGoodsCheapPrice;
    @InjectView(R.id.ll_part_goods_base_info)
    LinearLayout llPartGoodsBaseInfo;
    @InjectView(R.id.rv_goods_specification)
    RecyclerView rvGoodsSpecification;
    @InjectView(R.id.ll_goods_add_new_specification)
    LinearLayout llGoodsAddNewSpecification;
    @InjectView(R.id.tv_goods_edit_save)
    TextView tvSaveBtn;
    @InjectView(R.id.nsv_goods_edit_content)
    NestedScrollView nsvGoodsEditContent;

    /**
     * edit_type 2 marks a new item. The weight is passed as new_goods_weight and is interpreted
     * only by the presenter.
     */
    public static NewGoodsEditFragment createEditNewFragment(int weight) {
        NewGoodsEditFragment fragment = new NewGoodsEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("edit_type", 2);
        bundle.putInt("new_goods_weight", weight);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * edit_type 1 marks editing, with the existing goods carried as a Parcelable under goods_info.
     */
    public static NewGoodsEditFragment createEditOldFragment(GoodsListEntity.ListEntity goods) {
        NewGoodsEditFragment fragment = new NewGoodsEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("edit_type", 1);
        bundle.putParcelable("goods_info", goods);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar bar) {
        super.onInitAppBar(bar);
        bar.setTitle(R.string.new_goods_edit_fragment_title);
        // The toolbar back arrow goes through handleErrorClick to presenter.handleBack, the same
        // call a hardware back press makes.
        bar.setLeftNavigation(R.drawable.btn_back_orange, view -> handleErrorClick(view));
    }

    public void handleErrorClick(View view) {
        presenter.handleBack();
    }

    /**
     * handleBack runs on every back press before the base class decides whether the press is
     * consumed, so the presenter cannot veto it here.
     */
    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        return super.onFragmentBackPressed();
    }

    /**
     * Injection and presenter wiring happen here, before onCreateView and onActivityCreated touch
     * the presenter. The cast throws ClassCastException if the host activity does not implement
     * InteractionListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            getComponent(ManageComponent.class).inject(this);
            presenter.setView(this);
            presenter.setListener((InteractionListener) activity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_goods_edit, container, false);
        // Binding must precede the adapter and list setup below, which use the injected fields.
        ButterKnife.inject(this, view);
        specificationAdapter = new GoodsSpecificationListAdapter(getContext());
        // Row delete taps and content checks are routed to the presenter; the adapter only reports
        // them.
        specificationAdapter.setListener(new GoodsSpecificationListAdapter.SpecListener() {
            @Override
            public void onDelete(int position) {
                presenter.clickDeleteSpec(position);
            }

            @Override
            public void onContentCheck() {
                presenter.setSpecInfo();
            }
        });
        uploadIvGoodsHeadImage.setInitialBackground(R.color.common_background_color);

        SlideInRightAnimator animator = new SlideInRightAnimator();
        rvGoodsSpecification.setItemAnimator(animator);
        // Adds and removes animate for 400 ms. renderSpecListAddNewItem waits 500 ms before
        // scrolling, so the slide-in finishes first.
        rvGoodsSpecification.getItemAnimator().setAddDuration(400L);
        rvGoodsSpecification.getItemAnimator().setRemoveDuration(400L);

        rvGoodsSpecification.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoodsSpecification.setAdapter(specificationAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each watcher sends the full text after every change. Text set by renderUpdateOldLayout
        // or renderPriceLayoutInfo fires these watchers too, feeding the presenter's own values
        // back to it.
        etGoodsTitle.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                presenter.setGoodsTitle(editable.toString());
            }
        });
        etGoodsDescription.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                presenter.setGoodsDescription(editable.toString());
            }
        });
        TextEditUtil.setPricePoint(etGoodsPrice);
        etGoodsPrice.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                presenter.setOriginPrice(editable.toString());
            }
        });
        TextEditUtil.setPricePoint(etGoodsCheapPrice);
        etGoodsCheapPrice.addTextChangedListener(new NearTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                presenter.setCheapPrice(editable.toString());
            }
        });
        // presenter.init runs last so the watchers, the 1:1 crop and the upload helper are all in
        // place before the presenter renders the first data.
        uploadIvGoodsHeadImage.setCropScale(new CropScale(1,1));
        presenter.setUploadImageHelper(uploadIvGoodsHeadImage);
        presenter.init(getArguments());
    }

    @OnClick(R.id.ll_goods_add_new_specification)
    public void onClickAddNewSpec() {
        presenter.clickAddNewSpc();
    }

    @OnClick(R.id.rl_goods_type_choose)
    public void onClickTypeChoose() {
        presenter.clickChooseType();
    }

    @OnClick(R.id.tv_goods_edit_save)
    public void onClickSave() {
        presenter.clickSave();
    }

    @Override
    public void renderUpdateOldLayout(String imgUrl, String description, String name, String typeName) {
        etGoodsTitle.setText(name);
        etGoodsDescription.setText(description);
        tvGoodsTypeName.setText(typeName);
    }

    @Override
    public void renderSpecListAddNewItem(List<GoodsSpecificationModel> specificationModels) {
        // For example, after a fourth specification is added, size is 4 and row 3 is animated in.
        // The list passed here must already contain the new item.
        int curPosition = specificationModels.size() - 1;
        // The inserted position is taken as the last index of specificationModels.
        specificationAdapter.notifyItemInserted(curPosition);
        // The scroll is posted with a delay so the new row is laid out and animated before the
        // content is scrolled to the bottom.
        nsvGoodsEditContent.postDelayed(() -> scrollToBottom(), 500);
    }

    public void scrollToBottom() {
        // The delayed post can fire after onDestroyView has reset the field to null.
        if (null != nsvGoodsEditContent)
            nsvGoodsEditContent.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before onAttach has injected the presenter.
        if (presenter != null) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void renderRemoveSpecListItem(List<GoodsSpecificationModel> specificationModels, int position) {
        Timber.v("delete position:" + position);
        // A full refresh rebinds every row, so rows after the deleted one get their new positions
        // for onDelete. The 400 ms remove animation does not play with this call.
        specificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void renderGoodsTypeName(String typeName) {
        tvGoodsTypeName.setText(typeName);
    }

    @Override
    public void enableSaveBtn() {
        // Only the background changes, not whether the button is clickable, and the null check
        // covers calls that arrive after the views are reset.
        if (null != tvSaveBtn)
            tvSaveBtn.setBackgroundResource(R.drawable.shape_orange_corner_solid);
    }

    @Override
    public void unableSaveBtn() {
        if (null != tvSaveBtn)
            tvSaveBtn.setBackgroundResource(R.drawable.shape_gray_corner_solid);
    }

    @Override
    public void renderSpecList(List<GoodsSpecificationModel> specifications) {
        rvGoodsSpecification.setVisibility(View.VISIBLE);
        specificationAdapter.setData(specifications);
    }

    @Override
    public void hidePricePartLayout() {
        rlGoodsCheapPrice.setVisibility(View.GONE);
        rlGoodsPrice.setVisibility(View.GONE);
    }

    @Override
    public void showPricePartLayout() {
        rlGoodsCheapPrice.setVisibility(View.VISIBLE);
        rlGoodsPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderPriceLayoutInfo(String price, String cheapPrice) {

        etGoodsCheapPrice.setText(cheapPrice);

        etGoodsPrice.setText(price);
    }

    @Override
    public void renderTitle(String title) {
        // appBar comes from the base fragment and may not exist yet, so the title is skipped when
        // it is null.
        if (null != appBar) {
            appBar.setTitle(title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, which is why the methods the presenter or a
        // delayed post may call late check for null first.
        ButterKnife.reset(this);
    }

}
