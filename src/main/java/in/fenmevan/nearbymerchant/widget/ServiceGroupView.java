/*
 * Builds its whole tree in code: a header row holding a ModuleTagView and the group name, a
 * four-column RecyclerView of services, and a 10dp divider. setData fills the header and passes
 * the service list to MchtServiceAdapter. It also keeps that list, because adapter clicks arrive
 * as positions and must be mapped back to models before they reach the listener.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.home.MchtServiceModel;
import in.fenmevan.nearbymerchant.model.home.ServiceGroupModel;
import in.fenmevan.nearbymerchant.ui.adapter.MchtServiceAdapter;

import java.util.List;

/**
 * One titled group of service entries: a coloured tag and the group name over a four-column grid
 * of icons, closed by a grey group line unless turned off.
 */
public class ServiceGroupView extends LinearLayout {

    public interface OnServiceClickListener {
        void onClickService(MchtServiceModel model);
    }

    private ModuleTagView tagView;
    private TextView tvName;
    private MchtServiceAdapter serviceAdapter;
    private View groupLine;

    /**
     * The same list that was handed to the adapter; click positions index into it, so the two must
     * stay in step.
     */
    private List<MchtServiceModel> services;
    private OnServiceClickListener serviceClickListener;

    public ServiceGroupView(Context context) {
        super(context);
        init(context);
    }

    public ServiceGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // One 14dp step is used for the header's top and sides and for the grid's top and bottom,
        // which keeps the sections evenly spaced.
        int padding = ScreenUtil.dip2px(context, 14);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, 0);
        tagView = new ModuleTagView(context);
        header.addView(tagView);
        tvName = new TextView(context);
        tvName.setTextColor(getResources().getColor(R.color.palette_black));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setPadding(ScreenUtil.dip2px(context, 6), 0, 0, 0);
        header.addView(tvName);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Nested scrolling is off and the overscroll glow never shows, so the grid takes no part
        // in an enclosing scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setPadding(0, padding, 0, padding);
        serviceAdapter = new MchtServiceAdapter(context);
        // The adapter reports only a position and a view; onServiceClick turns that position into
        // the model.
        serviceAdapter.setClickListener(this::onServiceClick);
        recyclerView.setAdapter(serviceAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        groupLine = new View(context);
        groupLine.setBackgroundResource(R.color.common_background_color);
        addView(groupLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 10)));
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.serviceClickListener = listener;
    }

    /**
     * A null model throws here. A null service list is passed to the adapter as it is, and
     * onServiceClick then ignores every click.
     */
    public void setData(ServiceGroupModel model) {
        tvName.setText(model.getName());
        tagView.setColor(model.getColor());
        services = model.getServices();
        serviceAdapter.notifyDataChanged(services);
    }

    public void setHasGroupLine(boolean hasGroupLine) {
        groupLine.setVisibility(hasGroupLine ? VISIBLE : GONE);
    }

    private void onServiceClick(int position, View view) {
        // The bounds check drops a position that no longer fits the current list, for example
        // after a shorter list was set.
        if (serviceClickListener != null && services != null && position < services.size()) {
            serviceClickListener.onClickService(services.get(position));
        }
    }
}
