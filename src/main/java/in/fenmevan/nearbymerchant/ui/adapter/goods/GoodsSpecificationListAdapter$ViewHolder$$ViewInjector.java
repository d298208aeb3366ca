/*
 * Binds the fields of a GoodsSpecificationListAdapter.ViewHolder to the views of one specification
 * row, looking each one up by id through the ButterKnife Finder. The three RelativeLayout
 * containers also get debounced click listeners. These call onClickSpecTitle, onClickPrice and
 * onClickCheapPrice on the holder, which move focus into the matching input. reset clears every
 * bound field, so the holder no longer refers to its views.
 */
package in.fenmevan.nearbymerchant.ui.adapter.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class GoodsSpecificationListAdapter$ViewHolder$$ViewInjector<T extends GoodsSpecificationListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout missing one of these ids fails here with the quoted
    // field name in the message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_specification_title_label, "field 'tvGoodsSpecificationTitleLabel'");
    target.tvGoodsSpecificationTitleLabel = finder.<TextView>castView(view, R.id.tv_goods_specification_title_label, "field 'tvGoodsSpecificationTitleLabel'");
    view = finder.findRequiredView(source, R.id.et_goods_specification_title, "field 'etGoodsSpecificationTitle'");
    target.etGoodsSpecificationTitle = finder.<EditText>castView(view, R.id.et_goods_specification_title, "field 'etGoodsSpecificationTitle'");
    view = finder.findRequiredView(source, R.id.rl_goods_specification_title, "field 'rlGoodsSpecificationTitle' and method 'onClickSpecTitle'");
    target.rlGoodsSpecificationTitle = finder.<RelativeLayout>castView(view, R.id.rl_goods_specification_title, "field 'rlGoodsSpecificationTitle'");
    // DebouncingOnClickListener ignores a second click delivered before it re-enables itself, so a
    // quick double tap runs onClickSpecTitle once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSpecTitle();
        }
      });
    // The view found under tv_goods_price is cast to EditText, so that id must belong to an
    // editable field in the layout.
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'etGoodsPrice'");
    target.etGoodsPrice = finder.<EditText>castView(view, R.id.tv_goods_price, "field 'etGoodsPrice'");
    view = finder.findRequiredView(source, R.id.rl_goods_price, "field 'rlGoodsPrice' and method 'onClickPrice'");
    target.rlGoodsPrice = finder.<RelativeLayout>castView(view, R.id.rl_goods_price, "field 'rlGoodsPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickPrice();
        }
      });
    view = finder.findRequiredView(source, R.id.et_goods_cheap_price, "field 'etGoodsCheapPrice'");
    target.etGoodsCheapPrice = finder.<EditText>castView(view, R.id.et_goods_cheap_price, "field 'etGoodsCheapPrice'");
    view = finder.findRequiredView(source, R.id.rl_goods_cheap_price, "field 'rlGoodsCheapPrice' and method 'onClickCheapPrice'");
    target.rlGoodsCheapPrice = finder.<RelativeLayout>castView(view, R.id.rl_goods_cheap_price, "field 'rlGoodsCheapPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickCheapPrice();
        }
      });
    // The delete container is only bound here; its click listener is set in the ViewHolder
    // constructor.
    view = finder.findRequiredView(source, R.id.ll_goods_delete_specification, "field 'llGoodsDeleteSpecification'");
    target.llGoodsDeleteSpecification = finder.<LinearLayout>castView(view, R.id.ll_goods_delete_specification, "field 'llGoodsDeleteSpecification'");
  }

  /**
   * Nulls exactly the eight fields that inject sets; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.tvGoodsSpecificationTitleLabel = null;
    target.etGoodsSpecificationTitle = null;
    target.rlGoodsSpecificationTitle = null;
    target.etGoodsPrice = null;
    target.rlGoodsPrice = null;
    target.etGoodsCheapPrice = null;
    target.rlGoodsCheapPrice = null;
    target.llGoodsDeleteSpecification = null;
  }
}
