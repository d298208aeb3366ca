/*
 * Builds a vertical list of settings rows from MeTabModel items and reports their clicks and
 * switch toggles to one MeTabClickListener. setData only stores the list in the GroupAdapter;
 * notifyDataChanged must follow to discard all rows and build a fresh MeTabView for each item,
 * which bind fills in. bind chooses each row's right side by its tag: a tag readSwitchState
 * recognises gets a switch preset from stored settings, and any other tag gets an arrow and a
 * click listener. Events come back through the static invoke entry points.
 */
package in.fenmevan.nearbymerchant.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrabex.essential.manager.SpManager;
import com.rey.material.widget.Switch;

import in.fenmevan.nearbymerchant.model.me.MeTabModel;
import in.fenmevan.nearbymerchant.utils.SettingConfigUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.MeGroupViewItemClickListener;
import unnamed.MeGroupViewSwitchListener;

/**
 * A group of "me"/settings rows, one MeTabView per MeTabModel, with dividers between rows. Rows
 * whose tag is a setting switch ("notice", "auto_print", "screen_light_set") show a switch set to
 * the stored value; the others show an arrow and are clickable.
 */
public class MeGroupView extends LinearLayout {

    public interface MeTabClickListener {
        void onClick(MeTabView view, int index, MeTabModel meTabModel);

        void onSwitchChanged(MeTabView view, MeTabModel model, boolean isChecked);
    }

    private final GroupAdapter adapter = new GroupAdapter(this);

    private MeTabClickListener meTabClickListener;

    public MeGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMeTabClickListener(MeTabClickListener listener) {
        this.meTabClickListener = listener;
    }

    public void setData(List<MeTabModel> data) {
        // Null is stored as an empty list so notifyDataChanged can always iterate. The caller's
        // list itself is kept, so later changes to it appear on the next rebuild.
        adapter.data = data == null ? new ArrayList<MeTabModel>() : data;
    }

    /**
     * Rebuilds all rows from the data last set.
     */
    public void notifyDataChanged() {
        // Every rebuild replaces all rows with new views, so anything held only in the old views,
        // such as their listeners, is dropped with them.
        removeAllViews();
        for (int i = 0; i < adapter.data.size(); i++) {
            ViewHolder holder = new ViewHolder(new MeTabView(getContext()));
            adapter.bind(holder, i);
            addView(holder.tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public static class ViewHolder {
        final MeTabView tabView;

        ViewHolder(MeTabView tabView) {
            this.tabView = tabView;
        }
    }

    public static class GroupAdapter {
        private final MeGroupView groupView;
        private List<MeTabModel> data = new ArrayList<>();

        GroupAdapter(MeGroupView groupView) {
            this.groupView = groupView;
        }

        void bind(ViewHolder holder, int position) {
            MeTabModel model = data.get(position);
            MeTabView tabView = holder.tabView;
            tabView.setTabInfo(model.getName());
            if (TextUtils.isEmpty(model.getIcon())) {
                tabView.showTabIcon(false);
            } else {
                tabView.showTabIcon(true);
                // The icon string is parsed as a URI and shown in the row's ivIcon image view.
                tabView.ivIcon.setImageURI(Uri.parse(model.getIcon()));
            }
            // The last row of a group has no divider below it.
            tabView.showDivide(position < data.size() - 1);
            // As MeTabView's attribute defaults: no "new" mark and no right text.
            tabView.setNewViewVisibility(false);
            tabView.showRightText(false);

            // Switch rows never get a click listener and arrow rows never get a switch listener,
            // so each row reports through only one of the two callbacks.
            Boolean switchState = readSwitchState(tabView.getContext(), model.getTag());
            if (switchState != null) {
                tabView.showRightAsSwitch();
                tabView.setSwitchChecked(switchState);
                // The preset is applied before this listener is attached, so setting it doesn't
                // report a change.
                tabView.setSWitchListener(MeGroupViewSwitchListener.create(this, tabView, model));
            } else {
                tabView.showRightAsArrow();
                tabView.setOnClickListener(MeGroupViewItemClickListener.create(this, holder, position, model));
            }
        }

        /**
         * The stored value behind a switch row, or null when the tag is not a switch setting.
         */
        private static Boolean readSwitchState(Context context, String tag) {
            // Tags match case-insensitively. notice and screen_light_set read stored booleans that
            // default to true; auto_print asks SettingConfigUtils.
            if ("notice".equalsIgnoreCase(tag)) {
                return SpManager.getInstance(context).getBoolean("settingPushVoiceSwitch", true);
            } else if ("auto_print".equalsIgnoreCase(tag)) {
                return SettingConfigUtils.isAutoPrintOpen(context);
            } else if ("screen_light_set".equalsIgnoreCase(tag)) {
                return SpManager.getInstance(context).getBoolean("boolean_screen_stay_lit", true);
            }
            // Null, not false, marks a tag that isn't a switch, which is why the result is a boxed
            // Boolean.
            return null;
        }

        private void onItemClick(ViewHolder holder, int position, MeTabModel model) {
            if (groupView.meTabClickListener != null) {
                groupView.meTabClickListener.onClick(holder.tabView, position, model);
            }
        }

        private void onSwitchChange(MeTabView tabView, MeTabModel model, boolean checked) {
            if (groupView.meTabClickListener != null) {
                groupView.meTabClickListener.onSwitchChanged(tabView, model, checked);
            }
        }

        /**
         * Entry point for MeGroupViewItemClickListener.
         */
        public static void invokeItemClick(GroupAdapter adapter, ViewHolder holder, int position, MeTabModel model, View view) {
            // The clicked view argument is ignored; the listener receives the holder's row view
            // instead.
            adapter.onItemClick(holder, position, model);
        }

        /**
         * Entry point for MeGroupViewSwitchListener.
         */
        public static void invokeSwitchChange(GroupAdapter adapter, MeTabView tabView, MeTabModel model, Switch switchView, boolean checked) {
            // The Switch that fired is not passed on. The listener gets the row, the model and the
            // new checked state.
            adapter.onSwitchChange(tabView, model, checked);
        }
    }
}
