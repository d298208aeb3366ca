/*
 * Binds the GoodsTypeFragment layout views to the fragment's fields and wires three of them to its
 * click methods. inject finds each id under source through finder, casts it to the field's type
 * and stores it on target. reset sets the same eight fields back to null. Both call super first,
 * so the base fragment's own views are bound and cleared as well.
 */
package in.fenmevan.nearbymerchant.ui.fragment.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class GoodsTypeFragment$$ViewInjector<T extends GoodsTypeFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fragment views are bound before this fragment's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field, and the method if any, in that error.
    view = finder.findRequiredView(source, R.id.rv_goods_type_list, "field 'rvGoodsTypeList'");
    target.rvGoodsTypeList = finder.castView(view, R.id.rv_goods_type_list, "field 'rvGoodsTypeList'");
    view = finder.findRequiredView(source, R.id.ll_goods_type_add_new, "field 'llGoodsTypeAddNew' and method 'onClickAddNewGoodsType'");
    target.llGoodsTypeAddNew = finder.castView(view, R.id.ll_goods_type_add_new, "field 'llGoodsTypeAddNew'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap triggers the action once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Adds a new goods type.
          target.onClickAddNewGoodsType();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_goods_type_sort, "field 'llGoodsTypeSort' and method 'onClickSortGoodsType'");
    target.llGoodsTypeSort = finder.castView(view, R.id.ll_goods_type_sort, "field 'llGoodsTypeSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Enters sort mode.
          target.onClickSortGoodsType();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_goods_type_bottom, "field 'llGoodsTypeBottom'");
    target.llGoodsTypeBottom = finder.castView(view, R.id.ll_goods_type_bottom, "field 'llGoodsTypeBottom'");
    // The sort menu's done button confirms the new order.
    view = finder.findRequiredView(source, R.id.tv_goods_type_sort_menu_done, "field 'tvGoodsTypeSortMenuDone' and method 'onClickTypeSortDone'");
    target.tvGoodsTypeSortMenuDone = finder.castView(view, R.id.tv_goods_type_sort_menu_done, "field 'tvGoodsTypeSortMenuDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Leaves sort mode.
          target.onClickTypeSortDone();
        }
      });
    // The sort menu bar, which the fragment shows and hides in place of the normal bottom bar.
    view = finder.findRequiredView(source, R.id.rl_goods_type_sort_bottom, "field 'rlGoodsTypeSortBottom'");
    target.rlGoodsTypeSortBottom = finder.castView(view, R.id.rl_goods_type_sort_bottom, "field 'rlGoodsTypeSortBottom'");
    view = finder.findRequiredView(source, R.id.iv_goods_type_error, "field 'ivGoodsTypeError'");
    target.ivGoodsTypeError = finder.castView(view, R.id.iv_goods_type_error, "field 'ivGoodsTypeError'");
    view = finder.findRequiredView(source, R.id.srl_goods_type_list, "field 'srlGoodsTypeList'");
    target.srlGoodsTypeList = finder.castView(view, R.id.srl_goods_type_list, "field 'srlGoodsTypeList'");
  }

  /**
   * Clears only the fields; the click listeners stay on views that are being discarded anyway.
   */
  @Override public void reset(T target) {
    super.reset(target);

    // Once reset has run, fragment code that touches these fields must check for null, as
    // stopRefreshLayoutProgress does.
    target.rvGoodsTypeList = null;
    target.llGoodsTypeAddNew = null;
    target.llGoodsTypeSort = null;
    target.llGoodsTypeBottom = null;
    target.tvGoodsTypeSortMenuDone = null;
    target.rlGoodsTypeSortBottom = null;
    target.ivGoodsTypeError = null;
    target.srlGoodsTypeList = null;
  }
}
