/*
 * Screen where a merchant sets up or edits a discounted sale for a food item: sale price, goods
 * type, daily sale time window and an optional daily quantity limit. A factory stores either a
 * food item or an existing activity in the arguments. onAttach injects the presenter and connects
 * it to this view and to the host activity, onCreateView inflates and binds the views, and
 * onActivityCreated hands the arguments to the presenter, which calls back into the render
 * methods. User actions are forwarded to the presenter. Confirm checks every field locally first
 * and calls presenter.confirm only if all checks pass. Both app-bar back and system back go
 * through presenter.handleBack.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.cyrabex.essential.utils.InputTypeUtil;
import com.cyrabex.essential.utils.SnackBarUtils;
import com.cyrabex.essential.utils.TextEditUtil;
import com.cyrabex.essential.widget.AppBar;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.di.components.ManageComponent;
import in.fenmevan.nearbymerchant.presenter.ActivityEditPresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.custom.TimeDialog;
import in.fenmevan.nearbymerchant.view.ActivityEditView;

/**
 * 设置特卖商品
 */
public class ActivityEditFragment extends BaseFragment<ActivityEditPresenter> implements ActivityEditView{
    /**
     * Keys for the fragment arguments; each factory sets only one of them, and the presenter
     * receives the whole bundle in initData.
     */
    public static final String ARG_FOOD_INFO = "foodInfo";
    public static final String ARG_ACTIVITY_INFO = "activityInfo";
    @InjectView(R.id.et_food_cheap_price)
    EditText etFoodCheapPrice;
    @InjectView(R.id.rl_set_food_type)
    RelativeLayout rlSetFoodType;
    @InjectView(R.id.et_food_quantity)
    EditText etFoodQuantity;
    @InjectView(R.id.tv_sale_time_start)
    TextView tvSaleTimeStart;
    @InjectView(R.id.tv_sale_time_end)
    TextView tvSaleTimeEnd;
    @InjectView(R.id.tv_addfood_confirm)
    TextView tvAddfoodConfirm;
    /**
     * Despite its tv prefix, this field is an EditText bound to et_food_name.
     */
    @InjectView(R.id.et_food_name)
    EditText tvFoodName;
    @InjectView(R.id.tv_activity_food_price)
    EditText tvActivityFoodPrice;
    @InjectView(R.id.tv_food_price)
    TextView tvFoodPrice;
    @InjectView(R.id.tv_aTag)
    TextView tvAtag;
    @InjectView(R.id.rl_daily_available_count)
    RelativeLayout rlDailyAvailableCount;
    @InjectView(R.id.rl_daily_available_hint)
    RelativeLayout rlDailyAvailableHint;
    @InjectView(R.id.switch_quantity)
    Switch switchQuantity;

    /**
     * Used to start a new sale from a plain food item.
     */
    public static ActivityEditFragment createFragment(FoodInfo.Info info){
        ActivityEditFragment fragment = new ActivityEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_FOOD_INFO,info);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Used to edit an existing sale; its stored values fill the form through renderActivityInfo.
     */
    public static ActivityEditFragment createFragment(ActivityInfo.Info info){
        ActivityEditFragment fragment = new ActivityEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ACTIVITY_INFO,info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInitAppBar(AppBar appBar) {
        super.onInitAppBar(appBar);
        // The title is set on the host activity's app bar rather than on the appBar argument, so
        // the host must be a BaseActivity.
        AppBar ab = ((BaseActivity) getActivity()).getAppBar();
        ab.setTitle(getString(R.string.set_take_out));
        // The back arrow takes the same path as system back, so the presenter decides what leaving
        // the screen does.
        ab.setLeftNavigation(R.drawable.btn_back_orange, v -> handleErrorClick(v));
        ab.setShowRight(false);

    }
    public void handleErrorClick(View v){
        presenter.handleBack();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((ManageComponent)getComponent(ManageComponent.class)).inject(this);
        presenter.setView(this);
        presenter.setInteractionListener((InteractionListener)activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activity_edit,container,false);

        // Binding must happen here, because onActivityCreated and the render callbacks all write
        // into these fields.
        ButterKnife.inject(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextEditUtil.setPricePoint(etFoodCheapPrice);//限制为两位小数
        // The switch decides whether the daily count row or its hint is visible, and that
        // visibility later decides whether the quantity check at confirm applies.
        switchQuantity.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                           @Override
                           public void onCheckedChanged(Switch aSwitch, boolean b) {
                               updateQuantityVisibility(aSwitch,b);
                           }
                       });
        Bundle bundle = getArguments();
        // The presenter is given the arguments only after the views are bound and the listener is
        // attached, so its render calls write into a ready form.
        presenter.initData(bundle);
    }
    /**
     * When checked, the count row is shown and the hint hidden; when unchecked, the reverse.
     */
    public void updateQuantityVisibility(Switch aSwitch,boolean b){
        if(b){
            rlDailyAvailableCount.setVisibility(View.VISIBLE);
            rlDailyAvailableHint.setVisibility(View.GONE);
        }else{
            rlDailyAvailableCount.setVisibility(View.GONE);
            rlDailyAvailableHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.rl_time_pick)
    public void onPickAvailableTime(){
        presenter.pickAvailableTime();
    }
    @OnClick(R.id.tv_addfood_confirm)
    public void activityEditConfirm(){
        String discount = etFoodCheapPrice.getText().toString();
        boolean isActive = switchQuantity.isChecked();
        String saleStart = tvSaleTimeStart.getText().toString();
        String saleEnd = tvSaleTimeEnd.getText().toString();
        String quantity = etFoodQuantity.getText().toString();
        // The original price is parsed from the displayed text after the money-sign string is
        // removed. For example, the sign followed by 12.5 parses to 12.5.
        float foodPrice = Float.valueOf(tvActivityFoodPrice.getText().toString().replace(
                getString(R.string.money_sign), ""));
        // Checks run in this order: empty price, price range, type, time, quantity. The first
        // failure shows a snackbar and stops, so the user sees one message at a time.
        if(TextUtils.isEmpty(discount)){
            SnackBarUtils.showShortSnackBar(tvAddfoodConfirm,getString(R.string.cheap_price_can_not_be_null));
            return;
        }
        // The sale price must be above zero and no higher than the original. With an original of
        // 12.5, a price of 12.5 passes, while 0 and 13 are both rejected.
        if(TextUtils.isEmpty(discount) || Float.isNaN(Float.valueOf(discount))
                || Float.valueOf(discount) <= 0 || Float.valueOf(discount) > foodPrice){
            SnackBarUtils.showShortSnackBar(tvAddfoodConfirm, getString(R.string.please_set_correct_cheap_price));
            return;
        }
        if(TextUtils.isEmpty(tvAtag.getText().toString())){
            SnackBarUtils.showShortSnackBar(tvAddfoodConfirm,getString(R.string.choose_correct_type));
            return;
        }
        if(!isSaleTimeValid()){
            SnackBarUtils.showShortSnackBar(tvAddfoodConfirm, getString(R.string.set_correct_available_time));
            return;
        }
        // isShown is true only if the field and all its ancestors are visible, so the limit is
        // checked only when the switch has shown the count row. An empty field or "0" then fails.
        boolean isQualifyQuantity= !TextUtils.isEmpty(quantity) && Integer.parseInt(etFoodQuantity.getText().toString()) > 0;
        if(etFoodQuantity.isShown() && !isQualifyQuantity){
            SnackBarUtils.showShortSnackBar(tvAddfoodConfirm,getString(R.string.set_correct_available_count));
            return;
        }
        // Raw strings are passed on; turning them into typed values is left to the presenter.
        presenter.confirm(discount,isActive,quantity,saleStart,saleEnd);
    }
    @OnClick(R.id.rl_set_food_type)
    public void onSetFoodType(){
        presenter.foodTypeClick();
    }

    //使价格选择区域整个可点击
    @OnClick(R.id.rl_cheap_price_form)
    public void onCheapPriceLayoutFocusChange(){//清空edittext，获取焦点，打开键盘
        etFoodCheapPrice.setText("");
        etFoodCheapPrice.requestFocus();
        InputTypeUtil.openSoftKeyBoard(getActivity(),etFoodCheapPrice);
    }
    @OnFocusChange(R.id.et_food_quantity)
    public void onFoodQuantityFocusChange(boolean focus){
        if(focus){
            // The old value is cleared only on gaining focus, so the user types a fresh number;
            // losing focus keeps whatever was typed.
            etFoodQuantity.setText("");
        }
    }

    /**
     * The times are read as H:mm and the end must be strictly later on the same day. For example,
     * 9:30–10:00 is valid, while 9:30–9:30 and 22:00–2:00 are not, since a window cannot cross
     * midnight.
     */
    private boolean isSaleTimeValid(){
        String startTime = tvSaleTimeStart.getText().toString();
        String endTime = tvSaleTimeEnd.getText().toString();
        String [] startT = startTime.split(":");
        String [] endT = endTime.split(":");
        int hourStart = Integer.parseInt(startT[0]);
        int minutesStart = Integer.valueOf(startT[1]);
        int hourEnd = Integer.valueOf(endT[0]);
        int minutesEnd = Integer.valueOf(endT[1]);
        if(hourStart > hourEnd || (hourStart == hourEnd && minutesStart >= minutesEnd)){
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void popBack(){
        getActivity().getSupportFragmentManager().popBackStack();
    }
    @Override
    public void renderFoodInfo(FoodInfo.Info food) {
        tvFoodName.setText(food.title);
        // The price is shown with the money-sign placeholder, which activityEditConfirm strips
        // again before parsing.
        tvActivityFoodPrice.setText(getString(R.string.money_sign_placeholder, String.valueOf(food.price)));
    }

    @Override
    public void renderGoodsTypeName(String typeName) {
        tvAtag.setText(typeName);
    }

    @Override
    public void renderActivityInfo(ActivityInfo.Info activity) {
        tvFoodName.setText(activity.title);
        etFoodCheapPrice.setText(String.valueOf(activity.price));
        tvActivityFoodPrice.setText(String.valueOf(activity.origin_price));
        etFoodQuantity.setText(String.valueOf(activity.daily_quantity));
        tvSaleTimeStart.setText(activity.available_time[0]);
        tvSaleTimeEnd.setText(activity.available_time[1]);
        // A daily quantity of zero leaves the switch off; any other value turns it on and fills
        // the quantity field.
        if(activity.daily_quantity != 0) {
            switchQuantity.setChecked(true);
            etFoodQuantity.setText(String.valueOf(activity.daily_quantity));
        }else{
            switchQuantity.setChecked(false);
        }
    }

    @Override
    public void renderAvailableTime(String startTime, String endTime) {
        tvSaleTimeStart.setText(startTime);
        tvSaleTimeEnd.setText(endTime);
    }

    @Override
    public void showTimePickDialog(int startH,int startM,int endH,int endM) {
        TimeDialog dialog = new TimeDialog(getActivity(), startH, startM,
                endH, endM, new TimeDialog.TimeSetListener() {
            @Override
            public void onSetTime(int startH, int startM, int endH, int endM) {
                // Minutes below 10 are zero-padded but hours are not, so 9 and 5 become "9:05" and
                // 14 and 30 become "14:30". This matches the format isSaleTimeValid splits on.
                String startTime = startM < 10 ? (startH + ":0" + startM) : (startH + ":" + startM);
                tvSaleTimeStart.setText(startTime);
                String endTime = endM < 10 ? (endH + ":0" + endM) : (endH + ":" + endM);
                tvSaleTimeEnd.setText(endTime);
            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog is preset from the times currently shown rather than from the constructor's
        // values. The no-title feature is requested before show, because window features must be
        // set before content is added. setCurrentTime runs after show.
        String startTimeString = tvSaleTimeStart.getText().toString();
        String endTimeString = tvSaleTimeEnd.getText().toString();
        String [] startT = startTimeString.split(":");
        String [] endT = endTimeString.split(":");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setCurrentTime(Integer.parseInt(startT[0]),Integer.parseInt(startT[1]),Integer.parseInt(endT[0]),Integer.parseInt(endT[1]));
    }

    @Override
    public void showFoodTypeChooseDialog(final String[] strings,final Integer[] integers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.goods_classify)
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvAtag.setText(strings[which]);
                        presenter.setFoodTypeId(integers[which]);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected boolean onFragmentBackPressed() {
        presenter.handleBack();
        return true;
    }
}
