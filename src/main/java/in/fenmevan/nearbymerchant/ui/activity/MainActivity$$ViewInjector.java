/*
 * Binds MainActivity's views and tab click handlers for ButterKnife. inject looks up each id in
 * the source, casts the view to its field's type and stores it on the activity. For the home,
 * service, bus-king, me and message tabs it also attaches a listener that calls the matching
 * activity method. reset nulls the fields again. inject must run after the layout is set, because
 * every lookup is required and fails when the id is absent; each quoted string only names the
 * field or method in that failure message.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    /**
     * The single view local is reused for ids that need both a field and a listener, so one lookup
     * serves both the cast and setOnClickListener.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onTabHomeClicked'");
        target.tvTabHome = finder.castView(view, R.id.tv_tab_home, "field 'tvTabHome'");
        // ButterKnife's debouncing listener ignores further clicks until a reset it posts has run,
        // so a fast double tap on a tab reaches the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onTabHomeClicked();
                    }
                });
        target.tvTabMsg = finder.castView(finder.findRequiredView(source, R.id.tv_tab_message, "field 'tvTabMsg'"), R.id.tv_tab_message, "field 'tvTabMsg'");
        target.tvTabMe = finder.castView(finder.findRequiredView(source, R.id.tv_tab_me, "field 'tvTabMe'"), R.id.tv_tab_me, "field 'tvTabMe'");
        view = finder.findRequiredView(source, R.id.tv_tab_service, "field 'tvService' and method 'onTabServiceClicked'");
        target.tvService = finder.castView(view, R.id.tv_tab_service, "field 'tvService'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onTabServiceClicked();
                    }
                });
        target.tvBusKing = finder.castView(finder.findRequiredView(source, R.id.tv_tab_bus_king, "field 'tvBusKing'"), R.id.tv_tab_bus_king, "field 'tvBusKing'");
        target.llBottomLayout = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'"), R.id.ll_bottom_layout, "field 'llBottomLayout'");
        target.rlMainContainer = finder.castView(finder.findRequiredView(source, R.id.rl_main_container, "field 'rlMainContainer'"), R.id.rl_main_container, "field 'rlMainContainer'");
        // These two fields are declared as plain View, so the found view is stored without a
        // castView step.
        target.dfvNewMsgNum = finder.findRequiredView(source, R.id.message_dfv, "field 'dfvNewMsgNum'");
        target.dfvNewVersionNum = finder.findRequiredView(source, R.id.me_dfv, "field 'dfvNewVersionNum'");
        target.mNewMsgView = finder.castView(finder.findRequiredView(source, R.id.msg_dfv, "field 'mNewMsgView'"), R.id.msg_dfv, "field 'mNewMsgView'");
        target.notifyPointView = finder.castView(finder.findRequiredView(source, R.id.view_notify, "field 'notifyPointView'"), R.id.view_notify, "field 'notifyPointView'");
        // The bus-king frame layout gets both a field and the click handler, while tv_tab_bus_king
        // above is only stored.
        view = finder.findRequiredView(source, R.id.fl_tab_bus_king, "field 'flBusKing' and method 'onTabBusKingClicked'");
        target.flBusKing = finder.castView(view, R.id.fl_tab_bus_king, "field 'flBusKing'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onTabBusKingClicked();
                    }
                });
        target.tvBusKingNewTag = finder.castView(finder.findRequiredView(source, R.id.tv_bus_king_new, "field 'tvBusKingNewTag'"), R.id.tv_bus_king_new, "field 'tvBusKingNewTag'");
        // The me and message tabs listen on their frame layouts and keep no field, so reset has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.fl_tab_me, "method 'onTabMeClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onTabMeClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.fl_tab_msg, "method 'onTabMessageClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onTabMessageClicked();
                    }
                });
    }

    /**
     * Nulls every field that inject assigned; the click listeners stay on the views and still hold
     * the target.
     */
    @Override public void reset(T target) {
        target.tvTabHome = null;
        target.tvTabMsg = null;
        target.tvTabMe = null;
        target.tvService = null;
        target.tvBusKing = null;
        target.llBottomLayout = null;
        target.rlMainContainer = null;
        target.dfvNewMsgNum = null;
        target.dfvNewVersionNum = null;
        target.mNewMsgView = null;
        target.notifyPointView = null;
        target.flBusKing = null;
        target.tvBusKingNewTag = null;
    }
}
