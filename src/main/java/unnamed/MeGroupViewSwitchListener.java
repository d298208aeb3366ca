/*
 * Reacts to a checked change on a com.rey.material Switch in a MeGroupView row. It hands the
 * adapter, the row's MeTabView and MeTabModel, the switch and its new state to
 * GroupAdapter.invokeSwitchChange.
 */
package unnamed;

import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.widget.MeGroupView;
import in.fenmevan.nearbymerchant.widget.MeTabView;


public final class MeGroupViewSwitchListener implements Switch.OnCheckedChangeListener {
    private final MeGroupView.GroupAdapter adapter;
    private final MeTabView tabView;
    private final MeTabModel model;

    private MeGroupViewSwitchListener(MeGroupView.GroupAdapter adapter, MeTabView tabView, MeTabModel model) {
        this.adapter = adapter;
        this.tabView = tabView;
        this.model = model;
    }

    @Override
    public void onCheckedChanged(Switch switchView, boolean checked) {
        // The checked flag passes straight through, and the model is the one bound at creation; it
        // is not looked up again.
        MeGroupView.GroupAdapter.invokeSwitchChange(adapter, tabView, model, switchView, checked);
    }

    public static Switch.OnCheckedChangeListener create(MeGroupView.GroupAdapter adapter, MeTabView tabView, MeTabModel model) {
        return new MeGroupViewSwitchListener(adapter, tabView, model);
    }
}
