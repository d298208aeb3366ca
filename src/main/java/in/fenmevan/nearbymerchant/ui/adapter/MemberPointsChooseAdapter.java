/*
 * Grid adapter that turns PointsChooseModel items into item_member_points cells. Each cell is a
 * TextView that shows the stamp number and is drawn selected when its model is selected. Selection
 * lives in the models, so it changes by updating the models and notifying the adapter.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.fenmevan.nearbymerchant.R;

import java.util.List;

/**
 * The points of a card as a grid of numbered stamps: the choice of how many points a gift takes on
 * the form, the card's stamps on the preview.
 */
public class MemberPointsChooseAdapter extends BaseAdapter {
    private Context context;
    private List<PointsChooseModel> models;

    public MemberPointsChooseAdapter(Context context, List<PointsChooseModel> models) {
        this.context = context;
        this.models = models;
    }

    /**
     * Does the same as the constructor and only gives the preview use its own name.
     */
    public static MemberPointsChooseAdapter cardPreviewAdapter(Context context, List<PointsChooseModel> models) {
        return new MemberPointsChooseAdapter(context, models);
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public PointsChooseModel getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell layout's root must be a TextView, since the view is cast directly.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_member_points, parent, false));
        PointsChooseModel model = models.get(position);
        // The number is a String, so setText shows it as text and does not treat it as a resource
        // id.
        view.setText(model.getNummber());
        // Set on every bind, so a recycled cell never keeps the selected state of the cell it held
        // before.
        view.setSelected(model.isSelected());
        return view;
    }

    /**
     * One stamp: its number, and whether it is the chosen one.
     */
    public static class PointsChooseModel {
        private String nummber;
        private boolean selected;

        public String getNummber() {
            return nummber;
        }

        public void setNummber(String nummber) {
            this.nummber = nummber;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
