/*
 * Binds each view of the goods edit layout to the matching field of a NewGoodsEditFragment, wires
 * three click handlers, and clears those fields again on reset. inject looks up every view by
 * resource id through the Finder, casts it to the field's declared type, and hands the finished
 * view to the fragment. For the type chooser row, the add-specification row and the save button,
 * it also installs a DebouncingOnClickListener that forwards to the fragment's handler. reset
 * nulls the same fields so the fragment no longer holds views after its view is torn down. Both
 * methods call the superclass first, so the base fragment's views are bound and cleared in step
 * with these.
 */
package in.fenmevan.nearbymerchant.ui.fragment.goods;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;
import in.fenmevan.nearbymerchant.ui.custom.CommonUploadImageView;

public class NewGoodsEditFragment$$ViewInjector<T extends NewGoodsEditFragment> extends BaseFragment$$ViewInjector<T> {
    /**
     * source is the inflated root that the fragment passes to ButterKnife.inject in onCreateView.
     * The quoted description strings appear only in the error raised when a required id is absent
     * or a cast fails.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused for every lookup, so each setOnClickListener must come directly
        // after the lookup of its own id. If it came later, the listener would land on whichever
        // view was found last.
        View view;
        view = finder.findRequiredView(source, R.id.uploadIv_goods_head_image, "field 'uploadIvGoodsHeadImage'");
        target.uploadIvGoodsHeadImage = finder.castView(view, R.id.uploadIv_goods_head_image, "field 'uploadIvGoodsHeadImage'");
        view = finder.findRequiredView(source, R.id.rl_goods_img, "field 'rlGoodsImg'");
        target.rlGoodsImg = finder.castView(view, R.id.rl_goods_img, "field 'rlGoodsImg'");
        view = finder.findRequiredView(source, R.id.et_goods_title, "field 'etGoodsTitle'");
        target.etGoodsTitle = finder.castView(view, R.id.et_goods_title, "field 'etGoodsTitle'");
        view = finder.findRequiredView(source, R.id.rl_goods_title, "field 'rlGoodsTitle'");
        target.rlGoodsTitle = finder.castView(view, R.id.rl_goods_title, "field 'rlGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tv_goods_type_name, "field 'tvGoodsTypeName'");
        target.tvGoodsTypeName = finder.castView(view, R.id.tv_goods_type_name, "field 'tvGoodsTypeName'");
        // The description names both the field and the click method because this one view feeds
        // both.
        view = finder.findRequiredView(source, R.id.rl_goods_type_choose, "field 'rlGoodsTypeChoose' and method 'onClickTypeChoose'");
        target.rlGoodsTypeChoose = finder.castView(view, R.id.rl_goods_type_choose, "field 'rlGoodsTypeChoose'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        // target is captured by the listener, so the view keeps a reference to the
                        // fragment for as long as the view lives.
                        target.onClickTypeChoose();
                    }
                });
        view = finder.findRequiredView(source, R.id.et_goods_description, "field 'etGoodsDescription'");
        target.etGoodsDescription = finder.castView(view, R.id.et_goods_description, "field 'etGoodsDescription'");
        view = finder.findRequiredView(source, R.id.rl_goods_description, "field 'rlGoodsDescription'");
        target.rlGoodsDescription = finder.castView(view, R.id.rl_goods_description, "field 'rlGoodsDescription'");
        view = finder.findRequiredView(source, R.id.et_goods_price, "field 'etGoodsPrice'");
        target.etGoodsPrice = finder.castView(view, R.id.et_goods_price, "field 'etGoodsPrice'");
        view = finder.findRequiredView(source, R.id.rl_goods_price, "field 'rlGoodsPrice'");
        target.rlGoodsPrice = finder.castView(view, R.id.rl_goods_price, "field 'rlGoodsPrice'");
        view = finder.findRequiredView(source, R.id.et_goods_cheap_price, "field 'etGoodsCheapPrice'");
        target.etGoodsCheapPrice = finder.castView(view, R.id.et_goods_cheap_price, "field 'etGoodsCheapPrice'");
        view = finder.findRequiredView(source, R.id.rl_goods_cheap_price, "field 'rlGoodsCheapPrice'");
        target.rlGoodsCheapPrice = finder.castView(view, R.id.rl_goods_cheap_price, "field 'rlGoodsCheapPrice'");
        view = finder.findRequiredView(source, R.id.ll_part_goods_base_info, "field 'llPartGoodsBaseInfo'");
        target.llPartGoodsBaseInfo = finder.castView(view, R.id.ll_part_goods_base_info, "field 'llPartGoodsBaseInfo'");
        view = finder.findRequiredView(source, R.id.rv_goods_specification, "field 'rvGoodsSpecification'");
        target.rvGoodsSpecification = finder.castView(view, R.id.rv_goods_specification, "field 'rvGoodsSpecification'");
        // Taps on this row run onClickAddNewSpec on the fragment, which in turn asks the presenter
        // to add a specification.
        view = finder.findRequiredView(source, R.id.ll_goods_add_new_specification, "field 'llGoodsAddNewSpecification' and method 'onClickAddNewSpec'");
        target.llGoodsAddNewSpecification = finder.castView(view, R.id.ll_goods_add_new_specification, "field 'llGoodsAddNewSpecification'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClickAddNewSpec();
                    }
                });
        // The save button gets its listener regardless of its background, so a tap always reaches
        // onClickSave whatever state enableSaveBtn or unableSaveBtn left it in.
        view = finder.findRequiredView(source, R.id.tv_goods_edit_save, "field 'tvSaveBtn' and method 'onClickSave'");
        target.tvSaveBtn = finder.castView(view, R.id.tv_goods_edit_save, "field 'tvSaveBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClickSave();
                    }
                });
        view = finder.findRequiredView(source, R.id.nsv_goods_edit_content, "field 'nsvGoodsEditContent'");
        target.nsvGoodsEditContent = finder.castView(view, R.id.nsv_goods_edit_content, "field 'nsvGoodsEditContent'");
    }

    /**
     * reset must cover the same fields as inject. A field left out would keep its view, and
     * through it the old view hierarchy, alive after the fragment's view is destroyed.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.uploadIvGoodsHeadImage = null;
        target.rlGoodsImg = null;
        target.etGoodsTitle = null;
        target.rlGoodsTitle = null;
        target.tvGoodsTypeName = null;
        target.rlGoodsTypeChoose = null;
        target.etGoodsDescription = null;
        target.rlGoodsDescription = null;
        target.etGoodsPrice = null;
        target.rlGoodsPrice = null;
        target.etGoodsCheapPrice = null;
        target.rlGoodsCheapPrice = null;
        target.llPartGoodsBaseInfo = null;
        target.rvGoodsSpecification = null;
        target.llGoodsAddNewSpecification = null;
        target.tvSaveBtn = null;
        target.nsvGoodsEditContent = null;
    }
}
