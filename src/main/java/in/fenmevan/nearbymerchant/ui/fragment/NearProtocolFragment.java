/*
 * Shows a pull-to-refresh list of protocol titles that NearProtocolPresenter supplies. onAttach
 * injects the presenter and registers this fragment as its view. onActivityCreated sets up the
 * swipe gesture and asks for the first load, and each pull asks again. The presenter runs the
 * spinner through showLoading and hideLoading and passes the rows to showProtocol, which rebuilds
 * the list. A tap hands the row's index back to the presenter.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.NearProtocolListEntity;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.presenter.NearProtocolPresenter;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.NearProtocolView;

import java.util.List;

public class NearProtocolFragment extends BaseFragment<NearProtocolPresenter> implements NearProtocolView {

    @InjectView(R.id.protocol_ll_content)
    LinearLayout contentView;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout vRefresh;

    public NearProtocolFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When getActivity() returns null, injection and view registration are both skipped.
        if (getActivity() != null) {
            getComponent(UserComponent.class).inject(this);
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_near_protocol, container, false);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        vRefresh.setColorSchemeResources(R.color.palette_orange);
        vRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadProtocol();
            }
        });

        presenter.getProtocol();
    }

    public void loadProtocol() {
        presenter.getProtocol();
    }

    @Override
    public void showProtocol(List<NearProtocolListEntity.ProtocolBean> list) {
        // Old rows are cleared first, so each delivery replaces the list instead of adding to it.
        // An empty list leaves the container empty.
        contentView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final NearProtocolListEntity.ProtocolBean bean = list.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_me_tab, contentView,
                    false);
            TextView title = (TextView) view.findViewById(R.id.metab_tv_info);
            SimpleDraweeView icon = (SimpleDraweeView) view.findViewById(R.id.metab_sdv_icon);
            ImageView divide = (ImageView) view.findViewById(R.id.metab_iv_divide);
            title.setText(bean.getTitle());
            icon.setVisibility(View.GONE);

            // A row hides its divider when its bean equals the list's last element and shows it
            // otherwise. With three beans that are not equal to one another, only the third row
            // loses its divider.
            if(bean.equals(list.get(list.size() - 1))) {
                divide.setVisibility(View.GONE);
            }
            else {
                divide.setVisibility(View.VISIBLE);
            }

            // i changes on every pass, so the lambda cannot capture it directly. This final copy
            // fixes the row's own index, which clickItem receives; for the second row that is 1.
            final int position = i;
            view.setOnClickListener(v -> onItemClick(position, v));
            contentView.addView(view);
        }
    }

    public void onItemClick(int index, View view) {
        presenter.clickItem(index);
    }

    @Override
    public void showLoading() {
        // Posting puts the spinner start on the view's message queue instead of setting it at once
        // inside the presenter's call.
        vRefresh.post(new Runnable() {
            @Override
            public void run() {
                showRefreshing();
            }
        });
    }

    public void showRefreshing() {
        // The null check covers the case where the posted runnable runs while vRefresh is not
        // bound.
        if (vRefresh != null) {
            vRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        vRefresh.setRefreshing(false);
    }
}
