/*
 * Drops down a 150dp-wide popup under an arrow image, listing the trade configurations marked as
 * choosable, each with a pay type, a name and an icon. The constructor turns the entity list into
 * models, marking the first kept one as selected, and sizes the list to fit every row. Tapping a
 * row dismisses the popup and, when an OperationListener is set, reports the tapped model and
 * moves the selection to it.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.TradeConfigEntity;
import in.fenmevan.nearbymerchant.model.TradeListPopModel;
import in.fenmevan.nearbymerchant.ui.adapter.TradeListPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradeListPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private Context context;
    private List<TradeConfigEntity> trades;
    private TradeListPopAdapter adapter;

    @InjectView(R.id.lv_content)
    ListView lvContent;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;

    private OperationListener operationListener;

    /**
     * trades must be set before initView, which builds the models from it.
     */
    public TradeListPopWindow(Context context, List<TradeConfigEntity> trades) {
        super(context);
        this.trades = trades;
        initView(context);
    }

    /**
     * Pins the arrow 15dp from the right edge of its parent; ivArrow is bound in initView, so this
     * works any time after construction.
     */
    public void resetArrowX() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivArrow.getLayoutParams();
        params.rightMargin = ScreenUtil.dip2px(context, 15.0F);
        ivArrow.setLayoutParams(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection below is only updated when a listener is set; the adapter is then
        // refreshed so the popup shows the new choice when it is shown again.
        dismiss();
        if (operationListener != null) {
            operationListener.clickItem(adapter.getItem(position));

            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Only the tapped row ends up selected; e.g. tapping position 2 of 3 clears rows 0
                // and 1.
                adapter.getItem(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initView(Context context) {
        this.context = context;
        View containerView = LayoutInflater.from(context).inflate(R.layout.popwindow_trade_list, null);
        ButterKnife.inject(this, containerView);
        setContentView(containerView);

        setWidth(ScreenUtil.dip2px(context, 150.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches, focus and the background drawable set below together let a tap
        // elsewhere or the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), R.color.transparent)));

        adapter = new TradeListPopAdapter(context, buildModelList());
        // list height: 44.5dp per item
        ViewGroup.LayoutParams layoutParams = lvContent.getLayoutParams();
        // 44.5dp per row: three choosable trades give 133.5dp, converted to pixels, and an empty
        // list gives a height of 0.
        layoutParams.height = ScreenUtil.dip2px(context, (float) (44.5 * adapter.getCount()));
        lvContent.setLayoutParams(layoutParams);

        lvContent.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(this);
    }

    private ArrayList<TradeListPopModel> buildModelList() {
        ArrayList<TradeListPopModel> list = new ArrayList<>();

        int i = 0;
        for(TradeConfigEntity trade : trades) {
            TradeListPopModel item = new TradeListPopModel();
            // Entities whose enableChoose is not 1 are skipped, and the model created above for
            // them is discarded.
            if(trade.getEnableChoose() != 1){
                continue;
            }

            item.setPayType(trade.getPayTypeStr());
            item.setPayTypeName(trade.getChooseName());
            item.setImageUri(Uri.parse(trade.getChooseIcon()));

            // i only counts up to 1, so it records whether a selected item exists yet: the first
            // kept entity is selected and all later ones are not, e.g. the second entity when the
            // first was skipped.
            if (i == 0) {
                item.setSelected(true);
                ++i;
            } else {
                item.setSelected(false);
            }

            list.add(item);
        }

        return list;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface OperationListener {
        void clickItem(TradeListPopModel item);
    }
}
