/*
 * An ExpandableListView that owns a footer view. Each constructor inflates the more_view layout
 * and adds it as a footer that starts hidden. Callers toggle it with showFooterView or reach it
 * through getFooterView.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import in.fenmevan.nearbymerchant.R;

/**
 * 可展开增加FootView的ExpandListView
 */
public class ExpandListViewTradeList extends ExpandableListView {
    private LayoutInflater inflater;
    private View footerView;
    private Context context;
    public ExpandListViewTradeList(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        
        initView();
    }
    public ExpandListViewTradeList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    public ExpandListViewTradeList(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        this.inflater = LayoutInflater.from(context);
        
        // Inflated without a parent, so the root layout parameters in the XML are not applied at
        // inflation.
        footerView = (View) inflater.inflate(R.layout.more_view, null);
        addMoreFooter();
    }
    
    public View getFooterView() {
        return footerView;
    }
    
    public void showFooterView(boolean isShow) {
    	// GONE removes the footer's space while leaving it attached to the list.
    	footerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void addMoreFooter() {
        // The footer is added during construction, before any adapter is set. It stays in the list
        // for good and is only hidden or shown afterwards.
        addFooterView(footerView);
        footerView.setVisibility(View.GONE);
    }
}
