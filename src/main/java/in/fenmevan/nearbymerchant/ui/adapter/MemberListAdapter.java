/*
 * Renders a paged member list, one row per member: avatar, nickname with gender icon, consumption
 * totals and a strip of small benefit-tag icons. The icons' image URIs are looked up in a tag map.
 * The list is created in the constructor and only cleared and appended to, so the adapter holds
 * its own list rather than the caller's. setData resets the list and the map, and renderMore
 * appends a page and reports only the inserted range. Row clicks reach the MemberListClickListener
 * with the bound position through handleItemClickStatic.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrabex.essential.utils.ScreenUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.model.member.MemberModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MemberListAdapterClickListener;

public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
    private Context            context;
    private List<MemberModel>  models;
    /**
     * Size of the list before the latest renderMore append; reset to 0 by setData.
     */
    private int                loadedCount = 0;

    private MemberListClickListener clickListener;

    private Map<String, String> benefitTagMap;

    public MemberListAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    public void setData(List<MemberModel> dataModels, Map<String, String> benefitTagMap) {
        this.benefitTagMap = benefitTagMap;
        loadedCount = 0;
        // Copies the elements into the adapter's own list, so dataModels must not be null or
        // addAll throws.
        models.clear();
        models.addAll(dataModels);
        notifyDataSetChanged();
    }

    public void renderMore(List<MemberModel> dataModels) {
        // Example: with 20 rows loaded and a page of 10, loadedCount is 20 and positions 20 to 29
        // are reported as inserted. The tag map is not replaced here, so new pages use the map
        // from the last setData.
        loadedCount = models.size();
        models.addAll(dataModels);
        notifyItemRangeInserted(loadedCount, dataModels.size());
    }

    public void setItemClickListener(MemberListClickListener listener) {
        clickListener = listener;
    }

    public interface MemberListClickListener {
        void onClickItem(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View root = LayoutInflater
            .from(context)
            .inflate(R.layout.viewholder_member_list, viewGroup, false);

        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (models.size() > i) {
            MemberModel model = models.get(i);

            viewHolder.memberAvatar.setImageURI(model.getMemberUri());
            viewHolder.tvMemberNickname.setText(model.getMemberNickName());
            viewHolder.tvMemberConsumeMoney.setText(model.getTotalConsumeMoneyDes());
            viewHolder.tvMemberConsumeCount.setText(model.getTotalConsumeCountDes());

            Drawable drawable = null;
            // Sex code 1 selects the boy icon and 2 the girl icon; any other value leaves drawable
            // null, which clears the icon below.
            if (model.getSex() == 1) {
                drawable = context.getResources().getDrawable(R.drawable.ic_boy);
            } else if (model.getSex() == 2) {
                drawable = context.getResources().getDrawable(R.drawable.ic_girl);
            }

            if (drawable != null) {
                // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
                // used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.tvMemberNickname.setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.tvMemberNickname.setCompoundDrawables(null, null, null, null);
            }

            // The icon strip is rebuilt on every bind, and clearing it first stops a recycled row
            // from piling up icons from earlier binds.
            viewHolder.llMemberFlagIcon.removeAllViews();
            List<String> benefitTags = model.getBenefitTags();
            if (benefitTags != null && benefitTags.size() > 0) {
                // Converts dp to pixels: 15 dp square icons with a 5 dp gap on the left of each.
                int px15 = ScreenUtil.dip2px(context, 15);
                int px5 = ScreenUtil.dip2px(context, 5);
                for (String benefitTag : benefitTags) {
                    // benefitTagMap must be non-null whenever a member has tags, so setData must
                    // have run. Tags whose icon is missing or empty are skipped.
                    String icon = benefitTagMap.get(benefitTag);
                    if (!TextUtils.isEmpty(icon)) {
                        SimpleDraweeView draweeView = new SimpleDraweeView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px15, px15);
                        params.leftMargin = px5;
                        draweeView.setLayoutParams(params);
                        draweeView.setImageURI(icon);
                        viewHolder.llMemberFlagIcon.addView(draweeView);
                    }
                }
            }

            // The listener is built with this adapter and the bind position i.
            viewHolder.rlRoot.setOnClickListener(MemberListAdapterClickListener.create(this, i));
        }
    }

    /**
     * Does nothing when no listener is set, and view is not passed on.
     */
    private void handleItemClick(int i, View view) {
        if(clickListener != null) clickListener.onClickItem(i);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.rl_root)
        RelativeLayout rlRoot;

        @InjectView(R.id.member_avatar)
        SimpleDraweeView memberAvatar;

        @InjectView(R.id.tv_member_nickname)
        TextView tvMemberNickname;

        @InjectView(R.id.tv_member_consume_money)
        TextView tvMemberConsumeMoney;

        @InjectView(R.id.tv_member_consume_count)
        TextView tvMemberConsumeCount;

        @InjectView(R.id.ll_member_flag_ic)
        LinearLayout llMemberFlagIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public static void handleItemClickStatic(MemberListAdapter adapter, int i, View view) {
        adapter.handleItemClick(i, view);
    }
}
