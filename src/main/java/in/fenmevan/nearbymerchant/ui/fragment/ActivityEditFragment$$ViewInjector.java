/*
 * Binds the edit-sale screen's layout views to the fragment's fields and attaches listeners that
 * forward clicks and focus changes to the fragment's handler methods. inject first lets the
 * superclass bind its own views, then for each id looks up a required view inside source, casts it
 * into the matching field, and for some ids also attaches a listener to that same view. reset
 * reverses the field binding after the superclass has reset its part. The fields are only usable
 * between an inject call and the next reset.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.View;

import in.fenmevan.nearbymerchant.R;

public class ActivityEditFragment$$ViewInjector<T extends in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment> extends in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector<T> {
  /**
   * Each lookup names the field or method in its description string, so a layout missing one of
   * these ids fails with a message that points to the binding that needed it.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the base fragment's views are already in place before this
    // class's fields are set.
    super.inject(finder, target, source);

    // One scratch variable is reused for every lookup, and each listener is attached to whatever
    // view it holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.et_food_cheap_price, "field 'etFoodCheapPrice'");
    target.etFoodCheapPrice = finder.castView(view, R.id.et_food_cheap_price, "field 'etFoodCheapPrice'");
    // This view backs both a field and a click handler, so the listener below goes onto the same
    // view that was just cast into rlSetFoodType.
    view = finder.findRequiredView(source, R.id.rl_set_food_type, "field 'rlSetFoodType' and method 'onSetFoodType'");
    target.rlSetFoodType = finder.castView(view, R.id.rl_set_food_type, "field 'rlSetFoodType'");
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap calls
    // onSetFoodType once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSetFoodType();
        }
      });
    view = finder.findRequiredView(source, R.id.et_food_quantity, "field 'etFoodQuantity' and method 'onFoodQuantityFocusChange'");
    target.etFoodQuantity = finder.castView(view, R.id.et_food_quantity, "field 'etFoodQuantity'");
    // Focus changes are not debounced; every gain or loss of focus reaches the fragment together
    // with the hasFocus flag.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View v,
          boolean hasFocus
        ) {
          target.onFoodQuantityFocusChange(hasFocus);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sale_time_start, "field 'tvSaleTimeStart'");
    target.tvSaleTimeStart = finder.castView(view, R.id.tv_sale_time_start, "field 'tvSaleTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_sale_time_end, "field 'tvSaleTimeEnd'");
    target.tvSaleTimeEnd = finder.castView(view, R.id.tv_sale_time_end, "field 'tvSaleTimeEnd'");
    view = finder.findRequiredView(source, R.id.tv_addfood_confirm, "field 'tvAddfoodConfirm' and method 'activityEditConfirm'");
    target.tvAddfoodConfirm = finder.castView(view, R.id.tv_addfood_confirm, "field 'tvAddfoodConfirm'");
    // Debouncing here also keeps a fast double tap from running the confirm check and submit
    // twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.activityEditConfirm();
        }
      });
    // The id et_food_name is bound to the field tvFoodName; the two names differ, and the
    // description string uses the field's name.
    view = finder.findRequiredView(source, R.id.et_food_name, "field 'tvFoodName'");
    target.tvFoodName = finder.castView(view, R.id.et_food_name, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tv_activity_food_price, "field 'tvActivityFoodPrice'");
    target.tvActivityFoodPrice = finder.castView(view, R.id.tv_activity_food_price, "field 'tvActivityFoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_food_price, "field 'tvFoodPrice'");
    target.tvFoodPrice = finder.castView(view, R.id.tv_food_price, "field 'tvFoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_aTag, "field 'tvAtag'");
    target.tvAtag = finder.castView(view, R.id.tv_aTag, "field 'tvAtag'");
    view = finder.findRequiredView(source, R.id.rl_daily_available_count, "field 'rlDailyAvailableCount'");
    target.rlDailyAvailableCount = finder.castView(view, R.id.rl_daily_available_count, "field 'rlDailyAvailableCount'");
    view = finder.findRequiredView(source, R.id.rl_daily_available_hint, "field 'rlDailyAvailableHint'");
    target.rlDailyAvailableHint = finder.castView(view, R.id.rl_daily_available_hint, "field 'rlDailyAvailableHint'");
    view = finder.findRequiredView(source, R.id.switch_quantity, "field 'switchQuantity'");
    target.switchQuantity = finder.castView(view, R.id.switch_quantity, "field 'switchQuantity'");
    // rl_time_pick gets a click handler but no field, so the fragment can never reach this view
    // directly.
    view = finder.findRequiredView(source, R.id.rl_time_pick, "method 'onPickAvailableTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onPickAvailableTime();
        }
      });
    // The handler's name mentions focus, but it is wired to a click on the whole price row, not to
    // a focus listener.
    view = finder.findRequiredView(source, R.id.rl_cheap_price_form, "method 'onCheapPriceLayoutFocusChange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCheapPriceLayoutFocusChange();
        }
      });
  }

  /**
   * Clearing each field lets the fragment drop its references to views that no longer exist. The
   * listeners stay on those views, but they are discarded along with the view tree.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.etFoodCheapPrice = null;
    target.rlSetFoodType = null;
    target.etFoodQuantity = null;
    target.tvSaleTimeStart = null;
    target.tvSaleTimeEnd = null;
    target.tvAddfoodConfirm = null;
    target.tvFoodName = null;
    target.tvActivityFoodPrice = null;
    target.tvFoodPrice = null;
    target.tvAtag = null;
    target.rlDailyAvailableCount = null;
    target.rlDailyAvailableHint = null;
    target.switchQuantity = null;
  }
}
